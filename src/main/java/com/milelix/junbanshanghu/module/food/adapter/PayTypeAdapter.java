/*
 * Shows the payment options as selectable rows. The highlight comes entirely from each bean's
 * isSelect. A tap only reports the row position through ClickPosition. The adapter never changes
 * isSelect, so the selection moves only after the listener's owner updates the beans and
 * refreshes.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean.DataBean, BaseViewHolder> {
    public interface ClickPosition {
        //获取下标
        void selectPosition(int position);
    }

    private ClickPosition clickPosition;

    /**
     * While no listener is set, taps do nothing.
     */
    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }

    public PayTypeAdapter(int layoutResId, List<PayTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.DataBean bean) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_select = helper.getView(R.id.tv_select);
        // Removes every "线下支付-" substring from the label, so the text after that prefix is shown
        // alone. Labels without it are shown unchanged.
        tv_select.setText(bean.dictLabel.replace("线下支付-",""));
        // Both branches set the background and the icon, so a recycled row never keeps the
        // previous row's selected look.
        if (bean.isSelect) {
            ll_item.setBackgroundResource(R.drawable.bg_color_f8f8ff_stroke_2f3fe6_4);
            iv_select.setImageResource(R.mipmap.icon_food_select);
        } else {
            ll_item.setBackgroundResource(R.drawable.bg_color_fafafa_4);
            iv_select.setImageResource(R.mipmap.icon_food_unselect);
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickPosition != null) {
                    // The position is read at tap time, so it matches the row's current place in
                    // the data list.
                    clickPosition.selectPosition(helper.getLayoutPosition());
                }
            }
        });
    }
}
