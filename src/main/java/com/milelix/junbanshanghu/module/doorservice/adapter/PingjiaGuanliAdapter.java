/*
 * Adapter over string items whose convert is empty, so rows show only their layout and the strings
 * are never read.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PingjiaGuanliAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PingjiaGuanliAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
    }
}
