/*
 * Binds one living-fee bill of a room as a row. The row shows the previous and current readings
 * with their dates, the metered amount, the receivable, deducted and payable amounts for this bill
 * and for the totals, and the creation date. Readings and the metered amount carry a litre suffix
 * and money carries a yuan suffix. DetailUnpaidBillAdapter creates this adapter for each room row
 * that has living bills.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidAssetBean;

import java.util.List;

public class DetailUnPaidBilILifeAdapter extends BaseQuickAdapter<UnPaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillAndLivingManualListOutputDTODTOX.ChargeLivingBillManualListOutputDTOS, BaseViewHolder> {
    boolean isFirst;

    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public DetailUnPaidBilILifeAdapter(int layoutResId, List<UnPaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillAndLivingManualListOutputDTODTOX.ChargeLivingBillManualListOutputDTOS> data) {
        super(layoutResId, data);
    }

    public DetailUnPaidBilILifeAdapter.OnFeeCheckListener onFeeCheckListener;

    public void setCheckListener(DetailUnPaidBilILifeAdapter.OnFeeCheckListener onFeeCheckListener) {
        this.onFeeCheckListener = onFeeCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnPaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillAndLivingManualListOutputDTODTOX.ChargeLivingBillManualListOutputDTOS item) {
        helper.setText(R.id.tv_number, item.getId());
        helper.setText(R.id.tv_type, "" + item.getChargeName());
        helper.setText(R.id.tv_time, "" + item.getPreDate());
        // The "" + value step turns each reading into text, so 35 shows as "35升" and a null value
        // shows as "null升".
        helper.setText(R.id.tv_name, "" + item.getPrePointer() + "升");
        helper.setText(R.id.tv_duration, "" + item.getCurDate());
        helper.setText(R.id.tv_status, "" + item.getCurPointer() + "升");
        helper.setText(R.id.tv_water, "" + item.getCurMeter() + "升");
        // Per-bill amounts come first and the ...All totals after them; both groups are printed as
        // given, and no sum is computed here.
        helper.setText(R.id.tv_payadble_amount, item.getReceiveAmount() + "元");
        helper.setText(R.id.tv_discount_amount, item.getDeductionAmount() + "元");
        helper.setText(R.id.tv_unpaid, item.getPayAmount() + "元");
        helper.setText(R.id.tv_total_discount_amount, item.getDeductionAmountAll() + "元");
        helper.setText(R.id.tv_total_amount, item.getReceiveAmountAll() + "元");
        helper.setText(R.id.tv_total_unpaid, item.getPayAmountAll() + "元");
        helper.setText(R.id.tv_retime, item.getCrDate());
    }

    public interface OnFeeCheckListener {
        void onFeeCheck( int pos,boolean isCheck);
    }
}
