/*
 * Binds each evaluation record to a list row: the work-order serial with its prefix, a star bar, a
 * verdict word derived from the star count, the comment text and the comment time. A star value of
 * zero hides the bar and leaves the verdict blank.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PayOrderPingjiaBean;

import java.util.List;

public class PayOrderPingjiaAdapter extends BaseQuickAdapter<PayOrderPingjiaBean.DataBean.RecordsBean,BaseViewHolder> {

    public PayOrderPingjiaAdapter(int layoutResId, @Nullable List<PayOrderPingjiaBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrderPingjiaBean.DataBean.RecordsBean item) {
        //工单编号
        helper.setText(R.id.tvNumGongdan,"工单编号："+item.getSerial());

        //客户评论
        //评分
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // commentStar arrives as a string and must parse as a number, because Float.parseFloat
        // throws for a non-numeric value.
        float stars = Float.parseFloat(item.getCommentStar());
        // The verdict is cleared first because rows are recycled; otherwise a previous item's
        // verdict could stay visible on this row.
        helper.setText(R.id.tvPingjiaContent,"");
        if (stars != 0) {
            //不是0说明有评分
            ratingBar.setRating(stars);
            ratingBar.setVisibility(View.VISIBLE);

            //评分评语
            if (stars == 1) {
                helper.setText(R.id.tvPingjiaContent,"非常不满意");
            }else if (stars == 2){
                helper.setText(R.id.tvPingjiaContent,"不满意");
            }else if (stars == 3){
                helper.setText(R.id.tvPingjiaContent,"一般");
            }else if (stars == 4){
                helper.setText(R.id.tvPingjiaContent,"满意");
            }else if (stars == 5){
                helper.setText(R.id.tvPingjiaContent,"非常满意");
            }
        }else{
            // The label was already cleared above, so no verdict is shown on this
            // branch.
            ratingBar.setVisibility(View.GONE);
        }
        //评论内容
        helper.setText(R.id.tvContent,item.getCommentText());
        //评价时间
        helper.setText(R.id.tvTime,item.getCommentAt());

    }
}
