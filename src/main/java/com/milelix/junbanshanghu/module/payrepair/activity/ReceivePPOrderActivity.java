/*
 * Lets staff pick a repair worker for a paid-repair order and send it to them, or resend it when a
 * current handler was passed in. On load it fetches the company's workers. The picker dialog shows
 * that list, keeps the tapped row in pos and, on confirm, copies the worker into receiverUserId
 * and receiverUserName. Submit posts the order id, worker and note to the dispatch or the resend
 * endpoint, chosen by forResend, then posts two EventBus messages and closes. pos lives only while
 * the dialog is open; the confirmed worker outlasts reopening and is marked again.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderInputView;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderSelectView;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes a paid-repair order and sends it to a repair worker, or, when the current handler is
 * given, sends it again to another worker. A note for the worker can go with it.
 */
public class ReceivePPOrderActivity extends BaseActivity {

    private TitleBackView titleBack;
    private PPOrderSelectView selectView;//维修人员
    private PPOrderInputView inputView;//派单说明
    private TextView submit;

    private String orderId;
    /**
     * The handler the order has now; null when the order is taken for the first time.
     */
    private String currentEmployeeId;
    /**
     * True exactly when an employeeid extra was passed; it sets the title, filters the worker list
     * and picks the endpoint.
     */
    private boolean forResend;

    /**
     * Filled by getPeopleList and handed by reference to each picker's adapter.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    private TDialog tDialog;
    /**
     * Row picked in the open dialog; -1 means none.
     */
    private int pos = -1;
    /**
     * Set only by the picker's confirm button; submit refuses while the id is empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    /**
     * employeeId and employeeName are the current handler for a resend, null for taking the order.
     */
    public static void start(Context context, String orderId, String employeeId, String employeeName) {
        context.startActivity(new Intent(context, ReceivePPOrderActivity.class)
                .putExtra("orderid", orderId)
                .putExtra("employeeid", employeeId)
                .putExtra("employeename", employeeName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_pporder;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderid");
        currentEmployeeId = getIntent().getStringExtra("employeeid");
        forResend = currentEmployeeId != null;

        titleBack = (TitleBackView) findViewById(R.id.titleBack);
        selectView = (PPOrderSelectView) findViewById(R.id.selectView);
        inputView = (PPOrderInputView) findViewById(R.id.inputView);
        submit = (TextView) findViewById(R.id.submit);

        titleBack.setTitleText(forResend ? "重新派单" : "接单派单");
        selectView.setTitleText("维修人员");
        // The worker list is loaded once in initLoad; opening the picker does not fetch it again.
        selectView.setOnClickListener(view -> showPeople());
        submit.setOnClickListener(view -> submit());
    }

    @Override
    public void initLoad() {
        getPeopleList();
    }

    /**
     * Loads the repair workers of the company with their open task counts.
     */
    private void getPeopleList() {
        // Both values come from SpUtils with empty defaults and are cast to String, so they must
        // have been stored as strings.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String bizType = (String) SpUtils.get(context, "bizType", "");
        String bizTypeStr = "";
        // bizType is mapped to bizTypeStr: "2" stays "2", "5" becomes "3" and anything else sends
        // an empty value; e.g. a stored bizType of "5" requests bizTypeStr=3.
        if (bizType.equals("2")) {
            bizTypeStr = "2";
        } else if (bizType.equals("5")) {
            bizTypeStr = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.getWorkpeopleList + "?bizTypeStr=" + bizTypeStr + "&roleType=3&companyId=" + companyId,
                ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
                    @Override
                    public void onResult(ServiceDoorUserListBean bean) {
                        // Only code 1 with data replaces the list, and clear() first keeps a
                        // reload from doubling entries; any other reply, or a failure, leaves the
                        // earlier workers in place.
                        if (1 == bean.code && bean.data != null) {
                            listUser.clear();
                            for (ServiceDoorUserListBean.DataBean data : bean.data) {
                                // A resend goes to someone else, so the current handler is left out.
                                if (forResend && currentEmployeeId.equals(data.id)) {
                                    continue;
                                }
                                listUser.add(data);
                            }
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

    private void showPeople() {
        // clearOtherChecked is static on ServiceUserAdapter, so the checked mark is shared state
        // that is reset here, -1 clearing it, before a new dialog binds.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        // A bottom sheet at full screen width over a dimmed screen; tapping outside does not close
        // it, so it ends only through cancel, close or confirm.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, listUser);
                        rv_list.setAdapter(adapter);
                        // The worker picked before is marked again.
                        for (int i = 0; i < listUser.size(); i++) {
                            if (listUser.get(i).id.equals(receiverUserId)) {
                                ServiceUserAdapter.clearOtherChecked(i);
                                pos = i;
                                break;
                            }
                        }
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the marked row again does nothing; another row moves the
                                // static mark and pos to it and redraws all rows.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Cancel and close drop the pick without touching receiverUserId, so the
                        // worker confirmed earlier stays.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(v -> {
                            tDialog.dismiss();
                            pos = -1;
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(v -> {
                            tDialog.dismiss();
                            pos = -1;
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(v -> {
                            // pos -1 means nothing was tapped and no earlier worker was matched,
                            // so the dialog stays open.
                            if (pos == -1) {
                                ToastUtils.show(context, "请选择维修人员后再确定");
                                return;
                            }
                            // pos indexes listUser, the same list the adapter shows, so the tapped
                            // row maps straight to its worker.
                            receiverUserId = listUser.get(pos).id;
                            receiverUserName = listUser.get(pos).employeeName;
                            selectView.setPeopleName(receiverUserName);
                            tDialog.dismiss();
                            pos = -1;
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void submit() {
        // receiverUserId starts empty and only the picker's confirm sets it, so a worker must have
        // been confirmed.
        if (TextUtils.isEmpty(receiverUserId)) {
            ToastUtils.show(context, "请选择维修人员");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("handlerEmployeeId", receiverUserId);
        params.put("handlerEmployeeName", receiverUserName);
        // extraInfo is sent as PPOrderInputView returns it, whether or not anything was typed.
        params.put("extraInfo", inputView.getInputString());
        // The progress dialog opened here is closed on success and on failure alike.
        showDialog();
        // forResend picks pporderResend, otherwise ppordedispatch; the body is the same for both.
        RetrofitManager.sendPostRequestJson(forResend ? CommonService.pporderResend : CommonService.ppordedispatch, params,
                BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult result) {
                        dissDialog();
                        if (result.code == 1) {
                            ToastUtils.show(context, "派单成功");
                            // Both messages reach subscribers on other screens, matched by these
                            // exact strings, before this screen finishes; changing a string means
                            // changing the subscriber too.
                            EventBus.getDefault().post(new MessageEvent("退款完成刷新订单列表", ""));
                            EventBus.getDefault().post(new MessageEvent("接单完成结束订单详情页面", ""));
                            finish();
                        } else {
                            // On any other code the server's msg is shown and the screen stays
                            // open for another try.
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
}
