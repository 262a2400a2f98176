/*
 * Adapter for CommonRepairRecordBean rows whose convert sets nothing, so each row shows its layout
 * just as inflated while BaseQuickAdapter still holds and counts the data list.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;

import java.util.List;

public class PublicRepairAbnormalAdapter extends BaseQuickAdapter<CommonRepairRecordBean, BaseViewHolder> {


    public PublicRepairAbnormalAdapter(int layoutResId, @Nullable List<CommonRepairRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairRecordBean item) {
    }
}
