/*
 * A list screen of service orders, loaded ten at a time from the server, whose rows let the user
 * receive, reject with a reason, start or finish an order, open detail screens, or start a chat.
 * init derives searchType from the stored role code, fetches the reject reasons and wires the
 * adapter callbacks and pull gestures to getListData, which fills the shared list backing the
 * adapter. Each successful order action reloads page 1 and posts "needRefreshService". Received
 * events set the tem flag, which triggers a reload when the fragment becomes visible or resumes
 * while visible. EventBus registration runs from onCreateView to onDestroyView.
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

public class OrderWaitServiceFragment extends BaseFragment {
    /**
     * Renders the same list instance held in the list field, so getListData must mutate that list
     * and then notify this adapter rather than replace the list.
     */
    private OrderAllAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * One-based page number: refresh and every successful order action reset it to 1, and load
     * more increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Backing data for the adapter: a page-1 response clears it first, and later pages are
     * appended.
     */
    private List<OrderAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Set once in init from the role code; while it stays empty, getListData shows a toast and
     * sends no request.
     */
    private String searchType = "";
    /**
     * Filled by getReasonList; the reject dialog binds to it and reads the chosen entry by the
     * index held in pos.
     */
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Holds whichever dialog was created last; the button listeners dismiss through this field, so
     * opening a new dialog replaces the reference.
     */
    private TDialog tDialog;
    /**
     * Index of the reason selected in the reject dialog, with -1 meaning nothing selected.
     */
    private int pos = -1;
    /**
     * Set by the reject dialog's OK button just before rejectOrder runs, which reads it into the
     * request body.
     */
    private String cancelReasonCode = "";
    /**
     * Last value passed to setUserVisibleHint; onResume uses it to reload only when the fragment
     * is shown.
     */
    private boolean isVisibleToUser=false;
    /**
     * Pending-refresh flag set by onEvent to "needRefreshService"; a successful list load and
     * onPause both clear it.
     */
    String tem="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderwaitservice;
    }

    @Override
    protected void init(View v) {
        // The stored role code defaults to "", which leaves searchType empty. "7" or "1" is
        // checked before "6", so a code such as "16" yields searchType "0" even though it also
        // contains "6".
        String roleCode = (String) SpUtils.get(Objects.requireNonNull(getContext()), "roleCode", "");
        if (roleCode.contains("7") || roleCode.contains("1")) {
            searchType = "0";
        } else if (roleCode.contains("6")) {
            searchType = "1";
        }
        // Reasons are fetched up front so that the reject dialog already has entries when it
        // opens.
        getReasonList();
        // Starting from an empty list ensures the first page is not added after stale rows.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAllAdapter(R.layout.orderall_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response handler clear the list instead of
                // appending.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // The indicator is closed as soon as the request is sent, without waiting for
                    // the response.
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Routes each row action from the adapter to the matching method or screen in this
        // fragment.
        adapter.setClickType(new OrderAllAdapter.ClickType() {
            @Override
            public void receiveOrderClick(String orderId) {
                customReceiveOrder(orderId);
            }

            @Override
            public void showRejectClick(String orderId) {
                showContanct(orderId);
            }

            @Override
            public void startOrderClick(String orderId) {
                startOrder(orderId);
            }

            @Override
            public void showFinishDialogClick(boolean isCustom, String orderId) {
                showFinishDialog(isCustom, orderId);
            }

            @Override
            public void goRefundDetailsActivityClick(String orderId) {
                startActivity(new Intent(getContext(), RefundDetailsActivity.class).putExtra("orderId", orderId));
            }

            @Override
            public void goOrderCancelOrRefusedActivityClick(String orderId, String type) {
                startActivity(new Intent(getContext(), OrderCancelOrRefusedActivity.class).putExtra("orderId", orderId)
                        .putExtra("type", type));
            }

            @Override
            public void goOrderReceivingActivityClick(boolean isReReceive, String orderId) {
                startActivity(new Intent(getContext(), OrderReceivingActivity.class).putExtra("orderId", orderId)
                        .putExtra("isReReceive", isReReceive));
            }

            @Override
            public void contactUser(String imUserId) {
                inContact(imUserId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so after page 1 a pull-up asks for
                // current=2.
                pageIndex += 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Initial load of the first page once the views and listeners are in place.
        getListData(pageIndex);
    }

    /**
     * Looks up the user profile by IM id, then opens a single chat keyed by that id, passing the
     * returned number, nickname, phone and avatar. A response code other than 1 shows the server
     * message instead.
     */
    private void inContact(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId,
                UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(UserDetailBean bean) {
                        if (1 == bean.getCode()) {
                            Conversation conversation =
                                    new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                            StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), bean.getData().getNickname(), bean.getData().getPhone(),
                                    bean.getData().getAvatarUrl(), conversation, getActivity());
                        } else {
                            ToastUtils.show(getContext(), bean.getMsg());
                        }

                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });

    }

    /**
     * Requests one page of orders and merges it into the list. Page 1 replaces the contents and
     * updates the empty-state label, while any other page appends.
     */
    private void getListData(final int page) {
        // Without a searchType the request is not sent and the user sees a no-permission toast.
        if (searchType.isEmpty()) {
            ToastUtils.show(getContext(), "暂无权限");
            return;
        } else {
            showDialog();
            // Builds the query from the page number and fixed values. For example, page 3 becomes
            // current=3&status=2&size=10 plus the searchType.
            RetrofitManager.sendGetRequest(CommonService.getServiceOrder + "?current=" + page + "&status=2&size=10&searchType=" + searchType,
                    OrderAllBean.class, new RetrofitManager.AbstractResultHandler<OrderAllBean>(getContext()) {
                        @Override
                        public void onBeforeResult() {
                        }

                        @Override
                        public void onResult(OrderAllBean bean) {
                            dissDialog();
                            // A response code other than 1 leaves the list unchanged; only the
                            // loading dialog is closed.
                            if (1 == bean.code) {
                                // A successful load satisfies any pending refresh, so the flag is
                                // cleared.
                                tem="";
                                if (page == 1) {
                                    // A first-page load also tells other subscribers to refresh
                                    // through the "needDoorRefresh" event.
                                    EventBus.getDefault().post(new MessageEvent("needDoorRefresh", ""));
                                    list.clear();
                                    // tvResult acts as the empty-state label: it is shown when the
                                    // first page has no records and hidden otherwise.
                                    if (bean.data.records.size() > 0) {
                                        rvList.scrollToPosition(0);
                                        tvResult.setVisibility(View.GONE);
                                    } else {
                                        tvResult.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Records are always appended; for page 1 the list was cleared
                                // just above.
                                list.addAll(bean.data.records);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                        }
                    });
        }
    }

    /**
     * Shows a centered confirmation dialog. Only its confirm button calls finishOrder, and both
     * buttons dismiss it.
     */
    private void showFinishDialog(boolean isCustom, String orderId) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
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
                                finishOrder(isCustom, orderId);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Completes an order, then reloads from page 1 and broadcasts "needRefreshService" on success,
     * or shows the server message otherwise.
     */
    private void finishOrder(boolean isCustom, String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("orderId", orderId);
        // isCustom chooses between the two completion endpoints; the order id goes in both the
        // query string and the JSON body.
        RetrofitManager.sendPostRequestJson((isCustom ? CommonService.bizCompleteService :
                CommonService.servicePersonCompleteOrder) + "?orderId=" + orderId, map,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(getContext(), "服务已完成");
                            pageIndex = 1;
                            getListData(pageIndex);
                            // This fragment is itself subscribed, so its own post also sets tem,
                            // in addition to reaching other subscribers.
                            EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Receives an order using the same request, reload and broadcast pattern as finishOrder, with
     * its own endpoint and success toast.
     */
    private void customReceiveOrder(String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonReceiveOrder + "?orderId=" + orderId,
                map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(getContext(), "接单成功，请按预约时间上门服务");
                            pageIndex = 1;
                            getListData(pageIndex);
                            EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Starts service on an order with the same pattern as customReceiveOrder, using the start
     * endpoint.
     */
    private void startOrder(String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonStartOrder + "?orderId=" + orderId,
                map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(getContext(), "已开始服务");
                            pageIndex = 1;
                            getListData(pageIndex);
                            EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Loads the reject reasons from the dictionary endpoint and replaces reasonList on success. If
     * the request fails, the list keeps its earlier contents, which may be empty, and the dialog
     * then offers no choices.
     */
    private void getReasonList() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "doorservice_employee_cancel_reason",
                ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ReasonBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            reasonList.clear();
                            reasonList.addAll(bean.data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Opens a full-width bottom dialog listing reasonList. Tapping a row selects it through pos,
     * and OK rejects the order only when a reason with a non-empty code is selected.
     */
    private void showContanct(String orderId) {
        // Clears any selection left over from a previous dialog, because pos is a field.
        pos = -1;
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv_list = (RecyclerView) viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The dialog adapter shares reasonList directly, so it shows whatever
                        // getReasonList last stored.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(final BaseQuickAdapter adapter, final View view, int position) {
                                // Tapping the row that is already selected does nothing. Tapping
                                // another row clears the other checked states through the static
                                // ReasonAdapter helper, records the index and redraws.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Cancel and the close icon both dismiss the dialog and drop the
                        // selection.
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
                                // No reason selected yet counts as an empty reason
                                cancelReasonCode = pos >= 0 ? reasonList.get(pos).dictValue : "";
                                // A selected reason whose dictValue is empty is treated the same
                                // as no selection.
                                if (!cancelReasonCode.isEmpty()) {
                                    // rejectOrder reads the cancelReasonCode field, so the field
                                    // must be assigned before this call.
                                    rejectOrder(orderId);
                                    tDialog.dismiss();
                                    pos = -1;
                                } else {
                                    ToastUtils.show(getContext(), "请选择拒接原因");
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Sends the order id and the chosen reason code in the JSON body only, then on success reloads
     * page 1 and broadcasts "needRefreshService".
     */
    private void rejectOrder(String orderId) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cancelReasonCode", cancelReasonCode);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonRejectOrder, map,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(getContext(), "拒接成功");
                            pageIndex = 1;
                            getListData(pageIndex);
                            EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Left empty: loading happens in init, the visibility hook and onResume.
     */
    @Override
    protected void loadData() {
    }

    /**
     * When the fragment becomes visible and a refresh is pending, it reloads from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if(isVisibleToUser){
            if(tem.equals("needRefreshService")){
                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag on pause drops refresh requests that arrived before the pause. Events
        // that arrive while paused still set the flag, because the subscription stays active.
        tem="";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment was last marked visible and a refresh is pending.
        if(isVisibleToUser){
            if(tem.equals("needRefreshService")){
                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView, so events are delivered only
        // while the view exists. Registering again without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Every event is first forwarded to the hosting BaseActivity's own handler.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        // Only "needRefreshService" is recorded here; the reload itself waits for visibility or
        // onResume.
        if ("needRefreshService".equals(messageEvent.getType())) {
            tem = messageEvent.getType();
        }
    }
}
