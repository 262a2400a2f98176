/*
 * Binds each answer-detail record into one list row, showing a one-based sequence number, the
 * answerer's user name and the submission time; the row's three TextViews are looked up by id on
 * every bind.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.AnswerDetailBean;

import java.util.List;

public class AnswerInfoAdapter extends BaseQuickAdapter<AnswerDetailBean.DataBean.RecordBean, BaseViewHolder> {

    public AnswerInfoAdapter(int layoutResId, @Nullable List<AnswerDetailBean.DataBean.RecordBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnswerDetailBean.DataBean.RecordBean bean) {
        TextView tv_no = holder.getView(R.id.tv_no);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        // Layout position is zero-based, so the first row reads 序号：1 and the numbering follows
        // on-screen order rather than any field of the record.
        tv_no.setText("序号："+(holder.getLayoutPosition()+1));
        tv_content.setText("答卷人："+bean.userName);
        tv_time.setText("提交时间："+bean.crDate);
    }
}
