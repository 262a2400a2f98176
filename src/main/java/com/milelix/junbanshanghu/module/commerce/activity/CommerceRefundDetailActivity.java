/*
 * Shows one refund request on a merchant order and lets the merchant review it. initLoad reads the
 * intent extras, then starts two requests: one for the refund detail and one for the list of
 * refusal reasons. showDetail stores the response in dataBean, which the click handlers and
 * checkFoodRefund later read. It then shows or hides each section based on the refund state, the
 * order type and the type extra. Agreeing or refusing sends a review request; on success it posts
 * a refresh event and reloads the detail. A countdown shown for pending refunds also reloads the
 * detail when it finishes.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceRefundDetailAdapter;
import com.milelix.junbanshanghu.module.food.activity.EatInOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundRecordActivity;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.weight.FreshTimeCount;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款详情
 */
public class CommerceRefundDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;//订单详情
    @BindView(R.id.tv_status)
    TextView tv_status;//状态
    @BindView(R.id.right_btn)
    TextView right_btn;//退款协商记录
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;//距离自动同意倒计时
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;//同意或者拒绝
    @BindView(R.id.ll_refund_progress)
    LinearLayout ll_refund_progress;//退款进度
    @BindView(R.id.tv_refused_reason)
    TextView tv_refused_reason;//拒绝原因
    @BindView(R.id.tv_final_step)
    TextView tv_final_step;//最终步骤
    @BindView(R.id.view_step)
    View view_step;//第一排点
    @BindView(R.id.ll_refund_image)
    LinearLayout ll_refund_image;//上传的图片
    @BindView(R.id.rv_refund_image)
    RecyclerView rv_refund_image;//退款上传的图片
    @BindView(R.id.tv_refund_number)
    TextView tv_refund_number;//退款编号
    @BindView(R.id.tv_same_refund_number)
    TextView tv_same_refund_number;//同笔退款编号
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;//申请时间
    @BindView(R.id.tv_apply_user)
    TextView tv_apply_user;//申请人
    @BindView(R.id.tv_phone)
    TextView tv_phone;//申请电话
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;//退款金额
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;//退款原因
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;//退款类型
    @BindView(R.id.tv_refund_mode)
    TextView tv_refund_mode;//退款方式
    @BindView(R.id.tv_refund_shop)
    TextView tv_refund_shop;//退款信息
    @BindView(R.id.ll_refund_info_shop)
    LinearLayout ll_refund_info_shop;//退款信息
    @BindView(R.id.rv_refund_shop)
    RecyclerView rv_refund_shop;//退款详情里列表
    @BindView(R.id.ll_refund_info_reserve)
    LinearLayout ll_refund_info_reserve;//预定退款信息
    @BindView(R.id.rv_refund_reserve)
    RecyclerView rv_refund_reserve;//退款信息详情列表
    @BindView(R.id.ll_refund_info_group)
    LinearLayout ll_refund_info_group;//团购退款信息
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;//订单编号
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;//订单类型
    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;//下单时间
    @BindView(R.id.tv_order_pay_price)
    TextView tv_order_pay_price;//实际支付
    @BindView(R.id.iv_message)
    ImageView iv_message;//联系用户
    @BindView(R.id.iv_call)
    ImageView iv_call;//联系用户
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;//团购价格
    @BindView(R.id.tv_group_discount)
    TextView tv_group_discount;//优惠抵扣
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;//套餐名称
    @BindView(R.id.tv_group_can_use)
    TextView tv_group_can_use;//可使用日期
    @BindView(R.id.tv_group_time_end)
    TextView tv_group_time_end;//截至日期

    /**
     * Latest detail from the server, replaced on every showDetail call. Click handlers and
     * checkFoodRefund read the buyer contact data, order id and order type from it, so they rely
     * on a detail having loaded.
     */
    private FoodRefundDetailBean.DataBean dataBean;
    /**
     * Refund id from the "id" extra. It is used to load and reload the detail, and is sent as "id"
     * in the review request.
     */
    private String id = "";
    /**
     * The value "group" selects the group-purchase detail endpoint, hides the agree and refuse
     * buttons and shows the group panel. Any other value uses the regular endpoint and the item
     * lists.
     */
    private String type = "";
    /**
     * Shown as the refund number. It comes from the intent, not from the server response.
     */
    private String refundSerial = "";
    /**
     * Not used on this screen except to forward it to FoodGroupOrderDetailActivity.
     */
    private String state = "";
    /**
     * Shared by all three dialogs. Each builder overwrites it, and every button listener dismisses
     * whatever dialog the field holds at that moment.
     */
    TDialog tDialog;
    /**
     * Name of the reason picked in the refuse dialog. Confirm is accepted only while it is
     * non-empty.
     */
    private String select_reason = "";
    /**
     * Filled by getReasonList. The same list instance is handed to the dialog adapter, so the
     * dialog shows whatever has loaded by the time it opens.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Countdown used only while the refund is pending. It is cancelled before being replaced and
     * again in onDestroy.
     */
    private FreshTimeCount freshTimeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_refund_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("订单详情");
        right_btn.setText("退款协商记录");
        right_btn.setTextColor(getResources().getColor(R.color.color_0024E1));
    }

    @Override
    public void initLoad() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        refundSerial = getIntent().getStringExtra("refundSerial");
        state = getIntent().getStringExtra("state");
        // The two requests do not depend on each other. The reason list only has to be loaded
        // before the refuse dialog opens.
        getFoodRefundDetail(id);
        getReasonList();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the finish callback from starting a detail reload after the activity is
        // destroyed.
        if (freshTimeCount != null) {
            freshTimeCount.cancel();
            freshTimeCount = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.rlBack, R.id.tv_agree, R.id.tv_refused, R.id.tv_search_order_number, R.id.iv_message, R.id.iv_call, R.id.right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                //退款记录
                if (DoubleUtils.isFastDoubleClick()) return;
                startActivity(new Intent(context, FoodRefundRecordActivity.class).putExtra("data", new Gson().toJson(dataBean)).putExtra("type", type));
                break;
            case R.id.tv_search_order_number:
                //订单编号
                if (DoubleUtils.isFastDoubleClick()) return;
                // Order type decides the target screen. TAKEOUT and MARKET open the takeout detail
                // with "orderId", RESERVE and TABLE open the eat-in detail with "orderId", and
                // GROUPBUY opens the group detail with "id" plus state. Any other type does
                // nothing.
                if ("TAKEOUT".equals(dataBean.commerceOrder.type)) {
                    startActivity(new Intent(context, CommerceTakeOutOrderDetailActivity.class).putExtra("orderId", dataBean.commerceOrder.serial));
                } else if ("RESERVE".equals(dataBean.commerceOrder.type)) {
                    startActivity(new Intent(context, EatInOrderDetailActivity.class).putExtra("orderId", dataBean.commerceOrder.serial));
                } else if ("GROUPBUY".equals(dataBean.commerceOrder.type)) {
                    startActivity(new Intent(context, FoodGroupOrderDetailActivity.class).putExtra("id", dataBean.commerceOrder.serial).putExtra("state", state));
                } else if ("TABLE".equals(dataBean.commerceOrder.type)) {
                    startActivity(new Intent(context, EatInOrderDetailActivity.class).putExtra("orderId", dataBean.commerceOrder.serial));
                } else if ("MARKET".equals(dataBean.commerceOrder.type)) {
                    startActivity(new Intent(context, CommerceTakeOutOrderDetailActivity.class).putExtra("orderId", dataBean.commerceOrder.serial));
                }
                break;
            case R.id.tv_refused:
                //拒绝
                if (DoubleUtils.isFastDoubleClick()) return;
                showRefusedReason();
                break;
            case R.id.tv_agree:
                //同意
                if (DoubleUtils.isFastDoubleClick()) return;
                agree();
                break;
            case R.id.iv_message:
                //发送消息
                if (DoubleUtils.isFastDoubleClick()) return;
                // Starts the IM lookup with the buyer's IM user id from the order.
                inContact(dataBean.commerceOrder.buyerImUserId);
                break;
            case R.id.iv_call:
                //联系用户
                if (DoubleUtils.isFastDoubleClick()) return;
                // Uses the buyer phone from the refund detail, not from the order.
                showNoContanct(dataBean.buyerPhone);
                break;
        }
    }

    /**
     * 退款详情
     *
     * @param refundId
     */
    private void getFoodRefundDetail(String refundId) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The refund id is appended to the chosen base path and the JSON body is an empty map. For
        // example, type "group" with id "R1" posts to getFoodRefundDetailGroup + "R1".
        String url = type.equals("group") ? CommonService.getFoodRefundDetailGroup + refundId : CommonService.getFoodRefundDetail + refundId;
        //团购数据调用团购接口
        RetrofitManager.sendPostRequestJson(url, map, FoodRefundDetailBean.class, new RetrofitManager.AbstractResultHandler<FoodRefundDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FoodRefundDetailBean result) {
                dissDialog();
                // Code 1 means success. Any other code shows the server message and leaves the
                // screen as it was.
                if (result.code == 1) {
                    showDetail(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void showDetail(FoodRefundDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
        // refundState "1" means pending. The countdown row and agree/refuse buttons show, while
        // the refusal reason and progress rows hide.
        if ("1".equals(dataBean.refundState)) {
            //待处理
            if (freshTimeCount != null) {
                freshTimeCount.cancel();
            }
            rl_time.setVisibility(View.VISIBLE);
            // timeRemaining is scaled by 1000 before being passed to the timer, so 90 becomes
            // 90000, with 1000 as the tick argument.
            freshTimeCount = new FreshTimeCount(dataBean.timeRemaining * 1000, 1000, tv_time);
            freshTimeCount.setTimeIsFinish(new FreshTimeCount.TimeIsFinish() {
                @Override
                public void onFinish() {
                    // When the countdown ends, the detail is fetched again so the screen shows
                    // whatever state the server has moved the refund to.
                    getFoodRefundDetail(id);
                }
            });
            freshTimeCount.start();
            tv_status.setText("待处理");
            tv_refused_reason.setVisibility(View.GONE);
            ll_operation.setVisibility(View.VISIBLE);
            ll_refund_progress.setVisibility(View.GONE);
        } else if ("2".equals(dataBean.refundState)) {
            //已拒绝
            if (freshTimeCount != null) {
                freshTimeCount.cancel();
            }
            rl_time.setVisibility(View.GONE);
            tv_status.setText("已拒绝");
            tv_refused_reason.setVisibility(View.VISIBLE);
            if (dataBean.refuseOtherReason == null || dataBean.refuseOtherReason.isEmpty()) {
                tv_refused_reason.setText("拒绝原因：" + dataBean.refuseReason);
            } else {
                tv_refused_reason.setText("拒绝原因：" + dataBean.refuseReason + "," + dataBean.refuseOtherReason);
            }
            ll_operation.setVisibility(View.GONE);
            ll_refund_progress.setVisibility(View.GONE);
        } else {
            //退款中或者是退款完成
            if (freshTimeCount != null) {
                freshTimeCount.cancel();
            }
            rl_time.setVisibility(View.GONE);
            tv_refused_reason.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);
            ll_refund_progress.setVisibility(View.VISIBLE);

            if ("1".equals(dataBean.status)) {
                //退款完成
                tv_status.setText("退款完成");
                tv_final_step.setText("退款完成");
                Drawable startDrawable = getResources().getDrawable(R.mipmap.icon_food_select_blue);
                // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be
                // set to its size or the icon would not show.
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                tv_final_step.setCompoundDrawables(startDrawable, null, null, null);
            } else if ("2".equals(dataBean.status)) {
                //退款失败
                tv_status.setText("退款失败");
                tv_final_step.setText("退款失败");
                Drawable startDrawable = getResources().getDrawable(R.mipmap.icon_food_select_blue);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                tv_final_step.setCompoundDrawables(startDrawable, null, null, null);
            } else if ("3".equals(dataBean.status)) {
                //退款中
                tv_status.setText("退款中");
                tv_final_step.setText("等待退款完成");
                Drawable startDrawable = getResources().getDrawable(R.mipmap.icon_food_select_gray);
                startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth(), startDrawable.getMinimumHeight());
                tv_final_step.setCompoundDrawables(startDrawable, null, null, null);
            }
        }

        //团购没有同意拒绝按钮
        if (type.equals("group")) {
            ll_operation.setVisibility(View.GONE);
        }

        //展示退款图片
        if (dataBean.commercePicOutputDTOList != null && dataBean.commercePicOutputDTOList.size() > 0) {
            ll_refund_image.setVisibility(View.VISIBLE);
            List<String> image_list = new ArrayList<>();
            for (FoodRefundDetailBean.DataBean.CommercePicOutputDTOBean pic : dataBean.commercePicOutputDTOList) {
                image_list.add(pic.url);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_refund_image.setLayoutManager(layoutManager);
            ImageUrlAdapter adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
            rv_refund_image.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击查看大图
                    List<String> list = new ArrayList<>();
                    // The click handler gives the event its own copy of the URLs. The event is
                    // posted sticky so ShowImageActivity can still receive it after it starts, and
                    // the tapped index is passed as "position".
                    for (int i = 0; i < image_list.size(); i++) {
                        list.add(image_list.get(i));
                    }
                    ImageEvent event = new ImageEvent("showImage", "", list);
                    EventBus.getDefault().postSticky(event);
                    startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                }
            });
        } else {
            ll_refund_image.setVisibility(View.GONE);
        }

        tv_refund_number.setText(refundSerial);//退款编号
        // The same-refund number row is always hidden here.
        tv_same_refund_number.setVisibility(View.GONE);
        tv_apply_time.setText(dataBean.createDate);//申请时间
        tv_apply_user.setText(dataBean.buyerName);//申请人姓名
        tv_phone.setText(dataBean.buyerPhone);//申请人电话
        // The fee note is appended only when afterSaleState is "0" and the type is TAKEOUT, so
        // MARKET orders never get it. For example, refundPrice 25.5 gives "￥25.5(包含配送费、打包费)".
        if ("0".equals(dataBean.commerceOrder.afterSaleState) && "TAKEOUT".equals(dataBean.commerceOrder.type)) {
            tv_refund_money.setText("￥" + dataBean.refundPrice + "(包含配送费、打包费)");//退款金额
        } else {
            tv_refund_money.setText("￥" + dataBean.refundPrice);//退款金额
        }

        //退款原因
        String refundReason = "-";
        if (dataBean.refundReason != null && !dataBean.refundReason.isEmpty()) {
            refundReason = dataBean.refundReason;
        }

        if (dataBean.refundOtherReason != null && !dataBean.refundOtherReason.isEmpty()) {
            refundReason = refundReason + "," + dataBean.refundOtherReason;
        }

        tv_refund_reason.setText(refundReason);//退款原因
        // Codes "0" and "2" are deposit refunds, by merchant and by user; "1" and "3" are full
        // refunds, by merchant and by user. Any other code leaves the previous text in place.
        if ("0".equals(dataBean.refundType)) {
            tv_refund_type.setText("商家退订金");//退款类型
        } else if ("1".equals(dataBean.refundType)) {
            tv_refund_type.setText("商家退款");//退款类型
        } else if ("2".equals(dataBean.refundType)) {
            tv_refund_type.setText("用户退订金");//退款类型
        } else if ("3".equals(dataBean.refundType)) {
            tv_refund_type.setText("用户退款");//退款类型
        }

        // The refund method is the same fixed text for every refund.
        tv_refund_mode.setText("君办平台退款");//退款方式

        tv_order_number.setText(dataBean.commerceOrder.serial);//订单编号
        // TAKEOUT and MARKET both get the takeout label. An unknown type leaves the previous
        // label.
        if ("TAKEOUT".equals(dataBean.commerceOrder.type)) {
            tv_order_type.setText("外卖订单");
        } else if ("RESERVE".equals(dataBean.commerceOrder.type)) {
            tv_order_type.setText("堂食订单");
        } else if ("GROUPBUY".equals(dataBean.commerceOrder.type)) {
            tv_order_type.setText("团购订单");
        } else if ("TABLE".equals(dataBean.commerceOrder.type)) {
            tv_order_type.setText("扫码点餐");
        } else if ("MARKET".equals(dataBean.commerceOrder.type)) {
            tv_order_type.setText("外卖订单");
        }
        tv_order_create_time.setText(dataBean.commerceOrder.createDate);//下单时间
        tv_order_pay_price.setText("￥" + dataBean.commerceOrder.actualPayPrice);//实际支付价格

        if (type.equals("group")) {
            //团购退款
            ll_refund_info_group.setVisibility(View.VISIBLE);
            ll_refund_info_reserve.setVisibility(View.GONE);
            ll_refund_info_shop.setVisibility(View.GONE);

            tv_group_name.setText(dataBean.commerceOrderGroupBuyInfoOutputDTO.mealName);//套餐名称
            // Only the first 10 characters of activityEndTime are shown, so the value needs at
            // least 10 characters.
            tv_group_time_end.setText("截至" + dataBean.commerceOrderGroupBuyInfoOutputDTO.activityEndTime.substring(0, 10));//截至日期
            tv_group_can_use.setText(dataBean.commerceOrderGroupBuyInfoOutputDTO.canUseDate);//可用日期
            // The discount row shows orderPrice. The group price row is struck through over its
            // full text, "￥" included.
            tv_group_discount.setText("￥" + dataBean.commerceOrderGroupBuyInfoOutputDTO.orderPrice);//优惠抵扣
            tv_group_price.setText("￥" + dataBean.commerceOrderGroupBuyInfoOutputDTO.price);//团购价
            TextViewUtils.setStrikethrougnSpan(tv_group_price, 0, tv_group_price.getText().toString().length());
        } else {
            //堂食退款、外卖退款和扫码点餐退款
            if ("TABLE".equals(dataBean.commerceOrder.type)) {
                tv_refund_shop.setText("退款信息(扫码点餐)");
            } else if ("TAKEOUT".equals(dataBean.commerceOrder.type)) {
                tv_refund_shop.setText("退款信息");
            } else if ("MARKET".equals(dataBean.commerceOrder.type)) {
                tv_refund_shop.setText("退款信息");
            } else {
                tv_refund_shop.setText("退款信息(店内点菜)");
            }
            ll_refund_info_group.setVisibility(View.GONE);

            // skuList and skusList are checked separately, so both lists can show at once. Each
            // gets a new adapter on every reload.
            if (dataBean.skuList != null && dataBean.skuList.size() > 0) {
                //如果是预定退款的商品
                ll_refund_info_reserve.setVisibility(View.VISIBLE);
                rv_refund_reserve.setLayoutManager(new LinearLayoutManager(context));
                CommerceRefundDetailAdapter adapter = new CommerceRefundDetailAdapter(R.layout.item_commerce_refund_detail, dataBean.skuList);
                rv_refund_reserve.setAdapter(adapter);
            } else {
                ll_refund_info_reserve.setVisibility(View.GONE);
            }

            if (dataBean.skusList != null && dataBean.skusList.size() > 0) {
                //外卖，扫码点餐和店内点菜的退款
                ll_refund_info_shop.setVisibility(View.VISIBLE);
                rv_refund_shop.setLayoutManager(new LinearLayoutManager(context));
                CommerceRefundDetailAdapter adapter = new CommerceRefundDetailAdapter(R.layout.item_commerce_refund_detail, dataBean.skusList);
                rv_refund_shop.setAdapter(adapter);
            } else {
                ll_refund_info_shop.setVisibility(View.GONE);
            }
        }

        if ("IN_HOUSE".equals(dataBean.commerceOrder.initType)) {
            //如果是线下发起的退款
            iv_message.setVisibility(View.INVISIBLE);
            iv_call.setVisibility(View.INVISIBLE);
        } else {
            iv_message.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
        }

        //退订金不展示商品信息
        if ("0".equals(dataBean.refundType) || "2".equals(dataBean.refundType)) {
            ll_refund_info_reserve.setVisibility(View.GONE);
            ll_refund_info_shop.setVisibility(View.GONE);
        }

    }

    /**
     * 选择拒绝原因对话框
     */
    private void showRefusedReason() {
        // Clearing the selection on each open keeps a reason picked in an earlier dialog from
        // being submitted.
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
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        // A new adapter is built on each bind. A tap stores the name both in the
                        // field used by confirm and in the adapter, then redraws every row so only
                        // the picked one is highlighted.
                        FoodRefundRefusedReasonAdapter adapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        adapter.setSelect_reason("");
                        adapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String name) {
                                select_reason = name;
                                adapter.setSelect_reason(select_reason);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        rv_list.setAdapter(adapter);

                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Shows the current text length against 50. This listener only
                                // updates the counter.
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
                                // A listed reason is required, while the free text may be empty.
                                // The dialog closes as soon as the request starts; the result
                                // arrives later as a toast.
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                } else {
                                    checkFoodRefund("2", select_reason, edt_content.getText().toString());
                                    tDialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    /**
     * 获取拒绝订单原因
     */
    private void getReasonList() {
        // The dictionary type key is appended to the path, and the response fills reasonList.
        String url = CommonService.getDictDataListByDictType + "Commerce_refuse_user_reason";
        RetrofitManager.sendGetRequest(url, PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(PayTypeBean result) {
                dissDialog();
                // On success the contents are replaced within the same list instance that the
                // dialog adapter uses. On any failure the list keeps its old contents, empty on
                // first load, and then no reason can be picked.
                if (1 == result.code) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 退款审核
     *
     * @param type
     */
    private void checkFoodRefund(String type, String refuse_reason, String refuse_other_reason) {
        // The type parameter shadows the field of the same name. Here "2" means refuse and any
        // other value means agree.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", dataBean.commerceOrder.id);
        // The operator name is read from preferences under "nickName", falling back to an empty
        // string.
        map.put("empName", SpUtils.getString(context, "nickName", ""));
        // Refusal sends state "2" with both reason fields. Agreement sends state "0" and no reason
        // keys, so the reason arguments are ignored.
        if (type.equals("2")) {
            //拒绝
            map.put("state", "2");
            //拒绝原因
            map.put("refuseOtherReason", refuse_other_reason);
            map.put("refuseReason", refuse_reason);
        } else {
            //同意
            map.put("state", "0");
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.checkFoodRefund, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean result) {
                dissDialog();
                if (result.code == 1) {
                    // On success it toasts the decision, posts MessageEvent "刷新退款" so other
                    // screens can refresh their refund lists, then reloads this detail. The reload
                    // runs showDetail again and hides the buttons once the refund is no longer
                    // pending.
                    if (type.equals("2")) {
                        ToastUtils.show(context, "已拒绝");//操作成功
                    } else {
                        ToastUtils.show(context, "已同意");//操作成功
                    }
                    //通知刷新退款列表
                    EventBus.getDefault().post(new MessageEvent("刷新退款", ""));
                    getFoodRefundDetail(id);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void agree() {
        // Outside taps are disabled, so only Cancel or OK closes this confirmation.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认同意该退款申请？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Agreement passes empty reasons, which checkFoodRefund does not
                                // send for this decision.
                                checkFoodRefund("0", "", "");
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    /**
     * Looks up the buyer's profile by IM user id, then opens a single chat with that same id using
     * the returned number, nickname, phone and avatar. A non-1 code shows the server message; a
     * failed request does nothing.
     */
    private void inContact(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UserDetailBean result) {
                if (1 == result.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(result.getData().getJunbanNumber(), result.getData().getNickname(), result.getData().getPhone(), result.getData().getAvatarUrl(), conversation, CommerceRefundDetailActivity.this);
                } else {
                    ToastUtils.show(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Tapping the phone row opens the dialer with a "tel:" URI. ACTION_DIAL only fills in the
     * number and does not place the call.
     */
    private void showNoContanct(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvContent.setVisibility(View.GONE);
                        tvName.setText("呼叫手机号  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create()
                .show();
    }
}
