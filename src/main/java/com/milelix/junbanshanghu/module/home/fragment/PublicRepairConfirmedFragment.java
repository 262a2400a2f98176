/*
 * Shows the server's repair work orders one page at a time, with pull-to-refresh and pull-up
 * paging. Users can filter the list by submission date range and by order level, and can transfer
 * an order to another staff member. loadData sets up the list, then fetches page 1 and the staff
 * list that the transfer dialog uses. Every filter choice writes the shared startDate, endDate and
 * type fields, resets pageIndex to 1 and calls getListData with those fields. A transfer goes from
 * the adapter's zhuanPai callback to showContanct, which picks someone from listUser, and then to
 * reroute, which posts the change and reloads page 1. An EventBus "工单刷新1" event also reloads page
 * 1 while the view exists.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.activity.PublicRepairRegistrationActivity;
import com.milelix.junbanshanghu.module.home.adapter.PublicRepairAllAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairAllBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.DisplayUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two bottom tabs drive the filters: llTijiao chooses the date range and llFankui chooses the
 * level. The BaseFragment lifecycle calls init and loadData with the bound views.
 */
public class PublicRepairConfirmedFragment extends BaseFragment {

    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;

    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    /**
     * Built in loadData over the same list instance that getListData fills, so adding to list
     * followed by notifyDataSetChanged updates the screen.
     */
    private PublicRepairAllAdapter adapter;
    /**
     * Page number sent as the "current" query value, starting at 1. Refresh and every filter
     * change set it back to 1, and load-more raises it by one before requesting.
     */
    private int pageIndex = 1;

    /**
     * Level filter sent as "level": "A" for 一般工单, "B" for 紧急工单, and "" when no level is chosen
     * (工单等级).
     */
    private String type = "";
    /**
     * Rows shown by adapter. Page 1 clears it and replaces its content; each later page is
     * appended.
     */
    private List<PublicRepairAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Staff who can receive a transferred order, filled by getRoleList. Each transfer dialog works
     * on its own copy.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Shared by showLevel and showDateType, so it refers to whichever of those two dialogs was
     * created last; its click handlers dismiss it through this field.
     */
    TDialog tDialog;
    private TDialog tDialog1;
    /**
     * Selected row in the transfer dialog's list, or -1 when nothing is chosen; tvOK refuses to
     * continue while it is -1.
     */
    private int pos = -1;
    /**
     * Set from the chosen row just before reroute runs; reroute stops with a toast while this is
     * empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    /**
     * Custom-range picker; tv_confirm dismisses it through this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Says which end of the custom range the wheel edits: true for the start, false for the end.
     * ll_start and ll_end toggle it.
     */
    private boolean selectStart = true;
    /**
     * These four views belong to the picker's custom layout and are assigned in customLayout. They
     * are used both for highlighting and for the placeholder check on confirm.
     */
    private TextView tv_start;
    private TextView tv_select_start_date;
    private TextView tv_end;
    private TextView tv_select_end_date;
    /**
     * Applied date filter in yyyy-MM-dd form. An empty string sends an empty startDate or endDate
     * value, meaning no date filter.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Pending custom-range dates taken from the wheel. They are copied into startDate and endDate
     * only when tv_confirm passes its checks.
     */
    private String pickedStartDate = "";
    private String pickedEndDate = "";
    private String temp_type = "";


    @Override
    protected void init(View view) {

    }

    /**
     * Runs the setup and first load: list and adapter, refresh header and footer, the refresh and
     * load-more handlers, and the transfer callback. It then requests page 1 of the orders and the
     * staff list, each behind its own loading dialog.
     */
    @Override
    protected void loadData() {
        // Empties the shared list before the new adapter is attached, so that adapter does not
        // start with rows from an earlier load.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicRepairAllAdapter(R.layout.public_repair_all_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));//自定义头部
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));//自定义底部
        // With auto load-more off, the next page is fetched only by an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate, type);
            // The header is closed as soon as the request is sent, not when the response arrives;
            // the loading dialog from getListData covers the wait.
            if (refreshlayout != null) {
                refreshlayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is raised before the request, so the response for page 2 or later is
            // appended rather than replacing the list.
            pageIndex++;
            getListData(pageIndex, startDate, endDate, type);
            if (refreshlayout != null) {
                refreshlayout.finishLoadMore();
            }
        });
        // The adapter reports the order id and its current assignee's employee id, and
        // showContanct uses both.
        adapter.setPersonClick(new PublicRepairAllAdapter.PersonClick() {
            @Override
            public void zhuanPai(String id, String employeeId) {
                showContanct(id, employeeId);
            }
        });
        // pageIndex is still 1 here, so the first fetch goes down the replace branch of
        // getListData.
        getListData(pageIndex, startDate, endDate, type);
        getRoleList();

    }

    /**
     * Fetches staff with roleType=3 for the stored companyId and fills listUser. bizTypeStr comes
     * from the stored bizType: "2" stays "2", "5" becomes "3", and any other value, including the
     * "" default, sends an empty bizTypeStr.
     */
    private void getRoleList() {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String bizType = (String) SpUtils.get(getContext(), "bizType", "");
        String bizTypeStr = "";
        if (bizType.equals("2")) {
            bizTypeStr = "2";
        } else if (bizType.equals("5")) {
            bizTypeStr = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3" + "&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
            @Override
            public void onResult(ServiceDoorUserListBean bean) {
                dissDialog();
                // A code of 1 replaces listUser entirely; any other code keeps the previous list.
                if (1 == bean.code) {
                    listUser.clear();
                    listUser.addAll(bean.data);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // The loading dialog opened at the start is closed on failure as well as on a
                // result.
                dissDialog();
            }
        });
    }

    /**
     * id is the order (sheet) id and currentId is the employee who holds it now. The dialog lists
     * every other staff member, and confirming starts reroute for id.
     */
    private void showContanct(String id, String currentId) {
        // Clears the selection state before building the new dialog: pos goes back to -1, and the
        // static clearOtherChecked is called with that same -1.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        // setCancelOutside(false) means the dialog closes only through tvCancel or a valid tvOK.
        tDialog1 = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The current assignee is removed from a copy of listUser, so the shared
                        // staff list stays whole for later transfer dialogs; breaking after the
                        // first match avoids a ConcurrentModificationException from removing
                        // inside the for-each loop.
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean data : dialogUsers) {
                            if (data.id.equals(currentId)) {
                                dialogUsers.remove(data);
                                break;
                            }
                        }
                        ServiceUserAdapter serviceAdapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        // A static setting on ServiceUserAdapter, applied before the adapter is
                        // attached to the RecyclerView.
                        ServiceUserAdapter.setType("报修");
                        recyclerView.setAdapter(serviceAdapter);
                        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // pos indexes the dialog's copy of listUser after the current
                                // assignee has been removed, and tvOK reads that copy with the
                                // same index, so the copy must not change while the dialog is open.
                                if (pos != position) {
                                    // Tapping the row that is already selected changes nothing.
                                    // Here adapter is the click parameter, meaning the dialog's
                                    // adapter, which hides the fragment's field of the same name.
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                // Cancelling also resets pos, so the next dialog opens with
                                // nothing selected.
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // The chosen id and name are stored in fields before reroute runs,
                                // because reroute reads receiverUserId from the field.
                                receiverUserId = dialogUsers.get(pos).id;
                                receiverUserName = dialogUsers.get(pos).employeeName;
                                reroute(id);
                                pos = -1;

                            }
                        });
                    }
                })
                .create();
        tDialog1.show();

    }

    /**
     * Posts JSON {employeeId: receiverUserId, sheetId: id} to reassign the order.
     */
    private void reroute(String id) {
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", receiverUserId);
        params.put("sheetId", id);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                // On success it reloads page 1 so the list shows the order's new state. Any other
                // code shows the response's data field as the toast text.
                if (1 == bean.code) {
                    ToastUtils.show(getContext(), "转派成功");
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate, type);

                } else {
                    ToastUtils.show(getContext(), bean.data);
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
     * Delivered on the main thread, so the reload and its UI work start there. Only the exact type
     * string "工单刷新1" triggers a reload of page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("工单刷新1")) {
            pageIndex = 1;
            getListData(1, startDate, endDate, type);

        }
    }

    /**
     * Registration here is paired with unregistering in onDestroyView, so each view lifetime
     * registers this fragment once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publicrepairconfirmed_fragment;
    }

    /**
     * The parameters hide the fields of the same names, and callers pass the fields. status
     * depends on roleCode: containing "3" sends "", otherwise containing "4" sends "WAIT",
     * otherwise "". A roleCode containing both digits takes the "3" branch. Values go into the URL
     * as plain text, so page 2 with no filters sends current=2, size=10 and empty startDate,
     * endDate, status, statusTab and level.
     */
    private void getListData(int pageIndex, String startDate, String endDate, String type) {
        showDialog();
        String roleCode = (String) SpUtils.get(getContext(), "roleCode", "");
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String statusTab = "";
        String status = "";
        if (roleCode.contains("3")) {
            status = "";
        } else if (roleCode.contains("4")) {
            status = "WAIT";
        }
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + pageIndex + "&companyId=" + companyId + "&size=10" + "&startDate=" + startDate + "&status=" + status + "&statusTab=" + statusTab + "&endDate=" + endDate + "&level=" + type, PublicRepairAllBean.class, new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(getContext()) {
            @Override
            public void onResult(PublicRepairAllBean bean) {
                dissDialog();
                // A code other than 1 leaves the list and the empty-result text unchanged.
                if (1 == bean.code) {
                    // This checks the page parameter, not the field. Page 1 replaces the list and
                    // sets the empty-result text: it is shown when there are zero records and
                    // hidden, with a scroll to the top, otherwise. Later pages only append, even
                    // when they are empty.
                    if (pageIndex == 1) {
                        list.clear();
                        if (bean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(bean.data.records);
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
     * The two filter tabs highlight themselves and dim the other when opened, using the fankui1
     * and fankui2 icons. tvFinish opens the registration screen with "select" set to "1".
     */
    @OnClick({R.id.llTijiao, R.id.llFankui, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTijiao:
                showDateType();
                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivTijiao.setImageResource(R.mipmap.fankui1);
                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                ivFankui.setImageResource(R.mipmap.fankui2);

                break;
            case R.id.llFankui:
                showLevel();
                tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                ivTijiao.setImageResource(R.mipmap.fankui2);
                tvFankui.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivFankui.setImageResource(R.mipmap.fankui1);

                break;
            case R.id.tvFinish:
                startActivity(new Intent(getContext(), PublicRepairRegistrationActivity.class).putExtra("select", "1"));
                break;
        }
    }

    /**
     * Each level option sets type and the tab label, recolors its row, reloads page 1 and closes
     * the dialog. tv_cancel only closes it.
     */
    private void showLevel() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_level_other)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_height = viewHolder.getView(R.id.tv_height);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "A";
                                tvFankui.setText("一般工单");
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "B";
                                tvFankui.setText("紧急工单");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "";
                                tvFankui.setText("工单等级");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 提交时间弹出框
     */
    private void showDateType() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Custom range: this dialog closes first, then the wheel picker opens. The
                        // filter changes only when that picker's confirm succeeds.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        // Clearing both dates sends empty startDate and endDate, and the tab label
                        // goes back to 提交时间.
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvTijiao.setText("提交时间");
                                startDate = "";
                                endDate = "";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvTijiao.setText("近7日");
                                // Calendar.add rolls back across the start of a month; for
                                // example, day 3 minus 7 days becomes the 27th of the previous
                                // month when that month has 31 days. End is today, and both dates
                                // are formatted as yyyy-MM-dd.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_MONTH, -7);
                                Date d = calendar.getTime();
                                startDate = getTime(d);
                                endDate = getTime(new Date());
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvTijiao.setText("近30天");
                                // Same as the 7-day case but 30 days back; for example, day 10 of
                                // a 31-day month minus 30 becomes day 11 of the previous month.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_MONTH, -30);
                                Date d = calendar.getTime();
                                startDate = getTime(d);
                                endDate = getTime(new Date());
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        // Confirm only closes the dialog, because each option above has already
                        // applied itself.
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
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
     * Builds a picker with year, month and day wheels and a custom layout. Wheel changes fill
     * pickedStartDate and pickedEndDate, and tv_confirm copies them into the applied filter and
     * reloads page 1.
     */
    private void showSelectDate() {
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The dates are held as the wheel moves and applied to the filter only on
                        // confirm; selectStart decides whether the start or the end is updated,
                        // and onTimeSelect does nothing.
                        if (selectStart) {
                            // The label uses the 年月日 display format, while the pending value uses
                            // yyyy-MM-dd for the request.
                            tv_select_start_date.setText(getDate(date));
                            pickedStartDate = getTime(date);
                        } else {
                            tv_select_end_date.setText(getDate(date));
                            pickedEndDate = getTime(date);
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        Context context = getContext();
                        // Fails right away with a NullPointerException if the fragment has no
                        // context, instead of failing later inside DisplayUtil.
                        Objects.requireNonNull(context);
                        // On devices with a navigation bar, ll_height is shown and given that
                        // bar's height, which adds matching space to the layout.
                        if (DisplayUtil.checkDeviceHasNavigationBar(context)) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();//获取LayoutParams
                            params.height = DisplayUtil.getVirtualBarHeigh(getContext());//设置高度
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        // Switches the wheel to edit the start date and highlights the start side.
                        // ll_end does the mirror image below.
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = true;
                                tv_start.setTextColor(getResources().getColor(R.color.white));
                                tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                                tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        });
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = false;
                                tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));
                                tv_end.setTextColor(getResources().getColor(R.color.white));
                                tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each date label keeps its 请选择 placeholder until
                                // onTimeSelectChanged first writes that end. This check therefore
                                // blocks confirm until the wheel has been moved once for the start
                                // and once for the end.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                    return;
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                    return;
                                }
                                tvTijiao.setText("自定义区间");
                                // Only at this point do the pending dates become the applied
                                // filter, and the reload asks for page 1.
                                startDate = pickedStartDate;
                                endDate = pickedEndDate;
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();
    }

    /**
     * Formats dates for the request as yyyy-MM-dd using the default locale. A new formatter is
     * made for every call, so no SimpleDateFormat instance is shared.
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display format for the picker labels only; it is never sent to the server.
     */
    private String getDate(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

}
