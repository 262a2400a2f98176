/*
 * Binds one manual charge bill into a detail row with its id, charge name, payment time, billing
 * interval, receivable, deduction and payable amounts, and creation time. It also declares a
 * fee-check callback type that reports a position and a selected state, and a setter that stores
 * one listener in a public field.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidAssetBean;

import java.util.List;

public class UnPaidBillDetailItemAdapter extends BaseQuickAdapter<UnPaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillAndLivingManualListOutputDTODTOX.ChargeBillManualListOutputDTOSDTOX, BaseViewHolder> {
    boolean isFirst;


    public UnPaidBillDetailItemAdapter(int layoutResId, List<UnPaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillAndLivingManualListOutputDTODTOX.ChargeBillManualListOutputDTOSDTOX> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, UnPaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillAndLivingManualListOutputDTODTOX.ChargeBillManualListOutputDTOSDTOX item) {
        helper.setText(R.id.tv_number, item.getId());

        // Appending "" turns the value into text, so a null field shows as the word null instead
        // of throwing.
        helper.setText(R.id.tv_type, item.getChargeName() + "");
        helper.setText(R.id.tv_time, item.getPaymentTime() + "");
        // Each end is cut at its first space and the two are joined with "-", so date-times show
        // as a date range. A null start or end throws.
        helper.setText(R.id.tv_name, item.getPayIntervalStart().split(" ")[0] + "-" + item.getPayIntervalEnd().split(" ")[0]);
        // The view ids do not match their contents: tv_duration shows the receivable amount,
        // tv_status the deduction and tv_unpaid the payable amount.
        helper.setText(R.id.tv_duration, item.getReceiveAmount() + "元");
        helper.setText(R.id.tv_status, item.getDeductionAmount() + "元");
        helper.setText(R.id.tv_unpaid, item.getPayAmount() + "元");
        helper.setText(R.id.tv_retime, item.getCrTime());


    }

    public interface OnFeeCheckListener {
        void onFeeCheck(int position, boolean isSelected);

    }

    public void setCheckListener(UnPaidBillDetailItemAdapter.OnFeeCheckListener listener) {
        this.onFeeCheckListener = listener;
    }

    /**
     * Public and null until setCheckListener is called.
     */
    public UnPaidBillDetailItemAdapter.OnFeeCheckListener onFeeCheckListener;
}
