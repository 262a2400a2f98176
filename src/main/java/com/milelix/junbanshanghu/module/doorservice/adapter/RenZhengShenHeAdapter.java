/*
 * Adapter over PPOrderBean items. Its convert is empty, so every row shows its layout's default
 * content and no field of the order bean is read.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;

import java.util.List;

public class RenZhengShenHeAdapter extends BaseQuickAdapter<PPOrderBean, BaseViewHolder> {
    public RenZhengShenHeAdapter(int layoutResId, List<PPOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PPOrderBean item) {


    }
}
