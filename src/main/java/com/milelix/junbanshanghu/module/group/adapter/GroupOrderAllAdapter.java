/*
 * Binds each group-buy order record to a card row. The status label and payment text are chosen
 * from orderStatus, and for status "2" also from orderRunningStatus. The row also shows the
 * receiver's name, address and delivery time, plus a nested list of the record's buyingOrders
 * drawn by GroupOrderChildAdapter. Tapping tvJiedan hands the record's receiverPhone to whatever
 * ClickType the host set with setClickType; with none set, the tap does nothing.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.GroupOrderAllBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.List;

/**
 * 团购订单全部适配器
 */
public class GroupOrderAllAdapter extends BaseQuickAdapter<GroupOrderAllBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Read when the tap happens, not when the row binds, so a listener set after rows are bound
     * still receives taps; it stays null until setClickType is called.
     */
    private ClickType clickType;

    public GroupOrderAllAdapter(int layoutResId, List<GroupOrderAllBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupOrderAllBean.DataBean.RecordBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        TextView tvRealPay = (TextView) helper.getView(R.id.tv_real_pay);
        TextView tvOrderRealPrice = (TextView) helper.getView(R.id.tv_order_real_price);
        TextView tvAddress = (TextView) helper.getView(R.id.tv_address);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);
        RelativeLayout rlDate = (RelativeLayout) helper.getView(R.id.rl_date);
        tvName.setText(item.receiverName);
        // orderStatus is dereferenced here, so every record must carry a non-null value. Codes
        // other than 1 to 4 fall to the last branch, which only hides the date row and blanks the
        // status.
        if (item.orderStatus.equals("1")) {//待付款
            rlDate.setVisibility(View.VISIBLE);
            tvStatus.setText("待付款");
            // Unpaid orders show ￥0.00 as paid and move payAmount to the separate order-amount
            // line. The index pair 5, 6 brackets the ￥ sign, because the label before it, 用户实付：,
            // is five characters long.
            tvRealPay.setText("用户实付：￥0.00");
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.VISIBLE);
            tvOrderRealPrice.setText("订单金额：￥" + NumberUtils.getFormatPrice(item.payAmount));
            TextViewUtils.customTextSize(tvOrderRealPrice, 0.8f, 5, 6);
        } else if (item.orderStatus.equals("2")) {//待配送
            rlDate.setVisibility(View.VISIBLE);
            // Status 2 splits on orderRunningStatus, which must be non-null for these records. "1"
            // and "2" get their own labels and any other value shows 进行中; all three show payAmount
            // as paid and hide the order-amount line.
            if (item.orderRunningStatus.equals("1")) {
                tvStatus.setText("待配送");
                tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.payAmount));
                TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
                tvOrderRealPrice.setVisibility(View.GONE);
            } else if (item.orderRunningStatus.equals("2")) {
                tvStatus.setText("配送中");
                tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.payAmount));
                TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
                tvOrderRealPrice.setVisibility(View.GONE);
            } else {
                tvStatus.setText("进行中");
                tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.payAmount));
                TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
                tvOrderRealPrice.setVisibility(View.GONE);
            }
        } else if (item.orderStatus.equals("3")) {//已完成
            rlDate.setVisibility(View.VISIBLE);
            tvStatus.setText("已完成");
            tvRealPay.setText("用户实付：￥" + NumberUtils.getFormatPrice(item.payAmount));
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.GONE);
        } else if (item.orderStatus.equals("4")) {//已取消
            // Cancelled orders hide the delivery-date row and, like unpaid ones, show ￥0.00 paid
            // with payAmount as the order amount.
            rlDate.setVisibility(View.GONE);
            tvStatus.setText("已取消");
            tvRealPay.setText("用户实付：￥0.00");
            TextViewUtils.customTextSize(tvRealPay, 0.8f, 5, 6);
            tvOrderRealPrice.setVisibility(View.VISIBLE);
            tvOrderRealPrice.setText("订单金额：￥" + NumberUtils.getFormatPrice(item.payAmount));
            TextViewUtils.customTextSize(tvOrderRealPrice, 0.8f, 5, 6);
        } else {
            rlDate.setVisibility(View.GONE);
            tvStatus.setText("");
        }
        tvAddress.setText(item.addressName);
        tvDate.setText(item.deliveryTime);
        // A fresh layout manager is made on each bind. With vertical scrolling switched off, the
        // inner list does not scroll by itself, and scrolling is left to the outer list.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        helper.setOnClickListener(R.id.tvJiedan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickType != null) {
                    clickType.contactUser(item.receiverPhone);
                }
            }
        });

        // A new child adapter is built on every bind, so the nested list shows this record's
        // buyingOrders even when the row view is reused.
        GroupOrderChildAdapter adapter = new GroupOrderChildAdapter(R.layout.group_order_child_item, item.buyingOrders);
        rv.setAdapter(adapter);
    }

    /**
     * Callback the host implements to act on a contact tap; it receives the receiver's phone
     * string exactly as stored on the record.
     */
    public interface ClickType {
        void contactUser(String phone);
    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
