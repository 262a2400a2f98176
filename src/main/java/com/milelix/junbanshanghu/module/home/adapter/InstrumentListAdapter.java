/*
 * Binds each instrument bean to a row by writing its instrumentName field into one text view, with
 * no click listeners attached here.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.InstrumentBean;

import java.util.List;

public class InstrumentListAdapter extends BaseQuickAdapter<InstrumentBean.DataBean, BaseViewHolder> {


    public InstrumentListAdapter(int layoutResId, List<InstrumentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InstrumentBean.DataBean item) {
        holder.setText(R.id.tv_instrument_name, item.instrumentName);
    }
}
