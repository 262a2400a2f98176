/*
 * Binds one card per room in an unpaid-asset detail list, with two nested lists: the room's manual
 * charge bills and its living-fee bills. The name line joins the usage type label from CommonUtil
 * with building, unit and room name. Titles follow the opposite rule to the parking adapters: when
 * setFirst gave "PARKING", every room row is related; otherwise row 0 is the current asset. Each
 * bind creates fresh UnPaidBillDetailItemAdapter and DetailUnPaidBilILifeAdapter instances and
 * hides any nested list whose source is empty.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidAssetBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class DetailUnpaidBillAdapter extends BaseQuickAdapter<UnPaidAssetBean.DataDTO.RoomListDTO, BaseViewHolder> {
    /**
     * Holds the page's asset type; it must stay non-null for the equals call in convert.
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
    public DetailUnpaidBillAdapter(int layoutResId, List<UnPaidAssetBean.DataDTO.RoomListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnPaidAssetBean.DataDTO.RoomListDTO item) {
        Log.e("helper", "helper===" + item.getSerial());
        helper.setText(R.id.tv_type, "房屋");
        helper.setText(R.id.tv_id, item.getSerial());
        // The name is the CommonUtil label for the usage type, then building name plus "栋", unit
        // name plus "单元", then room name, so building 3, unit 2, room 301 reads as the label
        // followed by "3栋2单元301".
        helper.setText(R.id.tv_name, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getHouseName() + "栋" + item.getUnitName() + "单元" + item.getName());
        helper.setText(R.id.tv_num, item.getArea() + "m\u00B2");
        // With "PARKING", no room row gets the current-asset title; with any other value,
        // including the initial empty string, only layout position 0 gets it.
        if (isFirst.equals("PARKING")) {
            helper.setText(R.id.tv_title, "关联资产未缴账单");
            helper.getView(R.id.tv_jump).setVisibility(View.GONE);
        } else {
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_title, "当前资产未缴账单");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_title, "关联资产未缴账单");
                helper.getView(R.id.tv_jump).setVisibility(View.GONE);
            }
        }
        RecyclerView recyclerView = helper.getView(R.id.rv);
        RecyclerView recyclerViewLife = helper.getView(R.id.rvlife);
        // Both nested lists get a new layout manager on every bind, because a recycled card still
        // holds the managers and adapters of the row it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewLife.setLayoutManager(new LinearLayoutManager(mContext));
        if (item.getPropertyChargeBillAndLivingManualListOutputDTO().getChargeBillManualListOutputDTOS().size() > 0) {
            UnPaidBillDetailItemAdapter adapter = new UnPaidBillDetailItemAdapter(R.layout.rv_item_unpaid_bild_detail, item.getPropertyChargeBillAndLivingManualListOutputDTO().getChargeBillManualListOutputDTOS());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The living bills are checked separately from the charge bills, so a room may show either
        // list, both or neither; the wrapper returned by the getter must be non-null.
        if (item.getPropertyChargeBillAndLivingManualListOutputDTO().getChargeLivingBillManualListOutputDTOS().size() > 0) {
            DetailUnPaidBilILifeAdapter adapterLife = new DetailUnPaidBilILifeAdapter(R.layout.rv_item_unpaid_bild_life_detail, item.getPropertyChargeBillAndLivingManualListOutputDTO().getChargeLivingBillManualListOutputDTOS());
            recyclerViewLife.setAdapter(adapterLife);
            recyclerViewLife.setVisibility(View.VISIBLE);
        } else {
            recyclerViewLife.setVisibility(View.GONE);
        }
    }
}
