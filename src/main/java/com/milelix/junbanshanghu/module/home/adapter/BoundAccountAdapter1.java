/*
 * Lists bound-account assets with their serial numbers. When the bean's all-checked flag is on,
 * the row shows a toggle image instead of the bind button; otherwise it shows the bind button.
 * Selection is stored on each bean and toggled in place on click.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.BoundAccountBean;

import java.util.List;

public class BoundAccountAdapter1 extends BaseQuickAdapter<BoundAccountBean.DataBean.RecordsBean, BaseViewHolder> {
    public BoundAccountAdapter1(int layoutResId, @Nullable List<BoundAccountBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoundAccountBean.DataBean.RecordsBean bean) {
        // The label is the building name followed directly by unit, the unit suffix and the asset
        // number, with no building suffix.
        helper.setText(R.id.tvName, bean.getAssetBuildingName() + bean.getAssetUnit() + "单元" + bean.getAssetNum())
                .setOnClickListener(R.id.check, v -> {
                    if (bean.isChecked()) {
                        bean.setChecked(false);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_unchecked);
                    } else {
                        bean.setChecked(true);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_checked);
                    }
                });
        // Exactly one of the bind button and the toggle is visible per row, chosen by the bean's
        // all-checked flag.
        if (bean.isCheckedAll()) {
            helper.setVisible(R.id.tvBangding, false);
            helper.setVisible(R.id.check, true);
        }else{
            helper.setVisible(R.id.tvBangding, true);
            helper.setVisible(R.id.check, false);
        }
        helper.setText(R.id.tvId,bean.getSerial());
        // Restores the image from the bean's flag so recycled holders stay in step with the data.
        helper.setImageResource(R.id.check, bean.isChecked() ? R.drawable.icon_house_checked : R.drawable.icon_house_unchecked);
        // Bind-button taps reach whatever child click listener is set on the adapter.
        helper.addOnClickListener(R.id.tvBangding);
    }
}
