/*
 * Shows a list of group-buy codes as numbered, checkable rows. Each row labels its code with its
 * 1-based position and shows a pressed or normal check icon, chosen by the item's isCheck flag.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

public class ConfirmWriteAdapter extends BaseQuickAdapter<CreateOrderResultBean.GroupBuyCodeList, BaseViewHolder> {

    public ConfirmWriteAdapter(int layoutResId, @Nullable List<CreateOrderResultBean.GroupBuyCodeList> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.GroupBuyCodeList item) {

        // Layout position is 0-based, so the row at position 0 reads 券码1: followed by its codeNo.
        helper.setText(R.id.tv_name, "券码" + (helper.getLayoutPosition()+1) + ":" + item.codeNo);
        // Both branches load an icon, so a recycled row never keeps the previous item's check
        // mark; a changed isCheck shows only after the row is rebound.
        if (item.isCheck) {
            GlideApp.with(mContext).load(R.mipmap.icon_check_press).into((ImageView) helper.getView(R.id.iv));
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_check_normal).into((ImageView) helper.getView(R.id.iv));
        }
    }

}
