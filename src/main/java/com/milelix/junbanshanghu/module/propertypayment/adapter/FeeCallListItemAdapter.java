/*
 * Binds one fee-reminder record per row. Each row shows the asset name, arrears months with cycle,
 * payment deadline, an unpaid marker, two reminder buttons and a selection check image. Clicks on
 * the reminder buttons and the check image are registered as child clicks, so the hosting screen
 * handles them through the adapter's child click listener. The record's pushStatus and pushCount
 * decide which reminder button shows and whether the check image may appear; isSort turns
 * selection mode on, and isCheck picks the selected or unselected image.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallListBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class FeeCallListItemAdapter extends BaseQuickAdapter<FeeCallListBean.DataDTO.RecordsDTO, BaseViewHolder> {
    boolean isFirst;

    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public FeeCallListItemAdapter(int layoutResId, List<FeeCallListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    public OnFeeCheckListener onFeeCheckListener;

    public void setCheckListener(OnFeeCheckListener onFeeCheckListener) {
        this.onFeeCheckListener = onFeeCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeCallListBean.DataDTO.RecordsDTO item) {
        ImageView iv = helper.getView(R.id.list_choice);
        if (item.getAssetType().equals("PARKING")) {
            if (TextUtils.isEmpty(item.getAssetUnit())) {
                // A parking name leaves out the unit when it is empty, while a room name always
                // adds building and unit with their suffixes; an asset type that is neither leaves
                // tv_room as the reused view had it.
                helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetNum());
            } else {
                helper.setText(R.id.tv_room, item.getAssetBuildingName() + item.getAssetUnit() + item.getAssetNum());
            }
        } else if (item.getAssetType().equals("ROOM")) {
            helper.setText(R.id.tv_room, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getAssetBuildingName() + "栋" + item.getAssetUnit() + "单元" + item.getAssetNum());
        }
        // Arrears month and cycle are joined with no separator.
        helper.setText(R.id.tv_month, item.getArrearsMonth() + item.getCycle());
        // Only the part before the first space of the deadline is shown; a null deadline throws.
        helper.setText(R.id.tv_time, item.getPayDeadline().split(" ")[0]);
        helper.addOnClickListener(R.id.tv_ring, R.id.list_choice, R.id.tv_ring2);
        // Only a billStates value of 1 shows the unpaid marker; every other value hides it.
        if (1 == item.getBillStates()) {
            helper.getView(R.id.ll_unpaid).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_unpaid).setVisibility(View.GONE);
        }
        // A push status of "0" or a push count of "0" shows tv_ring2 instead of tv_ring, and
        // tv_ring shows only when both differ from "0"; because the check is "0".equals, null
        // values fall to the else branch.
        if ("0".equals(item.getPushStatus())) {
            helper.getView(R.id.tv_ring).setVisibility(View.GONE);
            helper.getView(R.id.tv_ring2).setVisibility(View.VISIBLE);
        } else {
            if ("0".equals(item.getPushCount())) {//提醒次數為0
                helper.getView(R.id.tv_ring).setVisibility(View.GONE);
                helper.getView(R.id.tv_ring2).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_ring).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_ring2).setVisibility(View.GONE);
            }

        }
        // The check image shows only in sort mode, and only for records where tv_ring shows, that
        // is, where neither push status nor push count is "0"; outside sort mode it is always
        // hidden.
        if (item.isSort()) {
            if ("0".equals(item.getPushStatus())) {
                iv.setVisibility(View.GONE);
            } else {
                if ("0".equals(item.getPushCount())) {//提醒次數為0
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            iv.setVisibility(View.GONE);
        }


        // The image is set even while the view is hidden, so it already matches isCheck whenever a
        // later bind makes it visible.
        if (item.isCheck()) {
            iv.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    public interface OnFeeCheckListener {
        void onFeeCheck(int pos, boolean isCheck);
    }
}
