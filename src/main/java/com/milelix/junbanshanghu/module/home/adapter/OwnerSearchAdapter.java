/*
 * Row adapter for owner search results. convert binds nothing, so each row keeps its inflated
 * layout and the OwnerSearchBean items only set the row count.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.home.bean.OwnerSearchBean;

import java.util.List;

/**
 * 业主搜索
 */

public class OwnerSearchAdapter extends BaseQuickAdapter<OwnerSearchBean, BaseViewHolder> {

    public OwnerSearchAdapter(int layoutResId, List<OwnerSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerSearchBean item) {
    }

}
