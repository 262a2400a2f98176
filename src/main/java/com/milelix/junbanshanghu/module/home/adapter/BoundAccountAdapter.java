/*
 * Lists houses as building-unit-room rows with a toggle image. Each row's selection is kept on its
 * bean, so it survives scrolling, and bind-button taps go to the adapter's child click listener.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.HouseStausListBean1;

import java.util.List;

public class BoundAccountAdapter extends BaseQuickAdapter<HouseStausListBean1.DataBean.RecordsBean, BaseViewHolder> {
    public BoundAccountAdapter(int layoutResId, @Nullable List<HouseStausListBean1.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseStausListBean1.DataBean.RecordsBean bean) {
        // The label joins building, unit and room with their suffixes; building 3, unit 2, room
        // 501 reads 3栋2单元501.
        helper.setText(R.id.tvName, bean.getBuilding() + "栋" + bean.getBuildingUnit() + "单元" + bean.getRoom())
                .setOnClickListener(R.id.check, v -> {
                    // The click flips the bean's flag and swaps the image at once, without a
                    // rebind.
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_unchecked);
                    } else {
                        bean.setChecked(true);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_checked);
                    }
                });
        // Sets the image from the bean on every bind so a recycled holder does not show the
        // previous row's state.
        helper.setImageResource(R.id.check, bean.isChecked() ? R.drawable.icon_house_checked : R.drawable.icon_house_unchecked);
        helper.addOnClickListener(R.id.tvBangding);
    }
}
