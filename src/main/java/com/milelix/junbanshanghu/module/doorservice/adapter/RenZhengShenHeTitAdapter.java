/*
 * Adapter over PPOrderTitleBean items. Its convert is empty, so every row shows its layout's
 * default content and no field of the title bean is read.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderTitleBean;

import java.util.List;

public class RenZhengShenHeTitAdapter extends BaseQuickAdapter<PPOrderTitleBean, BaseViewHolder> {
    public RenZhengShenHeTitAdapter(int layoutResId, List<PPOrderTitleBean> data) {
        super( layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final PPOrderTitleBean item) {


    }
}
