/*
 * Draws one row per unit: its name, plus a tick taken from the unit's check flag. Taps on
 * R.id.iv_check and R.id.tv_check both go to the adapter's OnItemChildClickListener, where the
 * caller tells them apart by view id.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.forward.PickUnitBean;

import java.util.List;

/**
 * Units of a building: R.id.iv_check ticks all owners of the unit, R.id.tv_check opens its rooms.
 */
public class PickUnitAdapter extends BaseQuickAdapter<PickUnitBean.DataBean, BaseViewHolder> {

    public PickUnitAdapter(int layoutResId, @Nullable List<PickUnitBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickUnitBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getUnitName());
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.mipmap.icon_check_press : R.mipmap.icon_check_normal);
        // Registered on every bind; BaseQuickAdapter passes the row position with the tapped child
        // view.
        helper.addOnClickListener(R.id.iv_check, R.id.tv_check);
    }
}
