/*
 * Binds paid property-fee records. The asset label is built according to the asset type, and then
 * the order number, paid amount and pay time are set.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class PayedAdapter extends BaseQuickAdapter<PaidListBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public PayedAdapter(int layoutResId, List<PaidListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PaidListBean.DataDTO.RecordsDTO dto) {
        // PARKING joins building, optional unit and number with no separators; for example, "P1"
        // and "023" give "P1023". ROOM puts the usage type label from CommonUtil first and adds 栋,
        // 单元 and 室; for example, building "5", unit "2" and number "301" give the label followed
        // by "5栋2单元301室".
        if (dto.getAssetType().equals("PARKING")) {
            if (TextUtils.isEmpty(dto.getAssetUnit())) {
                holder.setText(R.id.roomNum, dto.getAssetBuildingName() + dto.getAssetNum());
            } else {
                holder.setText(R.id.roomNum, dto.getAssetBuildingName() + dto.getAssetUnit() + dto.getAssetNum());
            }

        } else if (dto.getAssetType().equals("ROOM")) {
            holder.setText(R.id.roomNum,
                    CommonUtil.getHouseMapValue(mContext, dto.getUsageType()) + dto.getAssetBuildingName() + "栋" + dto.getAssetUnit() + "单元" + dto.getAssetNum() + "室");
        }

        // Appending "" turns the paid amount into a String, so the string form of setText is used.
        holder.setText(R.id.num, dto.getOrderNo())
                .setText(R.id.cash, dto.getPaidAmount() + "")
                .setText(R.id.tvTime, dto.getPayTime());

    }
}
