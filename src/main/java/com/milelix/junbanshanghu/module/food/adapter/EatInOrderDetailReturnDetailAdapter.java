/*
 * Binds each refund of an eat-in order to a row with its serial, amount and time. When the row's
 * detail button is tapped, the refund's id and serial go to the listener set through setClickType.
 * The listener field is read at tap time, so setting it after binding still takes effect.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;

import java.util.List;

public class EatInOrderDetailReturnDetailAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.OrderRefundBean, BaseViewHolder> {

    private ClickType clickType;

    public EatInOrderDetailReturnDetailAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.OrderRefundBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean.OrderRefundBean item) {

        TextView tv_return_detail_code = helper.getView(R.id.tv_return_detail_code);
        TextView tv_return_detail_money = helper.getView(R.id.tv_return_detail_money);
        TextView tv_return_detail_time = helper.getView(R.id.tv_return_detail_time);
        TextView tv_search_detail = helper.getView(R.id.tv_search_detail);

        tv_return_detail_code.setText("退款编号：" + item.refundSerial);
        tv_return_detail_money.setText("退款金额：￥" + item.refundPrice);
        // The handling date is shown when present; a null or empty handleDate falls back to the
        // creation date, so a refund not yet handled still shows a time.
        if (item.handleDate != null && !item.handleDate.isEmpty()) {
            tv_return_detail_time.setText("退款时间：" + item.handleDate);
        } else {
            tv_return_detail_time.setText("退款时间：" + item.createDate);
        }

        tv_search_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one gesture reports only once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // With no listener set, the tap does nothing.
                if (clickType != null) {
                    clickType.getId(item.id, item.refundSerial);
                }
            }
        });
    }

    public interface ClickType {
        /**
         * Receives the refund's id first and its serial second.
         */
        void getId(String id, String serial);
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
