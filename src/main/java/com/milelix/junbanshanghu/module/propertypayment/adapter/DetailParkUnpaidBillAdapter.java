/*
 * Binds one card per parking space in an unpaid-asset detail list. It fills the same type, serial,
 * name and measure fields as the paid variant, but titles sections as unpaid bills and nests the
 * item's manual charge bills. The setFirst string decides the titles: "PARKING" makes row 0 the
 * current asset and later rows related assets, and any other value labels every row as related.
 * The nested list gets a new DetailParkUnpaidBillChildAdapter on each bind and is hidden when the
 * bill list is empty.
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
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidAssetBean;

import java.util.List;

public class DetailParkUnpaidBillAdapter extends BaseQuickAdapter<UnPaidAssetBean.DataDTO.ParkingPlaceListDTO, BaseViewHolder> {
    /**
     * Holds the page's asset type; convert calls equals on it, so it must stay non-null.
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
    public DetailParkUnpaidBillAdapter(int layoutResId, List<UnPaidAssetBean.DataDTO.ParkingPlaceListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnPaidAssetBean.DataDTO.ParkingPlaceListDTO item) {
        Log.e("helper", "helper===" + item.getSerial());
        helper.setText(R.id.tv_type, "车位");
        helper.setText(R.id.tv_id, item.getSerial());
        if (TextUtils.isEmpty(item.getArea())) {
            helper.setText(R.id.tv_name, item.getParkingName() + item.getNumber());
        } else {
            helper.setText(R.id.tv_name, item.getParkingName() + item.getArea() + item.getNumber());
        }
        helper.setText(R.id.tv_num, item.getMeasure() + "m\u00B2");
        // Example: with "PARKING", position 0 reads as the current asset and position 1 as a
        // related one; with "ROOM" or the initial empty string, position 0 is also labelled
        // related.
        if (isFirst.equals("PARKING")) {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_title, "当前资产未缴账单");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_title, "关联资产未缴账单");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            }
        } else {
            helper.setText(R.id.tv_title, "关联资产未缴账单");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Reads through two nested getters, so both the wrapper and its bill list must be
        // non-null; an empty list hides the nested view, so a recycled card never shows the
        // previous row's bills.
        if (item.getPropertyChargeBillAndLivingManualListOutputDTO().getChargeBillManualListOutputDTOS().size() > 0) {
            DetailParkUnpaidBillChildAdapter adapter = new DetailParkUnpaidBillChildAdapter(R.layout.rv_item_unpaid_bild_detail, item.getPropertyChargeBillAndLivingManualListOutputDTO().getChargeBillManualListOutputDTOS());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        helper.setBackgroundRes(R.id.ll_bg, R.drawable.bg_border_change_yellow);
    }
}
