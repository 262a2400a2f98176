/*
 * Binds one refund row of an order, showing the refund amount with the currency sign and the time
 * it completed. A tap on its refund view goes to the adapter's child-click listener.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

public class CommercePayBackAdapter extends BaseQuickAdapter<CreateOrderResultBean.OrderRefund, BaseViewHolder> {
    public CommercePayBackAdapter(int layoutResId, @Nullable List<CreateOrderResultBean.OrderRefund> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreateOrderResultBean.OrderRefund item) {
        helper.setText(R.id.tv_back_amount, "￥" + item.refundPrice);
        helper.setText(R.id.tv_backtime, item.refundCompleteTime);
        // Each row's refund view reports through the same child-click listener, which receives the
        // row's position.
        helper.addOnClickListener(R.id.tv_payback);
    }

}
