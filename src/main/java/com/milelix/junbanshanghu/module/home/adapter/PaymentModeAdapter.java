/*
 * Binds payment-mode options, showing each item's dictLabel and marking it chosen or not through
 * its isChoose flag.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;

import java.util.List;

public class PaymentModeAdapter extends BaseQuickAdapter<PaymentModeBean.DataBean, BaseViewHolder> {
    public PaymentModeAdapter(int layoutResId, @Nullable List<PaymentModeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentModeBean.DataBean item) {
        helper.setText(R.id.tvName, item.getDictLabel());
        // Both branches set the icon and the background, so a recycled row never keeps the
        // previous item's chosen look; which item is chosen is decided outside, on the bean.
        if (item.isChoose()) {
            helper.setImageResource(R.id.iv1, R.mipmap.free4);
            helper.setBackgroundRes(R.id.ll1, R.drawable.bg_stroke_f8f8ff_8);
        } else {
            helper.setImageResource(R.id.iv1, R.mipmap.free5);
            helper.setBackgroundRes(R.id.ll1, R.drawable.bg_color_fafafa_4);
        }

    }
}
