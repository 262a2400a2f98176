/*
 * Binds each answer-list record into a row with a one-based sequence number, the submitted answer
 * text and the submission time, using the same three TextView ids as the answer-detail rows.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.AnswerListBean;

import java.util.List;

public class AnswerListAdapter extends BaseQuickAdapter<AnswerListBean.DataBean.RecordBean, BaseViewHolder> {

    public AnswerListAdapter(int layoutResId, @Nullable List<AnswerListBean.DataBean.RecordBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerListBean.DataBean.RecordBean bean) {
        TextView tv_no = holder.getView(R.id.tv_no);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        // The number is the row's layout position plus one, so row 0 shows 序号：1; it is recomputed
        // on each bind and does not come from the record.
        tv_no.setText("序号："+(holder.getLayoutPosition()+1));
        tv_content.setText("答卷文本："+bean.answerContent);
        tv_time.setText("提交时间："+bean.crDate);
    }
}
