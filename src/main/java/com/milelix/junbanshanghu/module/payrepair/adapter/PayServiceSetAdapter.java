/*
 * Shows one payment-mode option per row, labelled with its dictionary value. The item's choose
 * flag picks the row background: the serviceset1 image when chosen, or the rounded fafafa drawable
 * otherwise, so the highlight follows the data and not the row position.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;

import java.util.List;

public class PayServiceSetAdapter extends BaseQuickAdapter<PaymentModeBean.DataBean, BaseViewHolder> {
    public PayServiceSetAdapter(int layoutResId, @Nullable List<PaymentModeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentModeBean.DataBean item) {
        helper.setText(R.id.tvName,item.getDictValue());

        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if(item.isChoose()){
            helper.setBackgroundRes(R.id.ll1,R.mipmap.serviceset1);
        }else {
            helper.setBackgroundRes(R.id.ll1,R.drawable.bg_color_fafafa_4);
        }
    }
}
