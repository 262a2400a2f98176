/*
 * Binds property fee operation records into detail cards. The asset type picks the captions and
 * the name format. "PARKING" shows parking-space captions and joins building, unit and number
 * directly. "ROOM" shows house captions and adds the building, unit and room suffixes 栋, 单元 and 室.
 * Every record gets the same treatment for area, pay period, deduction, payment mode, operation
 * type, operator, operation time and remark.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.OperationRecordListBean;

import java.util.List;

public class OperateRecordAdapter extends BaseQuickAdapter<OperationRecordListBean.DataDTO.RecordsDTO, BaseViewHolder> {
    boolean isFirst;

    public OperateRecordAdapter(int rv_item, @Nullable List<OperationRecordListBean.DataDTO.RecordsDTO> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OperationRecordListBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_roomid, item.getSerial());
        // A null asset type throws here. A type that is neither value leaves tv_room and the three
        // captions untouched.
        if (item.getAssetType().equals("PARKING")) {
            // Parts are joined with no separator, so building "B", unit "1" and number "12" give
            // "B112".
            helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetUnit() + item.getAssetNum());
            helper.setText(R.id.tv_roomid_name, "车位ID");
            helper.setText(R.id.tv_room_name, "车位名称");
            helper.setText(R.id.tv_area_name, "车位面积");
        } else if (item.getAssetType().equals("ROOM")) {
            // Building "3", unit "2" and number "501" give "3栋2单元501室".
            helper.setText(R.id.tv_room, item.getAssetBuildingName() + "栋" + item.getAssetUnit() + "单元" + item.getAssetNum() + "室");
            helper.setText(R.id.tv_roomid_name, "房屋ID");
            helper.setText(R.id.tv_room_name, "房屋名称");
            helper.setText(R.id.tv_area_name, "房屋面积");
        }
        // The area is written as text followed by m². A null area turns into the text "null"
        // through string concatenation.
        helper.setText(R.id.tv_area, item.getArea() + "m²");
        Log.e("getArea", "getArea" + "=====" + item.getArea() + "");
        // The pay period start goes into tv_modify_date and the end goes into tv_date.
        helper.setText(R.id.tv_modify_date, item.getPayIntervalStart());
        helper.setText(R.id.tv_date, item.getPayIntervalEnd());
        helper.setText(R.id.tv_discount_amount, item.getDeductionAmount() + "元");
        helper.setText(R.id.tv_pay_type, item.getPaymentModeStr());
        helper.setText(R.id.tv_type, item.getOperationType());
        helper.setText(R.id.tv_person, item.getEmployeeName());
        helper.setText(R.id.tv_operate_time, item.getCrTime());
        helper.setText(R.id.tv_remark, item.getRemark());

    }
}
