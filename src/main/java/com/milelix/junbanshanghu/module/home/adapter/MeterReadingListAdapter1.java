/*
 * Labels each string row with a shared prefix, e.g. prefix "A" and item "3" give "A-3".
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class MeterReadingListAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    private String name = "";

    public MeterReadingListAdapter1(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Changing the prefix does not refresh rows already bound, and with no prefix set each label
     * starts with "-".
     */
    public void setBeforeName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_build_num, name + "-" + item);
    }
}
