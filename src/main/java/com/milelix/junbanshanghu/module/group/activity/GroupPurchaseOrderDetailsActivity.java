/*
 * Shows one group-buying order's details to the merchant and picks which panels to show from the
 * order's after-sale, refund and delivery state. Loading is a fixed chain. initLoad reads the
 * order id from the intent, fetches the cargo-status dictionary, then the service-type dictionary,
 * then the order. Each request is started from the previous one's onResult, so both dictionary
 * lists are filled before showData looks labels up in them. showData stores the order in dataBean,
 * which the call button later reads for the receiver's phone. It also fills the goods, remark and
 * payment rows that every state shares.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderDetailAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupOrderDetailBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class GroupPurchaseOrderDetailsActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_distribution_time)
    TextView tv_distribution_time;
    @BindView(R.id.tv_distribution_address)
    TextView tv_distribution_address;
    @BindView(R.id.tv_distribution_person)
    TextView tv_distribution_person;
    @BindView(R.id.tv_distribution_phone)
    TextView tv_distribution_phone;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.tv_real_pay)
    TextView tv_real_pay;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_status_reason)
    TextView tv_status_reason;
    /**
     * Delivery panel; it is made visible only for unrefunded orders whose status is "2" or "3",
     * and the delivery time, address, receiver and phone go into it.
     */
    @BindView(R.id.ll_distribution_info)
    LinearLayout ll_distribution_info;
    @BindView(R.id.lll)
    LinearLayout lll;
    /**
     * Row panel for after-sale requests that are pending ("0") or refused ("3"); rows three to
     * five are toggled per state, and rv is hidden whenever this panel shows.
     */
    @BindView(R.id.ll_wait_info)
    LinearLayout ll_wait_info;
    /**
     * Tapping this opens the call dialog for the order's receiver phone; it does nothing until an
     * order with a non-empty phone has been loaded.
     */
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_one_right)
    TextView tv_one_right;
    @BindView(R.id.tv_two_right)
    TextView tv_two_right;
    @BindView(R.id.tv_three_right)
    TextView tv_three_right;
    @BindView(R.id.tv_four_right)
    TextView tv_four_right;
    @BindView(R.id.tv_five_right)
    TextView tv_five_right;
    @BindView(R.id.tv_six_right)
    TextView tv_six_right;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rl_three)
    RelativeLayout rl_three;
    @BindView(R.id.rl_four)
    RelativeLayout rl_four;
    @BindView(R.id.rl_five)
    RelativeLayout rl_five;
    @BindView(R.id.rl_six)
    RelativeLayout rl_six;
    
    /**
     * Kept as a field so the click listeners built inside the dialog's bindView can dismiss the
     * same dialog instance.
     */
    private TDialog tDialog;
    /**
     * Overwritten in initLoad by the "id" intent extra, which is appended directly to the
     * order-detail request path.
     */
    private String id = "";
    /**
     * Null until showData runs; onClick checks it so the call button is ignored while the order is
     * still loading.
     */
    private GroupOrderDetailBean.DataBean dataBean=null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_purchase_order_details;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
    }

    @Override
    public void initLoad() {
        // Starts the cargo → service → order request chain; getOrderDetail must not be called
        // first, or the label lookups in showData would run against empty lists.
        id = getIntent().getStringExtra("id");
        getCargoReasonList();
    }

    /**
     * One handler for the back button, the call button and the copy button, dispatched on the
     * clicked view's id.
     */
    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvFuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:

                // Guards both the not-yet-loaded case and an order with no receiver phone, so the
                // dialog never opens with an empty number.
                if(dataBean==null||dataBean.receiverPhone==null||dataBean.receiverPhone.isEmpty()){
                    return;
                }

                showNoContanct(dataBean.receiverPhone);
                break;
            case R.id.tvFuzhi:
                // The order-number view holds the "订单编号：" prefix added in showData, so the prefix
                // is stripped and only the bare number reaches the clipboard.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("simple text", tv_order_num.getText().toString().replace("订单编号：","")));
                ToastUtils.show(context, "复制成功！");
                break;
        }
    }

    /**
     * 获取拼团主订单详情
     */
    private void getOrderDetail(String orderId) {
        // Last request in the load chain; the response is rendered only when its code is 1, and
        // onAfterFailure is empty, so a failed request leaves the screen with only the title set.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + orderId,
                GroupOrderDetailBean.class, new
                        RetrofitManager.AbstractResultHandler<GroupOrderDetailBean>(context) {
                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onResult(GroupOrderDetailBean response) {
                                dissDialog();
                                // Any other code leaves dataBean null, so the call button stays
                                // inert.
                                if (1 == response.code) {
                                    showData(response.data);
                                }
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        }
        );
    }

    /**
     * Renders the order in three exclusive cases: after-sale applied, refund applied, or neither.
     * Each case sets tv_status and the visibility of the delivery, row and list panels. The goods
     * and payment rows at the end are then filled for every case.
     */
    private void showData(GroupOrderDetailBean.DataBean data) {
        dataBean=data;
        GroupOrderDetailAdapter adapter;

        GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOBean groupBuyingAfterSalesListOutputDTOBean;

        // The after-sale flag is checked before the refund flag, so an order with both set is
        // shown as an after-sale order.
        if (data.whetherApplyAfterSale.equals("1")) {
            //申请了售后服务

            ll_distribution_info.setVisibility(View.GONE);

            groupBuyingAfterSalesListOutputDTOBean = data.groupBuyingAfterSalesListOutputDTO;

            // Statuses "0" and "3" show the row panel; "1" and "2" fall to the else branch, which
            // lists refund records in rv instead.
            if (data.afterSaleAuditStatus.equals("0") || data.afterSaleAuditStatus.equals("3")) {
                rv.setVisibility(View.GONE);
                ll_wait_info.setVisibility(View.VISIBLE);

                tv_one_right.setText("￥" + NumberUtils.getFormatPrice(data.duePay));
                TextViewUtils.customTextSize(tv_one_right, 0.8f, 0, 1);

                // Pending case: rows two to five show service type, cargo status, refund reason
                // and apply time, with type and cargo codes turned into labels through the
                // dictionary lists.
                if (data.afterSaleAuditStatus.equals("0")) {
                    //售后申请审核状态  0 待审核  1 部分退款  2 全额退款  3 拒绝退款


                    tv_status.setText("等待商家处理");
                    tv_status_reason.setVisibility(View.GONE);

                    tv_two.setText("服务类型");
                    String serviceStr="";
                    // Linear search matching the code against each entry's dictValue and taking
                    // the first match; if the dictionary request failed or nothing matches, the
                    // row stays blank.
                    for (int i=0;i<serviceList.size();i++){
                        ReasonBean.DataBean serviceBean = serviceList.get(i);
                        if (groupBuyingAfterSalesListOutputDTOBean.serviceType.equals(serviceBean.dictValue)){
                            serviceStr=serviceBean.dictLabel;
                            break;
                        }
                    }

                    tv_two_right.setText(serviceStr);

                    rl_three.setVisibility(View.VISIBLE);
                    String cargoStr="";
                    // Same lookup against the cargo dictionary, which was loaded first in the
                    // chain.
                    for (int i=0;i<cargoList.size();i++){
                        ReasonBean.DataBean cargoBean = cargoList.get(i);
                        if (groupBuyingAfterSalesListOutputDTOBean.cargoStatus.equals(cargoBean.dictValue)){
                            cargoStr=cargoBean.dictLabel;
                            break;
                        }
                    }
                    tv_three_right.setText(cargoStr);

                    rl_four.setVisibility(View.VISIBLE);
                    tv_four_right.setText(groupBuyingAfterSalesListOutputDTOBean.refundReason);

                    rl_five.setVisibility(View.VISIBLE);
                    tv_five_right.setText(groupBuyingAfterSalesListOutputDTOBean.applyTime);

                } else {

                    // Refused case: row two is reused to show the refunded amount instead of the
                    // service type, and the reject reason goes under the status.
                    tv_status.setText("商家已拒绝");
                    tv_status_reason.setVisibility(View.VISIBLE);

                    tv_status_reason.setText("拒绝原因：" + groupBuyingAfterSalesListOutputDTOBean.rejectReason);

                    tv_two.setText("实退金额");
                    // A null refund amount is shown as ￥0.00 and is not passed to the price
                    // formatter.
                    if (groupBuyingAfterSalesListOutputDTOBean.refundMoney == null) {
                        tv_two_right.setText("￥0.00");
                    } else {
                        tv_two_right.setText("￥" + NumberUtils.getFormatPrice(groupBuyingAfterSalesListOutputDTOBean.refundMoney));
                        TextViewUtils.customTextSize(tv_two_right, 0.8f, 0, 1);
                    }

                    // Rows three to five only apply to pending requests, so they are hidden here;
                    // otherwise values from an earlier render could remain visible.
                    rl_three.setVisibility(View.GONE);
                    rl_four.setVisibility(View.GONE);
                    rl_five.setVisibility(View.GONE);

                }

                // Row six is shown in both branches; an empty or null remark reads "无" (none).
                if (groupBuyingAfterSalesListOutputDTOBean.refundRemark == null || groupBuyingAfterSalesListOutputDTOBean.refundRemark.isEmpty()) {
                    rl_six.setVisibility(View.VISIBLE);

                    tv_six_right.setText("无");
                } else {
                    rl_six.setVisibility(View.VISIBLE);

                    tv_six_right.setText(groupBuyingAfterSalesListOutputDTOBean.refundRemark);

                }

                // picturesUrl comes in two forms: a plain comma-separated list of URLs, or JSON
                // holding image objects or JSON strings. The first character after trimming
                // decides which parser is used.
                if (groupBuyingAfterSalesListOutputDTOBean.picturesUrl == null || groupBuyingAfterSalesListOutputDTOBean.picturesUrl.isEmpty()) {
                    ll_image.setVisibility(View.GONE);

                } else {

                    // Plain form: for example "a.jpg,b.jpg" splits into two URLs that
                    // ImageUrlAdapter shows directly.
                    if (!groupBuyingAfterSalesListOutputDTOBean.picturesUrl.trim().startsWith("[") && !groupBuyingAfterSalesListOutputDTOBean.picturesUrl.trim().startsWith("{")) {

                        // Declared final because the click listener below reads it when building
                        // the viewer list.
                        final java.util.List<String> image_list = Arrays.asList(groupBuyingAfterSalesListOutputDTOBean.picturesUrl.split(","));
                        LinearLayoutManager HorizontalManager=new LinearLayoutManager(context);
                        HorizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_image.setLayoutManager(HorizontalManager);
                        ImageUrlAdapter adapter1 = new ImageUrlAdapter(R.layout.rv_item_image,image_list);

                        rv_image.setAdapter(adapter1);

                        // Thumbnail tap: the full URL list and the tapped position go to
                        // ShowImageActivity, so the viewer can page through every image.
                        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                java.util.List<String> imageLists = new ArrayList<>();
                                for (int i = 0; i < image_list.size(); i++) {
                                    imageLists.add(image_list.get(i));
                                }

                                // Posted sticky, before the activity starts, so ShowImageActivity
                                // can still receive the list when it registers after launch.
                                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imageLists));
                                startActivity(new Intent(context, ShowImageActivity.class).
                                        putExtra("position", position));
                            }
                        });
                    } else {

                        com.alibaba.fastjson.JSONArray array = null;
                        // Text starting with "{" is a single JSON object, so it is wrapped in
                        // brackets to parse as a one-element array; text containing "[" is parsed
                        // as an array as it stands.
                        if (groupBuyingAfterSalesListOutputDTOBean.picturesUrl.contains("[")) {
                            //(list模式)集合
                            array = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONObject.parse(groupBuyingAfterSalesListOutputDTOBean.picturesUrl);
                        } else {
                            //单个图片 字符串
                            array = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONObject.parse("[" + groupBuyingAfterSalesListOutputDTOBean.picturesUrl + "]");
                        }


                        // An empty array hides the image row just as a missing picturesUrl does.
                        if (array == null || array.size() <= 0) {
                            ll_image.setVisibility(View.GONE);
                        } else {
                            ll_image.setVisibility(View.VISIBLE);

                            final java.util.List<ImageBean> image_list = new ArrayList<>();

                            // Each element is either a parsed JSON object or a string holding
                            // JSON, and each is turned into an ImageBean; elements of any other
                            // type are skipped.
                            for (int i = 0; i < array.size(); i++) {
                                if (array.get(i) instanceof com.alibaba.fastjson.JSONObject) {
                                    ImageBean image = com.alibaba.fastjson.JSONObject.toJavaObject((com.alibaba.fastjson.JSONObject) array.get(i), ImageBean.class);
                                    image_list.add(image);
                                } else if (array.get(i) instanceof String) {
                                    // String elements are parsed a second time with Gson, since
                                    // fastjson leaves them as raw text.
                                    Gson gson = new Gson();
                                    ImageBean image = gson.fromJson((String) array.get(i), ImageBean.class);
                                    image_list.add(image);
                                }
                            }

                            LinearLayoutManager HorizontalManager=new LinearLayoutManager(context);
                            HorizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_image.setLayoutManager(HorizontalManager);
                            ImageAdapter adapter1 = new ImageAdapter(R.layout.rv_item_image, image_list);

                            rv_image.setAdapter(adapter1);

                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Only each ImageBean's url is passed to the viewer.
                                    java.util.List<String> imageLists = new ArrayList<>();
                                    for (int i = 0; i < image_list.size(); i++) {
                                        imageLists.add(image_list.get(i).url);
                                    }

                                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imageLists));
                                    startActivity(new Intent(context, ShowImageActivity.class).
                                            putExtra("position", position));
                                }
                            });


                        }

                    }
                }


            } else {
                // Refund statuses "1" (partial) and "2" (full) show the refund records list in
                // place of the row panel, with the refund reason under the status.
                rv.setVisibility(View.VISIBLE);
                ll_wait_info.setVisibility(View.GONE);

                if (data.afterSaleAuditStatus.equals("1")) {
                    tv_status.setText("已部分退款");
                    tv_status_reason.setVisibility(View.VISIBLE);
                    tv_status_reason.setText("退款原因：" + groupBuyingAfterSalesListOutputDTOBean.refundReason);
                } else if (data.afterSaleAuditStatus.equals("2")) {
                    tv_status.setText("已全额退款");
                    tv_status_reason.setVisibility(View.VISIBLE);
                    tv_status_reason.setText("退款原因：" + groupBuyingAfterSalesListOutputDTOBean.refundReason);
                }

                // "AfterSale" mode gets every refund record plus the request's pictures and
                // remark, which the adapter shows itself.
                adapter = new GroupOrderDetailAdapter(R.layout.group_order_detail_item, data.groupBuyingRefundinfoForRefundPageOutputDTOS, "AfterSale",
                        data.afterSaleAuditStatus,groupBuyingAfterSalesListOutputDTOBean.picturesUrl,groupBuyingAfterSalesListOutputDTOBean.refundRemark);

                // Pay type "1" is labelled as WeChat Pay; every other value as Alipay, the same
                // mapping used for tv_pay_type below.
                if (data.payType.equals("1")){
                    adapter.setPayType("微信支付");
                }else {
                    adapter.setPayType("支付宝支付");
                }

                // Vertical scrolling is disabled on this manager, so the list does not scroll
                // within its own bounds.
                rv.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv.setAdapter(adapter);

            }



        } else {
            //没有申请售后

            if (data.whetherApplyRefund.equals("1")) {
                //申请了退款

                ll_distribution_info.setVisibility(View.GONE);
                // Refund (not after-sale) orders always use rv; the status text comes from
                // auditStatus, which uses its own codes, not the after-sale codes.
                rv.setVisibility(View.VISIBLE);
                ll_wait_info.setVisibility(View.GONE);

                GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOSBean outputDTOSBean = null;

                // The last record in the list is taken as the current one; for three records,
                // index 2 supplies the reject reason.
                if (data.groupBuyingRefundinfoForRefundPageOutputDTOS.size() > 0) {
                    outputDTOSBean = data.groupBuyingRefundinfoForRefundPageOutputDTOS
                            .get(data.groupBuyingRefundinfoForRefundPageOutputDTOS.size() - 1);
                }
                /**
                 * 审核状态：1待商家处理 、2已退款 、3商家已拒绝 、4撤销申请
                 */

                if (data.auditStatus.equals("1")) {

                    tv_status.setText("等待商家处理");
                    tv_status_reason.setVisibility(View.GONE);
                } else if (data.auditStatus.equals("2")) {
                    tv_status.setText("已退款");
                    tv_status_reason.setVisibility(View.GONE);
                } else if (data.auditStatus.equals("3")) {
                    tv_status.setText("商家已拒绝");
                    tv_status_reason.setVisibility(View.VISIBLE);
                    // With no records, a refused refund shows "原因：无" (reason: none) and not a null
                    // reason.
                    if (outputDTOSBean != null) {
                        tv_status_reason.setText("原因：" + outputDTOSBean.rejectReason);
                    } else {
                        tv_status_reason.setText("原因：无");
                    }

                } else if (data.auditStatus.equals("4")) {
                    tv_status.setText("撤销申请");
                    tv_status_reason.setVisibility(View.GONE);
                }


                // The adapter gets a list holding only that latest record, so earlier attempts are
                // not shown; with no records the list is empty.
                java.util.List<GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOSBean> list = new ArrayList<>();
                if (data.groupBuyingRefundinfoForRefundPageOutputDTOS.size() > 0) {
                    list.add(data.groupBuyingRefundinfoForRefundPageOutputDTOS
                            .get(data.groupBuyingRefundinfoForRefundPageOutputDTOS.size() - 1));
                }

                // "Refund" mode uses the shorter constructor with no pictures or remark.
                adapter = new GroupOrderDetailAdapter(R.layout.group_order_detail_item, list, "Refund",data.auditStatus);

                rv.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv.setAdapter(adapter);


            } else {
                //还没申请服务

                if (data.orderStatus.equals("2") || data.orderStatus.equals("3")) {
                    //待配送 配送中

                    ll_distribution_info.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    ll_wait_info.setVisibility(View.GONE);

                    tv_status_reason.setVisibility(View.GONE);

                    // Status "2" is read as awaiting delivery and "3" as in delivery, and the
                    // receiver's delivery fields are shown for both.
                    if (data.orderStatus.equals("2")) {
                        tv_status.setText("待配送");
                    } else {
                        tv_status.setText("配送中");
                    }

                    tv_distribution_time.setText(data.deliveryTime);
                    tv_distribution_address.setText(data.addressName);
                    tv_distribution_person.setText(data.receiverName);
                    tv_distribution_phone.setText(data.receiverPhone);


                } else {
                    rv.setVisibility(View.GONE);
                    ll_wait_info.setVisibility(View.GONE);
                    ll_distribution_info.setVisibility(View.GONE);

                    // Only "6" (cancelled) and "4" (completed) set a status text here; other codes
                    // leave tv_status as the layout set it.
                    if (data.orderStatus.equals("6")) {
                        //已取消
                        tv_status.setText("已取消");
                    } else if (data.orderStatus.equals("4")) {
                        tv_status.setText("已完成");
                    }

                    tv_status_reason.setVisibility(View.GONE);
                }
            }
        }


        // Shared by every branch: goods name, "x" plus the quantity, unit price and subtotal, with
        // both amounts passed through NumberUtils.getFormatPrice.
        tv_good_name.setText(data.groupBuyingGoodName);
        tv_good_num.setText("x" + data.buyAmount);
        tv_good_price.setText("￥" + NumberUtils.getFormatPrice(data.price));
        tv_real_pay.setText("小计：￥" + NumberUtils.getFormatPrice(data.duePay));

        // Both index pairs land on the ￥ character: index 0 in "￥…", and index 3 in "小计：￥…" after
        // the three-character prefix.
        TextViewUtils.customTextSize(tv_good_price, 0.8f, 0, 1);
        TextViewUtils.customTextSize(tv_real_pay, 0.8f, 3, 4);

        // The full-width space in the label aligns "备注" with the four-character labels below; an
        // empty remark shows "--".
        if (data.remark == null || data.remark.isEmpty()) {
            tv_remark.setText("备　　注：--");
        } else {
            tv_remark.setText("备　　注：" + data.remark);
        }


        tv_order_num.setText("订单编号：" + data.orderNo);
        tv_order_time.setText("下单时间：" + data.orderTime);

        // Pay time and pay type are null-checked here and shown as "--" when missing.
        if (data.payTime != null) {
            tv_pay_time.setText("付款时间：" + data.payTime);
        } else {
            tv_pay_time.setText("付款时间：--");
        }
        // Pay type "1" is shown as WeChat Pay and any other non-null value as Alipay.
        if (data.payType != null) {
            if (data.payType.equals("1")) {
                tv_pay_type.setText("支付方式：微信支付");
            } else {
                tv_pay_type.setText("支付方式：支付宝支付");
            }


        } else {
            tv_pay_type.setText("支付方式：--");
        }


    }

    /**
     * Bottom-anchored dialog showing the phone number; it cannot be closed by touching outside it,
     * so the cancel button or a tap on the number is the way out.
     */
    private void showNoContanct(final String phone) {

        // The builder sets layout, gravity, dim amount 0.6 and full screen width before create;
        // show is called only after tDialog is assigned, because the listeners dismiss through
        // that field.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call) //自定义布局
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f) //灰度深浅[0-1]
                .setScreenWidthAspect(this, 1.0f) //宽度比例
                .setCancelOutside(false) //触摸屏幕以外区域不退出
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Final so the number's click listener can read back the text it was
                        // given.
                        final TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvContent.setText(phone);

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dials the number as displayed, then closes the dialog.
                                callPhoneXiTong(tvContent.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //获取售后服务类型
    private void getServiceReasonList() {
        // Second step of the load chain: fills serviceList, then requests the order.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "group_buying_service",
                ReasonBean.class, new
                        RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onResult(ReasonBean response) {

                                dissDialog();

                                // serviceList is replaced only on code 1, but the order is
                                // requested whatever the code, so a bad dictionary response only
                                // leaves the service-type label blank.
                                if (1 == response.code) {
                                    serviceList.clear();
                                    serviceList.addAll(response.data);

                                }

                                // A network failure goes to the empty onAfterFailure, so the chain
                                // stops and the order is never requested.
                                getOrderDetail(id);
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        }
        );


    }

    //获取货物状态
    private void getCargoReasonList() {
        // First step of the load chain: fills cargoList, then moves on to the service-type
        // dictionary.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "group_buying_cargo",
                ReasonBean.class, new
                        RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onResult(ReasonBean response) {

                                dissDialog();

                                // clear before addAll, so a repeated load replaces the list and
                                // does not duplicate entries.
                                if (1 == response.code) {
                                    cargoList.clear();
                                    cargoList.addAll(response.data);

                                }

                                // Called from inside onResult so the service request starts only
                                // after the cargo list is in place.
                                getServiceReasonList();
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        }
        );


    }

    /**
     * Dictionary entries matched by dictValue in showData to turn service-type and cargo-status
     * codes into their dictLabel text.
     */
    private java.util.List<ReasonBean.DataBean> serviceList=new ArrayList<>();
    private java.util.List<ReasonBean.DataBean> cargoList=new ArrayList<>();

    /**
     * ACTION_DIAL opens the phone app with the number filled in but places no call, so no call
     * permission is needed.
     */
    private void callPhoneXiTong(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
