/*
 * Same selectable row as the house list, but for parking records: the name joins parking name,
 * area and number. checkedAll decides whether the check icon or the tvBangding button shows, and
 * checked is kept on the record so the selection survives recycling.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.PayedListBean1;

import java.util.List;

public class UnboundAccountAdapter1 extends BaseQuickAdapter<PayedListBean1.DataBean.RecordsBean, BaseViewHolder> {

    public UnboundAccountAdapter1(int layoutResId, List<PayedListBean1.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayedListBean1.DataBean.RecordsBean item) {
        // The parts are joined with no separator, and a null part shows as "null".
        helper.setText(R.id.tvName,
            item.getParkingName()+item.getArea()+item.getNumber())
                .setOnClickListener(R.id.check, v -> {
                    // Toggling writes the record first, then the icon, so both agree.
                    if (item.isChecked()) {
                        item.setChecked(false);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_unchecked);
                    } else {
                        item.setChecked(true);
                        helper.setImageResource(R.id.check, R.drawable.icon_house_checked);
                    }
                });

        // With checkedAll set, the check icon shows and tvBangding hides; otherwise the reverse.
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
        // Set from the record on each bind so recycled holders show this row's state.
        helper.setImageResource(R.id.check, item.isChecked() ? R.drawable.icon_house_checked : R.drawable.icon_house_unchecked);

        // tvBangding clicks reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.tvBangding);
    }
}
