/*
 * Shows the detail page for a delivery order that has been completed or cancelled. initLoad reads
 * an order id and a "type" extra from the launching intent, then fetches the order through
 * RetrofitManager. When the response code is 1, the order data is stored in mDataBean and written
 * into the bound views by showDetail. When type is "master" and the status is COMPLETE or CANCEL,
 * the status line is enabled with an arrow, and tapping it opens a bottom dialog (showRecord) that
 * lists change records read back from mDataBean. Two boolean flags track whether the remark
 * section and the fee section are expanded.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.flash.adapter.FlashChangeRecordAdapter;
import com.milelix.junbanshanghu.module.flash.adapter.FlashOrderDetailPayInfoAdapter;
import com.milelix.junbanshanghu.module.flash.bean.MasterDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

public class FlashOrderDetailCompleteActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_extend_order_info)
    ImageView iv_extend_order_info;
    @BindView(R.id.iv_extend_errand)
    ImageView iv_extend_errand;
    @BindView(R.id.rl_extend_order_info)
    RelativeLayout rl_extend_order_info;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_rider)
    TextView tv_rider;
    @BindView(R.id.ll_complete)
    LinearLayout ll_complete;
    @BindView(R.id.tv_complete_time)
    TextView tv_complete_time;
    @BindView(R.id.tv_complete_time_one)
    TextView tv_complete_time_one;
    @BindView(R.id.ll_cancel)
    LinearLayout ll_cancel;
    @BindView(R.id.tv_cancel_reason)
    TextView tv_cancel_reason;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    @BindView(R.id.tv_order_info)
    TextView tv_order_info;
    @BindView(R.id.tv_remark_single)
    TextView tv_remark_single;
    @BindView(R.id.tv_remark_all)
    TextView tv_remark_all;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_start_info)
    TextView tv_start_info;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_end_info)
    TextView tv_end_info;
    @BindView(R.id.tv_errand_distance)
    TextView tv_errand_distance;
    @BindView(R.id.tv_errand_fee)
    TextView tv_errand_fee;
    @BindView(R.id.tv_base_price)
    TextView tv_base_price;
    @BindView(R.id.tv_add_distance)
    TextView tv_add_distance;
    @BindView(R.id.tv_add_distance_price)
    TextView tv_add_distance_price;
    @BindView(R.id.tv_add_weight_price)
    TextView tv_add_weight_price;
    @BindView(R.id.tv_add_weight_price_one)
    TextView tv_add_weight_price_one;
    @BindView(R.id.tv_add_time_price)
    TextView tv_add_time_price;
    @BindView(R.id.tv_change_address_price)
    TextView tv_change_address_price;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.rv_pay_info)
    RecyclerView rv_pay_info;

    @BindView(R.id.ll_errand)
    LinearLayout ll_errand;
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.rl_three)
    RelativeLayout rl_three;
    @BindView(R.id.rl_four)
    RelativeLayout rl_four;
    @BindView(R.id.rl_five)
    RelativeLayout rl_five;
    @BindView(R.id.rl_six)
    RelativeLayout rl_six;
    @BindView(R.id.rl_seven)
    RelativeLayout rl_seven;
    /**
     * Kept as a field so the close icon's listener, created inside bindView, can dismiss the same
     * dialog instance that showRecord built.
     */
    TDialog tDialog;
    /**
     * Taken from the "orderId" intent extra and appended to the detail request URL.
     */
    private String orderId;
    /**
     * Taken from the "type" intent extra. Only the value "master" turns on the tappable status
     * line and the rider name.
     */
    private String type;

    /**
     * True while the full remark text is shown. It starts collapsed and is flipped after each
     * toggle, so the next tap reverses what is on screen.
     */
    private boolean isShowAllRemark = false;
    /**
     * True while the fee breakdown ll_errand is visible. It is toggled the same way as
     * isShowAllRemark.
     */
    private boolean isShowAllPrice = false;
    /**
     * Set at the start of showDetail. showRecord reads its record list, so that dialog depends on
     * a successful load having happened first.
     */
    MasterDetailBean.DataBean mDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_order_detail_complete;
    }

    @Override
    public void initView() {
        tv_title.setText("订单详情");
    }

    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        getMasterDetail(orderId);
    }

    /**
     * A single handler serves back, the two expand rows and the status line. A view disabled with
     * setEnabled(false), such as the remark row when there is no remark, does not deliver clicks
     * here.
     */
    @OnClick({R.id.rlBack, R.id.rl_extend_order_info, R.id.rl_extend_errand, R.id.tv_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_extend_errand:
                if (isShowAllPrice) {
                    ll_errand.setVisibility(View.GONE);
                    iv_extend_errand.setImageResource(R.mipmap.icon_food_arrow_bottom);
                } else {
                    ll_errand.setVisibility(View.VISIBLE);
                    iv_extend_errand.setImageResource(R.mipmap.icon_food_arrow_top);
                }
                // The flag is flipped only after the views change, so it always describes the
                // state now on screen.
                isShowAllPrice = !isShowAllPrice;
                break;
            case R.id.rl_extend_order_info:

                if (isShowAllRemark) {
                    tv_remark_all.setVisibility(View.GONE);
                    tv_remark_single.setVisibility(View.VISIBLE);
                    iv_extend_order_info.setImageResource(R.mipmap.icon_food_arrow_bottom);
                } else {
                    tv_remark_all.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the space of the single-line remark, so the
                    // row layout does not shift while the full text is shown.
                    tv_remark_single.setVisibility(View.INVISIBLE);
                    iv_extend_order_info.setImageResource(R.mipmap.icon_food_arrow_top);
                }
                isShowAllRemark = !isShowAllRemark;
                break;
            case R.id.tv_status:
                // Returns early when isFastDoubleClick reports a rapid repeat tap, so a double tap
                // does not build and show the record dialog twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showRecord();
                break;
        }
    }

    private void getMasterDetail(String orderId) {
        // Sends a GET to the detail endpoint with the order id appended as the path suffix. The
        // parsed MasterDetailBean arrives in onResult.
        RetrofitManager.sendGetRequest(CommonService.getMasterDetail + orderId, MasterDetailBean.class, new RetrofitManager.AbstractResultHandler<MasterDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MasterDetailBean detailResp) {
                // The loading dialog is dismissed on both the success path and the failure path.
                // onBeforeResult does nothing.
                dissDialog();
                // A code of 1 is treated as success. Any other code shows the server message as a
                // toast and leaves the views as laid out.
                if (detailResp.code == 1) {
                    showDetail(detailResp.data);
                } else {
                    ToastUtils.show(context, detailResp.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void showDetail(MasterDetailBean.DataBean data) {
        mDataBean = data;
        if ("master".equals(type)) {
            if ("COMPLETE".equals(data.masterOrderStatus)) {
                // setCompoundDrawables draws the drawable using its current bounds, so setting
                // them to the intrinsic minimum size is what makes the arrow appear at all.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_right_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(null, null, drawable, null);
                tv_status.setText("订单已完成");
                tv_status.setEnabled(true);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider.setText(data.riderName);
                ll_complete.setVisibility(View.VISIBLE);
                // substring(5, 16) keeps characters 5 to 15. For a "yyyy-MM-dd HH:mm:ss" string
                // this is "MM-dd HH:mm", dropping the year and the seconds. A string shorter than
                // 16 characters throws StringIndexOutOfBoundsException.
                tv_complete_time.setText("送达时间：" + data.completeTime.substring(5, 16));
                // deliveryTime is multiplied by 1000 before being passed in, so getMinuteSecond
                // receives milliseconds. For example, 754 becomes 754000 and is shown as
                // "12分钟34秒".
                tv_complete_time_one.setText("配送时长：" + getMinuteSecond(data.deliveryTime * 1000));
                ll_cancel.setVisibility(View.GONE);
            } else if ("CANCEL".equals(data.masterOrderStatus)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_right_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_status.setCompoundDrawables(null, null, drawable, null);
                tv_status.setText("订单取消");
                tv_status.setEnabled(true);
                tv_rider.setVisibility(View.VISIBLE);
                tv_rider.setText(data.riderName);
                ll_complete.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.VISIBLE);
                tv_cancel_reason.setText(data.cancelReason);
                // Unlike the completion time, the cancel time keeps its first 16 characters, so
                // the year is included.
                tv_cancel_time.setText("取消时间：" + data.cancelTime.substring(0, 16));
            }
        } else {
            // For any other type the status line is disabled and the rider is hidden. No arrow
            // drawable is set here, so the status line keeps whatever the layout defines.
            if ("COMPLETE".equals(data.masterOrderStatus)) {
                tv_status.setText("订单已完成");
                tv_status.setEnabled(false);
                tv_rider.setVisibility(View.GONE);
                ll_complete.setVisibility(View.VISIBLE);
                tv_complete_time.setText("送达时间：" + data.completeTime.substring(5, 16));
                tv_complete_time_one.setText("配送时长：" + getMinuteSecond(data.deliveryTime * 1000));
                ll_cancel.setVisibility(View.GONE);
            } else if ("CANCEL".equals(data.masterOrderStatus)) {
                tv_status.setText("订单取消");
                tv_status.setEnabled(false);
                tv_rider.setVisibility(View.GONE);
                ll_complete.setVisibility(View.GONE);
                ll_cancel.setVisibility(View.VISIBLE);
                tv_cancel_reason.setText(data.cancelReason);
                tv_cancel_time.setText("取消时间：" + data.cancelTime.substring(0, 16));
            }
        }

        // Weights up to 5 are shown as a fixed "≤5kg" rather than the real value. For example, 3
        // gives "<stuffType>、≤5kg" and 8 gives "<stuffType>、8kg".
        if (data.stuffWeight <= 5) {
            tv_order_info.setText(data.stuffType + "、" + "≤" + 5 + "kg");
        } else {
            tv_order_info.setText(data.stuffType + "、" + data.stuffWeight + "kg");
        }
        // The remark expand row is enabled only for a non-null, non-empty remark, so an order
        // without a remark cannot be expanded.
        if (data.stuffRemark != null) {
            if (!data.stuffRemark.isEmpty()) {
                rl_extend_order_info.setEnabled(true);
            } else {
                rl_extend_order_info.setEnabled(false);
            }
        } else {
            rl_extend_order_info.setEnabled(false);
        }
        tv_remark_single.setText(data.stuffRemark);
        tv_remark_all.setText(data.stuffRemark);
        // The address name and the house number are joined with no separator between them.
        tv_start_address.setText(data.pickUpAddress.addressName + data.pickUpAddress.houseNo);
        tv_start_info.setText(data.pickUpAddress.consigneeName + " " + data.pickUpAddress.consigneePhone);
        tv_end_address.setText(data.deliveryAddress.addressName + data.deliveryAddress.houseNo);
        tv_end_info.setText(data.deliveryAddress.consigneeName + " " + data.deliveryAddress.consigneePhone);
        tv_errand_distance.setText("跑腿费(" + data.distance + "km)");
        tv_errand_fee.setText("¥" + data.totalAmount);

        //基础费
        if (data.baseFee == null || data.baseFee.isEmpty()) {
            // Each fee row below is hidden when its string is null or empty, and is otherwise
            // shown with a "¥" prefix.
            rl_one.setVisibility(View.GONE);
        } else {
            rl_one.setVisibility(View.VISIBLE);
            tv_base_price.setText("¥" + data.baseFee);
        }
        //距离加价
        if (data.distanceFee == null || data.distanceFee.isEmpty()) {
            rl_two.setVisibility(View.GONE);
        } else {
            rl_two.setVisibility(View.VISIBLE);
            // The distance-surcharge label reuses the same data.distance value shown in the
            // errand-fee header.
            tv_add_distance.setText("距离加价(" + data.distance + "km)");
            tv_add_distance_price.setText("¥" + data.distanceFee);
        }
        //重量加价
        if (data.weightFee == null || data.weightFee.isEmpty() || data.weightFee.equals("0")) {
            // The weight fee is also hidden on the exact string "0". A value such as "0.00" does
            // not match and would still be shown.
            rl_three.setVisibility(View.GONE);
        } else {
            rl_three.setVisibility(View.VISIBLE);
            tv_add_weight_price.setText("¥" + data.weightFee);
        }
        //追加重量加价
        if (data.additionalWeightFee == null || data.additionalWeightFee.isEmpty() || !"SUCCESS".equals(data.additionalWeightStatus)) {
            // The added-weight fee is shown only if it is non-empty and additionalWeightStatus is
            // exactly "SUCCESS". It is prefixed "+¥" to mark it as an extra charge.
            rl_four.setVisibility(View.GONE);
        } else {
            rl_four.setVisibility(View.VISIBLE);
            tv_add_weight_price_one.setText("+¥" + data.additionalWeightFee);
        }
        //时间加价
        if (data.timeFee == null || data.timeFee.isEmpty()) {
            rl_five.setVisibility(View.GONE);
        } else {
            rl_five.setVisibility(View.VISIBLE);
            tv_add_time_price.setText("¥" + data.timeFee);
        }
        //改地址加价
        if (data.dispatcherFee == null || data.dispatcherFee.isEmpty() || data.dispatcherFee.equals("0")) {
            // As with the weight fee, only the exact string "0" hides this row beyond null and
            // empty.
            rl_six.setVisibility(View.GONE);
        } else {
            rl_six.setVisibility(View.VISIBLE);
            tv_change_address_price.setText("¥" + data.dispatcherFee);
        }
        //优惠券
        if (data.couponFee == null || data.couponFee.isEmpty()) {
            rl_seven.setVisibility(View.GONE);
        } else {
            rl_seven.setVisibility(View.VISIBLE);
            // The coupon is shown with "-¥" because it is a deduction from the total.
            tv_coupon.setText("-¥" + data.couponFee);
        }

        // A new layout manager and a new adapter are created on every call, so a repeated load
        // replaces the payment list instead of appending to it.
        rv_pay_info.setLayoutManager(new LinearLayoutManager(context));
        FlashOrderDetailPayInfoAdapter adapter = new FlashOrderDetailPayInfoAdapter(R.layout.item_flash_order_detail_pay_info, data.deliverOrderPayDetailOutputDTOS);
        // A pickupType of "1" always shows "即时单", whatever the status. Otherwise the order shows
        // expectedDoorTime while it is WAIT_PICKED, and the actual doorTime in any other status.
        if ("WAIT_PICKED".equals(data.status)) {
            if ("1".equals(data.pickupType)) {
                adapter.setDoorTime("即时单");
            } else {
                adapter.setDoorTime(data.expectedDoorTime);
            }
        } else {
            if ("1".equals(data.pickupType)) {
                adapter.setDoorTime("即时单");
            } else {
                adapter.setDoorTime(data.doorTime);
            }
        }
        rv_pay_info.setAdapter(adapter);
    }

    /**
     * Takes milliseconds and peels off days, then hours, minutes and seconds by subtracting the
     * larger units. Days are never printed, so hour stays in 0 to 23 and whole days are dropped.
     * For example, 90000000 ms gives day 1 and hour 1, shown as "01小时00分钟00秒".
     */
    public String getMinuteSecond(long time) {
        String minuteSecond;
        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time / (60 * 60 * 1000)
                - day * 24);
        long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        String sHour;
        // Each of the three parts is zero-padded to at least two digits.
        if (hour < 10) {
            sHour = "0" + hour;
        } else {
            sHour = "" + hour;
        }
        String sMin;
        if (min < 10) {
            sMin = "0" + min;
        } else {
            sMin = "" + min;
        }
        String sS;
        if (s < 10) {
            sS = "0" + s;
        } else {
            sS = "" + s;
        }
        // The hour part is left out when it is zero. For example, 3723000 ms gives hour 1, min 2
        // and s 3, shown as "01小时02分钟03秒", while 754000 ms gives "12分钟34秒".
        if (sHour.equals("00")) {
            minuteSecond = sMin + "分钟" + sS + "秒";
        } else {
            minuteSecond = sHour + "小时" + sMin + "分钟" + sS + "秒";
        }


        return minuteSecond;
    }

    private void showRecord() {
        // Builds a full-width bottom sheet with a 0.6 dim that closes on an outside touch. Its
        // content is filled in bindView when the dialog view is created.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_change_record)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(FlashOrderDetailCompleteActivity.this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        RecyclerView rv_record = viewHolder.getView(R.id.rv_record);
                        rv_record.setLayoutManager(new LinearLayoutManager(context));
                        // The record list and its size both come from mDataBean, so
                        // deliveryOrderRecordOutputDTOS must be non-null when the dialog opens.
                        FlashChangeRecordAdapter adapter = new FlashChangeRecordAdapter(R.layout.item_flash_change_record, mDataBean.deliveryOrderRecordOutputDTOS);
                        adapter.setSize(mDataBean.deliveryOrderRecordOutputDTOS.size());
                        rv_record.setAdapter(adapter);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the dialog through the tDialog field, which by this point
                                // holds the instance created in showRecord.
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        // The dialog is shown right after create(). Each tap builds a fresh dialog, and the field
        // keeps only the latest one.
        tDialog.show();


    }
}
