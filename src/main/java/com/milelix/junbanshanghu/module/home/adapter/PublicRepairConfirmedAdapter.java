/*
 * Adapter for CommonRepairRecordBean rows whose convert writes no record fields, so every row
 * appears as its layout was inflated; the records only set how many rows there are.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;

import java.util.List;

public class PublicRepairConfirmedAdapter extends BaseQuickAdapter<CommonRepairRecordBean, BaseViewHolder> {


    public PublicRepairConfirmedAdapter(int layoutResId, @Nullable List<CommonRepairRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairRecordBean item) {
    }
}
