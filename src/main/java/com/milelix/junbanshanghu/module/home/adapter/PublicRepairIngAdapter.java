/*
 * Adapter for repair records that writes no record data and only attaches click listeners to two
 * views of each row.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;

import java.util.List;

public class PublicRepairIngAdapter extends BaseQuickAdapter<CommonRepairRecordBean, BaseViewHolder> {


    public PublicRepairIngAdapter(int layoutResId, @Nullable List<CommonRepairRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairRecordBean item) {
        // The listeners have empty bodies, but setting them makes tvBiaoJi and tvShangbao
        // clickable, so a tap on either is handled there and does nothing further.
        helper.setOnClickListener(R.id.tvBiaoJi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        helper.setOnClickListener(R.id.tvShangbao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }
}
