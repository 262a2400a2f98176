/*
 * Adapter whose rows all show the same fixed unit label.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.BuildingListBean;

import java.util.List;

public class BuildingListAdapter extends BaseQuickAdapter<BuildingListBean, BaseViewHolder> {
    public BuildingListAdapter(int layoutResId, @Nullable List<BuildingListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingListBean bean) {
        // Every row gets the literal "1单元"; nothing is read from the bean.
        helper.setText(R.id.tvName, "1单元");
    }
}
