/*
 * Renders each owner as a name plus a check icon whose image follows the item's check flag; the
 * adapter keeps no selection state itself, so whoever toggles isCheck must refresh the rows to
 * change the icons.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.OwenListBean;

import java.util.List;

/**
 * Owner rows of the change-owner dialog; the checked owner shows the selected mark.
 */
public class ChangeIdAdapter extends BaseQuickAdapter<OwenListBean.DataDTO, BaseViewHolder> {

    /**
     * The layout must contain tv_name and iv_check, which convert writes into.
     */
    public ChangeIdAdapter(int layoutResId, List<OwenListBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwenListBean.DataDTO item) {
        helper.setText(R.id.tv_name, item.getOwnerName());
        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.icon_food_select);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.icon_food_unselect);
        }
    }
}
