/*
 * Binds each anti-checkout (close) record of an eat-in order to a row showing a numbered label, an
 * amount and a time. A tap on the row's button goes to a listener registered through setClickType.
 * The click handler reads the listener field at tap time, so it can be set before or after rows
 * are bound.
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

public class EatInOrderDetailReturnAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.CloseBean, BaseViewHolder> {

    /**
     * Optional receiver of button taps; while it is null, taps are ignored.
     */
    private ClickType clickType;

    public EatInOrderDetailReturnAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.CloseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean.CloseBean item) {

        View view = helper.getView(R.id.view_line);
        TextView return_name = helper.getView(R.id.tv_name);
        TextView return_btn = helper.getView(R.id.tv_before_order);
        TextView return_money = helper.getView(R.id.tv_money);
        TextView return_time = helper.getView(R.id.tv_time);
        // Row 0 hides its divider, so the line only appears between rows.
        if (helper.getLayoutPosition() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Label numbers are one-based from the layout position, so the third row reads 反结账3.
        return_name.setText("反结账"+(helper.getLayoutPosition()+1));
        return_money.setText("￥"+item.cancelCloseAmount);
        return_time.setText(item.createDate);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive in quick succession are dropped, so the listener is not fired
                // twice for one gesture.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (clickType!=null){
                    // Hands over the order id this anti-checkout came from, not an id of the close
                    // record itself.
                    clickType.getId(item.oldOrderId);
                }
            }
        });


    }

    public interface ClickType {
        void getId(String id);
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
