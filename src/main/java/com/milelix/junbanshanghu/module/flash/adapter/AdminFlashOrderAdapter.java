/*
 * Binds flash-delivery master order records into list rows for an admin screen. The whole row
 * layout is switched on masterOrderStatus: PENDING, WAIT_PICKED, WAIT_DELIVERED, COMPLETE or
 * CANCEL. Each branch of convert sets the text and visibility of every view it uses, because the
 * adapter reuses view holders and a row would otherwise keep the previous record's state. Row taps
 * open one of three detail activities by status, passing the record id as "orderId". The contact
 * and change-rider buttons delegate to an Operation callback that the host registers through
 * setOperation.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.flash.activity.AdminFlashOrderDetailActivity;
import com.milelix.junbanshanghu.module.flash.activity.AdminWaitOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderDetailCompleteActivity;
import com.milelix.junbanshanghu.module.flash.bean.MasterPageBean;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * The layout id passed to the constructor must contain every view id looked up in convert, because
 * getView is called for all of them whatever the status.
 */
public class AdminFlashOrderAdapter extends BaseQuickAdapter<MasterPageBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Host callback for the row buttons; it stays null until setOperation is called, and until
     * then the button listeners ignore taps.
     */
    private Operation operation;

    public AdminFlashOrderAdapter(int layoutResId, List<MasterPageBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MasterPageBean.DataBean.RecordBean item) {
        RelativeLayout rlTop = helper.getView(R.id.rl_top);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvArrivedTime = helper.getView(R.id.tv_arrived_time);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOrderNumberEnd = helper.getView(R.id.tv_order_number_end);
        TextView tvOrderNumber = helper.getView(R.id.tv_order_number);
        TextView tvStatus = helper.getView(R.id.tv_status);
        RelativeLayout rlShowWeight = helper.getView(R.id.rl_show_weight);
        TextView tvKindWeight = helper.getView(R.id.tv_kind_weight);
        TextView tvStartDistance = helper.getView(R.id.tv_start_distance);
        TextView tvStartAddress = helper.getView(R.id.tv_start_address);
        TextView tvEndDistance = helper.getView(R.id.tv_end_distance);
        TextView tvEndAddress = helper.getView(R.id.tv_end_address);
        LinearLayout llShowWeightNo = helper.getView(R.id.ll_show_weight_no);
        TextView tvStartAddressHistory = helper.getView(R.id.tv_start_address_history);
        TextView tvPriceHistory = helper.getView(R.id.tv_price_history);
        TextView tvEndAddressHistory = helper.getView(R.id.tv_end_address_history);
        TextView tvContact = helper.getView(R.id.tv_contact);
        TextView tvChangeRider = helper.getView(R.id.tv_change_rider);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvRemainTime = helper.getView(R.id.tv_remain_time);

        // Pending rows show the price, tag, weight panel and an acceptance countdown; the later
        // statuses hide the price and weight panel and show the history address block instead.
        if ("PENDING".equals(item.masterOrderStatus)) {

            // The fee is split out only when dispatcherFee is present, non-empty and not exactly
            // the string "0"; a value such as "0.00" still takes this branch.
            if (item.dispatcherFee != null && !item.dispatcherFee.isEmpty() && !item.dispatcherFee.equals("0")) {
                // The shown base price is actualPayment minus dispatcherFee, and both must parse
                // as decimals or BigDecimal throws NumberFormatException. For example, "25.50" and
                // "3" give "¥22.50+3(调度费)", because the difference keeps the larger scale of the
                // two.
                BigDecimal a = new BigDecimal(item.actualPayment);
                BigDecimal b = new BigDecimal(item.dispatcherFee);
                tvPrice.setText("¥" + a.subtract(b) + "+" + item.dispatcherFee + "(调度费)");
                tvPriceHistory.setText("¥" + a.subtract(b) + "+" + item.dispatcherFee + "(调度费)");
            } else {
                tvPrice.setText("¥" + item.actualPayment);
                tvPriceHistory.setText("¥" + item.actualPayment);
            }

            tvArrivedTime.setVisibility(View.VISIBLE);
            // Pickup type "2" marks a booked order: it gets the green tag and shows characters 5
            // through 15 of estimatedDeliveryTime. That string must be at least 16 characters long
            // or substring throws StringIndexOutOfBoundsException.
            if ("2".equals(item.pickupType)) {//2-预订单
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_color_20c874_3);
                tvTag.setText("预订");
                tvArrivedTime.setText(item.estimatedDeliveryTime.substring(5, 16));
            } else {
                // Hiding the tag explicitly stops a recycled row from keeping an earlier booking
                // tag.
                tvTag.setVisibility(View.GONE);
                tvArrivedTime.setText(item.remainingTime / 60 + "分钟 送达");
            }

            tvPrice.setVisibility(View.VISIBLE);
            tvOrderNumberEnd.setVisibility(View.GONE);
            tvOrderNumber.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            rlShowWeight.setVisibility(View.VISIBLE);
            llShowWeightNo.setVisibility(View.GONE);
            // Weights up to 5 share one "≤5kg" label; heavier items show their own weight as the
            // bound, e.g. 8 gives "≤8kg".
            if (item.stuffWeight <= 5) {
                tvKindWeight.setText(item.stuffType + "\n" + "≤5kg");
            } else {
                tvKindWeight.setText(item.stuffType + "\n" + "≤" + item.stuffWeight + "kg");
            }
            tvStartDistance.setText(item.pickUpDistance + "\n" + "km");
            tvStartAddress.setText(item.pickUpAddress.addressName + item.pickUpAddress.houseNo);
            tvEndDistance.setText(item.deliveryDistance + "\n" + "km");
            tvEndAddress.setText(item.deliveryAddress.addressName + item.deliveryAddress.houseNo);
            tvContact.setVisibility(View.GONE);
            tvChangeRider.setVisibility(View.VISIBLE);
            tvCreateTime.setVisibility(View.GONE);
            tvRemainTime.setVisibility(View.VISIBLE);
            // resolveRemain is in seconds and is scaled to milliseconds for getMinuteSecond; e.g.
            // 125 becomes 125000 and displays "02:05".
            tvRemainTime.setText("剩余接单时间:" + getMinuteSecond(item.resolveRemain * 1000));
            // The bounds 0 and 7 equal the length of the seven-character "剩余接单时间:" prefix,
            // separating the label from the countdown digits.
            TextViewUtils.customTextColor(tvRemainTime, Color.parseColor("#888888"), 0, 7);

        } else if ("WAIT_PICKED".equals(item.masterOrderStatus)) {
            tvPrice.setText("¥" + item.actualPayment);
            tvPriceHistory.setText("¥" + item.actualPayment);

            tvArrivedTime.setVisibility(View.VISIBLE);
            if ("2".equals(item.pickupType)) {//2-预订单
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_color_20c874_3);
                tvTag.setText("预订");
                tvArrivedTime.setText(item.estimatedDeliveryTime.substring(5, 16));
            } else {
                tvTag.setVisibility(View.GONE);
                // For immediate orders, a timeoutFlag of 1 turns the tag into the orange "超时"
                // label and rewrites the time as minutes already overdue, still taken from
                // remainingTime / 60.
                if (item.timeoutFlag == 1) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg_color_f86031_4);
                    tvTag.setText("超时");
                    tvArrivedTime.setText("已超时" + item.remainingTime / 60 + "分钟");
                } else {
                    tvArrivedTime.setText(item.remainingTime / 60 + "分钟 送达");
                }
            }

            tvPrice.setVisibility(View.GONE);
            tvOrderNumberEnd.setVisibility(View.VISIBLE);
            tvOrderNumberEnd.setText(item.orderNo);
            tvOrderNumber.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            rlShowWeight.setVisibility(View.GONE);
            llShowWeightNo.setVisibility(View.VISIBLE);
            tvStartAddressHistory.setText(item.pickUpAddress.addressName + item.pickUpAddress.houseNo);
            tvEndAddressHistory.setText(item.deliveryAddress.addressName + item.deliveryAddress.houseNo);
            tvContact.setVisibility(View.VISIBLE);
            tvContact.setText(item.riderName);
            tvChangeRider.setVisibility(View.VISIBLE);
            tvCreateTime.setVisibility(View.GONE);
            tvRemainTime.setVisibility(View.GONE);

        } else if ("WAIT_DELIVERED".equals(item.masterOrderStatus)) {
            tvPrice.setText("¥" + item.actualPayment);
            tvPriceHistory.setText("¥" + item.actualPayment);

            tvArrivedTime.setVisibility(View.VISIBLE);
            if ("2".equals(item.pickupType)) {//2-预订单
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_color_20c874_3);
                tvTag.setText("预订");
                tvArrivedTime.setText(item.estimatedDeliveryTime.substring(5, 16));
            } else {
                tvTag.setVisibility(View.GONE);
                tvArrivedTime.setText(item.deliveryTime / 60 + "分钟 送达");
            }

            tvPrice.setVisibility(View.GONE);
            tvOrderNumberEnd.setVisibility(View.VISIBLE);
            tvOrderNumberEnd.setText(item.orderNo);
            tvOrderNumber.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            rlShowWeight.setVisibility(View.GONE);
            llShowWeightNo.setVisibility(View.VISIBLE);
            tvStartAddressHistory.setText(item.pickUpAddress.addressName + item.pickUpAddress.houseNo);
            tvEndAddressHistory.setText(item.deliveryAddress.addressName + item.deliveryAddress.houseNo);
            tvContact.setVisibility(View.VISIBLE);
            tvContact.setText(item.riderName);
            tvChangeRider.setVisibility(View.VISIBLE);
            tvCreateTime.setVisibility(View.GONE);
            tvRemainTime.setVisibility(View.GONE);

        } else if ("COMPLETE".equals(item.masterOrderStatus)) {
            tvPrice.setText("¥" + item.actualPayment);
            tvPriceHistory.setText("¥" + item.actualPayment);

            tvTag.setVisibility(View.GONE);
            tvArrivedTime.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvOrderNumberEnd.setVisibility(View.GONE);
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText("订单编号：" + item.orderNo);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已完成");
            tvStatus.setBackgroundResource(R.drawable.bg_color_29b14e_4);
            rlShowWeight.setVisibility(View.GONE);
            llShowWeightNo.setVisibility(View.VISIBLE);
            tvStartAddressHistory.setText(item.pickUpAddress.addressName + item.pickUpAddress.houseNo);
            tvEndAddressHistory.setText(item.deliveryAddress.addressName + item.deliveryAddress.houseNo);
            tvContact.setVisibility(View.VISIBLE);
            tvContact.setText(item.riderName);
            tvChangeRider.setVisibility(View.GONE);
            tvCreateTime.setVisibility(View.VISIBLE);
            // Characters 5 through 15 of orderTime follow the label; the 0 and 5 bounds on the
            // next line equal the length of the five-character "创建时间：" prefix.
            tvCreateTime.setText("创建时间：" + item.orderTime.substring(5, 16));
            TextViewUtils.customTextColor(tvCreateTime, Color.parseColor("#6C707A"), 0, 5);
            tvRemainTime.setVisibility(View.GONE);

        } else if ("CANCEL".equals(item.masterOrderStatus)) {
            tvPrice.setText("¥" + item.actualPayment);
            tvPriceHistory.setText("¥" + item.actualPayment);

            tvTag.setVisibility(View.GONE);
            tvArrivedTime.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tvOrderNumberEnd.setVisibility(View.GONE);
            tvOrderNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText("订单编号：" + item.orderNo);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已取消");
            tvStatus.setBackgroundResource(R.drawable.bg_color_afb4be_4);
            rlShowWeight.setVisibility(View.GONE);
            llShowWeightNo.setVisibility(View.VISIBLE);
            tvStartAddressHistory.setText(item.pickUpAddress.addressName + item.pickUpAddress.houseNo);
            tvEndAddressHistory.setText(item.deliveryAddress.addressName + item.deliveryAddress.houseNo);
            tvContact.setVisibility(View.VISIBLE);
            tvContact.setText(item.riderName);
            tvChangeRider.setVisibility(View.GONE);
            tvCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText("创建时间：" + item.orderTime.substring(5, 16));
            TextViewUtils.customTextColor(tvCreateTime, Color.parseColor("#6C707A"), 0, 5);
            tvRemainTime.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, replacing those on the recycled views, so each one
        // captures the current item. The status is read again at tap time, and a status outside
        // the five known values opens nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("PENDING".equals(item.masterOrderStatus)) {
                    mContext.startActivity(new Intent(mContext, AdminWaitOrderActivity.class).putExtra("orderId", item.id));
                } else if ("WAIT_PICKED".equals(item.masterOrderStatus) || "WAIT_DELIVERED".equals(item.masterOrderStatus)) {
                    mContext.startActivity(new Intent(mContext, AdminFlashOrderDetailActivity.class).putExtra("orderId", item.id));
                } else if ("COMPLETE".equals(item.masterOrderStatus) || "CANCEL".equals(item.masterOrderStatus)) {
                    // Only the completed and cancelled detail screen receives the extra "type"
                    // with value "master".
                    mContext.startActivity(new Intent(mContext, FlashOrderDetailCompleteActivity.class).putExtra("orderId", item.id).putExtra("type", "master"));
                }
            }
        });

        // Tapping the rider name hands riderPhone to the host; nothing happens when no Operation
        // is set.
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operation != null) {
                    operation.goPhone(item.riderPhone);
                }
            }
        });

        tvChangeRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operation != null) {
                    // Sends the order id, the pickup coordinates as strings and the current
                    // rider's employee id; pickUpAddress must still be non-null at tap time.
                    operation.changeRider(item.id, item.pickUpAddress.latitude, item.pickUpAddress.longitude, item.riderEmployeeId);
                }
            }
        });
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Actions the hosting screen implements for the row buttons; the adapter itself neither dials
     * nor reassigns.
     */
    public interface Operation {
        void goPhone(String phone);

        void changeRider(String id, String lat, String lng, String riderEmployeeId);
    }

    /**
     * Splits a millisecond count into days, hours, minutes and seconds, but returns only minutes
     * and seconds, each zero-padded to two digits. Days and hours are subtracted first, so minutes
     * stay below 60 and whole hours do not appear. For example, 3725000 ms gives hour 1 with
     * 125000 ms left, so the result is "02:05".
     */
    public String getMinuteSecond(long millisecond) {
        long day = millisecond / (24 * 60 * 60 * 1000);

        millisecond -= (day) * (24 * 60 * 60 * 1000);
        long hour = millisecond / (60 * 60 * 1000);

        millisecond -= (hour) * (60 * 60 * 1000);
        long minute = millisecond / (60 * 1000);

        millisecond -= (minute) * (60 * 1000);
        long second = millisecond / (1000);

        String ms = "";
        String ss = "";

        if (minute < 10) {
            ms += "0" + minute;
        } else {
            ms += "" + minute;
        }
        if (second < 10) {
            ss += "0" + second;
        } else {
            ss += "" + second;
        }

        return ms + ":" + ss;
    }
}
