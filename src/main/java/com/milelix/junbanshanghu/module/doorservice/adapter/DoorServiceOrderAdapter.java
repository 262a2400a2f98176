/*
 * Binds order rows and ignores the string item. Views are looked up but never filled, and the
 * whole row opens the order detail screen when tapped.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.doorservice.activity.DoorServiceOrderDetailActivity;

import java.util.List;

public class DoorServiceOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DoorServiceOrderAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // None of these views gets a value here, so every row shows its layout's default content,
        // whatever item it holds.
        TextView tvOrderNo = helper.getView(R.id.tv_order_no);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);
        TextView tvTime = helper.getView(R.id.tv_time);
        View viewLine = helper.getView(R.id.view_line);
        TextView tvServiceUser = helper.getView(R.id.tv_service_user);
        LinearLayout llOperation = helper.getView(R.id.ll_operation);
        TextView tvContact = helper.getView(R.id.tv_contact);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvReceive = helper.getView(R.id.tv_receive);
        TextView tvReReceive = helper.getView(R.id.tv_re_receive);
        TextView tvRefund = helper.getView(R.id.tv_refund);
        //订单详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when isFastDoubleClick reports a quick repeat tap, so a double tap
                // does not start the detail screen twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                // The Intent carries no extras, so the detail screen gets nothing from this row to
                // tell which order was tapped.
                mContext.startActivity(new Intent(mContext, DoorServiceOrderDetailActivity.class));
            }
        });
    }
}
