/*
 * Binds each pay-detail record of an order into one list row, filling the order number, creation
 * time, pay type, paid amount and pay time from that record. One door time is held on the adapter
 * and shown in every row. That value is set through setDoorTime, so it should be set before rows
 * bind, or they show the empty default. Each row's copy label puts the order number shown in that
 * row on the system clipboard and confirms with a toast.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.List;

public class FlashOrderDetailPayInfoAdapter extends BaseQuickAdapter<MasterDetailBean.DataBean.DeliverOrderPayDetailBean, BaseViewHolder> {

    /**
     * Shared by all rows rather than read from the record; it starts as an empty string, which
     * every row shows until setDoorTime is called.
     */
    private String doorTime = "";

    public FlashOrderDetailPayInfoAdapter(int layoutResId, List<MasterDetailBean.DataBean.DeliverOrderPayDetailBean> data) {
        super(layoutResId, data);

    }

    /**
     * Only stores the value and does not refresh the list, so rows already on screen keep their
     * old text until they are bound again.
     */
    public void setDoorTime(String doorTime){
        this.doorTime = doorTime;
    }


    @Override
    protected void convert(BaseViewHolder holder, MasterDetailBean.DataBean.DeliverOrderPayDetailBean bean) {
        TextView tv_order_number = holder.getView(R.id.tv_order_number);
        TextView tv_copy = holder.getView(R.id.tv_copy);
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        TextView tv_arrive_time = holder.getView(R.id.tv_arrive_time);
        TextView tv_pay_type = holder.getView(R.id.tv_pay_type);
        TextView tv_real_pay = holder.getView(R.id.tv_real_pay);
        TextView tv_pay_time = holder.getView(R.id.tv_pay_time);
        tv_order_number.setText(bean.orderNo);
        tv_order_time.setText(bean.crAt);
        tv_arrive_time.setText(doorTime);
        tv_pay_type.setText(bean.payTypeDes);
        // Joins the yuan sign to the raw string as it arrives; a null actualPayment would render
        // as "¥null", because string concatenation turns null into that text.
        tv_real_pay.setText("¥"+bean.actualPayment);
        tv_pay_time.setText(bean.payTime);
        // A new listener is attached on every bind and replaces the one set for the row's previous
        // record, so a recycled row never copies an older number.
        tv_copy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // 复制订单号到剪贴板
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the view's text at click time instead of bean.orderNo, so it copies
                // exactly what the row displays; "simple text" is only the clip's label.
                ClipData clipData = ClipData.newPlainText("simple text", tv_order_number.getText().toString());
                cm.setPrimaryClip(clipData);
                ToastUtils.show(mContext, "复制成功！");
            }
        });
    }
}
