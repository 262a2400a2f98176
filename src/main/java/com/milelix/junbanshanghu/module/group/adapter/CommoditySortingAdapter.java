/*
 * Hands a list of CommoditySortingBean items and a row layout to BaseQuickAdapter, which inflates
 * that layout per item; convert writes no item fields into the row.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.group.bean.CommoditySortingBean;

import java.util.List;

public class CommoditySortingAdapter extends BaseQuickAdapter<CommoditySortingBean, BaseViewHolder> {

    public CommoditySortingAdapter(int layoutResId, List<CommoditySortingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommoditySortingBean item) {

    }
}
