/*
 * Binds each pay-detail record into a row showing the order number, creation time, pay type, paid
 * amount and pay time. It has no door time and no copy action. The row layout it is given needs
 * only these five text views, and the adapter keeps no state beyond what the base adapter holds.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;

import java.util.List;

public class FlashOrderDetailPayInfoNoCopyAdapter extends BaseQuickAdapter<MasterDetailBean.DataBean.DeliverOrderPayDetailBean, BaseViewHolder> {

    public FlashOrderDetailPayInfoNoCopyAdapter(int layoutResId, List<MasterDetailBean.DataBean.DeliverOrderPayDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MasterDetailBean.DataBean.DeliverOrderPayDetailBean bean) {
        TextView tv_order_number = holder.getView(R.id.tv_order_number);
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        TextView tv_pay_type = holder.getView(R.id.tv_pay_type);
        TextView tv_real_pay = holder.getView(R.id.tv_real_pay);
        TextView tv_pay_time = holder.getView(R.id.tv_pay_time);
        tv_order_number.setText(bean.orderNo);
        tv_order_time.setText(bean.crAt);
        tv_pay_type.setText(bean.payTypeDes);
        // Same yuan-sign prefix as the copying adapter; a null amount would render as "¥null"
        // through string concatenation.
        tv_real_pay.setText("¥"+bean.actualPayment);
        tv_pay_time.setText(bean.payTime);
    }
}
