/*
 * Binds the charge bills of one parking space and serves as the nested list inside
 * ParkDetailFeeCollectionAdapter. Status 1 marks a bill as in arrears and shows the area, duration
 * and unpaid rows. Any other status marks it as not in arrears and hides those rows. The deadline,
 * arrears interval, months with cycle, and amount are filled in either way.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.AssetListBean;

import java.util.List;

public class ParkDetailFeeCollctionChildAdapter extends BaseQuickAdapter<AssetListBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillListOutputDTOSDTO, BaseViewHolder> {

    public ParkDetailFeeCollctionChildAdapter(int rv_item_collect_fee_child, @Nullable List<AssetListBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillListOutputDTOSDTO> data) {
        super(rv_item_collect_fee_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssetListBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillListOutputDTOSDTO item) {

        helper.setText(R.id.tv_type, item.getChargeName());
        // Both branches set all three containers because rows are recycled.
        if (1 == item.getBillStates()) {
            helper.setText(R.id.tv_status, "已欠缴");
            helper.getView(R.id.ll_area).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_duration).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_unpaid).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_status, "未欠缴");
            helper.getView(R.id.ll_area).setVisibility(View.GONE);
            helper.getView(R.id.ll_duration).setVisibility(View.GONE);
            helper.getView(R.id.ll_unpaid).setVisibility(View.GONE);
        }
        // Only the date part before the first space is kept, and a null deadline throws.
        helper.setText(R.id.tv_time, item.getPayDeadline().split(" ")[0]);
        // Concatenating with an empty string turns the interval into text, so null shows as
        // "null".
        helper.setText(R.id.tv_name, item.getArrearsInterval() + "");
        // The arrears month count and the cycle are joined as text into one duration label.
        helper.setText(R.id.tv_duration, item.getArrearsMonth() + item.getCycle());
        // The unpaid amount is followed by the yuan sign 元.
        helper.setText(R.id.tv_unpaid, item.getArrearsAmount() + "元");


    }
}
