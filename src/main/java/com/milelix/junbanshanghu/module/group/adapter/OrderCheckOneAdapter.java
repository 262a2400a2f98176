/*
 * Lists order-check detail entries, one row each with a 1-based number from the layout position,
 * the address name, and the quantity prefixed with x. For example, the third row with buyAmount 4
 * shows 3 and x4.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.OrderCheckBean;

import java.util.List;

/**
 * 订单核验详情列表
 */

public class OrderCheckOneAdapter extends BaseQuickAdapter<OrderCheckBean.DataBean, BaseViewHolder> {
    public OrderCheckOneAdapter(int layoutResId, List<OrderCheckBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCheckBean.DataBean item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTotal = helper.getView(R.id.tv_total);
        tvNumber.setText((helper.getLayoutPosition() + 1) + "");
        tvName.setText(item.addressName);
        tvTotal.setText("x" + item.buyAmount);
    }
}
