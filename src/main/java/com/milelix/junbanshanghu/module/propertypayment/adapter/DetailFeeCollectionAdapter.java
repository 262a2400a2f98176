/*
 * Renders a room card of the fee-collection detail: serial, a name built from usage type,
 * building, unit and room, the area, and a title saying whether the card is the current asset or a
 * related one. Each card builds its own child adapter over the room's charge bills and shows that
 * list only when it has entries. isFirst is read on every bind, so setFirst must run before the
 * rows are drawn, and a later change only takes effect once the list is redrawn.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.AssetListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

/**
 * Binds one room card of the fee-collection detail, including a nested list of its charge bills.
 * Room counterpart of ParkDetailFeeCollectionAdapter.
 */
public class DetailFeeCollectionAdapter extends BaseQuickAdapter<AssetListBean.DataDTO.RoomListDTO, BaseViewHolder> {

    /**
     * Asset type of the bill the screen was opened for; "PARKING" means no room row is the current
     * asset.
     */
    String isFirst = "";

    /**
     * The layout must contain tv_type, tv_id, tv_name, tv_num, tv_title, tv_jump, rv and ll_bg,
     * which convert writes into.
     */
    public DetailFeeCollectionAdapter(int rv_item_collect_fee, @Nullable List<AssetListBean.DataDTO.RoomListDTO> data) {
        super(rv_item_collect_fee, data);
    }

    /**
     * A null argument makes the equals call in convert throw; any value other than PARKING falls
     * back to the position-based title.
     */
    public void setFirst(String first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssetListBean.DataDTO.RoomListDTO item) {
        Log.e("helper", "helper" + "===" + item.getSerial() + "");
        helper.setText(R.id.tv_type, "房屋");
        helper.setText(R.id.tv_id, item.getSerial());
        // Example: with house 3, unit 2 and name 501, the text is the CommonUtil usage prefix
        // followed by 3栋2单元501; a null part prints as null.
        helper.setText(R.id.tv_name, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getHouseName() + "栋" + item.getUnitName() + "单元" + item.getName());
        helper.setText(R.id.tv_num, item.getArea() + "m²");
        // For a room bill, row 0 is the current asset; for a parking bill every room is related.
        if (isFirst.equals("PARKING")) {
            helper.setText(R.id.tv_title, "关联资产缴费状态");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        } else {
            // getLayoutPosition is the row's current position, so only the first room card gets
            // the current-asset title; tv_jump is hidden in all three branches.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_title, "当前资产缴费状态");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_title, "关联资产缴费状态");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            }
        }

        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and child adapter are made on every bind, recycled rows included,
        // so no bill list carries over from the previous room.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty bill list hides the nested list; a null one throws here.
        if (item.getPropertyChargeBillListOutputDTOS().size() > 0) {
            // Same rows as ParkDetailFeeCollctionChildAdapter, for the room bill type.
            BaseQuickAdapter<AssetListBean.DataDTO.RoomListDTO.PropertyChargeBillListOutputDTOSDTOX, BaseViewHolder> childAdapter =
                    new BaseQuickAdapter<AssetListBean.DataDTO.RoomListDTO.PropertyChargeBillListOutputDTOSDTOX, BaseViewHolder>(R.layout.rv_item_collect_fee_child, item.getPropertyChargeBillListOutputDTOS()) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder child, AssetListBean.DataDTO.RoomListDTO.PropertyChargeBillListOutputDTOSDTOX bill) {
                            child.setText(R.id.tv_type, bill.getChargeName());
                            // billStates 1 shows owing and reveals the area, duration and unpaid
                            // rows; any other value, such as 0, hides them.
                            if (1 == bill.getBillStates()) {
                                child.setText(R.id.tv_status, "已欠缴");
                                child.getView(R.id.ll_area).setVisibility(View.VISIBLE);
                                child.getView(R.id.ll_duration).setVisibility(View.VISIBLE);
                                child.getView(R.id.ll_unpaid).setVisibility(View.VISIBLE);
                            } else {
                                child.setText(R.id.tv_status, "未欠缴");
                                child.getView(R.id.ll_area).setVisibility(View.GONE);
                                child.getView(R.id.ll_duration).setVisibility(View.GONE);
                                child.getView(R.id.ll_unpaid).setVisibility(View.GONE);
                            }
                            // Keeps the text before the first space, so a deadline given as date
                            // and time shows only its date; a value without a space is shown
                            // whole.
                            child.setText(R.id.tv_time, bill.getPayDeadline().split(" ")[0]);
                            child.setText(R.id.tv_name, bill.getArrearsInterval() + "");
                            // The month count and cycle text are joined with no separator.
                            child.setText(R.id.tv_duration, bill.getArrearsMonth() + bill.getCycle());
                            child.setText(R.id.tv_unpaid, bill.getArrearsAmount() + "元");
                        }
                    };
            rv.setAdapter(childAdapter);
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
        helper.setBackgroundRes(R.id.ll_bg, R.drawable.bg_border_change_yellow);
    }
}
