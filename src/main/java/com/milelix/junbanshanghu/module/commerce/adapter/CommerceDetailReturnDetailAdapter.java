/*
 * Shows refund records, one row each with serial number, amount and time, and hands a row's record
 * id and refund serial to a listener when its detail link is tapped. The listener is supplied
 * separately through setClickType and is read only when a tap happens.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;

import java.util.List;

/**
 * 商品详情 -- 退款记录 -- 详情
 */
public class CommerceDetailReturnDetailAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.OrderRefundBean, BaseViewHolder> {

    /**
     * Optional; read at tap time, so it can be set after rows are already bound.
     */
    private ClickType clickType;

    public CommerceDetailReturnDetailAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.OrderRefundBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EatInOrderBean.DataBean.RecordBean.OrderRefundBean item) {
        final TextView codeTV = helper.getView(R.id.tv_return_detail_code);
        final TextView moneyTV = helper.getView(R.id.tv_return_detail_money);
        final TextView timeTV = helper.getView(R.id.tv_return_detail_time);
        final TextView searchTV = helper.getView(R.id.tv_search_detail);

        codeTV.setText("退款编号：" + item.refundSerial);
        moneyTV.setText("退款金额：￥" + item.refundPrice);
        // Prefers the handled date; a null or empty handleDate falls back to createDate.
        if (item.handleDate != null && !item.handleDate.isEmpty()) {
            timeTV.setText("退款时间：" + item.handleDate);
        } else {
            timeTV.setText("退款时间：" + item.createDate);
        }

        searchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleUtils judges too close together are dropped, so a quick double
                // tap reports the record once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (clickType != null) {
                    clickType.getId(item.id, item.refundSerial);
                }
            }
        });
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    /**
     * Receives the tapped record's id and its refundSerial.
     */
    public interface ClickType {
        void getId(String id, String refundSerial);
    }
}
