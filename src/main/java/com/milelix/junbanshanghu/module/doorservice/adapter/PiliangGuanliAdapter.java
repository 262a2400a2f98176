/*
 * Binds unpaid-bill records into rows showing an asset label, the order number, the amount and
 * which reminder button to offer. Each record's isSort flag switches between a batch mode and a
 * normal mode. Batch mode shows a choice image and hides the operation bar. Normal mode hides the
 * choice image and shows the bar. The isCheck flag picks the choice image. Taps on the reminder,
 * edit, offline, free and choice views go out through the base adapter's child-click listener, so
 * the hosting screen handles them. Whoever changes isSort or isCheck must rebind the row before
 * the change shows.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class PiliangGuanliAdapter extends BaseQuickAdapter<UnpaidBillListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    public PiliangGuanliAdapter(int layoutResId, List<UnpaidBillListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final UnpaidBillListBean.DataDTO.RecordsDTO item) {


        ImageView listChoice = helper.getView(R.id.list_choice);
        // getAssetType must not be null here. Any type other than PARKING or ROOM leaves tv_room
        // unset by this method.
        if (item.getAssetType().equals("PARKING")){
            // Parts are joined with no separator. For example, building "A" and number "12" give
            // "A12", and with unit "2" they give "A212".
            if (TextUtils.isEmpty(item.getAssetUnit())){
                helper.setText(R.id.tv_room,(item.getAssetBuildingName()+item.getAssetNum()));
            }else {
                helper.setText(R.id.tv_room,(item.getAssetBuildingName()+item.getAssetUnit()+item.getAssetNum()));
            }

        }else if (item.getAssetType().equals("ROOM")){
            // The usage-type text from CommonUtil comes first. For example, building "3", unit "2"
            // and number "501" then read "3栋2单元501室".
            helper.setText(R.id.tv_room, CommonUtil.getHouseMapValue(mContext,item.getUsageType())+ item.getAssetBuildingName() + "栋" + item.getAssetUnit() + "单元" + item.getAssetNum() + "室");
        }

        // The order number is shown in tv_roomid, not a room id.
        helper.setText(R.id.tv_roomid,item.getOrderNo());
        helper.setText(R.id.tv_amount,item.getPayAmount()+"");
        //"pushStatus": "0",  //不可催缴 0，可催缴 1
        //   "pushCount": "0",	//推送次数
        if ("0".equals(item.getPushStatus())){
            helper.getView(R.id.tv_ring).setVisibility(View.GONE);
            helper.getView(R.id.tv_ring2).setVisibility(View.VISIBLE);

        }else {
            if ("0".equals(item.getPushCount())){
                helper.getView(R.id.tv_ring).setVisibility(View.GONE);
                helper.getView(R.id.tv_ring2).setVisibility(View.VISIBLE);

            }else {
                helper.getView(R.id.tv_ring).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_ring2).setVisibility(View.GONE);
            }

        }


        // In batch mode the choice image uses the same condition as tv_ring, so a record that
        // would show tv_ring2 can't be picked.
        if (item.isSort()){
            if ("0".equals(item.getPushStatus())){
                listChoice.setVisibility(View.GONE);
            }else {
                if ("0".equals(item.getPushCount())){
                    listChoice.setVisibility(View.GONE);
                }else {
                    listChoice.setVisibility(View.VISIBLE);
                }

            }


            helper.getView(R.id.ll_operation).setVisibility(View.GONE);
        }else {
            listChoice.setVisibility(View.GONE);
            helper.getView(R.id.ll_operation).setVisibility(View.VISIBLE);
        }
        // The image is set even while the choice view is hidden, so it is already correct when
        // batch mode shows it.
        if (item.isCheck()){
            listChoice.setImageResource(R.mipmap.icon_food_select);
        }else {
            listChoice.setImageResource(R.mipmap.icon_food_unselect);
        }


        // Each registered id is sent to the adapter's item-child click listener, which tells the
        // buttons apart by view id.
        helper.addOnClickListener(R.id.tv_ring);
        helper.addOnClickListener(R.id.tv_ring2);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_offline);
        helper.addOnClickListener(R.id.tv_free);
        helper.addOnClickListener(R.id.list_choice);



    }
}
