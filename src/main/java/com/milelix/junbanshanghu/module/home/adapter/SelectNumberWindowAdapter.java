/*
 * Shows the charge name of each house-status entry, followed by the unit's last four characters in
 * parentheses when the unit is longer than four characters.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;

import java.util.List;

public class SelectNumberWindowAdapter extends BaseQuickAdapter<HouseStatusDiaBean.DataBean, BaseViewHolder> {

    public SelectNumberWindowAdapter(int layoutResId, List<HouseStatusDiaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStatusDiaBean.DataBean item) {
        String roomNumbe ="";
        // For example a seven-character unit "AB-1203" gives "(1203)"; four or fewer characters
        // add nothing, and a null unit throws.
        if (item.getUnit().length()>4) {
            roomNumbe =  "("+ item.getUnit().substring(item.getUnit().length() - 4)+")";
        }
        helper.setText(R.id.content, item.getChargeName()+roomNumbe);
    }
}
