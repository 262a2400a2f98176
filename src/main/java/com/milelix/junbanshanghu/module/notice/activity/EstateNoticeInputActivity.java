/*
 * Edits one block of notice text. initLoad fills the field from the content extra and keeps the
 * position extra. The done button returns both through setResult(RESULT_OK). Back finishes without
 * setting a result, so the caller gets RESULT_CANCELED.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.ToastUtils;

/**
 * 公告输入文字：新增一段文字，或修改已有的一段（带入 content 和 position），完成后把 content 和
 * position 带回上一页。
 */
public class EstateNoticeInputActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.ed_content)
    EditText ed_content;

    /**
     * Stays -1 when no position extra arrives, and it is returned unchanged either way.
     */
    private int position = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_input;
    }

    @Override
    public void initView() {
        title.setText("输入文字");
        right_btn.setText("完成");
        right_btn.setTextColor(getResources().getColor(R.color.color_235FED));
    }

    @Override
    public void initLoad() {
        String content = getIntent().getStringExtra("content");
        position = getIntent().getIntExtra("position", -1);
        if (content != null) {
            ed_content.setText(content);
            // Puts the cursor at the end of the prefilled text.
            ed_content.setSelection(content.length());
        }
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.right_btn:
                String content = ed_content.getText().toString();
                // Whitespace-only input is refused with a toast. Accepted text is returned
                // untrimmed, so "  hi " comes back as it was typed.
                if (content.trim().isEmpty()) {
                    ToastUtils.show(context, "请输入文字");
                    return;
                }
                // The keyboard is closed before finishing, as on the back path.
                hideSoftKeyboard();
                setResult(RESULT_OK, new Intent().putExtra("content", content).putExtra("position", position));
                finish();
                break;
        }
    }
}
