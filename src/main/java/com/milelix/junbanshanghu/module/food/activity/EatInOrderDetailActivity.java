/*
 * Loads one dine-in order from the server by id and shows it as a detail screen from which the
 * merchant can call or message the buyer, open the operation log, cancel the order, or start a
 * refund. onResume requests the detail and the cancel-reason list every time the screen returns to
 * the front. showDetail then stores the record in the field data and sets the visibility of each
 * section from initType, sellerStatus, settleWay, ooBuyFlag, the refund counters and flags. The
 * click handlers and dialogs all read that stored record, so they depend on a detail load having
 * finished first. The hide extra, which this screen sets when it opens itself for an entry of the
 * return list, switches off the return list and every operation button.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.module.food.adapter.EatInOrderDetailPayInfoAdapter;
import com.milelix.junbanshanghu.module.food.adapter.EatInOrderDetailPriceAdapter;
import com.milelix.junbanshanghu.module.food.adapter.EatInOrderDetailReturnAdapter;
import com.milelix.junbanshanghu.module.food.adapter.EatInOrderDetailReturnDetailAdapter;
import com.milelix.junbanshanghu.module.food.adapter.EatInSkuAdapter;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.CancelClosingBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderDetailBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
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

public class EatInOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.iv_call)
    ImageView iv_call;

    //订单状态
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    //订单号
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;

    //下单时间
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    //支付方式
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;

    //用户名称
    @BindView(R.id.tv_name)
    TextView tv_name;

    //手机号
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    //就餐人数
    @BindView(R.id.tv_eat_number)
    TextView tv_eat_number;

    //桌台名称
    @BindView(R.id.tv_desk_name)
    TextView tv_desk_name;

    //备注
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    //退款信息(预定)
    @BindView(R.id.ll_refund_info_reserve)
    LinearLayout ll_refund_info_reserve;

    //适用于点餐类型
    @BindView(R.id.tv_refund_shop)
    TextView tv_refund_shop;

    //退款信息(点餐)
    @BindView(R.id.ll_refund_info_shop)
    LinearLayout ll_refund_info_shop;

    //退款信息(预定)
    @BindView(R.id.rv_refund_reserve)
    RecyclerView rv_refund_reserve;

    //退款信息(点餐)
    @BindView(R.id.rv_refund_shop)
    RecyclerView rv_refund_shop;

    //服务信息
    @BindView(R.id.ll_service)
    LinearLayout ll_service;

    //服务员
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;

    //开台时间
    @BindView(R.id.tv_open_desk_time)
    TextView tv_open_desk_time;

    //收银人
    @BindView(R.id.tv_receive_name)
    TextView tv_receive_name;

    //就餐桌台
    @BindView(R.id.tv_desk_eat)
    TextView tv_desk_eat;

    //备注
    @BindView(R.id.tv_service_remark)
    TextView tv_service_remark;

    //消息
    @BindView(R.id.iv_message)
    ImageView iv_message;

    //订单结算
    @BindView(R.id.ll_order_settlement)
    LinearLayout ll_order_settlement;

    //合计
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    //优惠信息没有
    @BindView(R.id.tv_discount_empty)
    TextView tv_discount_empty;

    //预约金(合计)
    @BindView(R.id.ll_pre_and_final)
    LinearLayout ll_pre_and_final;

    //预约金
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;

    //优惠信息
    @BindView(R.id.recycler_discount)
    RecyclerView recycler_discount;

    //尾款标题
    @BindView(R.id.tv_final_price_text)
    TextView tv_final_price_text;

    //尾款金额
    @BindView(R.id.tv_final_price)
    TextView tv_final_price;

    //保证金
    @BindView(R.id.rl_deposit)
    RelativeLayout rl_deposit;

    //保证金
    @BindView(R.id.tv_deposit_text)
    TextView tv_deposit_text;

    //实付金额标题
    @BindView(R.id.tv_real_pay_price_text)
    TextView tv_real_pay_price_text;

    //实付金额
    @BindView(R.id.tv_real_pay_price)
    TextView tv_real_pay_price;

    //支付信息--无支付信息
    @BindView(R.id.tv_empty_pay_info)
    TextView tv_empty_pay_info;

    //支付信息--列表展示
    @BindView(R.id.recycler_pay_info)
    RecyclerView recycler_pay_info;

    //支付时间
    @BindView(R.id.rl_only_time)
    RelativeLayout rl_only_time;

    //支付信息时间
    @BindView(R.id.tv_pay_info_time)
    TextView tv_pay_info_time;

    //支付信息
    @BindView(R.id.ll_pay_info)
    LinearLayout ll_pay_info;

    //支付信息_预约金
    @BindView(R.id.rl_pay_info_reserve)
    RelativeLayout rl_pay_info_reserve;

    @BindView(R.id.tv_pay_info_reserve)
    TextView tv_pay_info_reserve;

    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.tv_pay_info_code)
    TextView tv_pay_info_code;

    @BindView(R.id.tv_pay_info_pay_type)
    TextView tv_pay_info_pay_type;

    //支付信息_尾款
    @BindView(R.id.rl_final_pay)
    RelativeLayout rl_final_pay;

    @BindView(R.id.ll_final_pay)
    LinearLayout ll_final_pay;

    @BindView(R.id.tv_pay_info_final)
    TextView tv_pay_info_final;

    @BindView(R.id.tv_pay_info_final_time)
    TextView tv_pay_info_final_time;

    @BindView(R.id.tv_pay_info_final_code)
    TextView tv_pay_info_final_code;

    @BindView(R.id.tv_pay_info_final_pay_type)
    TextView tv_pay_info_final_pay_type;

    //实付金额(免单)
    @BindView(R.id.rl_pay_info_actual_price)
    RelativeLayout rl_pay_info_actual_price;

    @BindView(R.id.tv_pay_info_actual_price)
    TextView tv_pay_info_actual_price;

    //退款信息
    @BindView(R.id.ll_return_info)
    LinearLayout ll_return_info;

    @BindView(R.id.rv_return_info)
    RecyclerView rv_return_info;

    //退款明细
    @BindView(R.id.ll_return_detail)
    LinearLayout ll_return_detail;

    //退款类型
    @BindView(R.id.tv_return_type)
    TextView tv_return_type;

    @BindView(R.id.rv_return_detail)
    RecyclerView rv_return_detail;

    //订单操作
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;

    //订单操作---退款(退定金)
    @BindView(R.id.tv_return_money)
    TextView tv_return_money;

    //订单操作---首次退款
    @BindView(R.id.tv_refund_first)
    TextView tv_refund_first;

    //订单操作---再次退款
    @BindView(R.id.tv_refund_second)
    TextView tv_refund_second;

    //取消订单
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;

    //点餐退款--已结算
    @BindView(R.id.tv_return)
    TextView tv_return;

    /**
     * The record from the most recent successful detail load, written only by showDetail. Every
     * click handler except back reads its fields, so those handlers rely on a load having
     * completed.
     */
    private EatInOrderBean.DataBean.RecordBean data;

    /**
     * Order id from the launching intent. It is reused for each reload in onResume and passed to
     * the cancel dialog.
     */
    private String orderId = "";
    /**
     * When this equals "yes", the last step of showDetail hides the return info and operation
     * areas. Null, a missing extra or any other value leaves those areas as the earlier rules set
     * them.
     */
    private String hide = "";

    /**
     * Sets the fixed title and turns the right header button into the link to the operation log.
     */
    @Override
    public void initView() {
        tv_title.setText("订单详情");
        right_btn.setText("订单操作记录");
        right_btn.setTextColor(getResources().getColor(R.color.color_0024E1));

    }

    @Override
    public void initLoad() {
        // getStringExtra returns null for a missing key. A null orderId is still appended to the
        // request URL, and a null hide is allowed by the null check in showDetail.
        orderId = getIntent().getStringExtra("orderId");
        hide = getIntent().getStringExtra("hide");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the screen show the new state after returning from the
        // refund, deposit or chat screens.
        getDetailById(orderId);

        // Refreshes the cancel reasons that showRefusedReason hands to its adapter, so the dialog
        // has options once this request returns.
        getReasonList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eat_in_order_detail;
    }

    @OnClick({R.id.iv_call, R.id.iv_message, R.id.right_btn, R.id.rlBack, R.id.tv_cancel_order,
            R.id.tv_refund_first, R.id.tv_refund_second, R.id.tv_return, R.id.tv_return_money})
    public void onClick(View v) {
        // Every branch except back first calls DoubleUtils.isFastDoubleClick and returns on a
        // second tap in quick succession, which avoids opening a screen or sending a request
        // twice.
        switch (v.getId()) {
            case R.id.iv_call:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                // The call dialog opens only for a non-empty buyer phone. Null or empty shows a
                // toast instead.
                if (data.buyerPhone != null && !data.buyerPhone.isEmpty()) {
                    showNoContanct(data.buyerPhone);
                } else {
                    ToastUtils.show(context, "无此用户");
                }
                break;
            case R.id.iv_message:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                //用户im
                inContact(data.buyerImUserId);
                break;
            case R.id.right_btn:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                // The whole record is serialised to JSON with Gson, so the log screen gets the
                // same data this screen shows without another request.
                startActivity(new Intent(context, EatInOrderRecordActivity.class)
                        .putExtra("data", new Gson().toJson(data)));
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_cancel_order:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                showRefusedReason(orderId);
                break;
            case R.id.tv_refund_first:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                // TABLE orders are launched with isScan true and all other init types with false.
                // The two branches differ only in that flag, and isFirst true marks this as the
                // first refund.
                if ("TABLE".equals(data.initType)) {
                    startActivity(new Intent(context, FoodRefundPriceActivity.class)
                            .putExtra("orderId", data.id)
                            .putExtra("isScan", true)
                            .putExtra("isFirst", true)
                            .putExtra("serial", data.serial));
                } else {
                    //非扫码点餐
                    startActivity(new Intent(context, FoodRefundPriceActivity.class)
                            .putExtra("orderId", data.id)
                            .putExtra("isScan", false)
                            .putExtra("isFirst", true)
                            .putExtra("serial", data.serial));
                }
                break;
            case R.id.tv_refund_second:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                // Same extras as the first-refund case, but with isFirst false. showDetail shows
                // this button only after refundCount has risen above zero.
                if ("TABLE".equals(data.initType)) {
                    startActivity(new Intent(context, FoodRefundPriceActivity.class)
                            .putExtra("isScan", true)
                            .putExtra("orderId", data.id)
                            .putExtra("isFirst", false)
                            .putExtra("serial", data.serial));
                } else {
                    //非扫码点餐
                    startActivity(new Intent(context, FoodRefundPriceActivity.class)
                            .putExtra("isScan", false)
                            .putExtra("orderId", data.id)
                            .putExtra("isFirst", false)
                            .putExtra("serial", data.serial));
                }
                break;
            case R.id.tv_return:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                //关闭交易，并进行退款操作
                RetrofitManager.sendGetRequest(CommonService.cancelClosing
                                + data.id, CancelClosingBean.class,
                        new RetrofitManager.AbstractResultHandler<CancelClosingBean>(context) {

                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onResult(CancelClosingBean userDetailBean) {
                                if (userDetailBean.code == 1) {
                                    startActivity(new Intent(context, TableOrderDetailsActivity.class)
                                            .putExtra("id", userDetailBean.data.orderId)
                                            .putExtra("isOrderBack", "isOrderBack"));
                                }
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
                break;
            case R.id.tv_return_money:
                if (DoubleUtils.isFastDoubleClick()) {return;}
                //退定金操作
                startActivity(new Intent(context, FoodRefundDepositActivity.class)
                        .putExtra("orderId", data.id)
                        .putExtra("actualPayPrice", data.actualPayPrice));
                break;
        }
    }

    //订单详情
    private void getDetailById(String orderId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDetailById
                        + orderId, EatInOrderDetailBean.class,
                new RetrofitManager.AbstractResultHandler<EatInOrderDetailBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(EatInOrderDetailBean orderBean) {
                        dissDialog();
                        if (orderBean.code == 1) {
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

    //展示详情
    private void showDetail(EatInOrderBean.DataBean.RecordBean data) {
        this.data = data;
        tv_order_status.setText(data.sellerStatus);
        tv_order_code.setText(data.serial);
        tv_order_time.setText(data.createDate);
        // settleWay "JB" selects the platform-collection label. Null and every other value select
        // the in-store label, and the same test later decides which refund buttons appear.
        if (data.settleWay != null && data.settleWay.equals("JB")) {
            tv_pay_type.setText("君办收款");
        } else {
            tv_pay_type.setText("门店收款");
        }
        tv_name.setText(data.buyerName);
        tv_phone.setText(data.buyerPhone);
        // An eatNum of 0 is shown as a dash. For example, 4 is shown as the number followed by the
        // person unit. reserveInfo is dereferenced without a null check, so the record is expected
        // to carry it.
        if (data.reserveInfo.eatNum == 0) {
            tv_eat_number.setText("-");
        } else {
            tv_eat_number.setText(data.reserveInfo.eatNum + "人");
        }
        tv_desk_name.setText(data.reserveInfo.reserveTableName);
        tv_remark.setText(data.reserveInfo.reserveInfo);

        // Only TABLE orders get the scan-to-order heading for the dishes block; every other init
        // type gets the in-store ordering heading.
        if ("TABLE".equals(data.initType)) {
            tv_refund_shop.setText("菜品信息(扫码点餐)");
        } else {
            tv_refund_shop.setText("店内点菜信息");
        }
        // IN_HOUSE and NO_DESK orders hide the message and call icons, so those two click branches
        // only run for other init types.
        if ("IN_HOUSE".equals(data.initType) || "NO_DESK".equals(data.initType)) {
            iv_message.setVisibility(View.GONE);
            iv_call.setVisibility(View.GONE);
        } else {
            iv_message.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
        }
        //退款信息(预定)
        List<EatInOrderBean.DataBean.RecordBean.SkuBean> listReserve = new ArrayList<>();
        //退款信息(点餐)
        List<EatInOrderBean.DataBean.RecordBean.SkuBean> listShop = new ArrayList<>();
        // Splits the dishes by payment type: skuList of DOWN payments goes to the reservation list
        // and skuList of SKU payments goes to the in-store list. Payments of any other type are
        // skipped. For example, two DOWN payments with two dishes each give a reservation list of
        // four. orderPayList is iterated without a null check.
        for (EatInOrderBean.DataBean.RecordBean.OrderPayBean orderPayBean : data.orderPayList) {
            if ("DOWN".equals(orderPayBean.type)) {
                listReserve.addAll(orderPayBean.skuList);
            } else if ("SKU".equals(orderPayBean.type)) {
                listShop.addAll(orderPayBean.skuList);
            }
        }
        // An empty list hides its whole block rather than showing an empty RecyclerView. Each load
        // builds a new adapter.
        if (listReserve.size() > 0) {
            ll_refund_info_reserve.setVisibility(View.VISIBLE);
            EatInSkuAdapter eatInSkuAdapter = new EatInSkuAdapter(R.layout.item_eat_in_sku, listReserve);
            rv_refund_reserve.setLayoutManager(new LinearLayoutManager(context));
            rv_refund_reserve.setAdapter(eatInSkuAdapter);
        } else {
            ll_refund_info_reserve.setVisibility(View.GONE);
        }
        if (listShop.size() > 0) {
            ll_refund_info_shop.setVisibility(View.VISIBLE);
            EatInSkuAdapter eatInSkuAdapter = new EatInSkuAdapter(R.layout.item_eat_in_sku, listShop);
            rv_refund_shop.setLayoutManager(new LinearLayoutManager(context));
            rv_refund_shop.setAdapter(eatInSkuAdapter);
        } else {
            //没有店内点菜
            ll_refund_info_shop.setVisibility(View.GONE);
        }
        //服务信息
        if ("待使用".equals(data.sellerStatus) || "已取消".equals(data.sellerStatus)) {
            ll_service.setVisibility(View.GONE);
        } else {
            ll_service.setVisibility(View.VISIBLE);
            tv_service_name.setText(data.reserveInfo.waiter);
            tv_open_desk_time.setText(data.reserveInfo.openTime);
            if (data.cashier != null && !data.cashier.isEmpty()) {
                tv_receive_name.setText(data.cashier);
            } else {
                tv_receive_name.setText("-");
            }
            tv_desk_eat.setText(data.reserveInfo.reserveTableName);
            if (data.reserveInfo.remark != null && !data.reserveInfo.remark.isEmpty()) {
                tv_service_remark.setText(data.reserveInfo.remark);
            } else {
                tv_service_remark.setText("-");
            }
        }
        //订单结算
        if ("待使用".equals(data.sellerStatus) || "已取消".equals(data.sellerStatus)) {
            ll_order_settlement.setVisibility(View.GONE);
        } else {
            ll_order_settlement.setVisibility(View.VISIBLE);
            tv_total_amount.setText("￥" + data.dueChargePrice);
            // The discount list is built only when there are price modifications or a non-empty
            // coupon string.
            if ((data.priceModList != null && data.priceModList.size() > 0) ||
                    (data.couponPrice != null && !data.couponPrice.isEmpty())) {

                //优惠信息
                List<String> list = new ArrayList<>();
                if (data.priceModList != null && data.priceModList.size() > 0) {
                    for (EatInOrderBean.DataBean.RecordBean.PriceModBean priceModBean : data.priceModList) {
                        // ADD produces name+changePrice, for example "Tea" and "5" give "Tea+5".
                        // SUB puts a space between name and changePrice. MULTI adds the percentage
                        // in brackets, for example "Member 8(80%)". Any other evalType adds no
                        // line.
                        if ("ADD".equals(priceModBean.evalType)) {
                            list.add(priceModBean.name + "+" + priceModBean.changePrice);
                        } else if ("SUB".equals(priceModBean.evalType)) {
                            list.add(priceModBean.name + " " + priceModBean.changePrice);
                        } else if ("MULTI".equals(priceModBean.evalType)) {
                            list.add(priceModBean.name + " " + priceModBean.changePrice + "(" + priceModBean.value + "%)");
                        }
                    }
                }
                // A coupon is listed only when it parses to more than zero, so "0" adds nothing.
                // Float.parseFloat throws NumberFormatException for a non-numeric string.
                if (data.couponPrice != null && !data.couponPrice.isEmpty()
                        && Float.parseFloat(data.couponPrice) > 0) {
                    list.add("优惠券 -￥" + data.couponPrice);
                }
                // This second emptiness check is needed because the outer test can pass while
                // nothing is added, for example with couponPrice "0" and no modifications.
                if (list.size() > 0) {
                    tv_discount_empty.setVisibility(View.GONE);
                    recycler_discount.setVisibility(View.VISIBLE);
                    EatInOrderDetailPriceAdapter eatInOrderDetailPriceAdapter =
                            new EatInOrderDetailPriceAdapter(R.layout.item_eat_in_order_detail_price, list);
                    recycler_discount.setLayoutManager(new LinearLayoutManager(context));
                    recycler_discount.setAdapter(eatInOrderDetailPriceAdapter);
                } else {
                    tv_discount_empty.setVisibility(View.VISIBLE);
                    recycler_discount.setVisibility(View.GONE);
                }

            } else {
                //无优惠信息
                tv_discount_empty.setVisibility(View.VISIBLE);
                recycler_discount.setVisibility(View.GONE);
            }

            // The deposit and final-payment rows show only for PAY_DOWN orders that are not
            // awaiting checkout and not comped (ooBuyFlag 1).
            if ("PAY_DOWN".equals(data.initType) && !"待结账".equals(data.sellerStatus) && data.ooBuyFlag != 1) {
                ll_pre_and_final.setVisibility(View.VISIBLE);
                // If several DOWN payments exist, the last one in the list sets the deposit text.
                // A null duePayPrice leaves the text empty instead of showing a bare currency
                // sign.
                for (EatInOrderBean.DataBean.RecordBean.OrderPayBean orderPayBean : data.orderPayList) {
                    if ("DOWN".equals(orderPayBean.type)) {
                        tv_deposit.setText(orderPayBean.duePayPrice == null ? "" : "￥" + orderPayBean.duePayPrice);
                    }
                }
                if ("待结尾款".equals(data.sellerStatus)) {
                    tv_final_price_text.setText("尾款(待结)");
                } else {
                    tv_final_price_text.setText("尾款");
                }
                // The final amount is the order's duePayPrice minus the deposit, for example "100"
                // minus "30" gives 70.0, which is then passed through NumberUtils.getFormatPrice.
                // A missing order price shows zero.
                if (data.duePayPrice == null || data.duePayPrice.isEmpty()) {
                    tv_final_price.setText("￥0");
                } else {
                    String depositPrice = "";
                    // The deposit is searched again with the same last-match rule as above, so
                    // this subtraction and the deposit row use the same payment.
                    for (EatInOrderBean.DataBean.RecordBean.OrderPayBean orderPayBean : data.orderPayList) {
                        if ("DOWN".equals(orderPayBean.type)) {
                            depositPrice = orderPayBean.duePayPrice;
                        }
                    }
                    // With no deposit payment, or one without a price, the whole duePayPrice is
                    // shown as the final amount.
                    if (depositPrice == null || depositPrice.isEmpty()) {
                        tv_final_price.setText("￥" + data.duePayPrice);
                    } else {
                        float price = Float.parseFloat(data.duePayPrice) - Float.parseFloat(depositPrice);
                        tv_final_price.setText("￥" + NumberUtils.getFormatPrice("" + price));
                    }

                }
            } else {
                ll_pre_and_final.setVisibility(View.GONE);
            }
            //保证金
            if ("IN_HOUSE".equals(data.initType) || "NO_DESK".equals(data.initType)) {
                rl_deposit.setVisibility(View.VISIBLE);
                if (data.reserveInfo.deposit == null || data.reserveInfo.deposit.isEmpty()) {
                    tv_deposit_text.setText("-");
                } else {
                    tv_deposit_text.setText("￥" + data.reserveInfo.deposit);
                }
            } else {
                rl_deposit.setVisibility(View.GONE);
            }
            // Comped orders get the comped label. Otherwise the label turns to "pending" when
            // actualPayPrice is missing, when due is greater than actual (for example 80 against
            // 50), or whenever the status is awaiting final payment. That last check runs after
            // the others and so overrides them.
            if (data.ooBuyFlag == 1) {
                tv_real_pay_price_text.setText("实付金额(已免单)");
            } else {
                tv_real_pay_price_text.setText("实付金额");
                if (data.actualPayPrice == null || data.actualPayPrice.isEmpty()) {
                    tv_real_pay_price_text.setText("实付金额(待结)");
                } else {
                    // Both prices are parsed here. A missing duePayPrice skips the comparison.
                    if (data.duePayPrice != null && !data.duePayPrice.isEmpty()
                            && Float.parseFloat(data.duePayPrice) > Float.parseFloat(data.actualPayPrice)) {
                        tv_real_pay_price_text.setText("实付金额(待结)");
                    }
                }
                if ("待结尾款".equals(data.sellerStatus)) {
                    tv_real_pay_price_text.setText("实付金额(待结)");
                }
            }
            // The amount beside this label is duePayPrice, not actualPayPrice. A missing value
            // shows zero.
            if (data.duePayPrice == null || data.duePayPrice.isEmpty()) {
                tv_real_pay_price.setText("￥0");
            } else {
                tv_real_pay_price.setText("￥" + data.duePayPrice);
            }
        }

        //支付信息
        if ((data.actualPayPrice == null || "0".equals(data.actualPayPrice)) && data.ooBuyFlag != 1) {
            //实付金额为空
            tv_empty_pay_info.setVisibility(View.VISIBLE);
            ll_pay_info.setVisibility(View.GONE);
            rl_only_time.setVisibility(View.GONE);
            recycler_pay_info.setVisibility(View.GONE);
        } else {
            // IN_HOUSE and NO_DESK orders use either a single time row or the payment list
            // adapter, and leave the fixed pay-info layout hidden.
            if ("IN_HOUSE".equals(data.initType) || "NO_DESK".equals(data.initType)) {
                if (data.ooBuyFlag == 1) {
                    tv_empty_pay_info.setVisibility(View.GONE);
                    ll_pay_info.setVisibility(View.GONE);
                    recycler_pay_info.setVisibility(View.GONE);
                    rl_only_time.setVisibility(View.VISIBLE);
                    if (data.orderPayList != null && data.orderPayList.size() > 0) {
                        // A comped order shows only the first payment's time, or an empty text
                        // when there are no payments.
                        tv_pay_info_time.setText(data.orderPayList.get(0).payTime);
                    } else {
                        tv_pay_info_time.setText("");
                    }
                } else {
                    tv_empty_pay_info.setVisibility(View.GONE);
                    ll_pay_info.setVisibility(View.GONE);
                    rl_only_time.setVisibility(View.GONE);
                    recycler_pay_info.setVisibility(View.VISIBLE);
                    recycler_pay_info.setLayoutManager(new LinearLayoutManager(context));
                    EatInOrderDetailPayInfoAdapter eatInOrderDetailPayInfoAdapter =
                            new EatInOrderDetailPayInfoAdapter(R.layout.item_eat_in_order_detail_pay_info, data.orderPayList);
                    recycler_pay_info.setAdapter(eatInOrderDetailPayInfoAdapter);
                }

            } else {
                // For the other init types the fixed rows are used. Both final-payment rows are
                // hidden first, so the status rules below only need to switch on what applies.
                tv_empty_pay_info.setVisibility(View.GONE);
                ll_pay_info.setVisibility(View.VISIBLE);
                rl_only_time.setVisibility(View.GONE);
                recycler_pay_info.setVisibility(View.GONE);
                rl_final_pay.setVisibility(View.GONE);
                ll_final_pay.setVisibility(View.GONE);
                //预约金不为定金尾款
                if (!"PAY_DOWN".equals(data.initType)) {
                    rl_pay_info_reserve.setVisibility(View.GONE);
                } else {
                    rl_pay_info_reserve.setVisibility(View.VISIBLE);
                }
                // The same reservation row is filled from the DOWN payment for PAY_DOWN orders and
                // from the SKU payment otherwise. If there are several matches, the last one wins.
                for (EatInOrderBean.DataBean.RecordBean.OrderPayBean orderPayBean : data.orderPayList) {
                    if ("PAY_DOWN".equals(data.initType)) {
                        if ("DOWN".equals(orderPayBean.type)) {
                            tv_pay_info_reserve.setText("￥" + orderPayBean.duePayPrice);
                            tv_pay_time.setText(orderPayBean.payTime);
                            tv_pay_info_code.setText(orderPayBean.payId);
                            tv_pay_info_pay_type.setText(orderPayBean.payWayName);
                        }
                    } else {
                        if ("SKU".equals(orderPayBean.type)) {
                            tv_pay_info_reserve.setText("￥" + orderPayBean.duePayPrice);
                            tv_pay_time.setText(orderPayBean.payTime);
                            tv_pay_info_code.setText(orderPayBean.payId);
                            tv_pay_info_pay_type.setText(orderPayBean.payWayName);
                        }
                    }
                }
                // Only comped PAY_DOWN orders show the separate actual-price row, with zero for a
                // missing value.
                if ("PAY_DOWN".equals(data.initType) && data.ooBuyFlag == 1) {
                    rl_pay_info_actual_price.setVisibility(View.VISIBLE);
                    if (data.actualPayPrice == null || data.actualPayPrice.isEmpty()) {
                        tv_pay_info_actual_price.setText("￥0");
                    } else {
                        tv_pay_info_actual_price.setText("￥" + data.actualPayPrice);
                    }
                } else {
                    rl_pay_info_actual_price.setVisibility(View.GONE);
                }
                // In the pending-use, awaiting-final and cancelled statuses, the final row shows
                // the unpaid text without its detail rows. In the settled and returned statuses,
                // the final details come from the payment with orderInitType PAY_DOWN and type
                // SKU, but only for non-comped PAY_DOWN orders. Other statuses leave both rows
                // hidden.
                if ("待使用".equals(data.sellerStatus) || "待结尾款".equals(data.sellerStatus)
                        || "已取消".equals(data.sellerStatus)) {
                    rl_final_pay.setVisibility(View.VISIBLE);
                    tv_pay_info_final.setText("未支付");
                } else if ("已结账".equals(data.sellerStatus) || "已退单".equals(data.sellerStatus)) {
                    if ("PAY_DOWN".equals(data.initType) && data.ooBuyFlag != 1) {
                        rl_final_pay.setVisibility(View.VISIBLE);
                        ll_final_pay.setVisibility(View.VISIBLE);
                        for (EatInOrderBean.DataBean.RecordBean.OrderPayBean orderPayBean : data.orderPayList) {
                            if ("PAY_DOWN".equals(orderPayBean.orderInitType) && "SKU".equals(orderPayBean.type)) {
                                tv_pay_info_final.setText("￥" + orderPayBean.duePayPrice);
                                tv_pay_info_final_time.setText(orderPayBean.payTime);
                                tv_pay_info_final_code.setText(orderPayBean.payId);
                                tv_pay_info_final_pay_type.setText(orderPayBean.payWayName);
                            }
                        }
                    }
                }

            }
        }

        //退款信息
        if (("已结账".equals(data.sellerStatus) || "已退单".equals(data.sellerStatus)) && data.reverseFlag == 2) {
            ll_return_info.setVisibility(View.VISIBLE);
            rv_return_info.setLayoutManager(new LinearLayoutManager(context));
            EatInOrderDetailReturnAdapter eatInOrderDetailReturnAdapter =
                    new EatInOrderDetailReturnAdapter(R.layout.item_eat_in_order_detail_return, data.closeList);
            rv_return_info.setAdapter(eatInOrderDetailReturnAdapter);
            eatInOrderDetailReturnAdapter.setClickType(new EatInOrderDetailReturnAdapter.ClickType() {
                @Override
                public void getId(String id) {
                    startActivity(new Intent(context, EatInOrderDetailActivity.class)
                            .putExtra("orderId", id)
                            .putExtra("hide", "yes"));
                }
            });
        } else {
            ll_return_info.setVisibility(View.GONE);
        }

        //退款明细
        if (data.refundCount > 0) {
            ll_return_detail.setVisibility(View.VISIBLE);
            if ("0".equals(data.afterSaleState)) {
                tv_return_type.setText("退款类型：全部退款");
            } else if ("1".equals(data.afterSaleState)) {
                tv_return_type.setText("退款类型：部分退款");
            } else if ("2".equals(data.afterSaleState)) {
                tv_return_type.setText("退款类型：退订金");
            }
            rv_return_detail.setLayoutManager(new LinearLayoutManager(context));
            EatInOrderDetailReturnDetailAdapter eatInOrderDetailReturnDetailAdapter =
                    new EatInOrderDetailReturnDetailAdapter(R.layout.item_eat_in_order_detail_return_detail,
                            data.orderRefundList);
            rv_return_detail.setAdapter(eatInOrderDetailReturnDetailAdapter);
            eatInOrderDetailReturnDetailAdapter.setClickType(new EatInOrderDetailReturnDetailAdapter.ClickType() {

                @Override
                public void getId(String id, String refundSerial) {
                    // The refund detail screen gets the refund id, its serial and the type
                    // "other".
                    startActivity(new Intent(context, FoodRefundDetailActivity.class)
                            .putExtra("id", id)
                            .putExtra("refundSerial", refundSerial)
                            .putExtra("type", "other"));
                }
            });

        } else {
            ll_return_detail.setVisibility(View.GONE);
        }

        //订单操作
        tv_refund_first.setVisibility(View.GONE);
        tv_refund_second.setVisibility(View.GONE);
        tv_return.setVisibility(View.GONE);
        tv_return_money.setVisibility(View.GONE);
        // In the pending-use status, the deposit-refund button shows whenever actualPayPrice is
        // non-null, even if it is an empty string.
        if ("待使用".equals(data.sellerStatus)) {
            if (data.actualPayPrice == null) {
                ll_operation.setVisibility(View.GONE);
            } else {
                ll_operation.setVisibility(View.VISIBLE);
                tv_return_money.setVisibility(View.VISIBLE);
            }
        } else if ("已结账".equals(data.sellerStatus)) {
            ll_operation.setVisibility(View.VISIBLE);
            // For platform-settled orders, the operation area is hidden after a full refund, after
            // a deposit refund, or while the order is refunding. Otherwise refundCount chooses
            // between the first and second refund buttons.
            if (data.settleWay != null && data.settleWay.equals("JB")) {
                if ("0".equals(data.afterSaleState)) {
                    //已全部退款
                    ll_operation.setVisibility(View.GONE);
                } else if ("2".equals(data.afterSaleState)) {
                    //已退订金
                    ll_operation.setVisibility(View.GONE);
                } else if ("REFUNDING".equals(data.state)) {
                    //退款中
                    ll_operation.setVisibility(View.GONE);
                } else if (data.refundCount == 0) {
                    tv_refund_first.setVisibility(View.VISIBLE);
                } else {
                    tv_refund_second.setVisibility(View.VISIBLE);
                }
            } else {
                // For in-store settled orders, comped orders get no operations and the rest get
                // the close-and-refund button.
                if (data.ooBuyFlag == 1) {
                    ll_operation.setVisibility(View.GONE);
                } else {
                    tv_return.setVisibility(View.VISIBLE);
                }
            }
            // Whatever the settle way, a REFUNDING state hides the area. state is dereferenced
            // directly here, so settled orders are expected to carry it.
            if (data.state.equals("REFUNDING")) {
                //退款中
                ll_operation.setVisibility(View.GONE);
            }
        } else {
            ll_operation.setVisibility(View.GONE);
        }
        //是否可显示取消订单
        if (data.cancelFlag == 1) {
            ll_operation.setVisibility(View.VISIBLE);
            tv_cancel_order.setVisibility(View.VISIBLE);
        } else {
            tv_cancel_order.setVisibility(View.GONE);
        }
        // This runs last on purpose, so for a nested order it overrides the cancelFlag rule and
        // every status rule above.
        if (hide != null && hide.equals("yes")) {
            //子订单状态下都隐藏操作按钮
            ll_return_info.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);
        }
    }

    //选择取消原因
    private String select_reason = "";
    /**
     * Shared by the cancel dialog and the call dialog. Each dismiss handler closes whichever
     * dialog was assigned most recently.
     */
    TDialog tDialog;

    /**
     * Builds a full-width dialog anchored to the bottom, with the background dimmed to 0.6, that
     * closes on an outside tap. Its options come from reasonList. If the reason request has not
     * returned, the list is empty and confirm can never get past the reason check.
     */
    private void showRefusedReason(String orderId) {
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        tv_title.setText("取消订单");
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);

                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter =
                                new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason,
                                        reasonList);
                        // Starts with no highlighted reason, matching the reset of select_reason
                        // above.
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {

                            // The adapter reports the tapped name. Storing it and redrawing the
                            // whole list moves the highlight to the new choice.
                            @Override
                            public void getName(String name) {
                                select_reason = name;
                                foodRefundRefusedReasonAdapter.setSelect_reason(name);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        recyclerView.setAdapter(foodRefundRefusedReasonAdapter);

                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Shows the current length against 50, for example twelve
                                // characters give "12/50". Nothing in this listener limits the
                                // input itself.
                                tv_number.setText(edt_content.getText().toString().length() + "/50");
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A reason is required and the free-text remark may be empty. The
                                // dialog closes as soon as the request is sent, without waiting
                                // for the response.
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }
                                cancelEatInOrder(orderId, select_reason, edt_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //取消订单
    private void cancelEatInOrder(String id, String reason, String remark) {
        // The JSON body carries three keys: the order id, the chosen reason and the typed remark.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("shopCancelReason", reason);
        params.put("shopCancelRemark", remark);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.cancelEatInOrder, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean operationSuccessBean) {
                        dissDialog();
                        if (operationSuccessBean.code == 1) {
                            // On success a MessageEvent is posted on the default EventBus so any
                            // subscribers refresh their dine-in order lists, and then this screen
                            // closes. Other codes show the server's msg and keep the screen open.
                            EventBus.getDefault().post(new MessageEvent("刷新堂食订单", ""));
                            finish();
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

    /**
     * The adapter in the cancel dialog is given this same list object, so it shows whatever the
     * latest successful reason request put here.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    private void getReasonList() {
        // Requests dictionary entries of type miniCancelReason. On code 1 the list is cleared and
        // refilled in place; any other code or a failure keeps the previous contents.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "miniCancelReason", PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(PayTypeBean payTypeBean) {
                        dissDialog();
                        if (1 == payTypeBean.code) {
                            reasonList.clear();
                            reasonList.addAll(payTypeBean.data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    //im聊天
    private void inContact(String imUserId) {
        // Looks up the buyer's profile by IM user id. On code 1 it opens a single-chat
        // conversation, with the last argument 0, and passes that profile's number, nickname,
        // phone and avatar to StartConversationUtils.sendMessage. Other codes show the server's
        // msg.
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
                                    userDetailBean.getData().getAvatarUrl(), conversation, EatInOrderDetailActivity.this);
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
        // Unlike the cancel dialog, an outside tap does not close this one; only the cancel text
        // or the number line does.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_call = viewHolder.getView(R.id.tvName);   //呼叫
                        TextView tv_content = viewHolder.getView(R.id.tvContent);//内容
                        tv_content.setVisibility(View.GONE);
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
                                // ACTION_DIAL only opens the dialer with the number filled in. It
                                // places no call itself, so it needs no call permission.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // This local data shadows the record field within this handler.
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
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
