/*
 * Binds bill records into a list showing the date part of the bill date and a coloured label and
 * icon chosen by bill type. Type 0 shows an orange unpaid total. Type 1 shows a grey paid total.
 * Every other type shows a red owed total.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.BillRecordListBean;

import java.util.List;

public class ForecastFeeRecordAdapter extends BaseQuickAdapter<BillRecordListBean.DataDTO, BaseViewHolder> {
    public ForecastFeeRecordAdapter(int rv_forcast_record, @Nullable List<BillRecordListBean.DataDTO> data) {
        super(rv_forcast_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillRecordListBean.DataDTO item) {
        // Splitting on a space keeps the text before the first space, so a date-time value shows
        // only its date. A value with no space is shown whole, and a null bill date throws.
        helper.setText(R.id.tv_time, item.getBillDate().split(" ")[0]);
        if (item.getBillTpye() == 0) {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_FF8E43));
            helper.setText(R.id.tv_amount, "未缴总金额" + item.getAmount() + "元");
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_orange);
        } else if (1 == item.getBillTpye()) {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_9));
            helper.setText(R.id.tv_amount, "已缴总金额" + item.getAmount() + "元");
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_blue_fee);
        } else {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_E50000));
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_red);
            helper.setText(R.id.tv_amount, "欠缴总金额" + item.getAmount() + "元");

        }

    }
}
