/*
 * Renders the options of one question: title, optional description and picture, a round or square
 * check icon for single or multiple choice, and an optional vote tally. Both flags are set by the
 * owner before the list is refreshed, and each bind reads them to choose the icon and the label's
 * visibility.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean, BaseViewHolder> {

    // 是否单选
    private boolean isSingle=false;
    //是否显示票数
    private boolean showVote=false;

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setShowVote(boolean showVote) {
        this.showVote = showVote;
    }

    public OptionAdapter(int layoutResId, @Nullable List<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean bean) {
        ImageView iv_check = helper.getView(R.id.iv_check);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_info = helper.getView(R.id.tv_info);
        ImageView iv_image = helper.getView(R.id.iv_image);
        tv_title.setText(bean.itemName);
        // Null and empty descriptions both hide the view; the picture below follows the same rule,
        // with Glide loading the itemPic string when present.
        if(bean.itemDesc!=null&&!bean.itemDesc.isEmpty()){
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText(bean.itemDesc);
        }else{
            tv_info.setVisibility(View.GONE);
        }
        if(bean.itemPic!=null&&!bean.itemPic.isEmpty()){
            iv_image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.itemPic).into(iv_image);
        }else{
            iv_image.setVisibility(View.GONE);
        }
        // isSingle only swaps the icon shape; no selection state is kept here.
        if(isSingle){
            iv_check.setImageResource(R.mipmap.icon_new_question_select_circle);
        }else{
            iv_check.setImageResource(R.mipmap.icon_new_question_select_rectangle);
        }
        if(showVote){
            tv_label.setVisibility(View.VISIBLE);
            // A null or empty percentage is written back into the bean as "0", so binding changes
            // the data itself; with voteNumber 3 the label then reads (3票，0%).
            if(bean.scoreNumber==null||bean.scoreNumber.isEmpty()){
                bean.scoreNumber="0";
            }
            tv_label.setText("("+bean.voteNumber+"票，"+bean.scoreNumber+"%)");
        }else{
            tv_label.setVisibility(View.GONE);
        }
    }
}
