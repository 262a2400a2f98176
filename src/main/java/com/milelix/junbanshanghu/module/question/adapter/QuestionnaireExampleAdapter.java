/*
 * Shows questionnaire templates as icon-and-name rows. A tap on a row opens
 * EditQuestionnaireActivity in copy mode, using the template's stored JSON as the content of a new
 * questionnaire draft.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.activity.EditQuestionnaireActivity;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.module.question.bean.QuestionExampleBean;

import java.util.List;

public class QuestionnaireExampleAdapter extends BaseQuickAdapter<QuestionExampleBean.DataBean.RecordBean, BaseViewHolder> {

    public QuestionnaireExampleAdapter(int layoutResId, List<QuestionExampleBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionExampleBean.DataBean.RecordBean item) {
        ImageView ivExample = helper.getView(R.id.iv_example);
        TextView tvExample = helper.getView(R.id.tv_example);

        // This uses the same picture-code mapping as the questionnaire list, where "2" uses
        // image_4 and "4" uses image_2; any other code gets the default icon.
        if ("1".equals(item.picture)) {
            ivExample.setImageResource(R.mipmap.icon_new_question_image_1);
        } else if ("2".equals(item.picture)) {
            ivExample.setImageResource(R.mipmap.icon_new_question_image_4);
        } else if ("3".equals(item.picture)) {
            ivExample.setImageResource(R.mipmap.icon_new_question_image_3);
        } else if ("4".equals(item.picture)) {
            ivExample.setImageResource(R.mipmap.icon_new_question_image_2);
        } else {
            ivExample.setImageResource(R.mipmap.icon_new_menu_defalut);
        }

        tvExample.setText(item.templateName);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Templates with null or empty JSON do nothing on tap, since there is no content
                // to copy.
                if (item.jsonContext != null && !item.jsonContext.isEmpty()) {
                    // The JSON is parsed into LocalCreateQuestionBean and serialized again, so the
                    // extra carries only the fields that bean declares, in Gson's output form,
                    // rather than the raw server text.
                    LocalCreateQuestionBean localCreateQuestionBean = new Gson().fromJson(item.jsonContext, LocalCreateQuestionBean.class);
                    // The operation extra uses the same "复制" label that QuestionnaireAdapter
                    // offers as its copy action.
                    mContext.startActivity(new Intent(mContext, EditQuestionnaireActivity.class)
                            .putExtra("operation", "复制")
                            .putExtra("questionnaire_detail", new Gson().toJson(localCreateQuestionBean)));
                }
            }
        });
    }
}
