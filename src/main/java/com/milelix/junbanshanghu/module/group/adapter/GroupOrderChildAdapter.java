/*
 * Binds one entry of an order record's buyingOrders: goods name, quantity as "x N", formatted due
 * price and a status label from orderStatus. Its codes 1 to 6 differ from the parent list's, since
 * here 3 is 配送中 and 4 is 已完成. Tapping the status opens GroupPurchaseOrderDetailsActivity with the
 * entry's id as the "id" extra.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseOrderDetailsActivity;
import com.milelix.junbanshanghu.module.group.bean.GroupOrderAllBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.List;

/**
 * 团购订单适配器
 */
public class GroupOrderChildAdapter extends BaseQuickAdapter<GroupOrderAllBean.DataBean.RecordBean.OrderBean, BaseViewHolder> {

    public GroupOrderChildAdapter(int layoutResId, List<GroupOrderAllBean.DataBean.RecordBean.OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupOrderAllBean.DataBean.RecordBean.OrderBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        tvName.setText(item.groupBuyingGoodName);
        // orderStatus must be non-null. A code outside 1 to 6 sets no text, so the label keeps
        // whatever the reused view last showed.
        if (item.orderStatus.equals("1")) {//待付款
            tvStatus.setText("待付款");
        } else if (item.orderStatus.equals("2")) {//待配送
            tvStatus.setText("待配送");
        } else if (item.orderStatus.equals("3")) {//配送中
            tvStatus.setText("配送中");
        } else if (item.orderStatus.equals("4")) {//已完成
            tvStatus.setText("已完成");
        } else if (item.orderStatus.equals("5")) {//退款
            tvStatus.setText("退款");
        } else if (item.orderStatus.equals("6")) {//已取消
            tvStatus.setText("已取消");
        }
        tvNum.setText("x " + item.buyAmount);
        tvPrice.setText("￥ " + NumberUtils.getFormatPrice(item.duePay));
        // Index pair 0, 1 covers the ￥ sign that opens the price text.
        TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final, so this listener, created anew on each bind, captures the id of
                // the row it was bound to.
                mContext.startActivity(new Intent(mContext, GroupPurchaseOrderDetailsActivity.class)
                        .putExtra("id", item.id));
            }
        });
    }
}
