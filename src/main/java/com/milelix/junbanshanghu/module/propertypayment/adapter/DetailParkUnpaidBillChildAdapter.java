/*
 * Binds one unpaid manual charge bill of a parking space as a row. The row shows the id, charge
 * name, payment time and billing period, then the receivable, deducted and payable amounts in
 * yuan, then the creation time.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidAssetBean;

import java.util.List;

public class DetailParkUnpaidBillChildAdapter extends BaseQuickAdapter<UnPaidAssetBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillAndLivingManualListOutputDTODTO.ChargeBillManualListOutputDTOSDTO, BaseViewHolder> {
    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public DetailParkUnpaidBillChildAdapter(int layoutResId, List<UnPaidAssetBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillAndLivingManualListOutputDTODTO.ChargeBillManualListOutputDTOSDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnPaidAssetBean.DataDTO.ParkingPlaceListDTO.PropertyChargeBillAndLivingManualListOutputDTODTO.ChargeBillManualListOutputDTOSDTO item) {
        helper.setText(R.id.tv_number, item.getId());
        // The "" + prefix turns a null charge name or payment time into the text "null" instead of
        // passing null to setText.
        helper.setText(R.id.tv_type, "" + item.getChargeName());
        helper.setText(R.id.tv_time, "" + item.getPaymentTime());
        // Each bound is cut at its first space and only the part before it is kept, so a date-time
        // shows as its date; a value with no space is kept whole, and a null bound throws.
        helper.setText(R.id.tv_name, item.getPayIntervalStart().split(" ")[0] + "-" + item.getPayIntervalEnd().split(" ")[0]);
        helper.setText(R.id.tv_duration, item.getReceiveAmount() + "元");
        helper.setText(R.id.tv_status, item.getDeductionAmount() + "元");
        helper.setText(R.id.tv_unpaid, item.getPayAmount() + "元");
        helper.setText(R.id.tv_retime, item.getCrTime());
    }
}
