/*
 * Asks for a title for a new blank questionnaire and, once the title is not empty, opens
 * EditQuestionnaireActivity with it in the "question_title" extra; the back control closes the
 * screen.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.ToastUtils;

public class CreateEmptyQuestionnaireActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_title)
    EditText edt_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_empty_questionnaire;
    }

    @Override
    public void initView() {
        tv_title.setText("创建空白问卷");
    }

    @Override
    public void initLoad() {

    }


    @OnClick({R.id.rlBack, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_submit:
                // Ignores a second tap in quick succession so one submit does not open the editor
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Only an empty string is refused; a title of spaces passes.
                if (edt_title.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "标题不能为空");
                    return;
                }

                // This screen is not finished here, so going back from the editor returns to it.
                startActivity(new Intent(context, EditQuestionnaireActivity.class).putExtra("question_title", edt_title.getText().toString()));
                break;
        }

    }
}
