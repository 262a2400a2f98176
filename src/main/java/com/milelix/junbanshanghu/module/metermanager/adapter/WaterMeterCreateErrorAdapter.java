/*
 * Shows each ErrorBean entry as one bulleted line built from its mapped usage type and its
 * building, unit and room names.
 */
package com.milelix.junbanshanghu.module.metermanager.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.metermanager.bean.CheckPaymentFlagBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class WaterMeterCreateErrorAdapter extends BaseQuickAdapter<CheckPaymentFlagBean.DataBean.ErrorBean, BaseViewHolder> {


    public WaterMeterCreateErrorAdapter(int layoutResId, @Nullable List<CheckPaymentFlagBean.DataBean.ErrorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPaymentFlagBean.DataBean.ErrorBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // The parts are joined with only the 栋 and 单元 suffixes between them, unlike the hyphenated
        // titles in the reading lists.
        tv_name.setText("·" + CommonUtil.getHouseMapValue(mContext, item.usageType)+item.houseName + "栋" + item.unitName+"单元" + item.roomName);
    }
}
