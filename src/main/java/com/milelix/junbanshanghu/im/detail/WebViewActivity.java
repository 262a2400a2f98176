/*
 * Configures the base web screen from the intent. The "title" extra replaces the header only when
 * it is non-empty, and the page loads only when "url" is non-empty, so a blank link leaves the
 * screen without a page.
 */
package com.milelix.junbanshanghu.im.detail;

import android.text.TextUtils;

import com.milelix.junbanshanghu.base.BaseWebViewActivity;

/**
 * Opens a link from a chat message or a business message (extra "url"; optional "title").
 */
public class WebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onInitView() {
        setTitle();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setHeadName(title);
        }
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
        back();
    }
}
