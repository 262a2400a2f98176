/*
 * Shows price-modification entries, pairing each item's name with its price after modification,
 * prefixed by a full-width yuan sign.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;

import java.util.List;

public class  PriceModBeansAdapter extends BaseQuickAdapter<PPOrderBean.PriceModBean, BaseViewHolder> {
    public PriceModBeansAdapter(int layoutResId, @Nullable List<PPOrderBean.PriceModBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PPOrderBean.PriceModBean item) {
        helper.setText(R.id.content,item.name);
        // afterPrice is concatenated as it is, so the displayed decimals come straight from the
        // bean's value.
        helper.setText(R.id.price,"￥"+item.afterPrice);
    }
}
