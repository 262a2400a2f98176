/*
 * Binds one refund row for each CreateOrderResultBean.OrderRefund and shows both of its fields as
 * received.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

/**
 * Refunds of a group-buy order: amount and completion time; the detail link goes to the adapter's
 * child click listener.
 */
public class PayBackAdapter extends BaseQuickAdapter<CreateOrderResultBean.OrderRefund, BaseViewHolder> {

    public PayBackAdapter(int layoutResId, @Nullable List<CreateOrderResultBean.OrderRefund> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.OrderRefund item) {
        // The price is appended after the ￥ sign exactly as received, with no rounding or number
        // formatting.
        helper.setText(R.id.tv_back_amount, "￥" + item.refundPrice);
        helper.setText(R.id.tv_backtime, item.refundCompleteTime);
        // Registers the link with the adapter's OnItemChildClickListener. Without this call, taps
        // on it never reach that listener.
        helper.addOnClickListener(R.id.tv_payback);
    }
}
