/*
 * Shows one door-service order and lets the signed-in user act on it, with the buttons and their
 * effects chosen by the stored role code and the order status. Each onResume calls getOrderDetail,
 * and a successful reply goes to showData. showData fills the views, records the status in
 * doorServiceOrderStatus and keeps the whole reply in orderDetailBean, which onClick reads later.
 * An action either opens another screen with the order id or posts a receive, start, finish or
 * reject request; each success refetches the detail and posts a needRefreshService event. The
 * dialogs share the tDialog field, and the reason dialog shares list and pos with getReasonList.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.OrderDetailBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Main action button. Its label and what onClick does with it both depend on the role and on
     * the last loaded status.
     */
    @BindView(R.id.tvJiedan)
    TextView tvJiedan;
    /**
     * Secondary button, labelled reject or cancel order. In every state where showData sets it
     * GONE, onClick also does nothing with it.
     */
    @BindView(R.id.tvJujie)
    TextView tvJujie;
    /**
     * Bound to the tvLianxi id under a different field name. It is the contact-buyer button, and
     * every status branch in showData keeps it visible.
     */
    @BindView(R.id.tvLianxi)
    TextView tvMaijia;
    /**
     * Status message. For merchant status 1, stringInterceptionChangeColor recolours the deadline
     * inside it.
     */
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_shop_dis)
    TextView tv_shop_dis;
    @BindView(R.id.tv_person_account)
    TextView tv_person_account;
    @BindView(R.id.tv_family_account)
    TextView tv_family_account;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Holds the order number behind a label prefix, which the copy handler strips off again.
     */
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_create_order_time)
    TextView tv_create_order_time;
    @BindView(R.id.tv_paid_type)
    TextView tv_paid_type;
    @BindView(R.id.tv_paid_number)
    TextView tv_paid_number;
    @BindView(R.id.tv_paid_time)
    TextView tv_paid_time;
    /**
     * ll_all and ll_operation are hidden when the detail request returns a code other than 1, and
     * showData makes them visible again.
     */
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    /**
     * Shows the received amount, with the pension-return amount added when showData finds one.
     */
    @BindView(R.id.tv_content_tip)
    TextView tv_content_tip;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;

    /**
     * Both values are overwritten from the launching Intent in initLoad. getStringExtra returns
     * null when an extra is missing, which replaces the empty default.
     */
    private String orderId = "", logoImage = "";
    /**
     * Role string read from SpUtils. It is tested with contains, so a code holding several digits
     * can match more than one role test; the merchant test (7 or 1) runs first and wins.
     */
    private String roleCode = "";

    //orderStatus
    private int doorServiceOrderStatus = -1;
    /**
     * Holds whichever dialog was shown last. The button listeners dismiss through this field, so
     * they act on the dialog currently open.
     */
    private TDialog tDialog;
    /**
     * Reason entries filled by getReasonList and displayed by the reason dialog's adapter. The
     * list is cleared before each refill so that reloads do not duplicate rows.
     */
    private List<ReasonBean.DataBean> list = new ArrayList<>();
    /**
     * Index of the selected row in list, or -1 when nothing is selected.
     */
    private int pos = -1;
    /**
     * dictValue of the chosen reason, which rejectOrder sends to the server.
     */
    private String cancelReasonCode = "";

    /**
     * Last successful detail reply. It is null until showData first runs, and the contact and
     * progress buttons read it.
     */
    private OrderDetailBean orderDetailBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
    }

    @Override
    public void initLoad() {
        // orderId is appended to every request URL, so onResume relies on it having been set here.
        orderId = getIntent().getStringExtra("orderId");
        logoImage = getIntent().getStringExtra("logo");
        // An empty roleCode matches none of the role tests. The jiedan and jujie buttons then do
        // nothing, and showData leaves the status text untouched.
        roleCode = (String) SpUtils.get(context, "roleCode", "");
    }

    @Override
    protected void onResume() {
        // Fetching on every resume, not just once, shows the new status after the user returns
        // from the receiving, cancel or refund screens opened below.
        super.onResume();
        getOrderDetail(orderId);
    }

    /**
     * One handler for all bound clicks. The action buttons branch first on roleCode and then on
     * the status last stored by showData; that status is still -1 before the first successful
     * load, so no action branch matches then.
     */
    @OnClick({R.id.rlBack, R.id.tvFuzhi, R.id.tvJiedan, R.id.tvJujie, R.id.tvLianxi, R.id.ll_go_progress})
    public void onClick(View view) {
        String json;
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFuzhi:
                // showData writes the label followed by orderNo, so removing the label leaves only
                // the order number for the clipboard.
                String orderNo = tv_order_number.getText().toString().replace("订单编号：", "");

                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("simple text", orderNo);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(context, "复制成功");
                break;
            case R.id.tvJiedan:
                //接单，重新接单，结束服务、服务完成
                if (roleCode.contains("7") || roleCode.contains("1")) {//商户
                    // Statuses 1 to 4 open the receiving screen. Only status 1 passes isReReceive
                    // as false, which matches the accept-and-assign label showData gives it;
                    // statuses 2 to 4 carry the reassign label.
                    if (doorServiceOrderStatus == 1 || doorServiceOrderStatus == 2 || doorServiceOrderStatus == 3 || doorServiceOrderStatus == 4) {
                        //分配服务人
                        if (doorServiceOrderStatus == 1) {
                            startActivity(new Intent(context, OrderReceivingActivity.class).putExtra("orderId", orderId).putExtra("isReReceive", false));
                        } else {
                            //重新接单
                            startActivity(new Intent(context, OrderReceivingActivity.class).putExtra("orderId", orderId).putExtra("isReReceive", true));
                        }
                    } else if (doorServiceOrderStatus == 5) {//结束服务
                        // Passing true makes finishOrder use the merchant completion endpoint.
                        showFinishDialog(true);
                    } else if (doorServiceOrderStatus == 7) {//退款详情
                        startActivity(new Intent(OrderDetailsActivity.this, RefundDetailsActivity.class).putExtra("orderId", orderId));
                    }
                } else if (roleCode.contains("6")) {//服务人员
                    if (doorServiceOrderStatus == 2) {
                        customReceiveOrder();
                    } else if (doorServiceOrderStatus == 3) {
                        showStartDialog();
                    } else if (doorServiceOrderStatus == 5) {
                        showFinishDialog(false);
                    }
                }
                break;
            case R.id.tvJujie:
                // The type extra tells the cancel/refuse screen which case it handles. A merchant
                // on status 1 (button labelled reject) sends 1, a merchant on statuses 2 to 4
                // (labelled cancel order) sends 2, and service staff on status 2 (labelled reject)
                // send 3.
                if (roleCode.contains("7") || roleCode.contains("1")) {//商户
                    if (doorServiceOrderStatus == 1) {
                        startActivity(new Intent(context, OrderCancelOrRefusedActivity.class).putExtra("orderId", orderId).putExtra("type", "1"));
                    } else if (doorServiceOrderStatus == 2 || doorServiceOrderStatus == 3 || doorServiceOrderStatus == 4) {

                        startActivity(new Intent(context, OrderCancelOrRefusedActivity.class).putExtra("orderId", orderId).putExtra("type", "2"));
                    }
                } else if (roleCode.contains("6")) {//服务人员
                    if (doorServiceOrderStatus == 2) {
                        startActivity(new Intent(context, OrderCancelOrRefusedActivity.class).putExtra("orderId", orderId).putExtra("type", "3"));
                    }
                }

                break;
            // Looks up the buyer by the IM user id in the last loaded reply and opens a chat with
            // them.
            case R.id.tvLianxi:
                //联系买家
                inContact(orderDetailBean.data.orderDetail.imUserId);
                break;
            case R.id.ll_go_progress:
                // The whole reply goes to the progress screen as a JSON string extra, so that
                // screen receives the data already loaded here.
                json = new Gson().toJson(orderDetailBean);
                startActivity(new Intent(context, OrderProgressActivity.class).putExtra("data", json));
                break;
        }
    }

    /**
     * 订单详情
     */
    private void getOrderDetail(String orderId) {
        // Shows the loading dialog and requests the detail with the id appended to the URL. A code
        // of 1 hands the reply to showData; any other code hides both content layouts and shows
        // the server message.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getServiceOrderDetail + orderId,
            OrderDetailBean.class, new RetrofitManager.AbstractResultHandler<OrderDetailBean>(context) {
                @Override
                public void onResult(OrderDetailBean orderDetailBean) {
                    dissDialog();

                    if (1 == orderDetailBean.code) {
                        showData(orderDetailBean);
                    } else {
                        ll_all.setVisibility(View.GONE);
                        ll_operation.setVisibility(View.GONE);
                        ToastUtils.show(context, orderDetailBean.msg);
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
     * Loads the reason entries for the dictionary type named in the URL into list. showData calls
     * this for service staff on status 2, ahead of any reason dialog that reads list.
     */
    private void getReasonList() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "doorservice_employee_cancel_reason",
            ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                @Override
                public void onResult(ReasonBean orderDetailBean) {
                    dissDialog();

                    // On any other code, list keeps its previous contents.
                    if (1 == orderDetailBean.code) {
                        list.clear();
                        list.addAll(orderDetailBean.data);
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
     * Bottom-sheet dialog listing the reasons in list. Tapping outside does not close it, and a
     * selection is required before OK calls rejectOrder.
     */
    private void showContanct() {
        pos = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)//自定义布局
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter is handed list itself, so the entries present when the
                        // dialog binds are the ones shown.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, list);
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Tapping the already selected row does nothing. Tapping a
                                // different row calls clearOtherChecked, stores the new index in
                                // pos and redraws the list.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // pos is reset here and on every opening, so the next opening
                                // starts with nothing selected.
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //拒绝
                                cancelReasonCode = pos == -1 ? "" : list.get(pos).dictValue;
                                // With no selection the code is empty. A toast asks for a reason,
                                // and return skips the dismiss, so the dialog stays open.
                                if (cancelReasonCode.isEmpty()) {
                                    ToastUtils.show(context, "请选择拒接原因");
                                    return;
                                }
                                // rejectOrder only sends the request, so the dialog closes at once
                                // without waiting for the reply.
                                rejectOrder();

                                tDialog.dismiss();
                                pos = -1;
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 拒接订单
     */
    private void rejectOrder() {
        // Posts orderId and cancelReasonCode as a JSON body. On code 1 the page refetches the
        // detail and broadcasts needRefreshService; otherwise it shows the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cancelReasonCode", cancelReasonCode);

        RetrofitManager.sendPostRequestJson(CommonService.servicePersonRejectOrder, params,
            AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                @Override
                public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                    dissDialog();

                    if (1 == addFeedbackSuccessBean.code) {
                        ToastUtils.show(context, "拒接成功");
                        getOrderDetail(orderId);
                        EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                    } else {
                        ToastUtils.show(context, addFeedbackSuccessBean.msg);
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
     * Centred confirm dialog at 80% of the screen width. OK passes isCustom on to finishOrder
     * unchanged, so the same dialog serves both merchant and staff completion.
     */
    private void showFinishDialog(boolean isCustom) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "请确认您已完成本次服务？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确认完成");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //结束服务
                                finishOrder(isCustom);
                                // The dialog closes as soon as the request is sent. finishOrder's
                                // handler reports the outcome later as a toast.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Uses the same layout as the finish dialog with arrival text instead. OK calls startOrder,
     * and outside taps do not close it.
     */
    private void showStartDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "已到达服务现场，确认后将开始服务");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //开始服务
                                startOrder();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }


    /**
     * 服务人员点击接单操作
     */
    private void customReceiveOrder() {
        // Accept action for service staff; orderId goes both in the query string and in the JSON
        // body. On success the detail is refetched, so the page switches to the next status's
        // buttons, and needRefreshService is posted.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        RetrofitManager.sendPostRequestJson(CommonService.servicePersonReceiveOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class,
            new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                @Override
                public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                    dissDialog();

                    if (1 == addFeedbackSuccessBean.code) {
                        ToastUtils.show(context, "接单成功，请按预约时间上门服务");
                        getOrderDetail(orderId);
                        EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                    } else {
                        ToastUtils.show(context, addFeedbackSuccessBean.msg);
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
     * 结束服务，isCustom 为商户操作，否则为服务人员操作
     */
    private void finishOrder(boolean isCustom) {
        // isCustom chooses the merchant completion URL when true and the staff one when false.
        // Both carry orderId in the query string and in the body, and success follows the same
        // refetch-and-broadcast path as the other actions.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        RetrofitManager.sendPostRequestJson(isCustom ? CommonService.bizCompleteService + "?orderId=" + orderId : CommonService.servicePersonCompleteOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class,
            new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                @Override
                public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                    dissDialog();

                    if (1 == addFeedbackSuccessBean.code) {
                        ToastUtils.show(context, "服务已完成");
                        getOrderDetail(orderId);
                        EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                    } else {
                        ToastUtils.show(context, addFeedbackSuccessBean.msg);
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
     * Sent after the staff member confirms arrival. It uses the same request shape and success
     * handling as customReceiveOrder, with its own toast.
     */
    private void startOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonStartOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class,
            new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                @Override
                public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                    dissDialog();

                    if (1 == addFeedbackSuccessBean.code) {
                        ToastUtils.show(context, "已开始服务");
                        getOrderDetail(orderId);
                        EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                    } else {
                        ToastUtils.show(context, addFeedbackSuccessBean.msg);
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
     * Fills every view from one reply. It sets the status text and the label and visibility of
     * each button for the role and status, then the address, masked contact, images, prices,
     * remark and payment fields. A status outside a role's handled set leaves the status text and
     * buttons as they were.
     */
    private void showData(OrderDetailBean orderDetailBean) {
        ll_all.setVisibility(View.VISIBLE);
        ll_operation.setVisibility(View.VISIBLE);

        OrderDetailBean.DataBean.AddressDetailBean addressDetail = orderDetailBean.data.addressDetail;
        OrderDetailBean.DataBean.BizOrderDetailBean bizOrderDetail = orderDetailBean.data.bizOrderDetail;
        List<OrderDetailBean.DataBean.DisInfosBean> disInfos = orderDetailBean.data.disInfos;
        // Stored before the status branches run, so the contact and progress buttons use this
        // reply.
        this.orderDetailBean = orderDetailBean;

        OrderDetailBean.DataBean.OrderDetailDataBean orderDetail = orderDetailBean.data.orderDetail;

        // This value drives both the rendering below and the button branches in onClick, and it
        // replaces the initial -1.
        doorServiceOrderStatus = bizOrderDetail.doorServiceOrderStatus;
        // Merchant branch. Each status sets a status label and chooses which buttons show; for
        // example, status 1 shows accept-and-assign, reject and contact, and puts the accept
        // deadline into the message.
        if (roleCode.contains("7") || roleCode.contains("1")) {//商户
            if (doorServiceOrderStatus == 1) {
                tv_status.setText("待确认");//待确认、服务人待接单、服务人已拒绝，待服务、服务中、已完成、退款售后
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("接单并分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("拒接");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText("买家已付款，请在" + orderDetail.pendingReceiveDeadLine + "前接单，超时订单将自动取消");
                // Recolours the deadline inside the message just set. The prefix before the
                // deadline is eight characters long, so a 16-character deadline is coloured from
                // index 8 up to 24.
                stringInterceptionChangeColor(tv_content, orderDetail.pendingReceiveDeadLine, tv_content.getText().toString(), getResources().getColor(R.color.color_FF5000));
            } else if (doorServiceOrderStatus == 2) {
                tv_status.setText("服务人待接单");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("重新分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("取消订单");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                // For statuses 2 to 6 the message is the title of the first disInfos entry.
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 3) {
                tv_status.setText("服务人已接单");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("重新分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("取消订单");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 4) {
                tv_status.setText("服务人已拒绝");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("重新分派");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("取消订单");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 5) {
                tv_status.setText("服务中");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("服务完成");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 6) {
                tv_status.setText("已完成");
                tvJiedan.setVisibility(View.GONE);
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 7) {
                tv_status.setText("已取消");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("退款详情");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");

                // For a cancelled order, a missing or empty reason shows desInfo. Otherwise the
                // prefix depends on the title, and the reject check runs second, so it wins when
                // the title contains both words. A reason whose title matches neither word leaves
                // str empty, so only a remark line, starting with a newline, can appear.
                String str = "";
                if (disInfos.get(0).reason == null || disInfos.get(0).reason.isEmpty()) {
                    str = disInfos.get(0).desInfo;
                } else {
                    String title = disInfos.get(0).title;
                    if (title != null && !title.isEmpty() && title.contains("取消")) {//取消原因
                        str = "取消原因：" + disInfos.get(0).reason;
                    }
                    if (title != null && !title.isEmpty() && title.contains("拒接")) {//拒接原因
                        str = "拒接原因：" + disInfos.get(0).reason;
                    }
                    if (disInfos.get(0).remarks != null && !disInfos.get(0).remarks.isEmpty()) {
                        str = str + "\n备注：" + disInfos.get(0).remarks;
                    }
                }
                tv_content.setText(str);
            }
        } else if (roleCode.contains("6")) {//服务人员
            if (doorServiceOrderStatus == 2) {
                tv_status.setText("待接单");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("接单");
                tvJujie.setVisibility(View.VISIBLE);
                tvJujie.setText("拒接");
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
                getReasonList();
            } else if (doorServiceOrderStatus == 3) {
                tv_status.setText("待服务");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("开始服务");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 5) {
                tv_status.setText("服务中");
                tvJiedan.setVisibility(View.VISIBLE);
                tvJiedan.setText("服务完成");
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 6) {
                tv_status.setText("已完成");
                tvJiedan.setVisibility(View.GONE);
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");
                tv_content.setText(disInfos.get(0).title);
            } else if (doorServiceOrderStatus == 7) {
                tv_status.setText("已取消");
                tvJiedan.setVisibility(View.GONE);
                tvJujie.setVisibility(View.GONE);
                tvMaijia.setVisibility(View.VISIBLE);
                tvMaijia.setText("联系买家");

                // Same reason-line rules as in the merchant cancelled case.
                String str = "";
                if (disInfos.get(0).reason == null || disInfos.get(0).reason.isEmpty()) {
                    str = disInfos.get(0).desInfo;
                } else {
                    String title = disInfos.get(0).title;
                    if (title != null && !title.isEmpty() && title.contains("取消")) {//取消原因
                        str = "取消原因：" + disInfos.get(0).reason;
                    }
                    if (title != null && !title.isEmpty() && title.contains("拒接")) {//拒接原因
                        str = "拒接原因：" + disInfos.get(0).reason;
                    }
                    if (disInfos.get(0).remarks != null && !disInfos.get(0).remarks.isEmpty()) {
                        str = str + "\n备注：" + disInfos.get(0).remarks;
                    }
                }
                tv_content.setText(str);
            }
        }

        tv_address.setText(addressDetail.address);
        String location = "";
        if (addressDetail.consigneeName != null && !addressDetail.consigneeName.isEmpty()) {
            // Keeps the first character of the name and masks the rest; a name ABC becomes A**.
            location = getCipher(addressDetail.consigneeName, 1, addressDetail.consigneeName.length());
        }
        String phone = "";
        if (addressDetail.consigneePhone != null && !addressDetail.consigneePhone.isEmpty()) {
            // Masks the phone in two passes: first indices 3 to 6 become stars, then everything
            // from index 9 onwards. For 12345678901 the first pass gives 123****8901 and the
            // second gives 123****89**.
            String s = getCipher(addressDetail.consigneePhone, 3, 7);
            phone = getCipher(s, 9, s.length());
        }
        // A missing name or phone leaves its part empty, so the text can start or end with the
        // separating space.
        String info = location + " " + phone;
        tv_user_info.setText(info);

        //用户信息
        RequestOptions circleCrop = new RequestOptions()
                .placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header)
                .transform(new RoundedCorners(120));
        // The avatar uses a much larger corner radius than the logo. Both show the same default
        // image while loading and on error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header)
                .transform(new RoundedCorners(10));

        Glide.with(context).load(orderDetail.userAvatar).apply(circleCrop).into(ivHeader);
        // The logo comes from the launching Intent, not from the reply.
        Glide.with(context).load(logoImage).apply(options).into(iv_logo);

        tvName.setText(orderDetail.userNickName);
        tv_time.setText(bizOrderDetail.doorTime);
        tvFuwu.setText(orderDetail.subject);
        tv_price.setText(bizOrderDetail.price);
        tv_unit.setText("元/" + bizOrderDetail.unitName);
        tv_num.setText("x " + bizOrderDetail.num);
        tv_total.setText(bizOrderDetail.totalPrice);
        //商家优惠
        if (bizOrderDetail.shopDis == null) {
            // Each of the three deductions is shown negated, and a null field shows -0.00.
            tv_shop_dis.setText("-0.00");
        } else {
            tv_shop_dis.setText("-" + bizOrderDetail.shopDis);
        }
        //本人养老抵扣
        if (bizOrderDetail.agedPensionPersonalDeductionAmount == null) {
            tv_person_account.setText("-0.00");
        } else {
            tv_person_account.setText("-" + bizOrderDetail.agedPensionPersonalDeductionAmount);
        }
        //亲人养老抵扣
        if (bizOrderDetail.agedPensionFamilyDeductionAmount == null) {
            tv_family_account.setText("-0.00");
        } else {
            tv_family_account.setText("-" + bizOrderDetail.agedPensionFamilyDeductionAmount);
        }

        tv_real_price.setText("用户实付：" + bizOrderDetail.paidPrice);

        // A null value, or one starting with 0 such as 0.00, drops the pension-return text and
        // shows only the received amount.
        if (bizOrderDetail.agedPensionReturnAmount == null || bizOrderDetail.agedPensionReturnAmount.startsWith("0")) {
            tv_content_tip.setText("本单实收：" + bizOrderDetail.receivedPrice);
        } else {
            tv_content_tip.setText("该笔订单返养老基金：" + bizOrderDetail.agedPensionReturnAmount + "   本单实收：" + bizOrderDetail.receivedPrice);
        }

        if (bizOrderDetail.remark == null || bizOrderDetail.remark.isEmpty()) {
            tv_remark.setText("暂无");
        } else {
            tv_remark.setText(bizOrderDetail.remark);
        }

        //订单
        tv_order_number.setText("订单编号：" + orderDetail.orderNo);
        tv_create_order_time.setText("下单时间：" + orderDetail.orderTime);
        // A null payType shows dashes, WECHAT shows the WeChat label, and any other value shows
        // the Alipay label.
        if (orderDetail.payType == null) {
            tv_paid_type.setText("支付方式：--");
        } else {
            if (orderDetail.payType.equals("WECHAT")) {
                tv_paid_type.setText("支付方式：微信支付");
            } else {
                tv_paid_type.setText("支付方式：支付宝支付");
            }
        }
        tv_paid_number.setText("支付流水号：" + orderDetail.transactionId);
        tv_paid_time.setText("付款时间：" + orderDetail.payTime);
    }

    /**
     * Replaces the characters from start up to end (exclusive) with one star each and keeps the
     * rest. For example, ("abcdef", 1, 4) gives a***ef; an index outside the string makes
     * substring throw.
     */
    private String getCipher(String real, int start, int end) {
        String s1 = real.substring(0, start);
        String s2 = real.substring(end);
        String s = "";
        for (int i = 0; i < end - start; i++) {
            s = s + "*";
        }
        return s1 + s + s2;
    }

    /**
     * 改变字符串部分颜色
     *
     * @param textView  显示文字的控件
     * @param condition 需要改变颜色的字符串
     * @param number    完整文字
     * @param color     字体颜色
     */
    private void stringInterceptionChangeColor(TextView textView, String condition, String number, int color) {
        // Leaves the existing text when condition is blank or not found. Otherwise it sets a copy
        // of number coloured from the first occurrence of condition for condition's length.
        if (condition == null || condition.trim().length() == 0) {
            return;
        }
        if (!number.contains(condition)) {
            return;
        }
        int start = number.indexOf(condition);
        int end = condition.length() + start;
        if (end == 0 || start == -1) {
            return;
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge of the range from taking on
        // the colour.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(number);
        //设置 字色 start[起始位置]  end[结束位置]
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Resolves the IM user id to a profile. On code 1 it opens a single chat with that id as
     * target and passes the profile's number, nickname, phone and avatar to
     * StartConversationUtils.sendMessage; otherwise it shows the server message. No loading dialog
     * is shown for this request.
     */
    private void inContact(String userId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + userId,
            UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
                @Override
                public void onResult(UserDetailBean userDetailBean) {

                    if (1 == userDetailBean.getCode()) {
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId, 0);
                        StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(), userDetailBean.getData().getNickname(), userDetailBean.getData().getPhone(), userDetailBean.getData().getAvatarUrl(), conversation, OrderDetailsActivity.this);
                    } else {
                        ToastUtils.show(context, userDetailBean.getMsg());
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
