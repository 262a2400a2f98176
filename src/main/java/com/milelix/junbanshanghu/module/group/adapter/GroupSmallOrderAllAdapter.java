/*
 * Binds each group-buying order record to one row: quantity, unit price, goods name, receiver,
 * address, delivery time, and a status label whose branch decides which amount lines and the date
 * row show. Taps are not handled here. They are forwarded through the ClickType callback given to
 * setClickType, and until one is set both taps do nothing. That callback is the only state the
 * adapter keeps beyond its data list.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.GroupSmallOrderAllBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.List;

/**
 * 小团商家团购订单
 */

public class GroupSmallOrderAllAdapter extends BaseQuickAdapter<GroupSmallOrderAllBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * layoutResId is the row layout and must contain every view id looked up in convert.
     */
    public GroupSmallOrderAllAdapter(int layoutResId, List<GroupSmallOrderAllBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupSmallOrderAllBean.DataBean.RecordBean item) {
        LinearLayout llItem=helper.getView(R.id.ll_item);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvRealPay = helper.getView(R.id.tv_real_pay);
        TextView tvOrderRealPrice = helper.getView(R.id.tv_order_real_price);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvDate = helper.getView(R.id.tv_date);
        RelativeLayout rlDate = helper.getView(R.id.rl_date);
        TextView tvGoodName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvPrice = helper.getView(R.id.tv_price);

        tvNum.setText("x " + item.buyAmount);
        tvPrice.setText("￥ " + NumberUtils.getFormatPrice(item.duePay));
        // The index pair 0,1 spans the ￥ at position 0 of the price text, so if that prefix
        // changes the indices must move with it.
        TextViewUtils.customTextSize(tvPrice, 0.8f, 0, 1);

        tvGoodName.setText(item.groupBuyingGoodName);
        tvName.setText(item.receiverName);
        // orderStatus is compared as a string code, so a null status throws NullPointerException
        // here. Codes 1 and 6 show a paid amount of 0.00 and put actualPay on the separate
        // order-amount line. Codes 2 to 5 show actualPay as the paid amount and hide that line.
        // The date row shows only for codes 1 to 4.
        if (item.orderStatus.equals("1")) {//待付款
            tvStatus.setText("待付款");
            rlDate.setVisibility(View.VISIBLE);
            tvRealPay.setText("用户实付：￥0.00");
            // Indices 5,6 pick the ￥ at position 5 of the six-character prefix 用户实付：￥, and the
            // same position holds for 订单金额：￥.
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.VISIBLE);
            tvOrderRealPrice.setText("订单金额：￥" + NumberUtils.getFormatPrice(item.actualPay));
            TextViewUtils.customTextSize(tvOrderRealPrice, 0.8f, 5, 6);
        } else if (item.orderStatus.equals("2")) {//"待配送"
            tvStatus.setText("待配送");
            rlDate.setVisibility(View.VISIBLE);
            tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.actualPay));
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.GONE);
        } else if (item.orderStatus.equals("3")) {//"配送中"
            tvStatus.setText("配送中");
            rlDate.setVisibility(View.VISIBLE);
            tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.actualPay));
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.GONE);
        } else if (item.orderStatus.equals("4")) {//"已完成"
            tvStatus.setText("已完成");
            rlDate.setVisibility(View.VISIBLE);
            tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.actualPay));
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.GONE);
        } else if (item.orderStatus.equals("5")) {//"退款"
            tvStatus.setText("退款");
            rlDate.setVisibility(View.GONE);
            tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.actualPay));
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.GONE);
        } else if (item.orderStatus.equals("6")) {//"已取消"
            tvStatus.setText("已取消");
            rlDate.setVisibility(View.GONE);
            tvRealPay.setText("用户实付：￥0.00");
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.VISIBLE);
            tvOrderRealPrice.setText("订单金额：￥" + NumberUtils.getFormatPrice(item.actualPay));
            TextViewUtils.customTextSize(tvOrderRealPrice, 0.8f, 5, 6);
        } else {
            tvStatus.setText("");
            rlDate.setVisibility(View.GONE);
        }

        tvAddress.setText(item.addressName);
        tvDate.setText(item.deliveryTime);

        // Both listeners capture this row's item, so each bind re-registers them for the current
        // record. The callback field is read at click time, so setClickType may be called after
        // the rows are bound.
        helper.setOnClickListener(R.id.tvJiedan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickType != null) {
                    clickType.contactUser(item.receiverPhone);
                }
            }
        });
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickType != null) {
                    clickType.goDetail(item.id);
                }
            }
        });

    }

    private ClickType clickType;

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    public interface ClickType {
        void goDetail(String id);

        void contactUser(String phone);
    }
}
