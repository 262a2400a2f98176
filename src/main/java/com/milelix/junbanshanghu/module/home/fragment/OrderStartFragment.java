/*
 * Shows a paged list of service orders requested with status 3 and a searchType derived from the
 * stored role code, and lets the user act on each row through adapter callbacks. init picks
 * searchType, loads the rejection-reason dictionary, wires the adapter and pull-to-refresh, and
 * requests page 1. Receive, start, finish and reject each POST to the server; on success they
 * reload page 1 and broadcast "needRefreshService". The fragment also subscribes to that event and
 * stores it in tem, then reloads page 1 on becoming visible or resuming while tem still holds it.
 * pageIndex, list, pos and the single tDialog field are shared by all these callbacks.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.activity.OrderCancelOrRefusedActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderReceivingActivity;
import com.milelix.junbanshanghu.module.home.activity.RefundDetailsActivity;
import com.milelix.junbanshanghu.module.home.adapter.OrderAllAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.OrderAllBean;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStartFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private OrderAllAdapter adapter;
    /**
     * One-based page number sent as "current"; reset to 1 on refresh and after every successful
     * order action, incremented by load-more.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter; only a page-1 response clears it, every other page is
     * appended to it.
     */
    private List<OrderAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Stays empty when roleCode matches none of the checked digits, and getListData then shows a
     * toast instead of requesting.
     */
    private String searchType = "";
    /**
     * Holds whichever dialog was shown last; the button listeners dismiss through this field, so
     * it must point at the dialog they belong to.
     */
    private TDialog tDialog;
    /**
     * Filled asynchronously by getReasonList; the reject dialog displays it and reads the chosen
     * entry by index.
     */
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Index of the selected reason row in the reject dialog; -1 means nothing is selected.
     */
    private int pos = -1;
    private String cancelReasonCode = "";
    /**
     * Last value passed to setUserVisibleHint; onResume reloads only when it is true.
     */
    private boolean isVisibleToUser = false;
    /**
     * Holds "needRefreshService" after that event arrives; cleared on pause and by any successful
     * list response.
     */
    String tem="";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderstart;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {
        // requireNonNull throws if the fragment has no context; a missing key yields "", which
        // leaves searchType empty.
        String roleCode = (String) SpUtils.get(Objects.requireNonNull(getContext()), "roleCode", "");
        // contains is a substring test, so a code such as "16" takes this branch and gets "0"; the
        // "6" branch is reached only when neither "7" nor "1" appears.
        if (roleCode.contains("7") || roleCode.contains("1")){
            searchType = "0";
        }else if (roleCode.contains("6")){
            searchType = "1";
        }
        // Reasons are fetched up front so the reject dialog can list them; if they have not
        // arrived, the dialog list is empty and OK only shows the prompt.
        getReasonList();
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares the list instance, so later clear/addAll followed by
        // notifyDataSetChanged updates the rows; assigning a new list to the field would not reach
        // the adapter.
        adapter = new OrderAllAdapter(R.layout.orderall_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多
        // A pull resets to page 1; the header is finished as soon as the request is sent, not when
        // its response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Routes each row button either to another screen with the order id as an extra or to one
        // of the request methods below.
        adapter.setClickType(new OrderAllAdapter.ClickType() {
            @Override
            public void goOrderReceivingActivityClick(boolean isReReceive, String orderId) {
                startActivity(new Intent(getContext(), OrderReceivingActivity.class).putExtra("orderId", orderId).putExtra("isReReceive", isReReceive));
            }

            @Override
            public void showFinishDialogClick(boolean isCustom, String orderId) {//完成
                showFinishDialog(isCustom, orderId);
            }

            @Override
            public void goRefundDetailsActivityClick(String orderId) {
                startActivity(new Intent(getContext(), RefundDetailsActivity.class).putExtra("orderId", orderId));
            }

            @Override
            public void receiveOrderClick(String orderId) {
                customReceiveOrder(orderId);
            }

            @Override
            public void startOrderClick(String orderId) {//开始服务
                startOrder(orderId);
            }

            @Override
            public void goOrderCancelOrRefusedActivityClick(String orderId, String type) {
                startActivity(new Intent(getContext(), OrderCancelOrRefusedActivity.class).putExtra("orderId", orderId).putExtra("type", type));
            }

            @Override
            public void showRejectClick(String orderId) {
                //拒接订单
                showContanct(orderId);
            }

            @Override
            public void contactUser(String imUserId) {
                inContact(imUserId);
            }
        });
        // The page number is incremented before the request, so after the first page the first
        // load-more asks for current=2 and its rows are appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getListData(pageIndex);
    }

    /**
     * Looks up the user by IM id, then opens a single-chat conversation with that id, passing the
     * profile fields from the response; any code other than 1 shows the server message.
     */
    private void inContact(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId+imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(getContext()) {
            @Override
            public void onResult(UserDetailBean result) {
                if (1==result.getCode()){
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(result.getData().getJunbanNumber(),result.getData().getNickname(),result.getData().getPhone(),result.getData().getAvatarUrl(),conversation,getActivity());
                }else {
                    ToastUtils.show(getContext(),result.getMsg());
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
     * The parameter shadows the field; callers pass the field itself. For page 2 with searchType
     * "0" the query is "?current=2&status=3&size=10&searchType=0".
     */
    private void getListData(int pageIndex) {
        if (searchType.isEmpty()){
            ToastUtils.show(getContext(),"暂无权限");
            return;
        }
        // The loading dialog is dismissed in both onResult and onAfterFailure so it never stays
        // up.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getServiceOrder + "?current=" + pageIndex + "&status=3&size=10"+"&searchType="+searchType, OrderAllBean.class, new RetrofitManager.AbstractResultHandler<OrderAllBean>(getContext()) {
            @Override
            public void onResult(OrderAllBean result) {
                dissDialog();
                // A code other than 1 only dismisses the dialog; the current rows stay as they
                // were.
                if (1 == result.code) {
                    // Clearing tem here stops a pending refresh flag from causing a second reload
                    // once fresh data has arrived.
                    tem="";
                    // Only page 1 replaces the rows, posts "needDoorRefresh" and toggles the
                    // empty-result text, so an empty later page leaves both list and text
                    // unchanged.
                    if (pageIndex == 1) {
                        EventBus.getDefault().post(new MessageEvent("needDoorRefresh", ""));
                        list.clear();
                        if (result.data.records.size() > 0) {
                            // Returns to the top because the rows have just been replaced.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(result.data.records);
                    adapter.notifyDataSetChanged();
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

    /**
     * Asks for confirmation before finishing; setCancelOutside(false) means only the two buttons
     * close the dialog.
     */
    private void showFinishDialog(final boolean isCustom, final String orderId) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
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
                                // The request is started before the dialog closes; isCustom is
                                // passed through to choose the endpoint.
                                finishOrder(isCustom, orderId);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //完成
    private void finishOrder(boolean isCustom, String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        String url;
        if (isCustom) {
            url = CommonService.bizCompleteService + "?orderId=" + orderId;
        } else {
            url = CommonService.servicePersonCompleteOrder + "?orderId=" + orderId;
        }
        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(getContext(), "服务已完成");
                    // Reloads page 1 and broadcasts "needRefreshService"; this fragment's own
                    // subscriber receives the broadcast as well and records it in tem.
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), result.msg);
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

    /**
     * Same request-and-reload pattern as finishOrder, posting to servicePersonReceiveOrder;
     * success tells the user to come at the booked time.
     */
    private void customReceiveOrder(String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        String url = CommonService.servicePersonReceiveOrder + "?orderId=" + orderId;
        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(getContext(), "接单成功，请按预约时间上门服务");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), result.msg);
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

    //开始服务
    private void startOrder(String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        String url = CommonService.servicePersonStartOrder + "?orderId=" + orderId;
        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(getContext(), "已开始服务");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), result.msg);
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

    /**
     * Loads the dictionary entries of type doorservice_employee_cancel_reason; on failure or a
     * non-1 code reasonList keeps its previous contents.
     */
    private void getReasonList() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "doorservice_employee_cancel_reason", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(getContext()) {
            @Override
            public void onResult(ReasonBean result) {
                dissDialog();
                if (1 == result.code) {
                    // Contents are replaced in place because the reject dialog's adapter is built
                    // over this same list instance.
                    reasonList.clear();
                    reasonList.addAll(result.data);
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

    /**
     * Bottom sheet for choosing a rejection reason; pos is reset first so no selection carries
     * over from an earlier opening.
     */
    private void showContanct(final String orderId) {
        pos = -1;
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Built over reasonList directly, so the dialog shows whatever the
                        // dictionary request has loaded by the time it opens.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the already-selected row does nothing; otherwise
                                // ReasonAdapter.clearOtherChecked gets the tapped index, pos takes
                                // it and the rows are redrawn.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Cancel and the close icon both dismiss and drop the selection without
                        // sending anything.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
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
                                // Rejects the default -1 and any index outside the current reasons
                                // list before reading from it.
                                if (pos < 0 || pos >= reasonList.size()) {
                                    ToastUtils.show(getContext(), "请选择拒接原因");
                                    return;
                                }
                                // Stored in a field because rejectOrder reads it from there; an
                                // empty value is treated as no reason chosen.
                                cancelReasonCode = reasonList.get(pos).dictValue;
                                if (cancelReasonCode.isEmpty()) {
                                    ToastUtils.show(getContext(), "请选择拒接原因");
                                    return;
                                }
                                // The request starts before the dialog closes, and pos is reset
                                // afterwards for the next opening.
                                rejectOrder(orderId);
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
     * Unlike the other actions, orderId and cancelReasonCode travel only in the JSON body, and the
     * URL has no query string.
     */
    private void rejectOrder(String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cancelReasonCode", cancelReasonCode);
        String url = CommonService.servicePersonRejectOrder;
        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(getContext(), "拒接成功");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), result.msg);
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


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser){
            if (tem.equals("needRefreshService")){
                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        tem="";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser){
            if (tem.equals("needRefreshService")){
                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are received for the whole
        // view lifetime, including while paused.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if ("needRefreshService".equals(event.getType())) {
            tem=event.getType();
        }
    }

}
