/*
 * Shows a web page, taking the header text from the "title" extra and the address from the "url"
 * extra, each applied only when present.
 */
package com.milelix.junbanshanghu.module.login.activity;

import com.milelix.junbanshanghu.base.BaseWebViewActivity;

public class HelpDetailsActivity extends BaseWebViewActivity {

    @Override
    protected void onInitView() {
        setTitle();

        if (getIntent().getStringExtra("title") != null) {
            setHeadName(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("url") != null) {
            loadUrl(getIntent().getStringExtra("url"));
        }
        back();
    }


}
