/*
 * Shows a paged list of orders in status 1 for the logged-in staff member and lets them act on
 * each order from its row. init picks a query type from the stored role code, loads the reject
 * reasons and the first page, and wires the row callbacks from OrderAllAdapter to dialogs, other
 * screens and POST requests. Every successful accept, start, finish or reject reloads page 1 and
 * posts "needRefreshService" on EventBus. When onEvent receives that event it stores it in tem,
 * and onResume or setUserVisibleHint then reload page 1 once the fragment is visible; onPause or a
 * successful load clears tem.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Context;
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

public class OrderWaitFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * 1-based page number sent as "current". Pull-to-refresh and every order action reset it to 1,
     * and load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Rows shared with the adapter. Loading page 1 replaces them and later pages append to them,
     * so the adapter must be notified after each change.
     */
    private List<OrderAllBean.DataBean.RecordBean> list = new ArrayList();
    private OrderAllAdapter adapter;
    //查询类型，为空时无权限
    private String searchType = "";
    //取消原因列表
    private List<ReasonBean.DataBean> reasonList = new ArrayList();
    //当前弹窗
    private TDialog tDialog;
    /**
     * Index into reasonList of the reject reason ticked in the sheet, or -1 when none is ticked.
     */
    private int pos = -1;
    //取消原因
    private String cancelReasonCode = "";
    /**
     * Last value passed to setUserVisibleHint. It starts false, so onResume on its own never
     * reloads until the host has reported the fragment as visible.
     */
    private boolean isVisibleToUser = false;
    /**
     * Pending refresh marker: it holds "needRefreshService" while a reload is owed and is empty
     * otherwise.
     */
    String tem = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderwait;
    }

    @Override
    protected void init(View view) {
        //根据角色编码确定查询类型
        String roleCode = (String) SpUtils.get(Objects.requireNonNull(getContext()), "roleCode", "");
        // These are substring checks, tested in order. A code containing "7" or "1" gives "0"
        // before "6" is checked, so a code like "16" yields "0". A code containing none of the
        // three leaves searchType empty, and getListData then only shows a no-permission toast.
        if (roleCode.contains("7") || roleCode.contains("1")) {
            searchType = "0";
        } else if (roleCode.contains("6")) {
            searchType = "1";
        }
        // Reasons are fetched up front because the reject sheet shows whatever reasonList holds at
        // the moment it opens.
        getReasonList();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Makes the new adapter start from an empty list, even if init runs again on this instance
        // while rows from an earlier load remain.
        list.clear();
        adapter = new OrderAllAdapter(R.layout.orderall_item, list);
        rvList.setAdapter(adapter);
        //使用自定义的上下拉头尾
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is fetched only when the user pulls up the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // The refresh indicator closes right after the request is sent, not when the
                // response arrives; rows appear later through getListData's handler.
                if (refreshlayout != null)
                    refreshlayout.finishRefresh();
            }
        });
        // Connects each row action of OrderAllAdapter to this fragment. Some actions open another
        // screen with orderId extras; the others go through a confirmation dialog or straight to a
        // POST.
        adapter.setClickType(new OrderAllAdapter.ClickType() {
            @Override
            public void goOrderReceivingActivityClick(boolean isReReceive, String orderId) {
                startActivity(new Intent(getContext(), OrderReceivingActivity.class)
                        .putExtra("orderId", orderId)
                        .putExtra("isReReceive", isReReceive));
            }

            @Override
            public void showFinishDialogClick(boolean isCustom, String orderId) {
                showFinishDialog(isCustom, orderId);
            }

            @Override
            public void goRefundDetailsActivityClick(String orderId) {
                startActivity(new Intent(getContext(), RefundDetailsActivity.class)
                        .putExtra("orderId", orderId));
            }

            @Override
            public void receiveOrderClick(String orderId) {
                customReceiveOrder(orderId);
            }

            @Override
            public void startOrderClick(String orderId) {
                startOrder(orderId);
            }

            @Override
            public void goOrderCancelOrRefusedActivityClick(String orderId, String type) {
                startActivity(new Intent(getContext(), OrderCancelOrRefusedActivity.class)
                        .putExtra("orderId", orderId).putExtra("type", type));
            }

            @Override
            public void showRejectClick(String orderId) {
                showContanct(orderId);
            }

            @Override
            public void contactUser(String imUserId) {
                inContact(imUserId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is advanced before the request and is not rolled back by the failure
                // handler, so a later pull asks for the page after it.
                pageIndex++;
                getListData(pageIndex);
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore();
            }
        });

        getListData(pageIndex);
    }
    private void inContact(String imUserId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(getContext()) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {
                if (1 == userDetailBean.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(), userDetailBean.getData().getNickname(), userDetailBean.getData().getPhone(), userDetailBean.getData().getAvatarUrl(), conversation, getActivity());
                } else {
                    ToastUtils.show(getContext(), userDetailBean.getMsg());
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

    /*单据列表*/
    private void getListData(int pageIndex) {
        // Without a searchType the request is never sent and showDialog is not called, so no
        // matching dissDialog is needed.
        if (searchType.isEmpty()) {
            ToastUtils.show(getContext(), "暂无权限");
            return;
        }
        showDialog();
        // The query is fixed to status 1 and 10 rows per page. For example, page 2 with searchType
        // "0" asks for "?current=2&status=1&size=10&searchType=0".
        RetrofitManager.sendGetRequest(CommonService.getServiceOrder + "?current=" + pageIndex + "&status=" +
                        1 + "&size=" + 10 + "&searchType=" + searchType,
                OrderAllBean.class, new RetrofitManager.AbstractResultHandler<OrderAllBean>(getContext()) {
                    @Override
                    public void onResult(OrderAllBean sendResultInfo) {
                        dissDialog();
                        if (1 == sendResultInfo.code) {
                            // A successful load settles any pending refresh marker.
                            tem = "";
                            // Only page 1 resets: it posts "needDoorRefresh", drops the old rows,
                            // and shows tvResult when there are no records. Later pages just
                            // append and leave tvResult as it is.
                            if (pageIndex == 1) {
                                EventBus.getDefault().post(new MessageEvent("needDoorRefresh", ""));
                                list.clear();
                                int size = sendResultInfo.data.records.size();
                                if (size > 0) {
                                    // Returns to the top so the fresh first page is seen from its
                                    // start.
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            list.addAll(sendResultInfo.data.records);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // A failure only hides the loading dialog; the list keeps its current
                        // rows.
                        dissDialog();
                    }
                });
    }

    /*完成订单确认提示框*/
    private void showFinishDialog(boolean isCustom, String orderId) {
        (tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // The button listeners read tDialog when clicked, so they dismiss whichever
                    // dialog the field holds at that time; opening another dialog overwrites it.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "请确认您已完成本次服务？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确认完成");
                        viewHolder.getView(R.id.btnCancel)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                        viewHolder.getView(R.id.btnOk)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The request is sent before the dialog closes, and
                                        // finishOrder reports the outcome through its own toasts.
                                        finishOrder(isCustom, orderId);
                                        tDialog.dismiss();
                                    }
                                });
                    }
                })
                .create())
                .show();
    }

    /*完成订单*/
    private void finishOrder(boolean isCustom, String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // isCustom selects bizCompleteService, otherwise servicePersonCompleteOrder. orderId is
        // sent both in the query string and in the JSON body.
        RetrofitManager.sendPostRequestJson((isCustom ? CommonService.bizCompleteService : CommonService.servicePersonCompleteOrder) + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean sendResultInfo) {
                dissDialog();
                if (1 == sendResultInfo.code) {
                    ToastUtils.show(getContext(), "服务已完成");
                    // On success this reloads page 1 and posts "needRefreshService" for other
                    // subscribers. Because this fragment is also subscribed, the post sets tem
                    // here as well.
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), sendResultInfo.msg);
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

    /*接单*/
    private void customReceiveOrder(String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Same request shape as finishOrder: orderId goes in both the query and the body. Success
        // reloads page 1 and broadcasts "needRefreshService", and any other code shows the server
        // msg.
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonReceiveOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean sendResultInfo) {
                dissDialog();
                if (1 == sendResultInfo.code) {
                    ToastUtils.show(getContext(), "接单成功，请按预约时间上门服务");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), sendResultInfo.msg);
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

    /*开始服务*/
    private void startOrder(String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Same pattern on the start endpoint; only the success toast differs from accepting an
        // order.
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonStartOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean sendResultInfo) {
                dissDialog();
                if (1 == sendResultInfo.code) {
                    ToastUtils.show(getContext(), "已开始服务");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), sendResultInfo.msg);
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

    /*拒绝原因*/
    private void getReasonList() {
        showDialog();
        // The dictionary type selects the reject reasons. On code 1 they replace reasonList; any
        // other code leaves the previous contents in place.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "doorservice_employee_cancel_reason",
                ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(getContext()) {
                    @Override
                    public void onResult(ReasonBean sendResultInfo) {
                        dissDialog();
                        if (1 == sendResultInfo.code) {
                            reasonList.clear();
                            reasonList.addAll(sendResultInfo.data);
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
     * Bottom sheet for picking a reject reason; pos holds the chosen index into reasonList and is
     * reset to -1 when the sheet opens and when it is closed with its buttons.
     */
    private void showContanct(String orderId) {
        pos = -1;
        (tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Each reason's dictValue is the code that ends up in cancelReasonCode.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already chosen does nothing. A new row
                                // calls the static clearOtherChecked with its position, is stored
                                // in pos, and the list is redrawn.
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
                                //未选择原因时视为空
                                cancelReasonCode = pos >= 0 ? reasonList.get(pos).dictValue : "";
                                // For example, pos 2 sends reasonList.get(2).dictValue, while pos
                                // -1 gives "", shows a toast and keeps the sheet open. A reason
                                // whose dictValue is empty is handled the same way as no choice.
                                if (cancelReasonCode.isEmpty()) {
                                    ToastUtils.show(getContext(), "请选择拒接原因");
                                    return;
                                }
                                // rejectOrder reads the cancelReasonCode field, so the field must
                                // be assigned before this call.
                                rejectOrder(orderId);
                                tDialog.dismiss();
                                pos = -1;
                            }
                        });
                    }
                })
                .create())
                .show();
    }

    private void rejectOrder(String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cancelReasonCode", cancelReasonCode);
        // Unlike the other actions, orderId and cancelReasonCode are sent only in the JSON body,
        // with no query string.
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonRejectOrder, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean sendResultInfo) {
                dissDialog();
                if (1 == sendResultInfo.code) {
                    ToastUtils.show(getContext(), "拒接成功");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), sendResultInfo.msg);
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
     * Left empty; loading is driven by init and the visibility hooks.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Reloads only when visible and a refresh is owed. For example, if the event arrives while
        // another tab is shown, tem is set, and switching back reloads page 1.
        if (isVisibleToUser&&tem.equals("needRefreshService")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A marker set before pausing is dropped here. Only events that arrive while paused, or
        // after resuming, trigger the onResume reload.
        tem = "";

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser&&tem.equals("needRefreshService")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration comes with view creation and is undone in onDestroyView. greenrobot
        // EventBus throws when the same subscriber registers twice, so the two calls must stay
        // balanced.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. Every event is first forwarded to a BaseActivity host; only
     * "needRefreshService" is then kept in tem, and the reload waits for visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        //记录需要刷新，待页面可见时刷新列表
        if ("needRefreshService".equals(event.getType())) {
            tem = event.getType();
        }
    }
}
