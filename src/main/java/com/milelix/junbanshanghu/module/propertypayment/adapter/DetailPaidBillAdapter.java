/*
 * Renders a room card of the paid-bill detail with the same header as the fee-collection card:
 * serial, composed room name, area and a current or related title. Each card gets its own nested
 * adapter over the room's paid bill log entries, which shows order number, charge, times, cycle
 * and the receivable, discount and paid amounts. isFirst is read on every bind, so setFirst has to
 * run before the list is shown.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAssetBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

/**
 * Row adapter for rooms in the paid-bill detail view; each row hosts a nested list of its paid
 * bill log entries. Room counterpart of DetailParkPaidBillAdapter.
 */
public class DetailPaidBillAdapter extends BaseQuickAdapter<PaidAssetBean.DataDTO.RoomListDTO, BaseViewHolder> {
    /**
     * Asset type of the asset the screen was opened for; "PARKING" means no room row is the
     * current asset.
     */
    String isFirst = "";

    /**
     * A null value makes the equals call in convert throw.
     */
    public void setFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * The layout must contain tv_type, tv_id, tv_name, tv_num, tv_title, tv_jump, rv and ll_bg.
     */
    public DetailPaidBillAdapter(int layoutResId, List<PaidAssetBean.DataDTO.RoomListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidAssetBean.DataDTO.RoomListDTO item) {
        Log.e("helper", "helper===" + item.getSerial());
        helper.setText(R.id.tv_type, "房屋");
        helper.setText(R.id.tv_id, item.getSerial());
        helper.setText(R.id.tv_name, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getHouseName() + "栋" + item.getUnitName() + "单元" + item.getName());
        helper.setText(R.id.tv_num, item.getArea() + "m\u00B2");
        // A screen opened for parking marks every room as related; otherwise only the card at
        // layout position 0 is the current asset.
        if (isFirst.equals("PARKING")) {
            helper.setText(R.id.tv_title, "关联资产缴费状态");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        } else {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_title, "当前资产缴费状态");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_title, "关联资产缴费状态");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            }
        }
        RecyclerView recyclerView = helper.getView(R.id.rv);
        // A new layout manager and adapter on every bind keep a recycled card from showing the
        // previous room's entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty log list hides the nested list; a null one throws here.
        if (item.getPropertyChargeBillLogListOutputDTO().size() > 0) {
            // Same rows as DetailParkPaidBilIChildAdapter, for the room log type.
            BaseQuickAdapter<PaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillLogListOutputDTODTOX, BaseViewHolder> adapter =
                    new BaseQuickAdapter<PaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillLogListOutputDTODTOX, BaseViewHolder>(R.layout.rv_item_paid_bild_detail, item.getPropertyChargeBillLogListOutputDTO()) {
                        @Override
                        protected void convert(BaseViewHolder child, PaidAssetBean.DataDTO.RoomListDTO.PropertyChargeBillLogListOutputDTODTOX log) {
                            child.setText(R.id.tv_number, log.getOrderNo());
                            child.setText(R.id.tv_type, log.getChargeName());
                            child.setText(R.id.tv_time, log.getPaymentTime());
                            child.setText(R.id.tv_name, log.getPaymentCycle());
                            // Amounts are shown as received text with a yuan suffix; nothing here
                            // rounds or formats them.
                            child.setText(R.id.tv_duration, log.getReceiveAmount() + "元");
                            child.setText(R.id.tv_status, log.getDiscountAmount() + "元");
                            child.setText(R.id.tv_unpaid, log.getPaidAmount() + "元");
                            child.setText(R.id.tv_retime, log.getPayTime());
                        }
                    };
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        helper.setBackgroundRes(R.id.ll_bg, R.drawable.bg_border_change_yellow);
    }
}
