/*
 * Shows one after-sale refund request to the merchant and lets them approve it, reject it, contact
 * the buyer or view the refund progress. The request id arrives as the "id" intent extra. The
 * detail request fills the views and stores the refund records, the refund id and the buyer's IM
 * user id in fields. The click handlers later read those fields: the progress dialog reads the
 * records, approve and reject use the refund id, and the chat action uses the IM id. Approval
 * posts to the server and closes the page only when the server returns a success code.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayDiaManaAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PaybackManageBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请退款-详情
 */
public class PaybackManageDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TitleBackView titleBack;
    private TextView descKefu;
    private TextView statusTitle;
    private TextView descTitle;
    private LinearLayout descLl;
    private ConstraintLayout statusCl;
    private TextView addrTitle;
    private TextView addrContent;
    private TextView peopleTitle;
    private TextView peopleContent;
    private TextView timeTitle;
    private TextView timeContent;
    private ConstraintLayout orderinfoCl;
    private TextView tuikuan;
    private ImageView shopPic;
    private TextView shopName;
    private TextView shopSinglePrice;
    private TextView shopCount;
    private TextView shopPrice;
    private TextView payInfoTitle;
    private TextView paybackNum;
    private TextView requestTime;
    private TextView requestPeople;
    private TextView peoplePhone;
    private TextView orderNum;
    private TextView orderTime;
    private TextView payType;
    private TextView payTime;
    private TextView unsale;
    private LinearLayout bottomLl;
    private TextView tongyi;
    private TextView jujue;
    private LinearLayout lll;

    /**
     * The two dialog fields are assigned before show(), so the close and cancel listeners created
     * inside each builder can dismiss the dialog that contains them. tDialog is the progress sheet
     * and tDialog1 is the approval confirmation.
     */
    TDialog tDialog,tDialog1;

    /**
     * Holds the refund progress records from the most recent detail response. It is cleared and
     * refilled on each successful load, and the progress dialog's adapter is built over this same
     * list each time the dialog opens.
     */
    private List<PaybackManageBean.DataBean.RefundRecordListBean> refundRecordListBean=new ArrayList<>();

    /**
     * The refund id and the buyer's IM user id stay empty strings until a detail response with
     * code 1 arrives. A click on approve, reject or contact before that passes the empty values
     * on.
     */
    private String ids="";
    private String imUserid="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_payback_manage_details;
    }

    @Override
    public void initView() {

        titleBack = (TitleBackView) findViewById(R.id.titleBack);
        descKefu = (TextView) findViewById(R.id.descKefu);
        statusTitle = (TextView) findViewById(R.id.statusTitle);
        descTitle = (TextView) findViewById(R.id.descTitle);
        descLl = (LinearLayout) findViewById(R.id.descLl);
        statusCl = (ConstraintLayout) findViewById(R.id.statusCl);
        addrTitle = (TextView) findViewById(R.id.addrTitle);
        addrContent = (TextView) findViewById(R.id.addrContent);
        peopleTitle = (TextView) findViewById(R.id.peopleTitle);
        peopleContent = (TextView) findViewById(R.id.peopleContent);
        timeTitle = (TextView) findViewById(R.id.timeTitle);
        timeContent = (TextView) findViewById(R.id.timeContent);
        orderinfoCl = (ConstraintLayout) findViewById(R.id.orderinfoCl);
        tuikuan = (TextView) findViewById(R.id.tuikuan);
        shopPic = (ImageView) findViewById(R.id.shopPic);
        shopName = (TextView) findViewById(R.id.shopName);
        shopSinglePrice = (TextView) findViewById(R.id.shopSinglePrice);
        shopCount = (TextView) findViewById(R.id.shopCount);
        shopPrice = (TextView) findViewById(R.id.shopPrice);
        payInfoTitle = (TextView) findViewById(R.id.payInfoTitle);
        paybackNum = (TextView) findViewById(R.id.paybackNum);
        requestTime = (TextView) findViewById(R.id.requestTime);
        requestPeople = (TextView) findViewById(R.id.requestPeople);
        peoplePhone = (TextView) findViewById(R.id.peoplePhone);
        orderNum = (TextView) findViewById(R.id.orderNum);
        orderTime = (TextView) findViewById(R.id.orderTime);
        payType = (TextView) findViewById(R.id.payType);
        payTime = (TextView) findViewById(R.id.payTime);
        unsale = (TextView) findViewById(R.id.unsale);
        bottomLl = (LinearLayout) findViewById(R.id.bottomLl);
        lll = (LinearLayout) findViewById(R.id.lll);
        tongyi = (TextView) findViewById(R.id.tongyi);
        jujue = findViewById(R.id.jujue);

        tongyi.setOnClickListener(this);
        jujue.setOnClickListener(this);

        unsale.setOnClickListener(this);
        descKefu.setOnClickListener(this);
        statusCl.setOnClickListener(this);

    }

    @Override
    public void initLoad() {
        // The id extra is appended to the query string as it is, without URL encoding, and a
        // missing extra becomes the text "null" in the URL.
        String paybackId=getIntent().getStringExtra("id");
        getListData(paybackId);
    }

    //售后详情
    private void getListData(String paybackId){
        RetrofitManager.sendGetRequest(Constant.REPAIRREFUNDDETAIL+"?id="+paybackId, PaybackManageBean.class, new RetrofitManager.AbstractResultHandler<PaybackManageBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(PaybackManageBean result) {
                // Only code 1 updates the page. Any other code, and any failure, leaves the views
                // as the layout defines them and leaves the fields unchanged.
                if(result.getCode()==1){
                    refundRecordListBean.clear();
                    refundRecordListBean.addAll(result.getData().getRefundRecordList());

                    imUserid=result.getData().getBuyerImUserId();
                    ids=result.getData().getId();

                    // msg is a prefix for the failure description. It is set only in the FAIL
                    // branch, where it takes the payment method name, so FAIL shows, for example,
                    // "<pay way>退款失败，请联系". Every other status leaves it empty.
                    String msg="";

                    // The status string is matched exactly against five server codes. An unknown
                    // status leaves statusTitle unchanged, and a null status throws here.
                    if(result.getData().getStatus().equals("INIT")){
                        //待处理
                        statusTitle.setText("待处理");
                        msg="";
                    }else if(result.getData().getStatus().equals("REFUNDING")){
                        //处理中
                        statusTitle.setText("处理中");
                        msg="";
                    }else if(result.getData().getStatus().equals("CLOSE")){
                        //退款关闭
                        statusTitle.setText("退款关闭");
                        msg="";
                    }else if(result.getData().getStatus().equals("SUCCESS")){
                        //退款完成
                        statusTitle.setText("退款完成");
                        msg="";
                    }else if(result.getData().getStatus().equals("FAIL")){
                        //退款失败
                        statusTitle.setText("退款失败");
                        msg=result.getData().getPayWayName();
                    }

                    //描述数据
                    if (result.getData().getRefundRecordList().size()!=0){
                        // The description line and the action buttons change only when at least
                        // one refund record exists. REFUNDING and SUCCESS never change descTitle.
                        // Approve and reject become visible only for INIT, so a merchant can act
                        // only on a pending request.
                        if(result.getData().getStatus().equals("FAIL")){
                            descKefu.setVisibility(View.VISIBLE);
                            descTitle.setText(msg+"退款失败，请联系");
                        }else if(result.getData().getStatus().equals("CLOSE")){
                            //关闭退款
                            descTitle.setText("用户已撤销退款");
                        }else if(result.getData().getStatus().equals("INIT")){
                            tongyi.setVisibility(View.VISIBLE);
                            jujue.setVisibility(View.VISIBLE);
                            // getRefundRemain() is inserted as returned, so the server decides how
                            // the remaining time is formatted.
                            descTitle.setText("买家已付款，请在"+result.getData().getRefundRemain()+"内付款");
                        }

                    }

                    // Despite the view names, the first row shows the refund amount, the second
                    // the refund reason and the third the extra info text.
                    addrContent.setText(result.getData().getRefundPrice());
                    peopleContent.setText(result.getData().getReason());
                    timeContent.setText(result.getData().getInfo());

                    // The info text is always set, but its title is hidden when the text is empty.
                    // A null info throws at equals().
                    if(result.getData().getInfo().equals("")){
                        timeTitle.setVisibility(View.GONE);
                    }else{
                        timeTitle.setVisibility(View.VISIBLE);
                    }

                    // Only the first SKU is shown, even if the list holds more. The unit price
                    // text is built as "￥" + price + "元/小时", so a price of 50 reads "￥50元/小时".
                    if(result.getData().getSkuList().size()!=0){
                        shopName.setText(result.getData().getSkuList().get(0).getSkuName());
                        shopSinglePrice.setText("￥"+result.getData().getSkuList().get(0).getSkuPrice()+"元/小时");
                        shopCount.setText("×"+result.getData().getSkuList().get(0).getAmount());
                        shopPrice.setText("实付：￥"+result.getData().getSkuList().get(0).getSkuAmountPrice());
                        Glide.with(PaybackManageDetailsActivity.this.context).load(result.getData().getSkuList().get(0).getSkuMainImage()).into(shopPic);
                    }

                    // Each line joins a fixed label to the raw server value, so a null field shows
                    // up as the text "null".
                    paybackNum.setText("退款编号："+result.getData().getId());
                    requestTime.setText("申请时间："+result.getData().getCrAt());
                    requestPeople.setText("申请人："+result.getData().getCreateBy());
                    peoplePhone.setText("联系方式："+result.getData().getPhone());

                    orderNum.setText("订单编号："+result.getData().getOrderId());
                    orderTime.setText("下单时间："+result.getData().getCreateOrderAt());
                    payType.setText("支付方式："+result.getData().getPayWayName());
                    payTime.setText("付款时间："+result.getData().getPayTime());
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    //拨打电话
    private void callPhoneXiTong(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Opens a bottom sheet that spans the full screen width and cannot be dismissed by tapping
     * outside. It lists the refund progress records loaded by getListData.
     */
    private void showDateType() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_paymanage_det)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.saledetailTitle,"进度跟踪");

                        RecyclerView rvList=(RecyclerView)viewHolder.getView(R.id.rv_list);

                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter gets the shared list itself. If this runs before the detail
                        // response arrives, the list is empty and the sheet shows no rows.
                        PayDiaManaAdapter msgAdapter=new PayDiaManaAdapter(R.layout.dialog_paymanage_det_item,refundRecordListBean);
                        rvList.setAdapter(msgAdapter);

                        viewHolder.getView(R.id.saledetailClose).setOnClickListener(
                                new View.OnClickListener() {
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

    /**
     * Looks up the buyer's profile by IM user id and, on code 1, opens a single-person chat with
     * that user through StartConversationUtils. Any other code shows the server message as a
     * toast.
     */
    private void inContact(String imUserId) {

        RetrofitManager.sendGetRequest(CommonService.oneByImUserId+imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {

            @Override
            public void onResult(UserDetailBean userDetailBean) {
                if (1 == userDetailBean.getCode()) {
                    // The conversation is keyed by the IM id passed in, not by any id from the
                    // profile response. The profile only supplies the display data handed to
                    // sendMessage.
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(),userDetailBean.getData().getNickname(),userDetailBean.getData().getPhone(),
                            userDetailBean.getData().getAvatarUrl(),conversation,PaybackManageDetailsActivity.this);
                } else {
                    ToastUtils.show(PaybackManageDetailsActivity.this.context, userDetailBean.getMsg());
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

    @Override
    public void onClick(View v) {
        // The ids are compared in a switch, which needs them to be compile-time constants. The
        // five cases map as follows: contact buyer opens the chat, the dial link opens the dialer
        // with a fixed number, the status area opens progress, approve asks for confirmation, and
        // reject opens the reason page.
        switch (v.getId()){
            case R.id.unsale:
                inContact(imUserid);
                break;
            case R.id.descKefu:
                callPhoneXiTong("13800000000");
                break;
            case R.id.statusCl:
                showDateType();
                break;
            case R.id.tongyi:
                //弹窗
                tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect((Activity) this,0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg,"确定同意该退款申请？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialog1.dismiss();
                                            }
                                        });

                                viewHolder.getView(R.id.btnOk).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //发送同意指令
                                                agreeData(ids);
                                                tDialog1.dismiss();
                                            }
                                        });

                            }
                        })
                        .create();
                tDialog1.show();
                break;
            case R.id.jujue:
                // Rejection happens on a separate page that receives only the refund id. This page
                // is not refreshed or closed when that page returns.
                ReturnOrderResonActivity.start(context,ids);
                break;
        }
    }

    //同意,不需要返回处理结果,就闭在这页
    private void agreeData(String ids){
            // The request body is an empty JSON object. The refund to approve is identified only
            // by the refundId query parameter, which is built from the id the detail response
            // stored.
            Map<String,Object> exampleAddBean=new HashMap<>();
            RetrofitManager.sendPostRequestJson(Constant.REFUNDAPPROVE + "?refundId=" + ids, exampleAddBean, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onResult(ExampleResult result) {
                    if(result.getCode()==1){
                        // Only a success code closes the page. Any other code or failure leaves
                        // the user here with a message.
                        finish();
                    }else{
                        ToastUtils.show(PaybackManageDetailsActivity.this.context, "操作失败");
                    }
                }

                @Override
                public void onAfterFailure() {
                    // A network or parse failure shows the same "操作失败" toast as a non-success
                    // code, so the user cannot tell the two apart. The page stays open either way.
                    ToastUtils.show(PaybackManageDetailsActivity.this.context, "操作失败");
                }
            });

    }
}
