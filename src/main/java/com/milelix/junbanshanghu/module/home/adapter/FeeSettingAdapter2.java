/*
 * Binds the bill-type entries of a FeeSettingBean1 response into rows. Each row shows a period
 * label built from the lower bound and calculation method, then the name, method name and
 * formatted price with its unit. Edit and delete are visible on every row, and their clicks reach
 * the owning screen as child clicks.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.FeeSettingBean1;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.List;

public class FeeSettingAdapter2 extends BaseQuickAdapter<FeeSettingBean1.DataBean.BillTypeListBean, BaseViewHolder> {
    public FeeSettingAdapter2( int layoutResId, List<FeeSettingBean1.DataBean.BillTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeSettingBean1.DataBean.BillTypeListBean bean) {

        // Codes 0 and 1 append a months suffix and codes 2 and 3 a years suffix, so lowerMonth 12
        // with code 3 reads "12年起". Other codes leave tvTime as it was.
        if (bean.getCalculateMethod().equals("0")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "个月起");
        } else if (bean.getCalculateMethod().equals("1")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "个月起");
        } else if (bean.getCalculateMethod().equals("2")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "年起");
        } else if (bean.getCalculateMethod().equals("3")) {
            helper.setText(R.id.tvTime, bean.getLowerMonth() + "年起");
        }

        helper.setText(R.id.tvName, bean.getChargeName())
                .setText(R.id.tvType, bean.getCalculateMethodName())
                .setText(R.id.tvMonkey, NumberUtils.getFormatPrice(String.valueOf(bean.getUnitPrice())) + bean.getUnit());
        helper.setVisible(R.id.tvEdit, true);
        helper.setVisible(R.id.tvDel, true);

        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDel);

    }
}
