/*
 * Loads one take-out order by the id it was opened with and fills the screen with its details:
 * receiver, items with package fees, delivery fee and discounts, payment and refunds. It also
 * shows a countdown and the action buttons that match the order's status text. The loaded record
 * is kept in data, and every button handler reads its id from there, so actions are ignored until
 * the first load succeeds. Each confirmed action posts to the server. On success it broadcasts a
 * refresh message and reloads, and the reload redraws the buttons and restarts the countdown. The
 * refusal reasons are fetched once at start and reused by every refuse dialog.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceDetailReturnDetailAdapter;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceTakeOutOrderDetailAdapter;
import com.milelix.junbanshanghu.module.food.activity.EatInOrderRecordActivity;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderDetailBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.weight.FreshTimeCount;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one retail take-out order (opened with the "orderId" extra, an order id or serial) and
 * offers the step that its status allows: accept or refuse a new order, start delivery, confirm
 * delivery. The actions are the same market requests as on CommerceTakeOutOrderActivity; after each
 * one the detail is loaded again and the list is told to refresh.
 */
public class CommerceTakeOutOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    //订单操作记录
    @BindView(R.id.right_btn)
    TextView right_btn;

    //倒计时区域
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    //接单剩余时间
    @BindView(R.id.ll_wait_time)
    LinearLayout ll_wait_time;

    /**
     * Countdown text for accepting the order. FreshTimeCount rewrites it every second while a
     * timer runs.
     */
    @BindView(R.id.tv_wait_time)
    TextView tv_wait_time;

    //送达剩余时间
    @BindView(R.id.ll_cut_time)
    LinearLayout ll_cut_time;

    /**
     * Countdown text for delivering the order, driven the same way as tv_wait_time.
     */
    @BindView(R.id.tv_cut_time)
    TextView tv_cut_time;

    /**
     * Hint above the countdown. showTime rewrites it to match whichever countdown is shown.
     */
    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;

    //订单状态
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    //订单号
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;

    //期望送达时间
    @BindView(R.id.tv_arrive_time)
    TextView tv_arrive_time;

    //下单时间
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    //收货人
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.iv_call)
    ImageView iv_call;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    //商品信息
    @BindView(R.id.ll_refund_info_reserve)
    LinearLayout ll_refund_info_reserve;

    @BindView(R.id.rv_refund_reserve)
    RecyclerView rv_refund_reserve;

    //合计
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    //优惠信息
    @BindView(R.id.tv_discount_empty)
    TextView tv_discount_empty;

    //配送费
    @BindView(R.id.tv_send_price)
    TextView tv_send_price;

    //打包费
    @BindView(R.id.tv_package_price)
    TextView tv_package_price;

    //实付金额
    @BindView(R.id.tv_real_pay_price)
    TextView tv_real_pay_price;

    //支付信息
    @BindView(R.id.tv_pay_info_time)
    TextView tv_pay_info_time;

    @BindView(R.id.tv_pay_info_code)
    TextView tv_pay_info_code;

    @BindView(R.id.tv_pay_info_pay_type)
    TextView tv_pay_info_pay_type;

    //退款明细
    @BindView(R.id.ll_return_detail)
    LinearLayout ll_return_detail;

    @BindView(R.id.rv_return_detail)
    RecyclerView rv_return_detail;

    //订单操作
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;

    /**
     * The operation buttons are all hidden and then re-shown per status on every showDetail. They
     * never keep the state from an earlier load.
     */
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;

    @BindView(R.id.tv_receive)
    TextView tv_receive;

    @BindView(R.id.tv_reminder)
    TextView tv_reminder;

    @BindView(R.id.tv_begin_send)
    TextView tv_begin_send;

    @BindView(R.id.tv_send_finish)
    TextView tv_send_finish;

    /**
     * The order last shown; null until the first load succeeds, and the click handlers need it.
     */
    private EatInOrderBean.DataBean.RecordBean data;

    /**
     * Replaced in initLoad by the intent extra. It is reused for every reload: on resume, after a
     * successful action and when a countdown ends.
     */
    private String orderId = "";

    /**
     * At most one timer runs at a time. showTime cancels the old one before starting another, and
     * onDestroy cancels the last one.
     */
    private FreshTimeCount freshTimeCount;

    /**
     * Holds whichever of the three dialogs was opened last. Each dialog's buttons dismiss through
     * this field.
     */
    private TDialog tDialog;

    /**
     * The reason picked in the refuse dialog. It is cleared each time the dialog opens and is
     * required before the refusal is sent.
     */
    private String select_reason = "";

    /**
     * Filled once by getReasonList. While it is empty, the refuse dialog shows no choices and its
     * confirm button keeps showing the prompt to choose a reason.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_take_out_order_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("订单详情");
        right_btn.setText("订单操作记录");
        right_btn.setTextColor(getResources().getColor(R.color.color_0024E1));
    }

    @Override
    public void initLoad() {
        // getDetailById reads this field, and the refusal reasons are requested here only, not on
        // every resume.
        orderId = getIntent().getStringExtra("orderId");
        getReasonList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a refund handled on another screen shows up here.
        getDetailById(orderId);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a countdown that is still running. Without it, the countdown could
        // finish after the screen is gone and start a reload.
        if (freshTimeCount != null) {
            freshTimeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.iv_message, R.id.iv_call, R.id.tv_refuse, R.id.tv_receive,
            R.id.tv_reminder, R.id.tv_begin_send, R.id.tv_send_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // Guarding on data keeps taps made before the first successful load, or after a
                // failed one, from dereferencing a null order.
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                // Passes the whole record as JSON, so the record screen gets exactly what is shown
                // here without loading it again.
                startActivity(new Intent(context, EatInOrderRecordActivity.class)
                        .putExtra("data", new Gson().toJson(data)));
                break;
            case R.id.iv_message:
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                inContact(data.buyerImUserId);
                break;
            case R.id.iv_call:
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                String phone = getPhone(data);
                // getPhone may give null or empty when neither the delivery phone nor the buyer
                // phone is set. In that case a toast is shown instead of the call sheet.
                if (phone != null && !phone.isEmpty()) {
                    showNoContanct(phone);
                } else {
                    ToastUtils.show(context, "无此用户");
                }
                break;
            case R.id.tv_refuse:
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                // The actions use the loaded record's id, not the opening extra, since that extra
                // may be a serial rather than an id.
                showRefusedReason(data.id);
                break;
            case R.id.tv_receive:
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                // agree takes 1 for accept, 2 for start delivery and 3 for delivered, matching
                // operation's types.
                agree(1, data.id);
                break;
            case R.id.tv_reminder:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                ToastUtils.show(context, "已催单");
                break;
            case R.id.tv_begin_send:
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                agree(2, data.id);
                break;
            case R.id.tv_send_finish:
                if (DoubleUtils.isFastDoubleClick() || data == null) {
                    return;
                }
                agree(3, data.id);
                break;
        }
    }

    //订单详情
    private void getDetailById(String orderId) {
        // The progress dialog is closed in both the result and the failure callbacks, so it never
        // stays up after the request ends.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDetailById + orderId, EatInOrderDetailBean.class,
                new RetrofitManager.AbstractResultHandler<EatInOrderDetailBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(EatInOrderDetailBean orderBean) {
                        dissDialog();
                        // Only code 1 with a body counts as success. Any other answer shows the
                        // server's msg and leaves the screen as it was.
                        if (orderBean.code == 1 && orderBean.data != null) {
                            showDetail(orderBean.data);
                        } else {
                            ToastUtils.show(context, orderBean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * The receiver's own phone from the delivery info comes first, the buyer's account phone after.
     */
    private String getPhone(EatInOrderBean.DataBean.RecordBean data) {
        // An empty delivery phone falls through to the buyer phone, not just a null one.
        if (data.takeoutInfo != null && data.takeoutInfo.deliveryPhone != null && !data.takeoutInfo.deliveryPhone.isEmpty()) {
            return data.takeoutInfo.deliveryPhone;
        }
        return data.buyerPhone;
    }

    //展示详情
    private void showDetail(EatInOrderBean.DataBean.RecordBean data) {
        // Stored before the views are filled, so the click handlers always act on the order
        // currently shown.
        this.data = data;
        tv_order_status.setText(data.sellerStatus);
        tv_order_code.setText(data.serial);
        tv_order_time.setText(data.createDate);

        //收货信息
        EatInOrderBean.DataBean.RecordBean.TakeoutInfoBean info = data.takeoutInfo;
        if (info != null) {
            // Each receiver field has its own fallback. The name falls back to the buyer's name,
            // the address to an empty string, and the remark and expected time to "-".
            tv_name.setText(info.deliveryName != null && !info.deliveryName.isEmpty() ? info.deliveryName : data.buyerName);
            tv_address.setText(info.deliveryAddress != null ? info.deliveryAddress : "");
            tv_remark.setText(info.deliveryInfo != null && !info.deliveryInfo.isEmpty() ? info.deliveryInfo : "-");
            tv_arrive_time.setText(info.deliveryTime != null && !info.deliveryTime.isEmpty() ? info.deliveryTime : "-");
        } else {
            tv_name.setText(data.buyerName);
            tv_address.setText("");
            tv_remark.setText("-");
            tv_arrive_time.setText("-");
        }
        tv_phone.setText(getPhone(data));

        // showTime runs on every load, so a reload after an action or after a countdown ends
        // replaces the running countdown.
        showTime(data);

        //商品信息: every item of every payment of the order, with its package fee
        List<EatInOrderBean.DataBean.RecordBean.SkuBean> skuList = new ArrayList<>();
        // Orders can carry several payments. Their items are merged into one list for display and
        // for the package-fee sum.
        if (data.orderPayList != null) {
            for (EatInOrderBean.DataBean.RecordBean.OrderPayBean orderPayBean : data.orderPayList) {
                if (orderPayBean.skuList != null) {
                    skuList.addAll(orderPayBean.skuList);
                }
            }
        }
        if (skuList.size() > 0) {
            ll_refund_info_reserve.setVisibility(View.VISIBLE);
            rv_refund_reserve.setLayoutManager(new LinearLayoutManager(context));
            // A fresh adapter is built on each load rather than updating the old one.
            rv_refund_reserve.setAdapter(new CommerceTakeOutOrderDetailAdapter(R.layout.item_take_out_order_detail_sku, skuList));
        } else {
            ll_refund_info_reserve.setVisibility(View.GONE);
        }
        // A line's package total wins over unit times quantity. For example, one line with
        // packageAmountPrice "2.5" and another with only packagePrice "1.5" and amount 2 give 2.5
        // + 3.0 = 5.5. Lines with neither value add nothing.
        float packagePrice = 0;
        for (EatInOrderBean.DataBean.RecordBean.SkuBean skuBean : skuList) {
            if (skuBean.packageAmountPrice != null && !skuBean.packageAmountPrice.isEmpty()) {
                packagePrice += Float.parseFloat(skuBean.packageAmountPrice);
            } else if (skuBean.packagePrice != null && !skuBean.packagePrice.isEmpty()) {
                packagePrice += Float.parseFloat(skuBean.packagePrice) * skuBean.amount;
            }
        }
        tv_package_price.setText("￥" + NumberUtils.getFormatPrice("" + packagePrice));

        //订单结算: the delivery fee is the added price change named as delivery; every other price
        // change and the coupon are listed as discounts.
        tv_total_amount.setText("￥" + (data.dueChargePrice == null ? "0" : data.dueChargePrice));
        float sendPrice = 0;
        List<String> discounts = new ArrayList<>();
        if (data.priceModList != null) {
            for (EatInOrderBean.DataBean.RecordBean.PriceModBean priceModBean : data.priceModList) {
                // The delivery check comes first, so an added charge whose name contains the
                // delivery word is summed into the fee and never listed as a discount. For
                // example, ADD "配送费" 5 plus ADD "配送加急" 2 gives a fee of 7. Modifications with any
                // other evalType are skipped.
                if ("ADD".equals(priceModBean.evalType) && priceModBean.name != null && priceModBean.name.contains("配送")) {
                    if (priceModBean.changePrice != null && !priceModBean.changePrice.isEmpty()) {
                        sendPrice += Float.parseFloat(priceModBean.changePrice);
                    }
                } else if ("ADD".equals(priceModBean.evalType)) {
                    discounts.add(priceModBean.name + "+" + priceModBean.changePrice);
                } else if ("SUB".equals(priceModBean.evalType)) {
                    discounts.add(priceModBean.name + " " + priceModBean.changePrice);
                } else if ("MULTI".equals(priceModBean.evalType)) {
                    // Percentage changes show the amount and the rate, for example "name -3(90%)"
                    // when changePrice is "-3" and value is 90.
                    discounts.add(priceModBean.name + " " + priceModBean.changePrice + "(" + priceModBean.value + "%)");
                }
            }
        }
        // The coupon is listed only when its price parses above zero. A "0" coupon adds no line.
        if (data.couponPrice != null && !data.couponPrice.isEmpty() && Float.parseFloat(data.couponPrice) > 0) {
            discounts.add("优惠券 -￥" + data.couponPrice);
        }
        tv_send_price.setText("￥" + NumberUtils.getFormatPrice("" + sendPrice));
        // Discount lines are joined one per line into the same text view that otherwise shows the
        // no-discount text.
        if (discounts.size() > 0) {
            tv_discount_empty.setText(String.join("\n", discounts));
        } else {
            tv_discount_empty.setText("暂无优惠");
        }
        tv_real_pay_price.setText(data.actualPayPrice == null || data.actualPayPrice.isEmpty() ? "-" : "￥" + data.actualPayPrice);

        //支付信息: the first payment of the order
        if (data.orderPayList != null && data.orderPayList.size() > 0) {
            // Only the first payment's time, id and method are shown, even when several payments
            // exist.
            EatInOrderBean.DataBean.RecordBean.OrderPayBean pay = data.orderPayList.get(0);
            tv_pay_info_time.setText(pay.payTime == null ? "-" : pay.payTime);
            tv_pay_info_code.setText(pay.payId == null ? "-" : pay.payId);
            tv_pay_info_pay_type.setText(pay.payWayName == null ? "-" : pay.payWayName);
        } else {
            tv_pay_info_time.setText("-");
            tv_pay_info_code.setText("-");
            tv_pay_info_pay_type.setText("-");
        }

        //退款明细
        if (data.refundCount > 0 && data.orderRefundList != null) {
            ll_return_detail.setVisibility(View.VISIBLE);
            rv_return_detail.setLayoutManager(new LinearLayoutManager(context));
            CommerceDetailReturnDetailAdapter returnDetailAdapter =
                    new CommerceDetailReturnDetailAdapter(R.layout.item_eat_in_order_detail_return_detail, data.orderRefundList);
            rv_return_detail.setAdapter(returnDetailAdapter);
            // Tapping a refund opens its detail with type "other", carrying both the refund id and
            // its serial.
            returnDetailAdapter.setClickType(new CommerceDetailReturnDetailAdapter.ClickType() {
                @Override
                public void getId(String id, String refundSerial) {
                    startActivity(new Intent(context, CommerceRefundDetailActivity.class)
                            .putExtra("id", id)
                            .putExtra("refundSerial", refundSerial)
                            .putExtra("type", "other"));
                }
            });
        } else {
            ll_return_detail.setVisibility(View.GONE);
        }

        //订单操作: the same buttons per status as on the take-out list
        tv_refuse.setVisibility(View.GONE);
        tv_receive.setVisibility(View.GONE);
        tv_reminder.setVisibility(View.GONE);
        tv_begin_send.setVisibility(View.GONE);
        tv_send_finish.setVisibility(View.GONE);
        ll_operation.setVisibility(View.VISIBLE);
        // Awaiting acceptance shows refuse and accept. Awaiting delivery shows start delivery, and
        // in delivery shows delivered. Any other status hides the bar. The reminder button is
        // never made visible here.
        if ("待接单".equals(data.sellerStatus)) {
            tv_refuse.setVisibility(View.VISIBLE);
            tv_receive.setVisibility(View.VISIBLE);
        } else if ("待配送".equals(data.sellerStatus)) {
            tv_begin_send.setVisibility(View.VISIBLE);
        } else if ("配送中".equals(data.sellerStatus)) {
            tv_send_finish.setVisibility(View.VISIBLE);
        } else {
            ll_operation.setVisibility(View.GONE);
        }
    }

    /**
     * A new order counts down the time left to accept it (resolveRemain, seconds); an accepted
     * order on its way counts down the time left to deliver it (arriveRemain). When a countdown
     * ends the order is loaded again, since the server has moved it on.
     */
    private void showTime(EatInOrderBean.DataBean.RecordBean data) {
        // The old timer is cancelled first. Otherwise two timers could both reach zero and each
        // trigger a reload.
        if (freshTimeCount != null) {
            freshTimeCount.cancel();
            freshTimeCount = null;
        }
        ll_wait_time.setVisibility(View.GONE);
        ll_cut_time.setVisibility(View.GONE);
        if ("待接单".equals(data.sellerStatus)) {
            ll_time.setVisibility(View.VISIBLE);
            ll_wait_time.setVisibility(View.VISIBLE);
            tv_top_tip.setText("请在倒计时结束前接单，超时未接单将自动取消订单");
            // The text is set before any timer starts, so a remaining time of zero or less still
            // shows a value. For example, resolveRemain 90 is passed as 90000 ms.
            tv_wait_time.setText(FreshTimeCount.getTime(data.resolveRemain * 1000L));
            // No timer is started at zero or below. This keeps an expired countdown from reloading
            // over and over.
            if (data.resolveRemain > 0) {
                startCount(data.resolveRemain, tv_wait_time);
            }
        } else if ("待配送".equals(data.sellerStatus) || "配送中".equals(data.sellerStatus)) {
            ll_time.setVisibility(View.VISIBLE);
            ll_cut_time.setVisibility(View.VISIBLE);
            tv_top_tip.setText("请在预计送达时间前将商品送达顾客");
            tv_cut_time.setText(FreshTimeCount.getTime(data.arriveRemain * 1000L));
            if (data.arriveRemain > 0) {
                startCount(data.arriveRemain, tv_cut_time);
            }
        } else {
            ll_time.setVisibility(View.GONE);
        }
    }

    private void startCount(int seconds, TextView textView) {
        // Seconds are turned into milliseconds, with a one-second tick, and written into the given
        // text view. For example, 90 becomes 90000 ms, ticking 90 times.
        freshTimeCount = new FreshTimeCount(seconds * 1000L, 1000L, textView);
        freshTimeCount.setTimeIsFinish(new FreshTimeCount.TimeIsFinish() {
            @Override
            public void onFinish() {
                // The reload calls showTime again, which starts a new countdown only if the server
                // still reports time left.
                getDetailById(orderId);
            }
        });
        freshTimeCount.start();
    }

    private void getReasonList() {
        // The dictionary type is appended to the path. A failure or a non-1 code leaves reasonList
        // as it was.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "Commerce_take_out_refuse_reason",
                PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(PayTypeBean bean) {
                        if (1 == bean.code && bean.data != null) {
                            // The list is cleared before adding, so the adapters that share this
                            // list never show duplicate reasons.
                            reasonList.clear();
                            reasonList.addAll(bean.data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * One confirm dialog for the three forward steps: 1 accept, 2 start delivery, 3 delivered.
     */
    private void agree(int type, String orderId) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_market_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Any type other than 1 or 2 gets the delivered texts, so 3 relies on this
                        // else branch.
                        if (type == 1) {
                            viewHolder.setText(R.id.tv_title, "外卖接单");
                            viewHolder.setText(R.id.tv_content, "确认接单，开始备货");
                        } else if (type == 2) {
                            viewHolder.setText(R.id.tv_title, "开始配送");
                            viewHolder.setText(R.id.tv_content, "确认开始配送吗？");
                        } else {
                            viewHolder.setText(R.id.tv_title, "商品送达");
                            viewHolder.setText(R.id.tv_content, "确认商品送达吗？");
                        }
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request is sent before the dialog closes. Its result arrives
                                // after dismissal and drives the reload.
                                operation(type, orderId, "", "");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * A reason must be picked from the list; the free text is optional.
     */
    private void showRefusedReason(String orderId) {
        // Cleared on each open, so a reason picked in an earlier, cancelled dialog cannot be sent.
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvReason = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tvTitle = viewHolder.getView(R.id.tv_title);
                        tvTitle.setText("拒接");
                        TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                        TextView confirmView = viewHolder.getView(R.id.tv_confirm);

                        rvReason.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter works on reasonList itself, the same list getReasonList
                        // filled.
                        FoodRefundRefusedReasonAdapter reasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        reasonAdapter.setSelect_reason("");
                        reasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String reasonName) {
                                // The choice is kept in two places. The field is what confirm
                                // reads, and the adapter copy drives the highlighted row.
                                select_reason = reasonName;
                                reasonAdapter.setSelect_reason(reasonName);
                                reasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rvReason.setAdapter(reasonAdapter);

                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Shows the typed length over 50. This counter does not cap the
                                // input itself.
                                tv_number.setText(edt_content.getText().toString().length() + "/50");
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming without a picked reason only shows a toast, and the
                                // dialog stays open.
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }
                                operation(0, orderId, select_reason, edt_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Type 0 refuses the order with the reason (info) and the typed text (reason); types 1 to 3
     * put the order id on the path and send it as "id" in the body, as the list does.
     */
    private void operation(int type, String orderId, String info, String reason) {
        // Only types 0 to 3 set a path. Any other type would leave the path empty.
        Map<String, Object> params = new HashMap<>();
        String takeoutString = "";
        switch (type) {
            case 0:
                takeoutString = CommonService.takeoutDenyMarket;
                params.put("orderId", orderId);
                params.put("info", info);
                params.put("reason", reason);
                break;
            case 1:
                // Accept, start delivery and delivered put the id both at the end of the path and
                // as "id" in the body.
                takeoutString = CommonService.takeoutAcceptMarket + orderId;
                params.put("id", orderId);
                break;
            case 2:
                takeoutString = CommonService.takeoutDeliverMarket + orderId;
                params.put("id", orderId);
                break;
            case 3:
                takeoutString = CommonService.takeoutArriveMarket + orderId;
                params.put("id", orderId);
                break;
        }
        // The progress dialog is closed in both callbacks below.
        showDialog();
        RetrofitManager.sendPostRequestJson(takeoutString, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean operationSuccessBean) {
                        dissDialog();
                        if (operationSuccessBean.code == 1) {
                            ToastUtils.show(context, "成功");
                            // The list is refreshed through this exact message text. A receiver
                            // must compare against the same string to react.
                            EventBus.getDefault().post(new MessageEvent("刷新外卖订单", ""));
                            // This uses the activity's orderId field for the reload. The method's
                            // orderId parameter hides that field and holds the record id.
                            getDetailById(CommerceTakeOutOrderDetailActivity.this.orderId);
                        } else {
                            ToastUtils.show(context, operationSuccessBean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    //im聊天
    private void inContact(String imUserId) {
        // Looks up the buyer's profile by IM user id, so the chat can open with a name, phone and
        // avatar.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId,
                UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UserDetailBean userDetailBean) {
                        if (1 == userDetailBean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                            StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(),
                                    userDetailBean.getData().getNickname(), userDetailBean.getData().getPhone(),
                                    userDetailBean.getData().getAvatarUrl(), conversation, CommerceTakeOutOrderDetailActivity.this);
                        } else {
                            ToastUtils.show(context, userDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    //拨打电话
    private void showNoContanct(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_call = viewHolder.getView(R.id.tvName);
                        TextView tv_content = viewHolder.getView(R.id.tvContent);
                        tv_content.setVisibility(View.GONE);
                        // The number is shown on the tap target itself, and tapping that line is
                        // what starts the call.
                        tv_call.setText("呼叫手机号  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in. The
                                // user still has to press call, and no call permission is
                                // involved.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
