/*
 * Binds the living-type entries of a FeeSettingBean1 response into rows: charge name, calculation
 * method name, and formatted unit price followed by its unit. Unlike the other fee adapters it
 * sets no period text. The edit and delete buttons are shown on every row, and their clicks go to
 * the owning screen as child clicks.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.FeeSettingBean1;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.List;

public class FeeSettingAdapter1 extends BaseQuickAdapter<FeeSettingBean1.DataBean.BillLivingTypeListBean, BaseViewHolder> {

    public FeeSettingAdapter1(int layoutResId, List<FeeSettingBean1.DataBean.BillLivingTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeSettingBean1.DataBean.BillLivingTypeListBean bean) {

        helper.setText(R.id.tvName, bean.getChargeName())
                .setText(R.id.tvType, bean.getCalculateMethodName())
                .setText(R.id.tvMonkey, NumberUtils.getFormatPrice(String.valueOf(bean.getUnitPrice())) + bean.getUnit());
        helper.setVisible(R.id.tvEdit, true);
        helper.setVisible(R.id.tvDel, true);

        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDel);

    }
}
