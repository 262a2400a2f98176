/*
 * Lists the orders under one goods entry of the order-check data, one row per order, with a
 * 1-based row number, order number, phone, address, quantity and check state.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.CheckOrderBean;

import java.util.List;

/**
 * 订单核验
 */

public class OrderCheckAdapter extends BaseQuickAdapter<CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean.OrderBean, BaseViewHolder> {
    public OrderCheckAdapter(int layoutResId, List<CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean.OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean.OrderBean item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
        TextView tvPhone = helper.getView(R.id.tv_phone);

        tvOrderNumber.setText("订单号：" + item.orderNo);
        tvPhone.setText("手机号：" +item.receiverPhone);
        // Numbering follows the layout position, so row 0 shows 1 and row 4 shows 5.
        tvNumber.setText((helper.getLayoutPosition() + 1) + "");
        tvName.setText(item.addressName);
        tvTotal.setText("x" + item.buyAmount);
        // Only code 0 reads as unchecked, and every other value shows as checked. A null
        // checkStatus throws.
        if (item.checkStatus.equals("0")) {
            tvType.setText("未核对");
        } else {
            tvType.setText("已核对");
        }
    }
}
