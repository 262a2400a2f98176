/*
 * Shows the text passed in the "name" extra, with emoticon codes rendered through MoonUtils, and
 * closes on the back button. A missing extra shows an empty page.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.widget.TextView;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

/**
 * Full-screen reading of a text message opened from a safe-mode bubble (extra "name": the text).
 */
public class TextContentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_content;
    }

    @Override
    public void initView() {
        TextView contentTextView = findViewById(R.id.tv_content);
        String content = getIntent().getStringExtra("name");
        MoonUtils.identifyFaceExpression(this, contentTextView, content == null ? "" : content, 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initLoad() {
    }
}
