/*
 * Binds each delivery-order record of a MasterDetailBean into one row of a vertical timeline. The
 * first row gets one tag icon and every later row a second icon. Every row except the last keeps
 * its connector and spacer. The caller must pass the list length to setSize, because convert
 * compares each row's position with that count to find the last row.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;

import java.util.List;

public class FlashChangeRecordAdapter extends BaseQuickAdapter<MasterDetailBean.DataBean.DeliveryOrderRecordBean, BaseViewHolder> {

    /**
     * Item count, used only to find the last row. It stays 0 until setSize is called, and with 0
     * no position matches, so every row keeps its connector.
     */
    private int size;

    public FlashChangeRecordAdapter(int layoutResId, List<MasterDetailBean.DataBean.DeliveryOrderRecordBean> data) {
        super(layoutResId, data);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MasterDetailBean.DataBean.DeliveryOrderRecordBean deliveryOrderRecordBean) {
        ImageView ivTag = baseViewHolder.getView(R.id.iv_tag);
        View viewTag = baseViewHolder.getView(R.id.view_tag);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvRemark = baseViewHolder.getView(R.id.tv_remark);
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        View viewEmpty = baseViewHolder.getView(R.id.view_empty);
        if (baseViewHolder.getLayoutPosition() == 0) {
            ivTag.setImageResource(R.mipmap.icon_flash_select_blue);
        } else {
            ivTag.setImageResource(R.mipmap.icon_flash_select_gray);
        }
        // Positions start at zero, so with size 3 the row at position 2 is last. Its connector
        // becomes INVISIBLE, which still keeps its space, while the spacer is GONE.
        if (baseViewHolder.getLayoutPosition() + 1 == size) {
            viewTag.setVisibility(View.INVISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewTag.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(deliveryOrderRecordBean.title);
        // mark picks the remark colour: "2" and "1" each get their own colour, and any other
        // value, including null, gets a third.
        if ("2".equals(deliveryOrderRecordBean.mark)) {
            tvRemark.setTextColor(Color.parseColor("#2636E0"));
        } else if ("1".equals(deliveryOrderRecordBean.mark)) {
            tvRemark.setTextColor(Color.parseColor("#FE4100"));
        } else {
            tvRemark.setTextColor(Color.parseColor("#666666"));
        }
        // Null or empty content hides the remark. Otherwise every $ is stripped, so "a$b" shows as
        // "ab".
        if (deliveryOrderRecordBean.content != null && !deliveryOrderRecordBean.content.isEmpty()) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(deliveryOrderRecordBean.content.replace("$", ""));
        } else {
            tvRemark.setVisibility(View.GONE);
        }
        tvTime.setText(deliveryOrderRecordBean.createTime);
    }
}
