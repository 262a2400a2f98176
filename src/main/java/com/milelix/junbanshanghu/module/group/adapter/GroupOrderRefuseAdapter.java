/*
 * Binds a plain list of strings, one per row, each shown as the text of tvName; the list given to
 * the constructor is the whole data source.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * 团购订单拒绝适配器
 */
public class GroupOrderRefuseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GroupOrderRefuseAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName,item);
    }
}
