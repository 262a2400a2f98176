/*
 * Binds one card per parking space in a paid-asset detail list. Each card shows a type label, the
 * serial, a name built from parking name, optional area and number, the measure in square metres,
 * a section title and a nested list of payment log entries. The string passed to setFirst picks
 * the title: with "PARKING", the row at layout position 0 gets the current-asset title and every
 * other row gets the related-asset title; with any other value, all rows get the related-asset
 * title. Each bind builds a fresh child adapter over the item's log list, so the nested list
 * follows the bound item.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAssetBean;

import java.util.List;

public class DetailParkPaidBillAdapter extends BaseQuickAdapter<PaidAssetBean.DataDTO.ParkingPlaceListDTO, BaseViewHolder> {
    /**
     * Holds the asset type of the page's own asset and starts as an empty string; convert calls
     * equals on it, so setFirst must not be given null.
     */
    String isFirst = "";

    public void setFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public DetailParkPaidBillAdapter(int layoutResId, List<PaidAssetBean.DataDTO.ParkingPlaceListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaidAssetBean.DataDTO.ParkingPlaceListDTO item) {
        Log.e("helper", "helper===" + item.getSerial());
        helper.setText(R.id.tv_type, "车位");
        helper.setText(R.id.tv_id, item.getSerial());
        if (TextUtils.isEmpty(item.getArea())) {
            // With no area, the name is parking name followed by number, so "B1" and "023" give
            // "B1023"; when an area is present it goes between the two.
            helper.setText(R.id.tv_name, item.getParkingName() + item.getNumber());
        } else {
            helper.setText(R.id.tv_name, item.getParkingName() + item.getArea() + item.getNumber());
        }
        // The measure is followed by the superscript-two sign, so 12.5 shows as "12.5m²".
        helper.setText(R.id.tv_num, item.getMeasure() + "m\u00B2");
        if (isFirst.equals("PARKING")) {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_title, "当前资产缴费状态");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_title, "关联资产缴费状态");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            }
        } else {
            helper.setText(R.id.tv_title, "关联资产缴费状态");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        }
        // This second check runs on every row and repeats the title rule above, so the row position
        // decides the title only for a parking asset.
        if (isFirst.equals("PARKING") && helper.getLayoutPosition() == 0) {
            helper.setText(R.id.tv_title, "当前资产缴费状态");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_title, "关联资产缴费状态");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        }
        // A new LinearLayoutManager is set on every bind because a recycled card brings along the
        // nested RecyclerView of the row it showed before.
        RecyclerView recyclerView = helper.getView(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty log list hides the nested list, so a recycled card never shows the previous
        // row's logs; a null list throws here.
        if (item.getPropertyChargeBillLogListOutputDTO().size() > 0) {
            DetailParkPaidBilIChildAdapter adapter = new DetailParkPaidBilIChildAdapter(R.layout.rv_item_paid_bild_detail, item.getPropertyChargeBillLogListOutputDTO());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        helper.setBackgroundRes(R.id.ll_bg, R.drawable.bg_border_change_yellow);
    }
}
