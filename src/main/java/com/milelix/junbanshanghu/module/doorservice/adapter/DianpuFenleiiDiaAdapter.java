/*
 * Shows a plain list of strings, one row per string, setting each row's tvName text to it; the row
 * layout is whichever resource id the caller passes in with the list.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * Action sheet row of the shop-category screen: one action name ("编辑", "删除") per row.
 */
public class DianpuFenleiiDiaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DianpuFenleiiDiaAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
    }
}
