/*
 * Adapter over payment-mode entries. Its convert binds nothing, so each row shows its layout
 * unchanged and the entry's fields are never read.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;

import java.util.List;

public class PayServiceSetAdapter2 extends BaseQuickAdapter<PaymentModeBean.DataBean, BaseViewHolder> {
    public PayServiceSetAdapter2(int layoutResId, List<PaymentModeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PaymentModeBean.DataBean item) {


    }


}
