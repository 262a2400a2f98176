/*
 * Binds bill records into a timeline: the date part of the bill date, plus a coloured amount, icon
 * and wording chosen by bill type. It colours rows the same way as ForecastFeeRecordAdapter, but
 * writes a shorter label into tv_name. It also toggles two connector lines, iv_line and iv_line2,
 * from the row's layout position so that the rows join into one vertical line.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.BillRecordListBean;

import java.util.List;

public class ForecastFeeRecordAdapter2 extends BaseQuickAdapter<BillRecordListBean.DataDTO, BaseViewHolder> {
    public ForecastFeeRecordAdapter2(int rv_forcast_record, @Nullable List<BillRecordListBean.DataDTO> data) {
        super(rv_forcast_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillRecordListBean.DataDTO item) {
        // Only the text before the first space is kept, and a null bill date throws.
        helper.setText(R.id.tv_time, item.getBillDate().split(" ")[0]);
        // Type 0 is unpaid in orange, type 1 is paid in grey, and any other value is owed in red.
        if (item.getBillTpye() == 0) {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_FF8E43));
            helper.setText(R.id.tv_name,  "未缴" + item.getAmount() + "元");
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_orange);
        } else if (1 == item.getBillTpye()) {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_9));
            helper.setText(R.id.tv_name,  "已缴" + item.getAmount() + "元");
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_blue_fee);
        } else {
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.color_E50000));
            helper.getView(R.id.iv).setBackgroundResource(R.mipmap.icon_red);
            helper.setText(R.id.tv_name, "欠缴" + item.getAmount() + "元");

        }

        // Position 0 hides iv_line2 and shows iv_line. A position equal to mData.size() hides both
        // lines, and every other position shows both. Every branch sets both lines because
        // recycled views keep their last visibility.
        if (helper.getLayoutPosition()==0){
            helper.getView(R.id.iv_line2).setVisibility(View.GONE);
            helper.getView(R.id.iv_line).setVisibility(View.VISIBLE);
        }else if (mData.size()==helper.getLayoutPosition()){
            helper.getView(R.id.iv_line2).setVisibility(View.GONE);
            helper.getView(R.id.iv_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.iv_line2).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_line).setVisibility(View.VISIBLE);
        }
    }
}
