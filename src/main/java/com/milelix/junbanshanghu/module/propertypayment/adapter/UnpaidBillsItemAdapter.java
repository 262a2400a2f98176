/*
 * Binds unpaid bill records into rows with an asset label, order number, amount, a meter-or-time
 * column, reminder buttons and a selection checkbox. The type string set through setFirst switches
 * that fourth column between the current meter reading, for "LIVING", and the payment time. Each
 * item's sort flag chooses between selection mode, where eligible rows show the checkbox and the
 * operation bar is hidden, and normal mode, where the operation bar shows. Clicks on the reminder,
 * edit, offline, free and checkbox views go to the adapter's child-click listener.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class UnpaidBillsItemAdapter extends BaseQuickAdapter<UnpaidBillListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Empty by default, so the fourth column shows the payment time until setFirst("LIVING") is
     * called.
     */
    String type = "";

    public UnpaidBillsItemAdapter(int layoutResId, List<UnpaidBillListBean.DataDTO.RecordsDTO> data) {

        super(layoutResId, data);

    }

    public void setFirst(String first) {
        type = first;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnpaidBillListBean.DataDTO.RecordsDTO item) {

        ImageView iv = helper.getView(R.id.list_choice);


        // assetType must be non-null. A type other than PARKING or ROOM leaves tv_room as a
        // recycled row had it.
        if (item.getAssetType().equals("PARKING")) {//车位
            if (TextUtils.isEmpty(item.getAssetUnit())) {
                helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetNum());

            } else {
                helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetUnit() + item.getAssetNum());
            }
        } else if (item.getAssetType().equals("ROOM")) {//房屋
            helper.setText(R.id.tv_room, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getAssetBuildingName() + "栋" + item.getAssetUnit() + "单元" + item.getAssetNum() + "室");
        }
        helper.setText(R.id.tv_roomid, item.getOrderNo());
        helper.setText(R.id.tv_amount, item.getPayAmount() + "");



            if ("LIVING".equals(type)){
                // The reading gets a unit suffix, e.g. a meter value of 35 shows as "35" followed
                // by that unit.
                helper.setText(R.id.tv_water,item.getCurMeter()+"升" );
            }else {
                helper.setText(R.id.tv_water,item.getPaymentTime() );
            }

        // tv_ring2 shows when pushStatus is "0", or when pushStatus is anything else but pushCount
        // is "0". tv_ring shows only when neither is "0", e.g. status "1" and count "2". The
        // "0".equals form makes null count as not "0".
        if ("0".equals(item.getPushStatus())) {
            helper.getView(R.id.tv_ring).setVisibility(View.GONE);
            helper.getView(R.id.tv_ring2).setVisibility(View.VISIBLE);
        } else {
            if ("0".equals(item.getPushCount())){
                helper.getView(R.id.tv_ring).setVisibility(View.GONE);
                helper.getView(R.id.tv_ring2).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_ring).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_ring2).setVisibility(View.GONE);
            }
        }
        // In selection mode the checkbox follows the same rule as tv_ring, so only rows whose
        // tv_ring button is visible can be ticked.
        if (item.isSort()){
            if ("0".equals(item.getPushStatus())) {
                iv.setVisibility(View.GONE);
            } else {
                if ("0".equals(item.getPushCount())){
                    iv.setVisibility(View.GONE);
                }else {
                    iv.setVisibility(View.VISIBLE);
                }
            }
            helper.getView(R.id.ll_operation).setVisibility(View.GONE);
        }else {
            iv.setVisibility(View.GONE);
            helper.getView(R.id.ll_operation).setVisibility(View.VISIBLE);

        }

        // The image is set even while the checkbox is hidden, so it is already right when
        // selection mode shows it.
        if (item.isCheck()) {
            iv.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv.setImageResource(R.mipmap.icon_food_unselect);
        }
        helper.addOnClickListener(R.id.tv_ring,R.id.tv_ring2,R.id.tv_edit,R.id.tv_offline, R.id.tv_free,R.id.list_choice);

    }
}
