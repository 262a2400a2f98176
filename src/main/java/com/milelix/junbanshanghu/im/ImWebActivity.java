package com.milelix.junbanshanghu.im;

import com.milelix.junbanshanghu.im.detail.WebViewActivity;

/**
 * Opens a shared link from a chat card (extras "url" and "title"), as WebViewActivity does.
 */
public class ImWebActivity extends WebViewActivity {
}
