/*
 * Shows one paid-repair order and the actions on it. initView reads the order id from the
 * "orderid" extra and wires the buttons, and initLoad fetches the detail and fills every section
 * from the returned PPOrderBean. The loaded bean, its refund list and its tracking records stay in
 * fields that the later click handlers and the refund and tracking dialogs read, so those actions
 * rely on a load that returned data. For a "待确认" order a countdown runs, and when its text reaches
 * 00:00 the order is cancelled on the server. Action buttons are revealed by order state for
 * repair admins, and an EventBus message can close the page.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderListAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayRepairGenzAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PriceModBeansAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;
import com.milelix.junbanshanghu.module.payrepair.view.OrderBottomButton;
import com.milelix.junbanshanghu.module.payrepair.view.PaybackRecordDialog;
import com.milelix.junbanshanghu.module.payrepair.view.PaybackStatusView;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CountDownUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayRepairOrderDetailActivity extends BaseActivity {


    /**
     * Opens the detail page; orderID travels under the "orderid" key that initView reads back, so
     * both places must use the same key.
     */
    public static void start(Context context, String orderID) {
        context.startActivity(new Intent(context, PayRepairOrderDetailActivity.class)
                .putExtra("orderid",orderID)
        );
    }

    /**
     * initLoad only ever sets these bottom action buttons visible, according to the order state,
     * and only for repair admins.
     */
    @BindView(R.id.converBuyer)
    OrderBottomButton converBuyer;//联系买家
    @BindView(R.id.orderPayback)
    OrderBottomButton orderPayback;
    @BindView(R.id.resendOrder)
    OrderBottomButton resendOrder;//重新派单
    @BindView(R.id.cancelOrder)
    OrderBottomButton cancelOrder;//取消订单
    @BindView(R.id.receiveOrder)
    OrderBottomButton receiveOrder;//接单

    /**
     * Assigned only in initLoad when the response carries data; the bottom-button handlers and the
     * buyer chat read it.
     */
    private PPOrderBean orderBean;
    /**
     * Used both to build the detail query and as the orderId of the automatic timeout cancel
     * request.
     */
    private String orderId;

    @BindView(R.id.statusCl)
    ConstraintLayout statusCl;
    @BindView(R.id.timeContent)
    TextView reserveTimeText;//预约时间
    @BindView(R.id.phoneContent)
    TextView phoneText;//联系方式
    @BindView(R.id.addrContent)
    TextView addrText;//地址
    @BindView(R.id.peopleContent)
    TextView peopleNameText;//联系人
    @BindView(R.id.peoplePhone)
    TextView peoplePhoneText;
    /**
     * Revealed together with the countdown label for 待确认 orders.
     */
    @BindView(R.id.descEnd)
    TextView descEndText;//待确认订单结束文字
    @BindView(R.id.statusTitle)
    TextView statusTitleText;//订单状态
    @BindView(R.id.statusDesc)
    TextView descContentText;
    @BindView(R.id.descTitle)
    TextView descTitleText;
    @BindView(R.id.requestPeople)
    TextView requestPeopleText;
    @BindView(R.id.requestTime)
    TextView requestTimeText;



    @BindView(R.id.shopPic)
    ImageView shopPic;
    @BindView(R.id.shopName)
    TextView shopNameText;
    @BindView(R.id.shopSinglePrice)
    TextView singlePriceText;
    @BindView(R.id.shopCount)
    TextView shopCountText;



    @BindView(R.id.shopPrice)
    TextView shopPriceText;//合计金额
    /**
     * Receives every countdown tick and is made visible only for 待确认 orders.
     */
    @BindView(R.id.descTimeCount)
    TextView timeCountText;//待确认时间计时
    @BindView(R.id.shopContentCl)
    ConstraintLayout shopContentCl;//详述布局
    @BindView(R.id.contentText)
    TextView shopContentText;//详述


    @BindView(R.id.orderNum)
    TextView orderNumText;//订单号
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;//复制

    @BindView(R.id.orderTime)
    TextView orderTimeText;//下单时间


    @BindView(R.id.payType)
    TextView payTypeText;//支付方式
    @BindView(R.id.payTime)
    TextView payTimeText;//支付时间
    @BindView(R.id.paybackNum)
    TextView paybackNumText;//退款编号
    /**
     * Shown when the order has refunds; tapping it opens the refund record dialog.
     */
    @BindView(R.id.paybackView)
    PaybackStatusView paybackStatusView;//退款信息


    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.llFujia)
    LinearLayout llFujia;


    /**
     * Created with the "mm:ss" pattern, and the observer in initView compares its text against
     * "00:00" in the same shape.
     */
    private CountDownUtil countDownUtil;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_repair_order_detail;
    }

    @Override
    public void initView() {

        countDownUtil = new CountDownUtil("mm:ss");
        // orderId must be set here before initLoad builds its query from it.
        orderId = getIntent().getStringExtra("orderid");


        // The refund record dialog is built on the first tap and reused afterwards; each tap shows
        // it and then hands it the refund list from the last load, which stays null until a load
        // supplies it.
        paybackStatusView.setOnClickListener(view -> {
            if (paybackRecordDialog==null) {
                paybackRecordDialog = new PaybackRecordDialog(context);
            }
            paybackRecordDialog.show();
            paybackRecordDialog.setData(orderRefundList);
        });

        // Every tick writes the remaining time to the label; the value "00:00" additionally sends
        // a cancel request for this order with the reason 订单超时.
        countDownUtil.secondLivedata.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String leaveTime) {
                // Plain string comparison, so the cancel fires only when the emitted text is
                // exactly "00:00", and a request goes out each time that text arrives.
                if (leaveTime.equals("00:00")){
                    //订单自动取消
                    Map<String,Object> param = new HashMap<>();
                    param.put("cancelInfo","");
                    param.put("cancelReason","订单超时");
                    param.put("orderId",orderId);

                    // Sends JSON with an empty cancelInfo; only the code and msg of the reply are
                    // used.
                    RetrofitManager.sendPostRequestJson(CommonService.pporderCancel, param, BaseRequestResult.class,
                            new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                                @Override
                                public void onResult(BaseRequestResult bean) {
                                    // Code 1 means the cancel succeeded: the event tells list
                                    // screens to refresh and this page closes; any other code just
                                    // shows the server message.
                                    if (bean.code== 1) {
                                        EventBus.getDefault().post(new MessageEvent("退款完成刷新订单列表", ""));
                                        finish();
                                    }else {
                                        ToastUtils.show(context, bean.msg);
                                    }
                                }

                                @Override
                                public void onAfterFailure() {
                                }
                                @Override
                                public void onBeforeResult() {}
                            });
                }

                // Runs after the cancel is dispatched, so the label reads 00:00 while the request
                // is in flight.
                timeCountText.setText(leaveTime);
            }
        });

        // Looks up the buyer by IM user id before opening a chat, so it needs orderBean to be
        // loaded.
        converBuyer.setOnClickListener(view -> inContact(orderBean.buyerImUserId));//联系买家

        orderPayback.setOnClickListener(view -> {
            // Takes the first payment entry, so it assumes the loaded order has at least one
            // payment; that entry's duePayPrice is passed on with the order serial.
            PPOrderBean.OrderPayBean orderPayBean = orderBean.orderPayList.get(0);
            PPOrderPaybackStartActivity.start(context,orderBean.serial,orderPayBean.duePayPrice);
        });

        resendOrder.setOnClickListener(view -> {//重新派单
                // Re-dispatch passes the current handler's id and name so the next screen knows
                // who holds the order, while the receive button passes null for both.
                ReceivePPOrderActivity.start(context,orderBean.serial,orderBean.handlerEmployeeId,orderBean.handlerEmployeeName);
        });

        cancelOrder.setOnClickListener(view -> {//取消订单
            // Cancelling happens on a separate screen keyed by the order serial.
            PPOrderCancelActivity.start(context,orderBean.serial);
        });

        receiveOrder.setOnClickListener(view -> {//接单
                ReceivePPOrderActivity.start(context,orderBean.serial,null,null);
        });


        // Tapping the status block opens the tracking dialog built from recordList.
        statusCl.setOnClickListener(view -> {
            showDateType();
        });

        tvFuzhi.setOnClickListener(view -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text shown in the order number field, which initLoad fills with the
            // serial; the clip label is empty.
            cm.setPrimaryClip(ClipData.newPlainText("", orderNumText.getText().toString()));
            ToastUtils.show(context, "复制成功");
        });


    }





    /**
     * Held as a field because the close button's listener, written inside the builder before the
     * dialog exists, dismisses the dialog through this reference.
     */
    TDialog tDialog;




    /**
     * Builds a fresh dialog on each call instead of reusing one, so it always lists the current
     * recordList.
     */
    private void showDateType() {

        // Anchored at the bottom at full screen width with 0.6 dimming; setCancelOutside(false)
        // stops outside touches from closing it, leaving the close view to dismiss it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_paymanage_det)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        viewHolder.setText(R.id.saledetailTitle, "订单跟踪");

                        RecyclerView rectype = viewHolder.getView(R.id.rv_list);

                        rectype.setLayoutManager(new LinearLayoutManager(context));
                        // Uses recordList from the last load; before a load it is still null.
                        PayRepairGenzAdapter followAdapter = new PayRepairGenzAdapter(R.layout.dialog_paymanage_det_item,recordList);
                        rectype.setAdapter(followAdapter);

                        viewHolder.getView(R.id.saledetailClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }



    /***
     * 联系买家
     */
    private void inContact(String imUserId) {
        // The IM user id is appended to the lookup path as it is.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId+ imUserId, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
                    @Override
                    public void onResult(UserDetailBean bean) {
                        // Code 1 opens a single chat with the buyer and hands the returned number,
                        // nickname, phone and avatar to StartConversationUtils; any other code
                        // shows the server message.
                        if (1 == bean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);

                            StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), bean.getData().getNickname(), bean.getData().getPhone(),
                                    bean.getData().getAvatarUrl(), conversation, PayRepairOrderDetailActivity.this);

                        } else {
                            ToastUtils.show(PayRepairOrderDetailActivity.this.context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }




    @Override
    public void initLoad() {

        // orderId is appended to the query without encoding; the anonymous TypeToken keeps the
        // generic PPOrderBean type so the data field can be deserialized.
        RetrofitManager.sendGetRequest(CommonService.getPPOrderDetail +"?orderId="+orderId,
                new TypeToken<BaseRequestResult<PPOrderBean>>(){}.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<PPOrderBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<PPOrderBean> bean) {
                        // A response without data only shows the server message.
                        if (bean.data == null) {
                            ToastUtils.show(context, bean.msg);
                            return;
                        }
                        // From here on the button handlers and dialogs can use orderBean.
                        orderBean = bean.data;
                        String sta = orderBean.buyerStatus;
                        // The long pending-payment label is shortened before it is shown and
                        // before the status branches below, which test only the short form;
                        // without this the 待付尾款 branch would never match.
                        if ("待付款，支付剩余维修费".equals(sta)) {
                            orderBean.buyerStatus = "待付尾款";
                        }

                        //合计金额
                        shopPriceText.setText("合计：¥"+orderBean.duePayPrice);

                        //订单状态
                        statusTitleText.setText(orderBean.buyerStatus);

                        // Each status fills the description area differently; statuses not listed
                        // leave those views as the layout defines them.
                        if ("待确认".equals(orderBean.buyerStatus)) {

                            timeCountText.setVisibility(View.VISIBLE);
                            descEndText.setVisibility(View.VISIBLE);
                            // resolveRemain seeds the countdown whose 00:00 text triggers the
                            // automatic cancel set up in initView.
                            countDownUtil.init(orderBean.resolveRemain);
                            countDownUtil.start();
                        } else if ("待维修".equals(orderBean.buyerStatus)) {
                            // The extra text view is revealed only when there is text; otherwise
                            // it keeps its layout state.
                            descTitleText.setText(orderBean.dispatchEmployeeName + "已派单，待维修");
                            if (!TextUtils.isEmpty(orderBean.extraInfo)) {
                                descContentText.setVisibility(View.VISIBLE);
                                descContentText.setText(orderBean.extraInfo);
                            }

                        } else if ("维修中".equals(orderBean.buyerStatus)) {
                            descTitleText.setText(orderBean.dispatchEmployeeName + "已开始维修");
                            if (!TextUtils.isEmpty(orderBean.startInfo)) {
                                descContentText.setVisibility(View.VISIBLE);
                                descContentText.setText(orderBean.startInfo);
                            }
                        } else if ("待付尾款".equals(orderBean.buyerStatus)) {
                            // For the "待付尾款" state the total is rewritten with the paid and
                            // remaining parts. It shows dueChargePrice as "已付" and actualPayPrice
                            // as "剩余待付". Both are plain doubles in PPOrderBean, so they always
                            // print a number.
                            shopPriceText.setText("合计：¥" + orderBean.duePayPrice+"(已付:"+orderBean.dueChargePrice+",剩余待付:"+orderBean.actualPayPrice+")");
                        } else if ("已完成".equals(orderBean.buyerStatus)) {
                            descTitleText.setText(orderBean.dispatchEmployeeName + "已完成维修");
                            if (!TextUtils.isEmpty(orderBean.finishInfo)) {
                                descContentText.setVisibility(View.VISIBLE);
                                descContentText.setText(orderBean.finishInfo);
                            }
                        } else if ("已取消".equals(orderBean.buyerStatus)) {
                            // Null parts are replaced with empty strings so the title never shows
                            // the word null.
                            descTitleText.setText((orderBean.dispatchEmployeeName==null?"":orderBean.dispatchEmployeeName) + "申请退款" + (orderBean.cancelReason==null?"":orderBean.cancelReason) + (orderBean.cancelInfo==null?"":orderBean.cancelInfo));
                        }

                        //地址
                        addrText.setText(orderBean.buyerEstateAddress);
                        //联系人
                        peopleNameText.setText(orderBean.buyerName);
                        //联系电话
                        peoplePhoneText.setText(orderBean.buyerPhone);


                        //预约时间
                        reserveTimeText.setText(orderBean.reserveDate.substring(5,7)+"月"+orderBean.reserveDate.substring(8,10)+"日("+PPOrderListAdapter.getDayofWeek(orderBean.reserveDate.substring(0,10))+")"+orderBean.reserveTimeSlot);

                        //商品
                        ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(orderBean.skuMainImage).getPreimage(), shopPic);
                        shopNameText.setText(orderBean.skuName);
                        // Price and unit are concatenated as they come, so the label shows ¥, the
                        // price, 元/ and the unit with no formatting.
                        singlePriceText.setText("¥"+orderBean.skuPrice+"元/"+orderBean.skuUnit);
                        shopCountText.setText("×"+orderBean.skuAmount);
                        //订单num
                        orderNumText.setText(orderBean.serial);
                        orderTimeText.setText("下单时间："+orderBean.createAt);
                        List<PPOrderBean.OrderPayBean> orderPayList = orderBean.orderPayList;

                        // One payment fills the two labels directly; exactly two payments turn
                        // each label into two lines, with null fields of the second entry shown as
                        // empty text; three or more leave both labels unchanged.
                        if (orderPayList != null && !orderPayList.isEmpty()) {
                            if (orderPayList.size() == 1) {
                                PPOrderBean.OrderPayBean payBack = orderPayList.get(0);
                                payTypeText.setText("支付方式："+payBack.payWayName);
                                payTimeText.setText("支付时间："+payBack.payTime);
                            }else if (orderPayList.size() == 2) {
                                String fkfs1 = orderPayList.get(0).payWayName;
                                String fksj1 = orderPayList.get(0).payTime;
                                String fkfs2 = orderPayList.get(1).payWayName;
                                fkfs2 = fkfs2==null?"":fkfs2;
                                String fksj2 = orderPayList.get(1).payTime;
                                fksj2 = fksj2==null?"":fksj2;
                                payTypeText.setText("第一笔支付方式：" + fkfs1 + "\n第一笔支付时间：" + fksj1);
                                payTimeText.setText("第二笔支付方式：" + fkfs2 + "\n第二笔支付时间："+ fksj2);
                            }
                        }


                        //退款信息
                        orderRefundList = orderBean.orderRefundList;

                        // recordList and orderRefundList are kept in fields for the tracking and
                        // refund dialogs opened later.
                        recordList = orderBean.recordList;

                        List<PPOrderBean.PriceModBean> priceModList = orderBean.priceModList;
                        // Null info or fileUrls become empty strings so the detail-section test
                        // below can call equals on them.
                        String fileurls = orderBean.fileUrls==null? "":orderBean.fileUrls;
                        String info = orderBean.info==null? "":orderBean.info;

                        if (orderRefundList != null && !orderRefundList.isEmpty()) {

                            // Only the first refund entry is summarized here; the whole list goes
                            // to the refund dialog on tap.
                            paybackStatusView.setVisibility(View.VISIBLE);
                            PPOrderBean.OrderRefundBean payBack = orderRefundList.get(0);
                            paybackStatusView.setData(payBack);
                        }


                        //详述
                        if (!info.equals("") || !fileurls.equals("")) {

                            // The detail section appears when either text or attachments exist.
                            shopContentCl.setVisibility(View.VISIBLE);

                            shopContentText.setText(info);
                            Gson gson = new Gson();
                            // fileUrls holds a JSON array of ImageBean; when it is the empty
                            // string Gson returns null rather than a list.
                            List<ImageBean> imageBeans = gson.fromJson(fileurls, new TypeToken<ArrayList<ImageBean>>(){}.getType());

                            // Attachments are laid out three per row.
                            picRecycler.setLayoutManager(new GridLayoutManager(context,3));
                            ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image,imageBeans);
                            picRecycler.setAdapter(imageAdapter);

                            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                                    // The URL list is rebuilt from all images on each tap so the
                                    // viewer receives the full set, and the tapped index travels
                                    // as the position extra.
                                    List<String> urls = new ArrayList<>();
                                    for (int i = 0; i < imageBeans.size(); i++) {
                                        urls.add(imageBeans.get(i).url);
                                    }
                                    // Posted sticky because ShowImageActivity is not running yet;
                                    // a sticky event stays available to subscribers that register
                                    // later.
                                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
                                    startActivity(new Intent(context, ShowImageActivity.class)
                                            .putExtra("position",position)
                                    );
                                }
                            });
                        }

                        // The extra price changes are listed only when the order has some.
                        if (priceModList != null && !priceModList.isEmpty()) {
                            llFujia.setVisibility(View.VISIBLE);
                            recycler.setLayoutManager(new LinearLayoutManager(context));
                            PriceModBeansAdapter followAdapter = new PriceModBeansAdapter(R.layout.item_price,priceModList);
                            recycler.setAdapter(followAdapter);
                        }


                        //按钮
                        if (SystemPermissionUtil.getIsRepairAdmin(context).equals("admin")) {
                            // state must be non-null here. PENDING shows cancel and receive,
                            // RESOLVE and WORKING show re-dispatch and refund, YET_PAY_EXTRA shows
                            // refund only, and SETTLED or any other state shows none.
                            if (orderBean.state.equals("PENDING")) {
                                cancelOrder.setVisibility(View.VISIBLE);
                                receiveOrder.setVisibility(View.VISIBLE);
                            }else if (orderBean.state.equals("RESOLVE")) {
                                resendOrder.setVisibility(View.VISIBLE);
                                orderPayback.setVisibility(View.VISIBLE);
                            }else if (orderBean.state.equals("WORKING")) {
                                resendOrder.setVisibility(View.VISIBLE);
                                orderPayback.setVisibility(View.VISIBLE);
                            }else if (orderBean.state.equals("YET_PAY_EXTRA")) {
                                orderPayback.setVisibility(View.VISIBLE);
                            }else if (orderBean.state.equals("SETTLED")) {
                            }
                        }
                    }

                    // Failure callbacks do nothing, so a failed load leaves the page unfilled and
                    // orderBean null.
                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });

    }



    /**
     * Created lazily on the first tap of the refund status view and reused after that.
     */
    private PaybackRecordDialog paybackRecordDialog;
    List<PPOrderBean.OrderRefundBean> orderRefundList;
    List<PPOrderBean.RecordBean> recordList;


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Only the event type is checked; every type other than the one below is ignored.
        switch (message.getType()){
            // This message type closes the detail page.
            case "接单完成结束订单详情页面":
                finish();
                break;
        }
    }

}
