/*
 * Binds the parking spaces linked to an asset. Each one becomes a card with id, name, measured
 * area, a title and a nested list of its charge bills drawn by ParkDetailFeeCollctionChildAdapter.
 * setFirst takes an asset type string. When it is "PARKING", the card at position 0 is titled as
 * the current asset's payment status and the others as related assets. Otherwise every card is
 * titled as related. The titles are chosen inside convert, so setFirst must be called before the
 * rows bind or refresh.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.text.TextUtils;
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

import java.util.List;

public class ParkDetailFeeCollectionAdapter extends BaseQuickAdapter<AssetListBean.DataDTO.ParkingPlaceListDTO, BaseViewHolder> {

    /**
     * Starts as an empty string rather than null, so the equals check in convert does not meet
     * null unless setFirst is given null.
     */
    String isFirst = "";

    public ParkDetailFeeCollectionAdapter(int rv_item_collect_fee, @Nullable List<AssetListBean.DataDTO.ParkingPlaceListDTO> data) {
        super(rv_item_collect_fee, data);
    }

    public void setFirst(String first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AssetListBean.DataDTO.ParkingPlaceListDTO item) {
        Log.e("helper", "helper" + "===" + item.getSerial() + "");
        helper.setText(R.id.tv_type, "车位");
        helper.setText(R.id.tv_id, item.getSerial());
        // TextUtils.isEmpty covers both null and "". Name "B2", area "A" and number "015" give
        // "B2A015". With no area they give "B2015".
        if (TextUtils.isEmpty(item.getArea())) {
            helper.setText(R.id.tv_name, item.getParkingName() + item.getNumber());
        } else {
            helper.setText(R.id.tv_name, item.getParkingName() + item.getArea() + item.getNumber());

        }
        // The measured size is followed by m².
        helper.setText(R.id.tv_num, item.getMeasure() + "m²");
        if (isFirst.equals("PARKING")) {
            // The current-asset title is used only for layout position 0.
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

        // The layout manager and child adapter are created anew on each bind, so the nested list
        // always shows this card's bills and not those of a recycled card.
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // An empty bill list hides the nested list, and a null list throws on size().
        if (item.getPropertyChargeBillListOutputDTOS().size() > 0) {
            ParkDetailFeeCollctionChildAdapter childAdpter = new ParkDetailFeeCollctionChildAdapter(R.layout.rv_item_collect_fee_child, item.getPropertyChargeBillListOutputDTOS());
            rv.setAdapter(childAdpter);
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
        // Every card gets the same border background.
        helper.setBackgroundRes(R.id.ll_bg, R.drawable.bg_border_change_yellow);
    }

}
