/*
 * Renders rider order cards in a BaseQuickAdapter list, choosing for each record between an
 * active-order card and a history card by masterOrderStatus. The active states PENDING,
 * WAIT_PICKED and WAIT_DELIVERED set the price, the distance column, the tag and which action
 * buttons show; COMPLETE and CANCEL fill the history card with the order number, a status badge
 * and times. Every bind re-attaches click listeners that capture the current record, so recycled
 * rows act on the data they now show. Grabbing an order, navigating, opening details and
 * contacting a transferred rider start activities or requests here. Calling, picking up and
 * delivering are handed to the Operation the host sets through setOperation.
 */
package com.milelix.junbanshanghu.module.flash.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.other.naiv.ArroundDriveActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderDetailActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderDetailCompleteActivity;
import com.milelix.junbanshanghu.module.flash.activity.WaitOrderActivity;
import com.milelix.junbanshanghu.module.flash.bean.RiderPageBean;
import com.milelix.junbanshanghu.module.flash.util.AddressAmapUtil;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.List;

public class FlashOrderAdapter extends BaseQuickAdapter<RiderPageBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Host callbacks for the phone, pick-up and delivery actions. While this is null, the contact,
     * pick and arrived buttons do nothing when tapped.
     */
    private Operation operation;

    public FlashOrderAdapter(int layoutResId, List<RiderPageBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each bound row. Views from both cards are looked up first, because the status
     * branch below decides which card is visible and fills only that one.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, RiderPageBean.DataBean.RecordBean record) {
        LinearLayout llNoHistory = baseViewHolder.getView(R.id.ll_no_history);
        RelativeLayout rlTop = baseViewHolder.getView(R.id.rl_top);
        TextView tvTag = baseViewHolder.getView(R.id.tv_tag);
        TextView tvArrivedTime = baseViewHolder.getView(R.id.tv_arrived_time);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvKindWeight = baseViewHolder.getView(R.id.tv_kind_weight);
        TextView tvStartDistance = baseViewHolder.getView(R.id.tv_start_distance);
        ImageView ivLineTop = baseViewHolder.getView(R.id.iv_line_top);
        TextView tvStartAddress = baseViewHolder.getView(R.id.tv_start_address);
        ImageView ivArrowCenter = baseViewHolder.getView(R.id.iv_arrow_center);
        TextView tvCenterDistance = baseViewHolder.getView(R.id.tv_center_distance);
        TextView tvEndDistance = baseViewHolder.getView(R.id.tv_end_distance);
        ImageView ivArrowBottom = baseViewHolder.getView(R.id.iv_arrow_bottom);
        TextView tvEndAddress = baseViewHolder.getView(R.id.tv_end_address);
        LinearLayout llReason = baseViewHolder.getView(R.id.ll_reason);
        TextView tvReason = baseViewHolder.getView(R.id.tv_reason);
        LinearLayout llChangeRider = baseViewHolder.getView(R.id.ll_change_rider);
        TextView tvChangeRiderName = baseViewHolder.getView(R.id.tv_change_rider_name);
        TextView tvContact = baseViewHolder.getView(R.id.tv_contact);
        TextView tvReceive = baseViewHolder.getView(R.id.tv_receive);
        TextView tvNavigation = baseViewHolder.getView(R.id.tv_navigation);
        TextView tvPick = baseViewHolder.getView(R.id.tv_pick);
        TextView tvArrived = baseViewHolder.getView(R.id.tv_arrived);

        // Views of the history card, which are filled only for COMPLETE and CANCEL records.
        LinearLayout llHistory = baseViewHolder.getView(R.id.ll_history);
        RelativeLayout rlTopHistory = baseViewHolder.getView(R.id.rl_top_history);
        TextView tvOrderNumber = baseViewHolder.getView(R.id.tv_order_number);
        TextView tvStatus = baseViewHolder.getView(R.id.tv_status);
        TextView tvStartAddressHistory = baseViewHolder.getView(R.id.tv_start_address_history);
        TextView tvPriceHistory = baseViewHolder.getView(R.id.tv_price_history);
        TextView tvEndAddressHistory = baseViewHolder.getView(R.id.tv_end_address_history);
        TextView tvTimeLeftText = baseViewHolder.getView(R.id.tv_time_left_text);
        TextView tvTimeLeft = baseViewHolder.getView(R.id.tv_time_left);
        TextView tvTimeRightText = baseViewHolder.getView(R.id.tv_time_right_text);
        TextView tvTimeRight = baseViewHolder.getView(R.id.tv_time_right);

        // The rider-location link is wired for every status and navigates to record.latitude and
        // record.longitude.
        TextView tvRiderLocation = baseViewHolder.getView(R.id.tv_rider_location);

        // Both cards get the same address text: the place name with the house number appended
        // directly, with nothing between them.
        tvStartAddress.setText(record.pickUpAddress.addressName + record.pickUpAddress.houseNo);
        tvStartAddressHistory.setText(record.pickUpAddress.addressName + record.pickUpAddress.houseNo);
        tvEndAddress.setText(record.deliveryAddress.addressName + record.deliveryAddress.houseNo);
        tvEndAddressHistory.setText(record.deliveryAddress.addressName + record.deliveryAddress.houseNo);
        // Weights of 5 or less show a fixed ≤5kg label instead of the number; heavier items show
        // the raw weight followed by kg.
        if (record.stuffWeight <= 5) {
            tvKindWeight.setText(record.stuffType + "\n" + "≤5kg");
        } else {
            tvKindWeight.setText(record.stuffType + "\n" + record.stuffWeight + "kg");
        }


        // Waiting for a rider: only the grab button shows, and distances appear at both the
        // pick-up and drop-off slots.
        if ("PENDING".equals(record.masterOrderStatus)) {
            // A non-empty fee other than "0" is split out of the total with BigDecimal, which
            // keeps the decimal scale exact. For example, actualPayment "25.50" and dispatcherFee
            // "3" give ¥22.50+3 followed by the fee label. Both strings must parse as decimals.
            if (record.dispatcherFee != null && !record.dispatcherFee.isEmpty() && !record.dispatcherFee.equals("0")) {
                BigDecimal b1 = new BigDecimal(record.actualPayment);
                BigDecimal b2 = new BigDecimal(record.dispatcherFee);
                tvPrice.setText("¥" + b1.subtract(b2) + "+" + record.dispatcherFee + "(调度费)");
                tvPriceHistory.setText("¥" + b1.subtract(b2) + "+" + record.dispatcherFee + "(调度费)");
            } else {
                tvPrice.setText("¥" + record.actualPayment);
                tvPriceHistory.setText("¥" + record.actualPayment);
            }
            // One card is shown and the other hidden in every branch, because a recycled row may
            // come from a record with another status.
            llNoHistory.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);

            tvStartDistance.setVisibility(View.VISIBLE);
            ivLineTop.setVisibility(View.GONE);
            tvStartDistance.setText(record.pickUpDistance + "\nkm");
            ivArrowCenter.setVisibility(View.VISIBLE);
            tvCenterDistance.setVisibility(View.GONE);
            tvEndDistance.setVisibility(View.VISIBLE);
            ivArrowBottom.setVisibility(View.GONE);
            tvEndDistance.setText(record.deliveryDistance + "\nkm");

            llReason.setVisibility(View.GONE);
            llChangeRider.setVisibility(View.GONE);
            tvContact.setVisibility(View.GONE);
            tvReceive.setVisibility(View.VISIBLE);
            tvNavigation.setVisibility(View.GONE);
            tvPick.setVisibility(View.GONE);
            tvArrived.setVisibility(View.GONE);

            // pickupType "2" shows the booking tag and characters 5 to 15 of
            // estimatedDeliveryTime, so that string needs at least 16 characters. Other orders
            // show remainingTime divided by 60 as minutes.
            if ("2".equals(record.pickupType)) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_color_20c874_3);
                tvTag.setText("预订");
                tvArrivedTime.setText(record.estimatedDeliveryTime.substring(5, 16));
            } else {
                tvTag.setVisibility(View.GONE);
                tvArrivedTime.setText((record.remainingTime / 60) + "分钟 送达");
            }
        } else if ("WAIT_PICKED".equals(record.masterOrderStatus)) {
            // Accepted but not yet picked up: the contact, navigation and pick buttons show, with
            // the pick-up distance in the top slot and the delivery distance in the bottom slot.
            tvPrice.setText("¥" + record.actualPayment);
            tvPriceHistory.setText("¥" + record.actualPayment);
            llNoHistory.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);

            tvStartDistance.setVisibility(View.VISIBLE);
            ivLineTop.setVisibility(View.GONE);
            tvStartDistance.setText(record.pickUpDistance + "\nkm");
            ivArrowCenter.setVisibility(View.VISIBLE);
            tvCenterDistance.setVisibility(View.GONE);
            tvEndDistance.setVisibility(View.VISIBLE);
            ivArrowBottom.setVisibility(View.GONE);
            tvEndDistance.setText(record.deliveryDistance + "\nkm");

            // An open error report (masterErrorOrderStatus PENDING) shows errorReason. Below, it
            // also takes priority over the timeout and booking tags.
            if ("PENDING".equals(record.masterErrorOrderStatus)) {
                llReason.setVisibility(View.VISIBLE);
                tvReason.setText(record.errorReason);
            } else {
                llReason.setVisibility(View.GONE);
            }

            llChangeRider.setVisibility(View.GONE);
            tvContact.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.GONE);
            tvNavigation.setVisibility(View.VISIBLE);
            tvPick.setVisibility(View.VISIBLE);
            tvArrived.setVisibility(View.GONE);

            if ("PENDING".equals(record.masterErrorOrderStatus)) {
                // The error card gets a gradient top background and the error tag, and still shows
                // either the booked time or the remaining minutes.
                rlTop.setBackgroundResource(R.drawable.bg_gradient_ffebeb_ffffff);
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_color_f86031_4);
                tvTag.setText("异常");

                if ("2".equals(record.pickupType)) {
                    tvArrivedTime.setText(record.estimatedDeliveryTime.substring(5, 16));
                } else {
                    tvArrivedTime.setText((record.remainingTime / 60) + "分钟 送达");
                }
            } else {
                // Background 0 clears any error gradient that an earlier bind left on this
                // recycled view.
                rlTop.setBackgroundResource(0);
                // timeoutFlag 1 wins over booking, and the overdue minutes also come from
                // remainingTime divided by 60.
                if (record.timeoutFlag == 1) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg_color_f86031_4);
                    tvTag.setText("超时");
                    tvArrivedTime.setText("已超时" + (record.remainingTime / 60) + "分钟");
                } else if ("2".equals(record.pickupType)) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg_color_20c874_3);
                    tvTag.setText("预订");
                    tvArrivedTime.setText(record.estimatedDeliveryTime.substring(5, 16));
                } else {
                    tvTag.setVisibility(View.GONE);
                    tvArrivedTime.setText((record.remainingTime / 60) + "分钟 送达");
                }
            }

        } else if ("WAIT_DELIVERED".equals(record.masterOrderStatus)) {
            // Picked up and in transit: the top distance slot collapses to a line, the delivery
            // distance moves to the centre, and the arrived button replaces the pick button.
            tvPrice.setText("¥" + record.actualPayment);
            tvPriceHistory.setText("¥" + record.actualPayment);
            llNoHistory.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);

            tvStartDistance.setVisibility(View.GONE);
            ivLineTop.setVisibility(View.VISIBLE);
            ivArrowCenter.setVisibility(View.GONE);
            tvCenterDistance.setVisibility(View.VISIBLE);
            tvCenterDistance.setText(record.deliveryDistance + "\nkm");
            tvEndDistance.setVisibility(View.GONE);
            ivArrowBottom.setVisibility(View.VISIBLE);

            if ("PENDING".equals(record.masterErrorOrderStatus)) {
                llReason.setVisibility(View.VISIBLE);
                tvReason.setText(record.errorReason);
            } else {
                llReason.setVisibility(View.GONE);
            }

            tvContact.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.GONE);
            tvNavigation.setVisibility(View.VISIBLE);
            tvPick.setVisibility(View.GONE);
            tvArrived.setVisibility(View.VISIBLE);

            // Hidden by default and shown again only for a transferred order below, since a
            // recycled row may still have it visible.
            llChangeRider.setVisibility(View.GONE);
            if (record.timeoutFlag == 1) {
                rlTop.setBackgroundResource(0);
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_color_f86031_4);
                tvTag.setText("超时");
                tvArrivedTime.setText("已超时" + (record.remainingTime / 60) + "分钟");
            } else {
                rlTop.setBackgroundResource(0);
                // sendFlag 2 or 3 marks a transferred order. The transfer tag shows, and riderName
                // appears as a tappable name that opens a chat with the transfer rider.
                if (record.sendFlag == 2 || record.sendFlag == 3) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.bg_color_20c874_3);
                    tvTag.setText("转派");
                    llChangeRider.setVisibility(View.VISIBLE);
                    tvChangeRiderName.setText(record.riderName);
                    tvArrivedTime.setText((record.remainingTime / 60) + "分钟 送达");
                } else {
                    // Not transferred: no tag is shown. Booked orders show the cut
                    // estimatedDeliveryTime, and others show the minutes from remainingTime.
                    tvTag.setVisibility(View.GONE);
                    if ("2".equals(record.pickupType)) {
                        tvArrivedTime.setText(record.estimatedDeliveryTime.substring(5, 16));
                    } else {
                        tvArrivedTime.setText((record.remainingTime / 60) + "分钟 送达");
                    }
                }
            }
        } else if ("COMPLETE".equals(record.masterOrderStatus)) {
            // Finished orders switch to the history card and show completeTime cut to characters 5
            // to 15.
            tvPrice.setText("¥" + record.actualPayment);
            tvPriceHistory.setText("¥" + record.actualPayment);
            llNoHistory.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);

            tvOrderNumber.setText("订单编号：" + record.orderNo);
            tvStatus.setText("已完成");
            tvStatus.setBackgroundResource(R.drawable.bg_color_29b14e_4);
            tvTimeLeftText.setText("送达时间：");
            tvTimeLeft.setText(record.completeTime.substring(5, 16));
            tvTimeRightText.setVisibility(View.VISIBLE);
            tvTimeRight.setVisibility(View.VISIBLE);
            // deliveryTime is multiplied by 1000 for getMinuteSecond, so 125 becomes 125,000 ms
            // and shows 02分钟05秒.
            long rt = record.deliveryTime * 1000;
            tvTimeRight.setText(getMinuteSecond(rt));
        } else if ("CANCEL".equals(record.masterOrderStatus)) {
            // Cancelled orders show characters 0 to 15 of cancelTime and hide the duration pair.
            tvPrice.setText("¥" + record.actualPayment);
            tvPriceHistory.setText("¥" + record.actualPayment);
            llNoHistory.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);

            tvOrderNumber.setText("订单编号：" + record.orderNo);
            tvStatus.setText("已取消");
            tvStatus.setBackgroundResource(R.drawable.bg_color_afb4be_4);
            tvTimeLeftText.setText("取消时间：");
            tvTimeLeft.setText(record.cancelTime.substring(0, 16));
            tvTimeRightText.setVisibility(View.GONE);
            tvTimeRight.setVisibility(View.GONE);
        }

        // 抢单
        tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DoubleUtils.isFastDoubleClick drops a tap that follows the previous one too
                // closely, so the screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Hands the whole record to WaitOrderActivity as a Gson JSON string under the
                // "data" extra.
                mContext.startActivity(new Intent(mContext, WaitOrderActivity.class).putExtra("data", new Gson().toJson(record)));
            }
        });
        // 导航
        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(mContext, ArroundDriveActivity.class);
                // The destination depends on status: the pick-up address before pick-up and the
                // delivery address after it. Other statuses send no end coordinates. The latitude
                // and longitude strings are parsed with Double.parseDouble, so they must be
                // numeric.
                intent.putExtra("lat", 0);
                intent.putExtra("lng", 0);
                if ("WAIT_PICKED".equals(record.masterOrderStatus)) {
                    intent.putExtra("endLat", Double.parseDouble(record.pickUpAddress.latitude));
                    intent.putExtra("endLng", Double.parseDouble(record.pickUpAddress.longitude));
                    intent.putExtra("navType", "1");
                    intent.putExtra("eAddress", record.pickUpAddress.addressName);
                    intent.putExtra("name", record.pickUpAddress.addressName);
                } else if ("WAIT_DELIVERED".equals(record.masterOrderStatus)) {
                    intent.putExtra("endLat", Double.parseDouble(record.deliveryAddress.latitude));
                    intent.putExtra("endLng", Double.parseDouble(record.deliveryAddress.longitude));
                    intent.putExtra("navType", "1");
                    intent.putExtra("eAddress", record.deliveryAddress.addressName);
                    intent.putExtra("name", record.deliveryAddress.addressName);
                }
                mContext.startActivity(intent);
            }
        });
        // 联系对方
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials the party the rider is heading to next. In any other status nothing is
                // dialled.
                if (operation != null) {
                    if ("WAIT_PICKED".equals(record.masterOrderStatus)) {
                        operation.goPhone(record.pickUpAddress.consigneePhone);
                    } else if ("WAIT_DELIVERED".equals(record.masterOrderStatus)) {
                        operation.goPhone(record.deliveryAddress.consigneePhone);
                    }
                }
            }
        });
        // 已揽件
        tvPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operation != null) {
                    operation.pick(record.id);
                }
            }
        });
        // 已送达
        tvArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operation != null) {
                    operation.receive(record.id);
                }
            }
        });
        // 联系转派骑手
        tvChangeRiderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // Contacts the transfer rider by IM user id through inContact, which looks the
                // user up before opening a chat.
                inContact(record.transferRiderImUserId);
            }
        });
        tvRiderLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AddressAmapUtil.getAddr runs on a new thread. A null result ends the tap without
                // navigating; otherwise the resolved address labels the destination.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String addr = AddressAmapUtil.getAddr(record.longitude, record.latitude);
                        if (addr == null) return;
                        Intent intent = new Intent(mContext, ArroundDriveActivity.class);
                        intent.putExtra("lat", 0);
                        intent.putExtra("lng", 0);
                        // The rider's coordinates are parsed here as well, so they must be numeric
                        // strings.
                        intent.putExtra("endLat", Double.parseDouble(record.latitude));
                        intent.putExtra("endLng", Double.parseDouble(record.longitude));
                        intent.putExtra("navType", "1");
                        intent.putExtra("eAddress", addr);
                        intent.putExtra("name", addr);
                        mContext.startActivity(intent);
                    }
                }).start();
            }
        });
        // Item taps open the live detail screen for accepted orders and the completed-detail
        // screen for finished or cancelled ones. PENDING rows open nothing.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) return;
                if ("WAIT_PICKED".equals(record.masterOrderStatus) || "WAIT_DELIVERED".equals(record.masterOrderStatus)) {
                    mContext.startActivity(new Intent(mContext, FlashOrderDetailActivity.class).putExtra("orderId", record.id));
                } else if ("COMPLETE".equals(record.masterOrderStatus) || "CANCEL".equals(record.masterOrderStatus)) {
                    mContext.startActivity(new Intent(mContext, FlashOrderDetailCompleteActivity.class).putExtra("orderId", record.id));
                }
            }
        });
    }

    /**
     * The listeners read this field only when tapped, so it can be set or swapped after binding
     * and the existing rows use the new value.
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Actions the adapter delegates to its host, each given the phone number or order id taken
     * from the tapped record.
     */
    public interface Operation {
        void goPhone(String phone);

        void pick(String id);

        void receive(String id);
    }

    /**
     * 毫秒转换成时分秒（忽略整天部分）
     *
     * @return 00小时00分钟00秒，不足一小时时为00分钟00秒
     */
    public String getMinuteSecond(long time) {
        // Whole days are dropped first, so 90,000,000 ms (25 hours) leaves 3,600,000 ms and yields
        // 01小时00分钟00秒.
        time = time - (time / (24 * 60 * 60 * 1000)) * 24 * 60 * 60 * 1000;
        // Hours, minutes and seconds are taken off in turn by integer division, so 3,725,000 ms
        // gives 1 hour, 2 minutes and 5 seconds.
        long hours = time / (1000 * 60 * 60);
        time = time - (1000 * 60 * 60) * hours;
        long minutes = time / (1000 * 60);
        time = time - 1000 * 60 * minutes;
        long seconds = time / 1000;
        String hour = "";
        // Values under 10 get a leading zero, so each part has two digits.
        if (hours < 10) {
            hour = "0" + hours;
        } else {
            hour = "" + hours;
        }
        String minute = "";
        if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = "" + minutes;
        }
        String second = "";
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = "" + seconds;
        }
        // An hour part of 00 is left out, so 125,000 ms returns 02分钟05秒.
        if (hour.equals("00")) {
            return minute + "分钟" + second + "秒";
        } else {
            return hour + "小时" + minute + "分钟" + second + "秒";
        }
    }

    /**
     * Fetches the user by IM user id. Code 1 opens a single chat with that id using the returned
     * number, nickname, phone and avatar, and any other code shows the server message as a toast.
     * mContext is cast to Activity, so the adapter must be built with an Activity context.
     */
    private void inContact(String id) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + id, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(mContext) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {
                if (1 == userDetailBean.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
                    StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(), userDetailBean.getData().getNickname(),
                            userDetailBean.getData().getPhone(), userDetailBean.getData().getAvatarUrl(), conversation, (Activity) mContext);
                } else {
                    ToastUtils.show(mContext, userDetailBean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
