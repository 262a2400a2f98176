/*
 * Lists the payments of one order, one row each with the pay time, the payment method name and the
 * amount prefixed with ￥. The divider line is hidden on the row at layout position 0 and shown on
 * the rest, so lines appear only between entries.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;

import java.util.List;

public class EatInOrderDetailPayInfoAdapter
        extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.OrderPayBean,BaseViewHolder> {

    public EatInOrderDetailPayInfoAdapter(int layoutResId, @Nullable List<EatInOrderBean.DataBean.RecordBean.OrderPayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EatInOrderBean.DataBean.RecordBean.OrderPayBean item) {
        View view_line = holder.getView(R.id.view_line);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_pay_type = holder.getView(R.id.tv_pay_type);
        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);

        tv_time.setText(item.payTime);
        tv_pay_type.setText(item.payWayName);
        // The amount is joined as text with no number formatting, so it shows exactly as stored in
        // duePayPrice.
        tv_pay_money.setText("￥"+item.duePayPrice);

        // In BaseQuickAdapter the layout position counts any header rows. With no header,
        // positions 0, 1 and 2 give hidden, visible and visible lines.
        if (holder.getLayoutPosition()==0){
            view_line.setVisibility(View.GONE);
        }else {
            view_line.setVisibility(View.VISIBLE);
        }
    }
}
