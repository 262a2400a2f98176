/*
 * Shows repair work orders as a list, fetched in pages of 10 using a company id and role code read
 * from shared preferences, and filtered by order level and submission date range. The fields
 * pageIndex, type, startDate and endDate hold the current query. A filter change, a
 * pull-to-refresh, a successful reroute or a "工单刷新3" event resets pageIndex to 1 and calls
 * getListData, which clears the list on page 1 and appends on later pages. Staff loaded by
 * getRoleList fill the reassignment dialog that the adapter's callback opens, and the person
 * picked there is sent by reroute.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

public class PublicRepairAbnormalFragment extends BaseFragment {
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * One-based page number sent as current; every new query sets it back to 1, and each load-more
     * adds one before the request.
     */
    private int pageIndex = 1;
    /**
     * Level filter sent as level: "" asks for every level, "A" is set by the tv_common option and
     * "B" by the tv_height option.
     */
    private String type = "";
    private PublicRepairAllAdapter adapter;
    /**
     * The adapter is built on this list in loadData, so rows change by clearing or adding to this
     * same list and then calling notifyDataSetChanged.
     */
    private List<PublicRepairAllBean.DataBean.RecordBean> list = new ArrayList<>();
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    private TimePickerView pvCustomTime;
    private TDialog tDialog1;
    /**
     * Staff list filled by getRoleList; each reassignment dialog copies it when it binds, so it
     * shows no one if the request has not yet succeeded.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Selected row in the reassignment dialog, where -1 means no selection; it is reset when the
     * dialog opens, on cancel and after confirm.
     */
    private int pos = -1;
    /**
     * Shared by showLevel and showDateType; their listeners dismiss through this field, so they
     * act on whichever of the two dialogs was created last.
     */
    TDialog tDialog;
    @BindView(R.id.ll1)
    LinearLayout ll1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publicrepairabnormal;
    }


    @Override
    protected void init(View view) {

    }

    /**
     * Builds the RecyclerView and adapter before the first request because the response callback
     * writes into list and adapter; clearing list first stops a repeat call from keeping old rows.
     */
    @Override
    protected void loadData() {
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicRepairAllAdapter(R.layout.public_repair_all_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout pRefreshLayout) {
                // Restarts at page 1 with the current filters; finishRefresh runs right after the
                // request is sent, so the header closes without waiting for the response.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate, type);
                if (pRefreshLayout != null) pRefreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pRefreshLayout) {
                // Example: after page 1 this asks for page 2, and getListData appends its records
                // below the current rows.
                pageIndex += 1;
                getListData(pageIndex, startDate, endDate, type);
                if (pRefreshLayout != null) pRefreshLayout.finishLoadMore();
            }
        });
        // The adapter passes a row's sheet id and the id of the employee it is now assigned to;
        // both go to the reassignment dialog.
        adapter.setPersonClick(new PublicRepairAllAdapter.PersonClick() {
            @Override
            public void zhuanPai(String id, String employeeId) {
                showContanct(id, employeeId);
            }
        });
        // The first load runs with type, startDate and endDate all still "", so no level or date
        // filter is sent.
        getListData(pageIndex, startDate, endDate, type);
        getRoleList();
    }

    //转派列表
    private void getRoleList() {
        showDialog();
        // Maps the stored bizType to the query value: "2" is sent as "2", "5" is sent as "3", and
        // any other value sends an empty bizTypeStr.
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String str = (String) SpUtils.get(getContext(), "bizType", "");
        String bizType = "";
        if (str.equals("2")) {
            bizType = "2";
        } else if (str.equals("5")) {
            bizType = "3";
        }
        // roleType is fixed at 3, so the staff list is limited to that role within the stored
        // company.
        String url = CommonService.pageByRoleType + "?bizTypeStr=" + bizType + "&roleType=3&companyId=" + companyId;
        RetrofitManager.sendGetRequest(url, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
            @Override
            public void onResult(ServiceDoorUserListBean response) {
                dissDialog();
                // Only code 1 replaces listUser; any other code leaves the previous staff list in
                // place.
                if (1 == response.code) {
                    listUser.clear();
                    listUser.addAll(response.data);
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
     * Assignee chosen in the reassignment dialog, set on confirm; only the id is sent by reroute,
     * and both keep their values until the next confirm.
     */
    private String receiverUserId = "", receiverUserName = "";

    /**
     * Calls ServiceUserAdapter.clearOtherChecked with -1 and sets pos to -1 so the dialog opens
     * with nothing selected; with setCancelOutside(false) only tvCancel or tvOK close it.
     */
    private void showContanct(String id, String employeeId) {
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        tDialog1 = new TListDialog.Builder(getFragmentManager())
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
                        // listUser is shared with getRoleList, so the current employee is removed
                        // from a copy used only by this dialog; the break is required because
                        // removing inside a for-each and then continuing would throw
                        // ConcurrentModificationException.
                        List<ServiceDoorUserListBean.DataBean> users = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean dataBean : users) {
                            if (dataBean.id.equals(employeeId)) {
                                users.remove(dataBean);
                                break;
                            }
                        }
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, users);
                        ServiceUserAdapter.setType("报修");
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                                // Tapping the row already selected does nothing; tapping another
                                // row makes it the selection and redraws, e.g. row 2 then row 0
                                // leaves pos at 0.
                                if (pos != position1) {
                                    ServiceUserAdapter.clearOtherChecked(position1);
                                    pos = position1;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });

                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming with no selection shows a toast and keeps the dialog
                                // open; pos is reset to -1 in either branch.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                } else {
                                    tDialog1.dismiss();
                                    // pos indexes the dialog's copy after the removal above,
                                    // which is the same list the dialog adapter shows, so the
                                    // selected row maps to the right person.
                                    receiverUserId = users.get(pos).id;
                                    receiverUserName = users.get(pos).employeeName;
                                    reroute(id);
                                }
                                pos = -1;
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    //转派接口
    private void reroute(String id) {
        // Returns without sending a request when the chosen person has an empty id.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        // The JSON body carries the assignee as employeeId and the order as sheetId.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", id);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                dissDialog();
                // On code 1 the list reloads from page 1 with the current filters so the order
                // shows its new state; on any other code the response's data field is shown as the
                // toast text.
                if (1 == response.code) {
                    ToastUtils.show(getContext(), "转派成功");
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate, type);
                } else {
                    ToastUtils.show(getContext(), response.data);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events of type "工单刷新3" reload the list; every other type is ignored. MAIN thread
        // mode is needed because getListData changes views.
        if (event.getType().equals("工单刷新3")) {
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate, type);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime, so onEvent cannot run after the views are gone.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //报修列表
    private void getListData(int i, String startDate, String endDate, String type) {
        showDialog();
        String roleCode = (String) SpUtils.get(getContext(), "roleCode", "");
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String statusTab = "";

        // contains matches any position, so a roleCode such as "3", "14" or "34" sets statusTab to
        // "4"; any other roleCode sends it empty.
        if (roleCode.contains("3")
                || roleCode.contains("4")) {
            statusTab = "4";
        }
        // Example: page 2 with type "B" and no dates gives
        // "?current=2&companyId=<id>&size=10&startDate=&status=&statusTab=&endDate=&level=B" for a
        // role without 3 or 4; status is always sent empty.
        String url = CommonService.repairList + "?current=" + i + "" + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=" + "" + "&statusTab=" + statusTab + "&endDate=" + endDate + "&level=" + type;
        RetrofitManager.sendGetRequest(url, PublicRepairAllBean.class, new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(getContext()) {
            @Override
            public void onResult(PublicRepairAllBean response) {
                dissDialog();
                if (1 == response.code) {
                    // Only page 1 clears the list and sets the empty-result text; a later page
                    // appends, and an empty later page leaves the rows as they were.
                    if (i == 1) {
                        list.clear();
                        if (response.data.records.size() > 0) {
                            // Scrolls back to the top only when the new first page has rows, so a
                            // reload does not leave the view partway down.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(response.data.records);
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

    @OnClick({R.id.llFankui, R.id.llTijiao, R.id.tvFinish})
    public void onClick(View view) {
        // Each filter tab highlights itself and greys the other as soon as its dialog opens;
        // tvFinish opens the registration screen with "select" set to "3".
        switch (view.getId()) {
            case R.id.llFankui:
                showLevel();
                tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                ivTijiao.setImageResource(R.mipmap.fankui2);
                tvFankui.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivFankui.setImageResource(R.mipmap.fankui1);
                break;
            case R.id.llTijiao:
                showDateType();
                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivTijiao.setImageResource(R.mipmap.fankui1);
                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                ivFankui.setImageResource(R.mipmap.fankui2);
                break;
            case R.id.tvFinish:
                startActivity(new Intent(getContext(), PublicRepairRegistrationActivity.class).putExtra("select", "3"));
                break;
        }
    }

    private void showLevel() {
        // Each level option sets type, relabels the tab, highlights the chosen option, reloads
        // from page 1 and closes the dialog; tv_cancel only closes it.
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_level_other)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_common = (TextView) viewHolder.getView(R.id.tv_common);
                        TextView tv_height = (TextView) viewHolder.getView(R.id.tv_height);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                            public void onClick(View v) {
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
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .create()
                .show();
    }

    private void showDateType() {
        // Offers preset date ranges: tv_all clears both dates, the two presets fill them,
        // tv_random hands over to the custom picker and tv_confirm only closes the dialog.
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });

                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                            public void onClick(View v) {
                                tvTijiao.setText("近7日");
                                // The range runs from seven days before today up to today, both as
                                // yyyy-MM-dd, so it covers eight calendar days including both
                                // ends.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -7);
                                Date date = calendar.getTime();
                                startDate = getTime(date);
                                endDate = getTime(new Date());
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvTijiao.setText("近30天");
                                Calendar calendar = Calendar.getInstance();
                                // Same as the seven-day preset but starting thirty days before
                                // today.
                                calendar.add(Calendar.DATE, -30);
                                Date date = calendar.getTime();
                                startDate = getTime(date);
                                endDate = getTime(new Date());
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();


                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Views from the picker's custom layout; they are assigned in customLayout and used by the
     * listeners and the wheel change callback.
     */
    private TextView tv_start, tv_select_start_date, tv_end, tv_select_end_date;
    /**
     * Chooses which end of the range the wheel edits; it starts true and, being a field, keeps its
     * value the next time the picker opens.
     */
    private boolean selectStart = true;
    private String startDate = "";
    private String endDate = "";
    /**
     * Pending yyyy-MM-dd values from the wheel; they become startDate and endDate only when the
     * picker's own confirm passes its checks.
     */
    private String pickStartDate = "";
    private String pickEndDate = "";

    //选择开始/结束日期
    private void showSelectDate() {
        // The library's selection callback is left empty; the custom layout's tv_confirm applies
        // the range instead.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {//选中事件回调
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Wheel changes are held as pending dates and only applied to startDate
                        // and endDate on confirm.
                        if (selectStart) {
                            // The label shows the yyyy年MM月dd日 form while the pending value keeps
                            // the yyyy-MM-dd form the list query sends.
                            tv_select_start_date.setText(getDate(date));
                            pickStartDate = getTime(date);
                        } else {
                            tv_select_end_date.setText(getDate(date));
                            pickEndDate = getTime(date);
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {


                    @Override
                    public void customLayout(View v) {
                        final LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        final LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        // When the device has a navigation bar, ll_height is shown and its height
                        // set to the bar height, padding the bottom of the picker layout;
                        // otherwise it is hidden.
                        if (DisplayUtil.checkDeviceHasNavigationBar(Objects.requireNonNull(getContext()))) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            int mVirtualBarHeigh = DisplayUtil.getVirtualBarHeigh(getContext());
                            layoutParams.height = mVirtualBarHeigh;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_start = (TextView) v.findViewById(R.id.tv_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_end = (TextView) v.findViewById(R.id.tv_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);

                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);

                        // Picking the start or end row sets selectStart and swaps the highlight,
                        // so later wheel changes go to that end of the range.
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
                                // Both labels must have changed from "请选择" before the range is
                                // applied; then the pending dates are copied, the tab is
                                // relabelled and page 1 reloads with the current level filter.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                } else {
                                    tvTijiao.setText("自定义区间");
                                    startDate = pickStartDate;
                                    endDate = pickEndDate;
                                    pageIndex = 1;
                                    getListData(pageIndex, startDate, endDate, type);
                                    pvCustomTime.dismiss();
                                }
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
     * Formats a date as yyyy-MM-dd for the list query, using a new formatter on each call with the
     * default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats a date as yyyy年MM月dd日 for the picker's range labels only; it is never sent to the
     * server.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

}
