package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;

import java.util.List;

/**
 * Timeline of refund records; size must equal the item count so the last row can be detected.
 */
public class FoodRefundRecordAdapter extends BaseQuickAdapter<FoodRefundDetailBean.DataBean.CommerceRefundRecordBean, BaseViewHolder> {
    private int size;
    private String type;
    private String price;

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public FoodRefundRecordAdapter(int layoutResId, List<FoodRefundDetailBean.DataBean.CommerceRefundRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodRefundDetailBean.DataBean.CommerceRefundRecordBean item) {
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        View view_tag = helper.getView(R.id.view_tag);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_remark = helper.getView(R.id.tv_remark);
        TextView tv_other_remark = helper.getView(R.id.tv_other_remark);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);
        View view_empty = helper.getView(R.id.view_empty);

        // Only the first row gets the blue marker, all later rows are gray.
        if (helper.getLayoutPosition() == 0) {
            iv_tag.setImageResource(R.mipmap.icon_food_select_blue);
        } else {
            iv_tag.setImageResource(R.mipmap.icon_food_select_gray);
        }

        // The last row hides the connector line and bottom spacer; if size is stale, the wrong row
        // or no row is treated as last.
        if ((helper.getLayoutPosition() + 1) == size) {
            view_tag.setVisibility(View.INVISIBLE);
            view_empty.setVisibility(View.GONE);
        } else {
            view_tag.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.VISIBLE);
        }

        tv_title.setText(item.title);
        // createContent takes priority over refundReason; only one of them is shown.
        if (item.createContent != null && !item.createContent.isEmpty()) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.createContent);
        } else if (item.refundReason != null && !item.refundReason.isEmpty()) {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(item.refundReason);
        } else {
            tv_remark.setVisibility(View.GONE);
        }
        if (item.refundOtherReason != null && !item.refundOtherReason.isEmpty()) {
            tv_other_remark.setVisibility(View.VISIBLE);
            tv_other_remark.setText(item.refundOtherReason);
            tv_other_remark.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            tv_other_remark.setVisibility(View.GONE);
        }
        // The refund amount appears only on the last row and only when a price was set.
        if (price != null && !price.isEmpty() && (helper.getLayoutPosition() + 1) == size ) {
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText("退款金额：￥" + price);
        } else {
            tv_price.setVisibility(View.GONE);
        }

        tv_time.setText(item.createDate);
    }
}
