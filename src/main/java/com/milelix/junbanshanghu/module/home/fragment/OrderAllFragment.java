/*
 * Shows a paged list of service orders for the signed-in role and lets the user act on each one:
 * accept, start, finish, reject with a reason, open a detail screen or start a chat. init picks a
 * search type from the stored role code, loads the reject-reason dictionary and the first page,
 * and connects the adapter's row callbacks to the request methods below. Each successful order
 * action resets to page 1, reloads the list and posts a needRefreshService event. The fragment
 * stores that event in tem and reloads when it becomes visible, or resumes while visible, with the
 * event still pending.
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

public class OrderAllFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Page number sent as the current query parameter. Pull-to-refresh and every successful action
     * reset it to 1, and load-more increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OrderAllBean.DataBean.RecordBean> list = new ArrayList<>();
    private OrderAllAdapter adapter;
    /**
     * Stays empty when init matches no role; while it is empty, getListData shows a no-permission
     * toast and sends no request.
     */
    private String searchType = "";
    /**
     * Holds whichever dialog was shown last, the finish confirmation or the reject reasons, so
     * that dialog's button listeners can dismiss it.
     */
    private TDialog tDialog;
    /**
     * Reject reasons fetched once in init. The reason dialog's adapter reads this same list, so
     * the dialog is empty if that request has not yet succeeded.
     */
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Index of the selected row in reasonList, with -1 meaning none. It is reset when the reason
     * dialog opens, is closed or is submitted.
     */
    private int pos = -1;
    private String cancelReasonCode = "";//拒接原因
    /**
     * Last value passed to setUserVisibleHint; onResume reloads only when this is true.
     */
    private boolean isVisibleToUser=false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderall;
    }

    @Override
    protected void init(View view) {

        //按角色决定查询类型，无匹配角色时保持为空
        String role = (String) SpUtils.get(Objects.requireNonNull(getContext()), "roleCode", "");

        // The role check tests for substrings, and the first matching branch wins. For example, a
        // role string "16" contains "1", so it gets searchType "0" even though it also contains
        // "6".
        if (role.contains("7")||role.contains("1")) {

            searchType = "0";

        } else if (role.contains("6")){

            searchType = "1";

        }
        // This request and the first-page request below are both asynchronous, and neither waits
        // for the other.
        getReasonList();
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAllAdapter(R.layout.orderall_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);
        // Refresh resets to page 1. finishRefresh runs right after the request is sent, not when
        // the response arrives.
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

        // Each row action either opens a detail activity, passing orderId and flags as extras, or
        // calls one of the request methods below.
        adapter.setClickType(new OrderAllAdapter.ClickType() {
            @Override
            public void goOrderReceivingActivityClick(boolean type,String orderId) {
                startActivity(new Intent(getContext(), OrderReceivingActivity.class)
                        .putExtra("orderId",orderId)
                        .putExtra("isReReceive",type));
            }

            @Override
            public void showFinishDialogClick(boolean isCustom,String orderId) {
                showFinishDialog(isCustom,orderId);
            }

            @Override
            public void goRefundDetailsActivityClick(String orderId) {
                startActivity(new Intent(getContext(), RefundDetailsActivity.class)
                        .putExtra("orderId",orderId));
            }

            @Override
            public void receiveOrderClick( String orderId) {//接单
                customReceiveOrder(orderId);
            }

            @Override
            public void startOrderClick(String orderId) {//点击开始服务
                startOrder(orderId);
            }

            @Override
            public void goOrderCancelOrRefusedActivityClick(String orderId,String type) {
                startActivity(new Intent(getContext(), OrderCancelOrRefusedActivity.class)
                        .putExtra("orderId",orderId)
                        .putExtra("type",type));
            }

            @Override
            public void showRejectClick(String orderId) {
                showContanct(orderId);
            }
            //联系用户
            @Override
            public void contactUser(String imUserId) {
                inContact(imUserId);
            }
        });

        // Load-more increments pageIndex before the request, so the page number has already
        // advanced whatever the response turns out to be.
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

        // Initial load with pageIndex still at 1.
        getListData(pageIndex);

    }

    private void inContact(String imUserId) {
        // Looks up the user by IM id. On code 1 it opens a single-chat conversation with that id,
        // passing the returned number, nickname, phone and avatar. Any other code shows the server
        // message.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(getContext()) {
            @Override
            public void onResult(UserDetailBean data) {
                if (1 == data.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(data.getData().getJunbanNumber(), data.getData().getNickname(), data.getData().getPhone(), data.getData().getAvatarUrl(), conversation, getActivity());
                } else {
                    ToastUtils.show(getContext(), data.getMsg());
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

    private void getListData(int pageIndex) {
        // Guard for roles that init did not match to a search type.
        if (searchType.isEmpty()) {
            ToastUtils.show(getContext(),"暂无权限");
            return;
        }
        showDialog();
        // Asks for 10 records per page with status=6 and the role's searchType. For example, page
        // 2 with searchType 0 sends ?current=2&status=6&size=10&searchType=0.
        RetrofitManager.sendGetRequest(CommonService.getServiceOrder + "?current=" + pageIndex + "&status=6&size=10&searchType="+searchType, OrderAllBean.class, new RetrofitManager.AbstractResultHandler<OrderAllBean>(getContext()) {
            @Override
            public void onResult(OrderAllBean data) {
                dissDialog();
                if (1 == data.code) {
                    // A successful load clears the pending-refresh flag so that onResume and
                    // setUserVisibleHint do not reload again.
                    tem="";
                    // pageIndex here is the method parameter captured by the callback, not the
                    // field. A later change to the field does not affect how this response is
                    // handled.
                    if (pageIndex == 1) {
                        // Every successful first-page load posts needDoorRefresh to other
                        // subscribers.
                        EventBus.getDefault().post(new MessageEvent("needDoorRefresh", ""));
                        list.clear();

                        // An empty first page shows tvResult; a non-empty one scrolls to the top
                        // and hides it. Later pages never change tvResult.
                        if (data.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }

                    // Page 1 has already cleared the list above, so it replaces the contents;
                    // later pages append to what is there.
                    list.addAll(data.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    protected void loadData() {

    }
    /**
     * Confirmation dialog that touching outside does not close. Only the OK button calls
     * finishOrder, and both buttons dismiss the dialog.
     */
    private void showFinishDialog(boolean isCustom,String orderId) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        bindViewHolder.setText(R.id.tvMsg, "请确认您已完成本次服务？");

                        bindViewHolder.setText(R.id.btnCancel, "取消");
                        bindViewHolder.setText(R.id.btnOk, "确认完成");

                        bindViewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        bindViewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finishOrder(isCustom,orderId);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
    //完成订单
    private void finishOrder(boolean isCustom,String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // isCustom selects which completion endpoint is called. orderId is sent both in the query
        // string and in the JSON body.
        RetrofitManager.sendPostRequestJson((isCustom?CommonService.bizCompleteService:CommonService.servicePersonCompleteOrder) + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (1 == data.code) {

                    ToastUtils.show(getContext(), "服务已完成");
                    // Same success path as the other actions: reset to page 1, reload, then post
                    // needRefreshService. onEvent here also receives that event and sets tem, and
                    // the reload's own response clears tem again once it arrives.
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    //接受订单
    private void customReceiveOrder(String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // Accept endpoint, called with orderId in both the query string and the body.
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonReceiveOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (1 == data.code) {

                    ToastUtils.show(getContext(), "接单成功，请按预约时间上门服务");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    //点击开始服务
    private void startOrder(String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // Start-service endpoint, called with orderId in both the query string and the body.
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonStartOrder + "?orderId=" + orderId, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (1 == data.code) {

                    ToastUtils.show(getContext(), "已开始服务");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void getReasonList() {
        showDialog();
        // The dictionary type string selects the employee cancel reasons. On code 1 the list is
        // replaced in place, so a dialog adapter built over reasonList sees the new entries.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "doorservice_employee_cancel_reason", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(getContext()) {
            @Override
            public void onResult(ReasonBean data) {
                dissDialog();
                if (1 == data.code) {
                    reasonList.clear();
                    reasonList.addAll(data.data);


                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
    /**
     * Bottom sheet listing reasonList. A tap marks one reason through
     * ReasonAdapter.clearOtherChecked and stores its index in pos, and OK rejects the order using
     * that reason's dictValue.
     */
    private void showContanct(String orderId) {
        // Clears any selection left from an earlier dialog before this one binds.
        pos = -1;
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {

                        RecyclerView rv_list = bindViewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        // A new adapter is built over the shared reasonList each time the dialog
                        // binds.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already selected does nothing, so a
                                // choice cannot be toggled off, only replaced.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                          //取消
                                bindViewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                        pos = -1;
                                    }
                                });
                                //取消
                                bindViewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                        pos = -1;
                                    }
                                });
                                //确定
                                bindViewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // OK is refused when no row is chosen or when the chosen
                                        // reason has an empty dictValue.
                                        if (pos < 0) {
                                            ToastUtils.show(getContext(), "请选择拒接原因");
                                            return;
                                        }
                                        // Stored in the field because rejectOrder reads the reason
                                        // from there rather than taking it as a parameter.
                                        cancelReasonCode = reasonList.get(pos).dictValue;
                                        if (cancelReasonCode.isEmpty()) {
                                            ToastUtils.show(getContext(), "请选择拒接原因");
                                            return;
                                        }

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

    //拒绝订单
    private void rejectOrder(String orderId) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Unlike the other actions, the reject endpoint gets orderId and the reason only in the
        // JSON body.
        params.put("cancelReasonCode", cancelReasonCode);

        RetrofitManager.sendPostRequestJson(CommonService.servicePersonRejectOrder, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (1 == data.code) {

                    ToastUtils.show(getContext(), "拒接成功");
                    pageIndex = 1;
                    getListData(pageIndex);
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                } else {
                    ToastUtils.show(getContext(), data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser&&tem.equals("needRefreshService")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means only events received between this pause and the next resume
        // trigger a reload in onResume.
        tem= "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the fragment is the visible page and an event arrived since the last
        // pause or successful load.
        if (isVisibleToUser&&tem.equals("needRefreshService")) {
            pageIndex = 1;
            getListData(pageIndex);
        }

    }

    /**
     * Pending-refresh flag. It holds "needRefreshService" after that event and is cleared by
     * onPause and by every successful list load.
     */
    String tem = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers as the view is created and unregisters in onDestroyView, so events are
        // received for as long as the view exists, including while paused.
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
            tem = event.getType();
        }
    }
}
