/*
 * Shows a merchant one food-order refund request and lets them agree to it or refuse it while it
 * is still pending. initLoad reads the refund id, type, refundSerial and state from the intent. It
 * then fetches the refund detail, from the group-buy endpoint when type is "group", and the
 * dictionary of refusal reasons. showDetail renders the status, countdown, images, refund and
 * order info and item lists, and stores the response in dataBean, which every click handler later
 * reads. The agree and refuse dialogs both end in checkFoodRefund, which posts the decision,
 * broadcasts a refresh event and reloads the detail. The countdown reloads the detail when it
 * finishes, and onDestroy cancels it.
 */
package com.milelix.junbanshanghu.module.food.activity;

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
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundDetailAdapter;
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
 * Butter Knife injects the views below from the layout returned by getLayoutId, so each id must
 * exist in that layout.
 */
public class FoodRefundDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_call)
    ImageView iv_call;

    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;

    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_refused_reason)
    TextView tv_refused_reason;

    @BindView(R.id.view_step)
    View view_step;
    @BindView(R.id.ll_refund_progress)
    LinearLayout ll_refund_progress;
    @BindView(R.id.tv_final_step)
    TextView tv_final_step;

    @BindView(R.id.ll_refund_image)
    LinearLayout ll_refund_image;
    @BindView(R.id.rv_refund_image)
    RecyclerView rv_refund_image;

    @BindView(R.id.tv_refund_number)
    TextView tv_refund_number;
    @BindView(R.id.tv_same_refund_number)
    TextView tv_same_refund_number;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_apply_user)
    TextView tv_apply_user;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;

    @BindView(R.id.tv_refund_mode)
    TextView tv_refund_mode;
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_order_pay_price)
    TextView tv_order_pay_price;
    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;

    @BindView(R.id.tv_refund_shop)
    TextView tv_refund_shop;
    @BindView(R.id.ll_refund_info_group)
    LinearLayout ll_refund_info_group;
    @BindView(R.id.ll_refund_info_shop)
    LinearLayout ll_refund_info_shop;
    @BindView(R.id.ll_refund_info_reserve)
    LinearLayout ll_refund_info_reserve;
    @BindView(R.id.rv_refund_shop)
    RecyclerView rv_refund_shop;
    @BindView(R.id.rv_refund_reserve)
    RecyclerView rv_refund_reserve;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_group_time_end)
    TextView tv_group_time_end;
    @BindView(R.id.tv_group_can_use)
    TextView tv_group_can_use;
    @BindView(R.id.tv_group_discount)
    TextView tv_group_discount;
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;

    @BindView(R.id.ll_refund_reserve_price)
    LinearLayout ll_refund_reserve_price;
    @BindView(R.id.tv_reserve_price)
    TextView tv_reserve_price;
    @BindView(R.id.tv_apply_reserve_price)
    TextView tv_apply_reserve_price;

    /**
     * Countdown that writes into tv_time while the refund is pending. showDetail replaces it on
     * every load, and onDestroy cancels it.
     */
    private FreshTimeCount freshTimeCount;

    /**
     * Refund record id from the intent. It is appended to the detail URL and sent as "id" in the
     * decision request.
     */
    private String id="";
    /**
     * "group" selects the group-buy endpoint and the group-buy info section. The intent must
     * supply it, because type.equals is called on it directly.
     */
    private String type="";
    /**
     * Shown as the refund number. It comes from the intent, not from the response.
     */
    private String refundSerial="";
    /**
     * Order state forwarded to the group order detail screen. When the intent gives none, it is
     * filled from the response's sellerStatus.
     */
    private String state="";
    /**
     * Refusal reason picked in the refuse dialog. It is reset each time the dialog opens, and
     * confirm requires it to be non-empty.
     */
    private String select_reason="";
    /**
     * Filled by getReasonList. Each refuse dialog builds its adapter over this list, so the list
     * is empty there until that request succeeds.
     */
    private List<PayTypeBean.DataBean> reasonList=new ArrayList<>();
    /**
     * Last detail loaded by showDetail. The call, message, record and order-number handlers read
     * buyerPhone and commerceOrder from it.
     */
    private FoodRefundDetailBean.DataBean dataBean;
    /**
     * Shared by all three dialog builders, so the dismiss calls in each dialog act on whichever
     * dialog was created last.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_reund_detail;
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the timer's finish callback cannot start a reload after the activity
        // is gone.
        if(freshTimeCount!=null){
            freshTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        tv_title.setText("订单详情");
        // The right-hand title button opens the refund negotiation record screen (see the
        // right_btn case in onClick).
        right_btn.setText("退款协商记录");
        right_btn.setTextColor(getResources().getColor(R.color.color_0024E1));
    }

    @Override
    public void initLoad() {
        // getStringExtra returns null for a missing extra, replacing the "" defaults above.
        id = getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        refundSerial=getIntent().getStringExtra("refundSerial");
        state=getIntent().getStringExtra("state");
        // The detail request and the reason request run independently, in no fixed order relative
        // to each other.
        getFoodRefundDetail(id);
        getReasonList();
    }

    /**
     * A single handler serves every bound view. Every case except back returns early on a fast
     * repeat tap, so one tap cannot open two screens or send two requests.
     */
    @OnClick({R.id.rlBack,R.id.tv_search_order_number,R.id.tv_agree,R.id.tv_refused,R.id.iv_message,R.id.iv_call,R.id.right_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.right_btn:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Passes the whole loaded detail as JSON, along with type, so the record screen
                // needs no fetch of its own.
                startActivity(new Intent(context,FoodRefundRecordActivity.class)
                        .putExtra("data",new Gson().toJson(dataBean))
                .putExtra("type",type));
                break;
            case R.id.iv_call:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //呼叫手机
                showNoContanct(dataBean.buyerPhone);
                break;
            case R.id.iv_message:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Looks up the buyer's IM profile first, and opens the chat only if that lookup
                // succeeds.
                inContact(dataBean.commerceOrder.buyerImUserId);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_agree:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens a confirmation dialog only. The approval request is sent when its OK
                // button is tapped.
                agree();
                break;
            case R.id.tv_refused:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showRefusedReason();
                break;
            case R.id.tv_search_order_number:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Routes by order type: TAKEOUT goes to the takeout detail screen, RESERVE and
                // TABLE both go to the eat-in detail screen, and GROUPBUY goes to the group order
                // screen with state. Any other type does nothing. The order serial is passed as
                // "orderId", or as "id" for group orders.
                if ("TAKEOUT".equals(dataBean.commerceOrder.type)){
                    startActivity(new Intent(context,TakeOutOrderDetailActivity.class)
                            .putExtra("orderId",dataBean.commerceOrder.serial));
                }else if ("RESERVE".equals(dataBean.commerceOrder.type)){
                    startActivity(new Intent(context,EatInOrderDetailActivity.class)
                            .putExtra("orderId",dataBean.commerceOrder.serial));
                }else if ("GROUPBUY".equals(dataBean.commerceOrder.type)){
                    startActivity(new Intent(context,FoodGroupOrderDetailActivity.class)
                            .putExtra("id",dataBean.commerceOrder.serial)
                    .putExtra("state",state));
                }else if ("TABLE".equals(dataBean.commerceOrder.type)){
                    startActivity(new Intent(context,EatInOrderDetailActivity.class)
                            .putExtra("orderId",dataBean.commerceOrder.serial));
                }
                break;
        }
    }

    /**
     * Fetches the refund detail by POSTing an empty JSON body to the endpoint plus id. A response
     * with code 1 is rendered by showDetail, and any other code shows the server's msg as a toast.
     * The loading dialog is dismissed on both a result and a failure.
     */
    private void getFoodRefundDetail(String id) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        String url="";
        // Only the exact value "group" selects the group endpoint. Every other type uses the
        // regular endpoint.
        if (type.equals("group")){
            url=CommonService.getFoodRefundDetailGroup;
        }else {
            url=CommonService.getFoodRefundDetail;
        }
        RetrofitManager.sendPostRequestJson(url + id, params, FoodRefundDetailBean.class,
                new RetrofitManager.AbstractResultHandler<FoodRefundDetailBean>(context) {
                    @Override
                    public void onResult(FoodRefundDetailBean response) {
                        dissDialog();
                        if (response.code ==1 ) {
                            showDetail(response.data);
                        } else {
                            ToastUtils.show(context, response.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void showDetail(FoodRefundDetailBean.DataBean data) {
        dataBean=data;
        if (state==null||state.isEmpty()){
            state=data.commerceOrder.sellerStatus;
        }
        if ("1".equals(data.refundState)){
            // The old timer is cancelled before a new one replaces it, because each reload calls
            // showDetail again. Otherwise two timers would both write to tv_time and each would
            // trigger a reload when it finished.
            if(freshTimeCount!=null){
                freshTimeCount.cancel();
            }
            rl_time.setVisibility(View.VISIBLE);
            // timeRemaining is multiplied by 1000, so it is treated as seconds, with a tick every
            // 1000 ms. For example, 300 becomes 300000 ms, a five-minute countdown.
            freshTimeCount=new FreshTimeCount(data.timeRemaining *1000,1000L,tv_time);
            // When the deadline passes, the detail is fetched again so the screen shows whatever
            // state the server now reports.
            freshTimeCount.setTimeIsFinish(new FreshTimeCount.TimeIsFinish() {
                @Override
                public void onFinish() {
                    getFoodRefundDetail(id);
                }
            });
            freshTimeCount.start();
            // refundState "1" is the only case that shows the agree and refuse buttons and the
            // countdown.
            tv_status.setText("待处理");

            tv_refused_reason.setVisibility(View.GONE);

            ll_operation.setVisibility(View.VISIBLE);
            ll_refund_progress.setVisibility(View.GONE);
        }else if ("2".equals(data.refundState)){
            //已拒绝
            if(freshTimeCount!=null){
                freshTimeCount.cancel();
            }
            rl_time.setVisibility(View.GONE);
            tv_status.setText("已拒绝");
            tv_refused_reason.setVisibility(View.VISIBLE);
            // The refusal line joins the two reasons with a comma when the extra text is present,
            // for example "拒绝原因：A,B". Otherwise it shows only refuseReason.
            if (data.refuseOtherReason==null||data.refuseOtherReason.isEmpty()){
                tv_refused_reason.setText("拒绝原因："+data.refuseReason);
            }else {
                tv_refused_reason.setText("拒绝原因："+data.refuseReason+","+data.refuseOtherReason);
            }

            ll_operation.setVisibility(View.GONE);
            ll_refund_progress.setVisibility(View.GONE);
        }else {
            if(freshTimeCount!=null){
                freshTimeCount.cancel();
            }
            rl_time.setVisibility(View.GONE);

            tv_refused_reason.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);
            ll_refund_progress.setVisibility(View.VISIBLE);
            //退款完成
            if ("1".equals(data.status)){
                tv_status.setText("退款完成");
                tv_final_step.setText("退款完成");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_select_blue);
                // setCompoundDrawables draws a drawable at the bounds it already has, so without
                // this call the icon would be drawn at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_final_step.setCompoundDrawables(drawable, null, null, null);
            }else if ("2".equals(data.status)){
                tv_status.setText("退款失败");
                tv_final_step.setText("退款失败");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_select_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_final_step.setCompoundDrawables(drawable, null, null, null);
            }else if ("3".equals(data.status)){
                tv_status.setText("退款中");
                tv_final_step.setText("等待退款完成");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_select_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_final_step.setCompoundDrawables(drawable, null, null, null);
            }
        }

        //团购的只能这样显示
        if (type.equals("group")){
            // Runs after the status branch, so group refunds never show agree or refuse, even when
            // pending.
            ll_operation.setVisibility(View.GONE);
        }

        //退款说明
        ImageUrlAdapter adapter;
        // The image row is shown only for a non-empty picture list. The urls are collected into
        // image_list for a horizontal list.
        if (data.commercePicOutputDTOList!=null&&data.commercePicOutputDTOList.size()>0){
            ll_refund_image.setVisibility(View.VISIBLE);
            List<String> image_list=new ArrayList<>();
            for (FoodRefundDetailBean.DataBean.CommercePicOutputDTOBean imageBean:data.commercePicOutputDTOList){
                image_list.add(imageBean.url);
            }
            LinearLayoutManager thRm = new LinearLayoutManager(context);
            thRm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_refund_image.setLayoutManager(thRm);
            adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
            rv_refund_image.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < image_list.size(); i++) {
                        String que = image_list.get(i);
                        list.add(que);
                    }
                    // The sticky post keeps the image list in EventBus until ShowImageActivity
                    // subscribes after it starts, and the tapped position says which image to open
                    // first.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage","", list));
                    startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                }
            });
        }else {
            ll_refund_image.setVisibility(View.GONE);
        }

        //退款详情
        tv_refund_number.setText(refundSerial);
        tv_same_refund_number.setVisibility(View.GONE);
        tv_apply_time.setText(data.createDate);
        tv_apply_user.setText(data.buyerName);
        tv_phone.setText(data.buyerPhone);
        // Only takeout refunds with refundFlag 0 get the fee note. For example, refundPrice
        // "25.00" becomes "￥25.00(包含配送费、打包费)", and everything else shows just "￥25.00".
        if (data.refundFlag==0&&"TAKEOUT".equals(data.commerceOrder.type)){
            tv_refund_money.setText("￥"+data.refundPrice+"(包含配送费、打包费)");
        }else {
            tv_refund_money.setText("￥"+data.refundPrice);
        }
        // Builds the reason as "-" when the main reason is empty, then appends any other reason
        // after a comma. For example, an empty reason with other reason "late" gives "-,late".
        String refundReason="-";
        if (data.refundReason==null||data.refundReason.isEmpty()){
            refundReason="-";
        }else {
            refundReason=data.refundReason;
        }
        if (data.refundOtherReason==null||data.refundOtherReason.isEmpty()){
        }else {
            refundReason=refundReason+","+data.refundOtherReason;
        }
        tv_refund_reason.setText(refundReason);
        // refundType "0" to "3" map to the four refund-type labels. Any other value leaves the
        // text unchanged. Types "0" and "2" also switch on the deposit section at the end.
        if ("0".equals(data.refundType)){
            tv_refund_type.setText("商家退订金");
        }else if ("1".equals(data.refundType)){
            tv_refund_type.setText("商家退款");
        }else if ("2".equals(data.refundType)){
            tv_refund_type.setText("用户退订金");
        }else if ("3".equals(data.refundType)){
            tv_refund_type.setText("用户退款");
        }
        // The refund method is always this fixed text, whatever the response contains.
        tv_refund_mode.setText("君办平台退款");

        //订单详情
        tv_order_number.setText(data.commerceOrder.serial);
        // Any order type other than these four leaves the order-type label as it was.
        if ("TAKEOUT".equals(data.commerceOrder.type)){
            tv_order_type.setText("外卖订单");
        }else if ("RESERVE".equals(data.commerceOrder.type)){
            tv_order_type.setText("堂食订单");
        } else if ("GROUPBUY".equals(data.commerceOrder.type)) {
            tv_order_type.setText("团购订单");
        }else if ("TABLE".equals(data.commerceOrder.type)){
            tv_order_type.setText("扫码点餐");
        }
        tv_order_create_time.setText(data.commerceOrder.createDate);
        tv_order_pay_price.setText("￥"+data.commerceOrder.actualPayPrice);

        //退款信息(店内点菜、团购、扫码点餐)
        if (type.equals("group")){
            //团购的退款信息
            ll_refund_info_group.setVisibility(View.VISIBLE);
            ll_refund_info_reserve.setVisibility(View.GONE);
            ll_refund_info_shop.setVisibility(View.GONE);
            tv_group_name.setText(data.commerceOrderGroupBuyInfoOutputDTO.mealName);
            // substring(0,10) keeps the first ten characters of activityEndTime, so that value
            // must be at least ten characters long.
            tv_group_time_end.setText("截至"+data.commerceOrderGroupBuyInfoOutputDTO.activityEndTime.substring(0,10));
            tv_group_can_use.setText(data.commerceOrderGroupBuyInfoOutputDTO.canUseDate);
            tv_group_discount.setText("￥"+data.commerceOrderGroupBuyInfoOutputDTO.orderPrice);
            tv_group_price.setText("￥"+data.commerceOrderGroupBuyInfoOutputDTO.price);
            // Strikes through the whole price text, including the ￥ sign, from index 0 to its
            // length.
            TextViewUtils.setStrikethrougnSpan(tv_group_price, 0, tv_group_price.getText().toString().length());
        }else {
            // The heading depends on order type: TABLE gets the scan-to-order heading, TAKEOUT
            // gets the plain heading, and every other type gets the dine-in heading.
            if ("TABLE".equals(data.commerceOrder.type)){
                //扫码点餐
                tv_refund_shop.setText("退款信息(扫码点餐)");
            } else if ("TAKEOUT".equals(data.commerceOrder.type)) {
                tv_refund_shop.setText("退款信息");
            }else {
                tv_refund_shop.setText("退款信息(店内点菜)");
            }
            ll_refund_info_group.setVisibility(View.GONE);
            // skuList fills the reserve list and skusList fills the shop list. Each is shown only
            // when non-empty, so both, either or neither may appear.
            if (data.skuList!=null&&data.skuList.size()>0){
                ll_refund_info_reserve.setVisibility(View.VISIBLE);
                rv_refund_reserve.setLayoutManager(new LinearLayoutManager(context));
                FoodRefundDetailAdapter adapter1 = new FoodRefundDetailAdapter(R.layout.item_food_refund_detail, data.skuList);
                rv_refund_reserve.setAdapter(adapter1);
            }else {
                ll_refund_info_reserve.setVisibility(View.GONE);
            }
            if (data.skusList!=null&&data.skusList.size()>0){
                ll_refund_info_shop.setVisibility(View.VISIBLE);
                rv_refund_shop.setLayoutManager(new LinearLayoutManager(context));
                FoodRefundDetailAdapter adapter2 = new FoodRefundDetailAdapter(R.layout.item_food_refund_detail, data.skusList);
                rv_refund_shop.setAdapter(adapter2);
            }else {
                ll_refund_info_shop.setVisibility(View.GONE);
            }
        }

        //IN_HOUSE 订单不能和用户沟通
        if("IN_HOUSE".equals(data.commerceOrder.initType)){
            iv_message.setVisibility(View.INVISIBLE);
            iv_call.setVisibility(View.INVISIBLE);
        } else {
            iv_message.setVisibility(View.VISIBLE);
            iv_call.setVisibility(View.VISIBLE);
        }

        //退定金
        if ("0".equals(data.refundType)||"2".equals(data.refundType)){
            ll_refund_info_reserve.setVisibility(View.GONE);
            ll_refund_info_shop.setVisibility(View.GONE);
            ll_refund_reserve_price.setVisibility(View.VISIBLE);
            if (data.duePayPrice==null||data.duePayPrice.isEmpty()){
                tv_reserve_price.setText("");
            }else {
                tv_reserve_price.setText("￥"+data.duePayPrice);
            }
            if (data.refundPrice==null||data.refundPrice.isEmpty()){
                tv_apply_reserve_price.setText("");
            }else {
                tv_apply_reserve_price.setText("￥"+data.refundPrice);
            }
        }else {
            ll_refund_reserve_price.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a bottom dialog listing the refusal reasons, with a free-text box and a character
     * counter. Confirm needs a selected reason and sends decision "2" with the reason and the
     * typed text. Cancel just closes the dialog.
     */
    private void showRefusedReason() {
        select_reason="";
        tDialog=new TListDialog.Builder(getSupportFragmentManager())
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
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason
                                , reasonList);
                        // The list starts with nothing highlighted, matching the reset of
                        // select_reason above.
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String name) {
                                // Stores the tapped reason and redraws the whole list so only that
                                // entry is highlighted.
                                select_reason=name;
                                foodRefundRefusedReasonAdapter.setSelect_reason(name);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rv_list.setAdapter(foodRefundRefusedReasonAdapter);

                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int p, int l, int c) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The counter shows the current length over 50, for example
                                // "12/50" after twelve characters. This listener only displays the
                                // count and does not enforce a limit.
                                tv_number.setText(edt_content.getText().toString().length() + "/50");
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A selected reason is required, and the free text may be empty.
                                if (select_reason.isEmpty()){
                                    ToastUtils.show(context,"请选择原因");
                                    return;
                                }
                                // The dialog closes as soon as the request is sent. The outcome is
                                // reported by a toast from checkFoodRefund.
                                checkFoodRefund("2",select_reason,edt_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Fetches the refusal-reason dictionary by type name. On code 1 the shared reasonList is
     * cleared and refilled in place, and on failure it keeps its current contents.
     */
    private void getReasonList(){
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"Commerce_refuse_user_reason"
                , PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onResult(PayTypeBean response) {
                        // This result handler also dismisses the loading dialog.
                        dissDialog();
                        if (1==response.code) {
                            reasonList.clear();
                            reasonList.addAll(response.data);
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

    /**
     * The state parameter hides the field of the same name, so inside this method and its callback
     * it means the decision code. "2" sends a refusal with both reasons, and any other value sends
     * state "0", an approval. empName is the nickName saved in SharedPreferences, or "" when none
     * is stored.
     */
    private void checkFoodRefund(String state, String reason, String edtReason) {
        Map<String,Object> params=new HashMap<>();
        params.put("id",id);
        // Uses the order's id here, whereas the order-number navigation uses its serial.
        params.put("orderId",dataBean.commerceOrder.id);
        params.put("empName",SpUtils.getString(context,"nickName",""));
        if (state.equals("2")){
            params.put("state","2");
            params.put("refuseOtherReason",edtReason);
            params.put("refuseReason",reason);
        }else {
            params.put("state","0");
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.checkFoodRefund, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean response) {
                        dissDialog();
                        if (response.code == 1) {
                            if (state.equals("2")){
                                ToastUtils.show(context,"已拒绝");
                            }else {
                                ToastUtils.show(context,"已同意");
                            }
                            //通知刷新退款
                            EventBus.getDefault().post(new MessageEvent("刷新退款", ""));
                            getFoodRefundDetail(id);
                        } else {
                            ToastUtils.show(context, response.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {}

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Centered confirmation that a tap outside does not dismiss. OK sends approval code "0" and
     * closes the dialog.
     */
    private void agree(){
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)//立即为dialog setContentView
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg,"确认同意该退款申请？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkFoodRefund("0","","");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Fetches the user profile for the buyer's IM id. On code 1 it opens a single chat with that
     * id, passing the profile's number, nickname, phone and avatar. Other codes show the server's
     * msg, and a request failure does nothing.
     */
    private void inContact(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(context) {
                    @Override
                    public void onResult(UserDetailBean response) {
                        if (1 == response.getCode()) {
                            final Conversation conversation = new Conversation(Conversation.ConversationType.Single,
                                    imUserId, 0);
                            StartConversationUtils.sendMessage(response.getData().getJunbanNumber(), response.getData().getNickname(),
                                    response.getData().getPhone(), response.getData().getAvatarUrl(), conversation,
                                    FoodRefundDetailActivity.this);
                        } else {
                            ToastUtils.show(context, response.getMsg());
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

    /**
     * Bottom dialog showing "呼叫手机号" and the number, with its secondary text hidden. Tapping the
     * number opens the dialer, and cancel just closes the dialog.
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
                        final TextView voiceMoreView = (TextView)viewHolder.getView(R.id.tvName);
                        final TextView voiceMoreContentView = (TextView)viewHolder.getView(R.id.tvContent);
                        voiceMoreContentView.setVisibility(View.GONE);
                        voiceMoreView.setText("呼叫手机号  " + phone);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        voiceMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL only opens the dialer with the number filled in. The
                                // user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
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
