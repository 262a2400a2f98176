/*
 * Binds refund rows and ignores the string item. Each row gets the return icon and two buttons.
 * The detail button opens the refund detail screen and the receive button opens the after-sale
 * detail screen.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.doorservice.activity.DoorServiceAfterSaleDetailActivity;
import com.milelix.junbanshanghu.module.doorservice.activity.DoorServiceRefundDetailActivity;

import java.util.List;

public class DoorServiceRefundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DoorServiceRefundAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // Apart from the type icon, none of these looked-up views is filled, so they keep the
        // layout's content.
        ImageView ivType = helper.getView(R.id.iv_type);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvRealPrice = helper.getView(R.id.tv_real_price);
        LinearLayout llOperation = helper.getView(R.id.ll_operation);
        TextView tvContact = helper.getView(R.id.tv_contact);
        TextView tvGoDetail = helper.getView(R.id.tv_go_detail);
        TextView tvReceive = helper.getView(R.id.tv_receive);
        TextView tvReReceive = helper.getView(R.id.tv_re_receive);
        //退货图标
        ivType.setImageResource(R.mipmap.icon_door_service_tui);
        //退款详情
        tvGoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the screen with no extras, so every row opens the same refund detail
                // view.
                mContext.startActivity(new Intent(mContext, DoorServiceRefundDetailActivity.class));
            }
        });
        // The receive button only navigates to the after-sale detail screen and changes no adapter
        // or item state.
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, DoorServiceAfterSaleDetailActivity.class));
            }
        });

    }
}
