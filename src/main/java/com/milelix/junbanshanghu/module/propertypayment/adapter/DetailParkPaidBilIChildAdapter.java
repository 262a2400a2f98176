/*
 * Fills one row per paid bill log entry of a parking space, writing order number, charge name,
 * payment time, cycle, pay time and three amounts into a fixed layout. It keeps no state, so the
 * parent card only has to supply the list.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAssetBean;

import java.util.List;

/**
 * Child rows for one parking space's paid bill log entries, shown inside DetailParkPaidBillAdapter.
 */
public class DetailParkPaidBilIChildAdapter extends BaseQuickAdapter<PaidAssetBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillLogListOutputDTODTO, BaseViewHolder> {

    public DetailParkPaidBilIChildAdapter(int layoutResId, List<PaidAssetBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillLogListOutputDTODTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidAssetBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillLogListOutputDTODTO item) {
        helper.setText(R.id.tv_number, item.getOrderNo());
        helper.setText(R.id.tv_type, item.getChargeName());
        helper.setText(R.id.tv_time, item.getPaymentTime());
        helper.setText(R.id.tv_name, item.getPaymentCycle());
        // Amounts are shown as received text with a yuan suffix and no formatting; a null amount
        // prints as null元.
        helper.setText(R.id.tv_duration, item.getReceiveAmount() + "元");
        helper.setText(R.id.tv_status, item.getDiscountAmount() + "元");
        helper.setText(R.id.tv_unpaid, item.getPaidAmount() + "元");
        helper.setText(R.id.tv_retime, item.getPayTime());
    }
}
