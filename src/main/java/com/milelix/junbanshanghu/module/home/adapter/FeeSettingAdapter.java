/*
 * Binds fee-setting records into list rows. For each row, convert fills a period label, the charge
 * name, the method name, and the price with its unit. It also shows or hides the edit and delete
 * buttons and registers their clicks as child clicks, which the owning screen handles through its
 * item-child click listener.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.FeeSettingBean;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.List;

public class FeeSettingAdapter extends BaseQuickAdapter<FeeSettingBean.DataBean.RecordsBean, BaseViewHolder> {

    public FeeSettingAdapter(int layoutResId, List<FeeSettingBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeSettingBean.DataBean.RecordsBean bean) {

        // Calculate method codes 0 and 1 add a months suffix and codes 2 and 3 a years suffix, so
        // lowerMonth 6 with code 2 reads "6年起". Any other code leaves tvTime untouched.
        if (bean.getCalculateMethod().equals("0")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "个月起");
        } else if (bean.getCalculateMethod().equals("1")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "个月起");
        } else if (bean.getCalculateMethod().equals("2")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "年起");
        } else if (bean.getCalculateMethod().equals("3")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "年起");
        }

        helper.    setText(R.id.tvName, bean.getChargeName())
                .setText(R.id.tvType, bean.getCalculateMethodName())
                .setText(R.id.tvMonkey, NumberUtils.getFormatPrice(String.valueOf(bean.getUnitPrice())) + bean.getUnit());
        // When related is 1, both buttons are hidden; any other value shows them.
        if (bean.getRelated() == 1) {
            helper.setVisible(R.id.tvEdit, false);
            helper.setVisible(R.id.tvDel, false);
        } else {
            helper.setVisible(R.id.tvEdit, true);
            helper.setVisible(R.id.tvDel, true);
        }
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDel);

    }
}
