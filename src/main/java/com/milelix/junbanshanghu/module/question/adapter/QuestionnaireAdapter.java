/*
 * Binds questionnaire list rows. A record's picture code picks its icon. Its state picks the
 * status text, the colour, an optional clock icon, the publicity strip and the ordered action
 * labels for that row. Each bind builds a fresh action list, and the row's click listener hands
 * it, with the row's layout position, to the Operation callback, which decides how to present and
 * run the actions. The callback field is read at click time, so setOperation may be called before
 * or after binding.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireListBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireAdapter extends BaseQuickAdapter<QuestionnaireListBean.DataBean.RecordBean, BaseViewHolder> {

    private Operation operation;

    public QuestionnaireAdapter(int layoutResId, List<QuestionnaireListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionnaireListBean.DataBean.RecordBean item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        ImageView ivQuestion = helper.getView(R.id.iv_question);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvAskNumber = helper.getView(R.id.tv_ask_number);
        LinearLayout llPublicize = helper.getView(R.id.ll_publicize);

        // Picture codes map to icons out of numeric order: "2" uses image_4 and "4" uses image_2.
        // Any other value, including null, gets the default icon.
        if ("1".equals(item.picture)) {
            ivQuestion.setImageResource(R.mipmap.icon_new_question_image_1);
        } else if ("2".equals(item.picture)) {
            ivQuestion.setImageResource(R.mipmap.icon_new_question_image_4);
        } else if ("3".equals(item.picture)) {
            ivQuestion.setImageResource(R.mipmap.icon_new_question_image_3);
        } else if ("4".equals(item.picture)) {
            ivQuestion.setImageResource(R.mipmap.icon_new_question_image_2);
        } else {
            ivQuestion.setImageResource(R.mipmap.icon_new_menu_defalut);
        }

        tvTitle.setText(item.titleName);

        // Concatenating with an empty string turns the int count into text, because setText given
        // a bare int would treat it as a string resource id.
        tvAskNumber.setText(item.answerNumber + "");

        // A count of zero uses the muted grey of inactive statuses, and any other count uses the
        // accent colour.
        if (item.answerNumber == 0) {
            tvAskNumber.setTextColor(mContext.getResources().getColor(R.color.color_8D96A9));
        } else {
            tvAskNumber.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
        }

        // Each bind creates a new list for the click listener to capture, so a recycled view never
        // offers a previous record's actions.
        final List<String> operationList = new ArrayList<>();

        if (item.state == 3) {
            tvStatus.setText("进行中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_F86131));
            // Compound drawables are cleared in every branch except state 2, because a recycled
            // view may still carry the clock icon from a scheduled row.
            tvStatus.setCompoundDrawables(null, null, null, null);

            llPublicize.setVisibility(View.GONE);

            operationList.add("结束问卷");
            operationList.add("查看问卷");
            operationList.add("复制");
        } else if (item.state == 2) {
            tvStatus.setText("定时发布");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_8D96A9));
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.icon_new_question_list_time);
            // setCompoundDrawables draws the drawable with its current bounds, so without
            // setBounds the icon would have zero size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvStatus.setCompoundDrawables(null, null, nav_up, null);

            llPublicize.setVisibility(View.GONE);

            operationList.add("取消发布");
            operationList.add("修改时间");
            operationList.add("查看问卷");
            operationList.add("复制");
        } else if (item.state == 1) {
            tvStatus.setText("待发布");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_8D96A9));
            tvStatus.setCompoundDrawables(null, null, null, null);

            llPublicize.setVisibility(View.GONE);

            operationList.add("发布问卷");
            operationList.add("查看问卷");
            operationList.add("复制");
            operationList.add("编辑");
            operationList.add("删除");
        } else if (item.state == 4) {
            tvStatus.setText("已结束");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_8D96A9));
            tvStatus.setCompoundDrawables(null, null, null, null);

            // Ended records show the publicity strip and offer cancelling it when publicityFlag is
            // 1; otherwise the strip is hidden and publishing results is offered.
            if (item.publicityFlag == 1) {
                llPublicize.setVisibility(View.VISIBLE);
                operationList.add("取消公示");
            } else {
                llPublicize.setVisibility(View.GONE);
                operationList.add("公示结果");
            }

            operationList.add("查看问卷");
            operationList.add("复制");
            operationList.add("删除");

            // For example, an ended record with answerNumber 5 gets five actions, and one with 0
            // gets four.
            if (item.answerNumber != 0) {
                operationList.add("统计结果");
            }
        } else {
            // Unknown states show no status text and leave the action list empty, yet a click
            // still reaches the callback.
            tvStatus.setText("");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_8D96A9));
            tvStatus.setCompoundDrawables(null, null, null, null);
            llPublicize.setVisibility(View.GONE);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                if (operation != null) {
                    operation.getOperationList(operationList, helper.getLayoutPosition());
                }
            }
        });
    }

    public interface Operation {
        void getOperationList(List<String> operationList, int position);
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }
}
