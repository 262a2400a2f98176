/*
 * Binds one charge item per row by the same rules as FeeCallAdapter: the charge name, plus the
 * parking icon for "PARKING" and the room icon for "ROOM".
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallBean;

import java.util.List;

public class FeeCallLifeAdapter extends BaseQuickAdapter<FeeCallBean.DataDTO, BaseViewHolder> {
    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public FeeCallLifeAdapter(int layoutResId, List<FeeCallBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeCallBean.DataDTO item) {
        helper.setText(R.id.tv_name, item.getChargeName());
        if (item.getAssetType().equals("PARKING")) {
            helper.setImageResource(R.id.iv, R.mipmap.icon_pay14);
        } else if (item.getAssetType().equals("ROOM")) {
            helper.setImageResource(R.id.iv, R.mipmap.icon_pay13);
        }
    }
}
