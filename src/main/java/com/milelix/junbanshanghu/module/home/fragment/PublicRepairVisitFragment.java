/*
 * Shows a paged list of repair work orders from the server, filtered by level and date range, with
 * pull-to-refresh and pull-up paging. It also loads a staff list so an order can be reassigned
 * from a bottom dialog, which posts the new handler and reloads the first page. Every reload goes
 * through getListData and reads the shared fields pageIndex, startDate, endDate and type, so a
 * filter stays in force across refresh, paging, reassignment and event-driven reloads. Dialogs
 * only change those fields and then call getListData with pageIndex reset to 1, which makes the
 * reply replace the list rather than extend it. The fragment is subscribed to EventBus only
 * between onCreateView and onDestroyView.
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

public class PublicRepairVisitFragment extends BaseFragment {
    /**
     * List of work orders. loadData gives it its layout manager and adapter.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Drives pull-to-refresh (page 1) and pull-up paging (next page). Both go through getListData.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publicrepairvisit;
    }

    @Override
    protected void init(View view) {


    }

    /**
     * Shared by showLevel and showDateType. Each call replaces it, and their handlers dismiss
     * whatever dialog the field holds when they run.
     */
    TDialog tDialog;
    /**
     * Built in loadData around the same list object that getListData clears and fills, so a
     * notifyDataSetChanged after changing list is enough to redraw.
     */
    private PublicRepairAllAdapter adapter;
    /**
     * 1-based page number, sent as the current query parameter. Each filter change, refresh,
     * reassignment and refresh event sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Level filter, sent as level. showLevel sets it to "A", "B" or "" for no level filter.
     */
    private String type = "";
    /**
     * Backing rows for adapter. Cleared on page 1 replies and appended to on later pages.
     */
    private List<PublicRepairAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Staff loaded by getRoleList. showContanct copies it for each dialog, so removing an entry
     * there never changes this list.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Index into the filtered copy shown in the dialog, not into listUser. -1 means no row is
     * chosen.
     */
    private int pos = -1;//选中的服务人员的
    private String receiverUserId = "";//转派人ID
    private String receiverUserName = "";//转派人名称
    /**
     * Kept in a field so the Cancel and OK handlers built inside it can dismiss it.
     */
    private TDialog tDialog1;
    /**
     * Kept in a field so the picker's own confirm button can dismiss it after applying the range.
     */
    private TimePickerView pvCustomTime;
    /**
     * True while the wheels edit the start bound, false for the end bound. It is not reset when a
     * new picker is built, so it keeps the last choice.
     */
    private boolean selectStart = true;
    /**
     * Applied range in yyyy-MM-dd form, sent as startDate and endDate. Empty strings send the
     * parameters with no value.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Pending bounds written as the wheels move. They are copied into startDate and endDate only
     * when the picker's confirm passes its checks.
     */
    private String pickStartDate = "";
    private String pickEndDate = "";
    /**
     * These four label views are assigned in customLayout and always point at the latest picker's
     * views.
     */
    private TextView tv_start;
    private TextView tv_select_start_date;
    private TextView tv_end;
    private TextView tv_select_end_date;
    private String temp_type = "";

    /**
     * Builds the adapter and refresh listeners, hooks the reassign callback, then requests page 1
     * with the current filters and the staff list.
     */
    @Override
    protected void loadData() {
        // Empties the shared list before the new adapter is attached, so a repeated loadData does
        // not show stale rows.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicRepairAllAdapter(R.layout.public_repair_all_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Next pages load only when the user pulls up past the footer, not when the list is merely
        // scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getListData clear the list before adding the reply, so a refresh
                // replaces the rows instead of duplicating them.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate, type);
                if (refreshLayout != null) {
                    // The header closes as soon as the request is sent, not when the reply
                    // arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. The reply then appends, because getListData only
                // clears when its page argument is 1. For example, after page 1 a pull-up requests
                // page 2 and adds its rows under the first ten.
                pageIndex++;
                getListData(pageIndex, startDate, endDate, type);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The adapter hands back the order's sheetId and a second value. showContanct compares
        // that second value with staff ids and leaves the matching person out of the choices.
        adapter.setPersonClick(new PublicRepairAllAdapter.PersonClick() {
            @Override
            public void zhuanPai(String sheetId, String repairRequestName) {
                showContanct(sheetId, repairRequestName);
            }
        });
        // First load uses page 1 and the empty default filters. The staff request follows, so
        // listUser is filled before any reassign dialog is likely opened.
        getListData(pageIndex, startDate, endDate, type);
        getRoleList();
    }

    /**
     * Fetches the company's staff with roleType 3 into listUser. Any reply code other than 1, and
     * any failure, leaves listUser as it was.
     */
    private void getRoleList() {
        showDialog();

        String companyId = (String) SpUtils.get(getContext(), "companyId", "");

        String bizType = "";
        String s = (String) SpUtils.get(getContext(), "bizType", "");
        // Maps the stored bizType to the query value: "2" stays "2", "5" becomes "3", and anything
        // else, including a missing value, sends an empty bizTypeStr.
        if (s.equals("2")) {
            bizType = "2";
        } else if (s.equals("5")) {
            bizType = "3";
        }


        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizType + "&roleType=3&companyId=" + companyId, ServiceDoorUserListBean.class,
                new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
                    @Override
                    public void onResult(ServiceDoorUserListBean data) {
                        dissDialog();
                        // 1 is the success code. Only then is listUser replaced as a whole with
                        // the reply's entries.
                        if (1 == data.code) {
                            listUser.clear();
                            listUser.addAll(data.data);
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
     * Opens a bottom dialog listing staff other than the one whose id equals id, allows one
     * choice, and on OK stores the choice and posts the reassignment for sheetId.
     */
    private void showContanct(String sheetId, String id) {
        //处理状态清空
        ServiceUserAdapter.clearOtherChecked(-1);
        // Cleared together with the adapter's checked state, so a selection from an earlier dialog
        // cannot be confirmed in this one.
        pos = -1;
        // Outside taps do not close the dialog. It closes only through Cancel, or through OK once
        // a row is chosen.
        tDialog1 = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));

                        // the current handler is left out of this dialog only, not from the loaded list
                        List<ServiceDoorUserListBean.DataBean> users = new ArrayList<>(listUser);
                        // Stops after the first matching id. The break also matters because
                        // removing from the list being walked by a for-each would make the next
                        // step throw ConcurrentModificationException.
                        for (ServiceDoorUserListBean.DataBean bean : users) {
                            if (bean.id.equals(id)) {
                                users.remove(bean);
                                break;
                            }
                        }

                        // Each dialog gets a new adapter over its own filtered copy, so the row
                        // indices here differ from listUser whenever an entry was removed.
                        ServiceUserAdapter serviceUserAdapter = new ServiceUserAdapter(R.layout
                                .service_user_dialog_item,
                                users);
                        // Set on the class, not on this instance, before the adapter is attached
                        // to the list.
                        ServiceUserAdapter.setType("\u62a5\u4fee");
                        rv_list.setAdapter(serviceUserAdapter);
                        serviceUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row already chosen does nothing, so a choice can be
                                // changed but not cleared by tapping it again. A new row clears
                                // the others and redraws every row to move the check.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                                // Resets the choice so a later dialog starts with nothing
                                // selected.
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a choice the dialog stays open and only a message is
                                // shown.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "\u8bf7\u9009\u62e9\u670d\u52a1\u4eba\u5458\u540e\u518d\u786e\u5b9a");
                                } else {
                                    tDialog1.dismiss();
                                    // pos indexes the filtered users, not listUser. For example,
                                    // if listUser is [A, B, C] and B's id matched, users is [A,
                                    // C], so pos 1 picks C.
                                    receiverUserId = users.get(pos).id;
                                    receiverUserName = users.get(pos).employeeName;
                                    // receiverUserId is set just above, so reroute sends the
                                    // person chosen in this dialog.
                                    reroute(sheetId);
                                    pos = -1;
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Posts a JSON body holding employeeId and sheetId. Success shows a message and reloads page 1
     * with the current filters. Any other code shows the reply's data field as the message.
     */
    private void reroute(String sheetId) {
        // receiverUserId is assigned from the chosen entry right before this call, so the check
        // only fires when that entry's id is empty.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "\u8bf7\u9009\u62e9\u8f6c\u6d3e\u4eba");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", receiverUserId);
        params.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (1 == data.code) {
                    ToastUtils.show(getContext(), "\u8f6c\u6d3e\u6210\u529f");
                    // Reloads from page 1 so the list reflects the reassigned order, keeping the
                    // active date and level filters.
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate, type);
                } else {
                    ToastUtils.show(getContext(), data.data);
                }

            }

            @Override
            public void onBeforeResult() {
            }

            // Nothing happens on a failed request here, so no message is shown.
            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Reloads page 1 when an event with one fixed type string arrives and ignores all other types.
     * Delivery is on the main thread because getListData's reply updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType().equals("\u5de5\u5355\u5237\u65b04")) {
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate, type);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so events that
        // reload the list arrive only while the fragment has a view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The pageIndex and type parameters shadow the fields. The reply handler tests the parameter,
     * that is the page this request asked for, not whatever the field holds when the reply
     * arrives.
     */
    private void getListData(int pageIndex, String mLastDay, String mNextDay, String type) {
        showDialog();

        String roleCode = (String) SpUtils.get(getContext(), "roleCode", "");
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");

        String status = "";

        // "3" is tested first, so a role code containing both digits, such as "34", sends no
        // status filter. A code containing only "4" sends DONE_WAIT. Anything else sends an empty
        // status.
        if (roleCode.contains("3")) {
            status = "";
        } else if (roleCode.contains("4")) {
            status = "DONE_WAIT";
        }

        // Page size is fixed at 10 and statusTab is always empty. Empty filter strings are sent as
        // parameters with no value.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + pageIndex + "&companyId=" + companyId + "&size=10&startDate=" + mLastDay + "&status=" + status + "&statusTab=&endDate=" + mNextDay + "&level=" + type, PublicRepairAllBean.class,
                new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(getContext()) {
                    @Override
                    public void onResult(PublicRepairAllBean data) {
                        dissDialog();
                        // Only reply code 1 changes the list. Other codes and failures leave the
                        // current rows and empty-state text as they were.
                        if (1 == data.code) {
                            // Only a page 1 reply clears the list and decides the empty-state
                            // text. An empty later page appends nothing and leaves that text as it
                            // was.
                            if (pageIndex == 1) {
                                list.clear();
                                if (data.data.records.size() > 0) {
                                    // Scrolls back to the top so a new filter's results are seen
                                    // from their first row.
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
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


    /**
     * tvFinish opens the registration screen with select set to "4". The two filter tabs open
     * their dialog and move the highlight to themselves before any choice is made, so cancelling
     * the dialog still leaves that tab highlighted.
     */
    @OnClick({R.id.tvFinish, R.id.llFankui, R.id.llTijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                Intent it = new Intent(getContext(), PublicRepairRegistrationActivity.class).putExtra("select", "4");
                startActivity(it);
                break;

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
        }
    }

    /**
     * Empty-state text. Shown when a page 1 reply has no records, hidden otherwise.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Label of the level tab. showLevel rewrites it to name the chosen level.
     */
    @BindView(R.id.tvFankui)
    TextView tvFankui;

    /**
     * Label of the date tab. showDateType and the picker rewrite it to name the chosen range.
     */
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;

    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;

    @BindView(R.id.ll1)
    LinearLayout ll1;

    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;

    /**
     * Offers three levels. Each sets type, relabels the tab, colours its own row and reloads page
     * 1. The dialog is inflated anew on every call, so its rows start from the layout's colours,
     * not from the last choice.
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

                        // Looked up once so each handler can recolour all three rows, not only the
                        // one tapped.
                        TextView tv_common = viewHolder.getView(R.id.tv_common);

                        TextView tv_height = viewHolder.getView(R.id.tv_height);

                        TextView tv_all = viewHolder.getView(R.id.tv_all);

                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // "A" and "B" are the level codes sent to the server. The all
                                // option below sends "" for no level filter.
                                type = "A";
                                tvFankui.setText("\u4e00\u822c\u5de5\u5355");
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));

                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));

                                // Reset before the reload so the reply replaces the list under the
                                // new level.
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "B";
                                tvFankui.setText("\u7d27\u6025\u5de5\u5355");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));

                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        // Cancel closes the dialog without touching type or the list.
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
                                tvFankui.setText("\u5de5\u5355\u7b49\u7ea7");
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
     * Offers a custom range, no range, the last 7 days or the last 30 days. Each preset sets
     * startDate and endDate, relabels the tab and reloads page 1.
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

                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes this dialog first, then opens the picker, which applies
                                // the range itself on its own confirm.
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvTijiao.setText("\u63d0\u4ea4\u65f6\u95f4");
                                // Empty bounds remove the date filter, since getListData then
                                // sends startDate and endDate with no value.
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
                                tvTijiao.setText("\u8fd17\u65e5");
                                // Start is today minus 7 days and end is today, both cut to
                                // yyyy-MM-dd. Calendar carries over month and year, so from the
                                // 3rd of a month the start falls in the previous month.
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
                            public void onClick(View view) {
                                tvTijiao.setText("\u8fd130\u5929");
                                Calendar calendar = Calendar.getInstance();
                                // Same as the 7-day case with 30 days. For example, from the 31st
                                // of a 31-day month it yields the 1st of that same month.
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
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        // Only closes the dialog. Ranges are applied by the option rows, not by
                        // this button.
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
     * Custom range picker. Dates are picked only through the change listener as the wheels
     * move, not in onTimeSelect. The built-in confirm does nothing, and the layout's own confirm
     * button is what applies the range.
     */
    private void showSelectDate() {
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            // Left empty because the range is read from onTimeSelectChanged and applied by the
            // layout's own confirm button.
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Moving the wheels updates whichever picked bound selectStart points to;
                        // confirm applies both. If the user confirms without moving the wheel for
                        // a bound, its label keeps the placeholder that the confirm check catches.
                        if (selectStart) {
                            // The label gets the display form from getDate, while the pending
                            // bound gets the yyyy-MM-dd form that the server query uses.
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
                        //自定义布局中的控件初始化及事件处理

                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        // Spacer at the bottom of the layout. It is shown at the navigation bar's
                        // height only when the device has such a bar, and hidden otherwise.
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        Context context = getContext();
                        // Throws at once if the fragment has no context when the layout is built,
                        // instead of inside the DisplayUtil calls below.
                        Objects.requireNonNull(context);
                        if (DisplayUtil.checkDeviceHasNavigationBar(context)) {
                            ll_height.setVisibility(View.VISIBLE);
                            // The height is changed on the params object the view already holds.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            params.height = DisplayUtil.getVirtualBarHeigh(getContext());
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }

                        // Stored in fields so the wheel listener and the start and end handlers
                        // can write to the current picker's labels.
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);

                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);

                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);

                        // Switches editing to the start bound and swaps the highlight. The wheels
                        // are not moved to the start date already picked, so the next wheel change
                        // overwrites it.
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectStart = true;
                                tv_start.setTextColor(getResources().getColor(R.color.white));
                                tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);

                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));

                                tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        });
                        // Mirror of the start handler: later wheel changes now go to the end
                        // bound.
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                            public void onClick(View view) {

                                // A label still equal to the fixed placeholder literal means that
                                // bound was never picked, so no range is applied and the picker
                                // stays open.
                                if (tv_select_start_date.getText().toString().equals("\u8bf7\u9009\u62e9")) {
                                    ToastUtils.show(getContext(), "\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
                                    return;
                                }

                                if (tv_select_end_date.getText().toString().equals("\u8bf7\u9009\u62e9")) {
                                    ToastUtils.show(getContext(), "\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
                                    return;
                                }
                                tvTijiao.setText("\u81ea\u5b9a\u4e49\u533a\u95f4");
                                // The pending bounds become the applied range only here.
                                // Dismissing the picker any other way leaves the previous range in
                                // force.
                                startDate = pickStartDate;
                                endDate = pickEndDate;
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                // Dismissed after the reload request is sent. The reply fills the
                                // list on its own.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        // A new picker is built on every call, so the labels start again from the layout's text,
        // while pickStartDate and pickEndDate keep the previous picker's values.
        pvCustomTime.show();
    }

    /**
     * Server date form. For example, day 3 of month 5 becomes "yyyy-05-03" with the four-digit
     * year in front. It uses the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form for the picker labels: year, two-digit month and two-digit day, each followed
     * by a fixed literal character.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
        return format.format(date);
    }
}
