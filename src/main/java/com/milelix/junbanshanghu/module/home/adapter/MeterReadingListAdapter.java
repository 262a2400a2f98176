/*
 * Binds each meter-reading bean to a row by writing its name field into the building-number text
 * view, with no click listeners attached here.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;

import java.util.List;

public class MeterReadingListAdapter extends BaseQuickAdapter<MeterReadingListBean.DataBean, BaseViewHolder> {


    public MeterReadingListAdapter(int layoutResId, List<MeterReadingListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeterReadingListBean.DataBean item) {
        holder.setText(R.id.tv_build_num, item.name);
    }
}
