/*
 * Binds payment-mode options the same way as PayServiceSetAdapter but into a different layout. The
 * label goes to tv_name, and the choose flag sets the iv background to free4 when chosen and free5
 * when not.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;

import java.util.List;

public class PayServiceSetAdapter1 extends BaseQuickAdapter<PaymentModeBean.DataBean, BaseViewHolder> {
    public PayServiceSetAdapter1(int layoutResId, @Nullable List<PaymentModeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentModeBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getDictValue());

        // Each case sets the background, so recycled rows always show their own item's state.
        if(item.isChoose()){
            helper.setBackgroundRes(R.id.iv,R.mipmap.free4);
        }else {
            helper.setBackgroundRes(R.id.iv,R.mipmap.free5);
        }
    }
}
