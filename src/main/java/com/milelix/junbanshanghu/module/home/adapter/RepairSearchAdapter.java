/*
 * Adapter for RepairSearchBean rows whose convert binds no data, so each row shows only the static
 * content of the given layout.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.home.bean.RepairSearchBean;

import java.util.List;

public class RepairSearchAdapter extends BaseQuickAdapter<RepairSearchBean, BaseViewHolder> {
    public RepairSearchAdapter( int layoutResId,  List<RepairSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairSearchBean item) {
    }
}
