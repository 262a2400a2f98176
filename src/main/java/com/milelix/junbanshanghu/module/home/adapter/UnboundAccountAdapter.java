/*
 * Binds one selectable row per record: a name built from a usage-type map value plus building,
 * unit and name, and an id. Each record's checkedAll flag picks between showing the check icon and
 * showing the tvBangding button. The checked flag lives on the record itself, so the selection can
 * be read back from the data list and survives view recycling.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PayedListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class UnboundAccountAdapter extends BaseQuickAdapter<PayedListBean.DataBean.RecordsBean, BaseViewHolder> {

    public UnboundAccountAdapter(int layoutResId, List<PayedListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayedListBean.DataBean.RecordsBean item) {
        // The handler flips the record's flag and the icon together, keeping data and view in step
        // without a refresh.
        helper.setText(R.id.tvName,
                CommonUtil.getHouseMapValue(mContext, item.getUsageType())
                        + item.getHouseName() + "栋" + item.getUnitName() + "单元" + item.getName())
                .setOnClickListener(R.id.check, v -> {
                    if (item.isChecked()) {
                        item.setChecked(false);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_unchecked);
                    } else {
                        item.setChecked(true);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_checked);
                    }
                });

        // With checkedAll set, the row is in pick mode and the per-row button hides.
        if (item.isCheckedAll()) {
            //选中
            helper.setVisible(R.id.tvBangding, false);
            helper.setVisible(R.id.check, true);
        } else {
            //未选中
            helper.setVisible(R.id.tvBangding, true);
            helper.setVisible(R.id.check, false);
        }

        helper.setText(R.id.tvId, item.getSerial());
        // Re-applied from the record on every bind, since a recycled holder may still show another
        // row's icon.
        helper.setImageResource(R.id.check, item.isChecked() ? R.drawable.icon_house_checked : R.drawable.icon_house_unchecked);

        // Taps on tvBangding go to the adapter's item-child click listener instead of being
        // handled here.
        helper.addOnClickListener(R.id.tvBangding);
    }
}
