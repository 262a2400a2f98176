/*
 * Fills each row of a history detail list with one reading record: a date heading, the pointer and
 * meter values, the recording person, and the operator's name and phone.
 */
package com.milelix.junbanshanghu.module.metermanager.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.metermanager.bean.HistoryWaterMeterDetailBean;

import java.util.List;

public class HistoryWaterMeterDetailAdapter extends BaseQuickAdapter<HistoryWaterMeterDetailBean.DataBean.RecordBean, BaseViewHolder> {


    public HistoryWaterMeterDetailAdapter(int layoutResId, @Nullable List<HistoryWaterMeterDetailBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryWaterMeterDetailBean.DataBean.RecordBean item) {
        TextView tv_date= helper.getView(R.id.tv_date);
        TextView tv_meter_number= helper.getView(R.id.tv_meter_number);
        TextView tv_number= helper.getView(R.id.tv_number);
        TextView tv_user= helper.getView(R.id.tv_user);
        TextView tv_create_user= helper.getView(R.id.tv_create_user);
        TextView tv_create_user_phone= helper.getView(R.id.tv_create_user_phone);
        // curDate must be non-null and at least ten characters long, because substring(0,10)
        // throws otherwise. Only those first ten characters are shown, followed by the 抄表记录
        // suffix.
        tv_date.setText(item.curDate.substring(0,10)+"抄表记录");
        tv_meter_number.setText(item.curPointer);
        tv_number.setText(item.curMeter);
        tv_user.setText(item.recordPersonName);
        tv_create_user.setText(item.operatorName);
        tv_create_user_phone.setText(item.operatorPhone);
    }
}
