/*
 * Binds one ShuiFeiBean entry per row: its charge name and a fixed icon, the same one
 * FeeCallAdapter uses for rooms, whatever the entry holds.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ShuiFeiBean;

import java.util.List;

public class FeeCallAdapter1 extends BaseQuickAdapter<ShuiFeiBean.DataBean, BaseViewHolder> {
    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public FeeCallAdapter1(int layoutResId, List<ShuiFeiBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShuiFeiBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getChargeName());
        helper.setImageResource(R.id.iv, R.mipmap.icon_pay13);
    }
}
