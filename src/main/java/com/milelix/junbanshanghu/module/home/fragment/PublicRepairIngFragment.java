/*
 * Shows a paged list of repair work orders for the saved company, filtered by submit-date range
 * and order level, and lets the user reassign an order to another service employee. loadData wires
 * the RecyclerView, pull-to-refresh and load-more, then requests page one and the list of
 * employees who can take an order. Every filter change, refresh, successful reassignment or
 * matching EventBus event sets pageIndex back to 1 and calls getListData, which clears the list on
 * page one and appends on later pages. Filter state lives in the fields type, startDate and
 * endDate, and every list request reads them. Reassignment runs from showContanct, where an
 * employee is chosen in a bottom dialog, to reroute, which posts the change and reloads page one.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.annotation.SuppressLint;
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

/**
 * Paging and filter state is held in fields, because the refresh handlers, the filter dialogs and
 * the network callbacks all read and change it.
 */
public class PublicRepairIngFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PublicRepairAllAdapter adapter;
    /**
     * Next page to request, starting at 1. It is set back to 1 before every reload, and load-more
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Level filter sent as the level query value: empty for all levels, or "A" or "B" as set in
     * the level dialog.
     */
    private String type = "";
    /**
     * Backing list handed to the adapter. getListData changes it in place and then notifies the
     * adapter, so it must stay the same instance.
     */
    private List<PublicRepairAllBean.DataBean.RecordBean> list = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Employees who can receive a reassigned order. getRoleList fills it, and the reassign dialog
     * copies it each time it binds.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Row selected in the reassign dialog, or -1 when none is selected. The OK button will not go
     * on while it is -1.
     */
    private int pos = -1;
    /**
     * Set from the chosen dialog row just before reroute runs. reroute stops with a toast if it is
     * still empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publicrepairing;
    }

    /**
     * Empty. All view and list setup happens in loadData.
     */
    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        // The list is cleared first, so a repeated loadData starts empty before the new adapter is
        // attached to it.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicRepairAllAdapter(R.layout.public_repair_all_item, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Auto load-more is off, so the next page is fetched only when the user pulls up on the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout ref) {
                // Pull-to-refresh always restarts from page one and keeps the current date and
                // level filters.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate, type);
                // The header is closed right away. The list itself updates later, when the
                // getListData callback runs.
                if (ref != null) {
                    ref.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout ref) {
                // The page number moves forward before the request. getListData appends that
                // page's records, and an empty page adds nothing.
                pageIndex++;
                getListData(pageIndex, startDate, endDate, type);
                if (ref != null) {
                    ref.finishLoadMore();
                }
            }
        });
        // The adapter calls zhuanPai with the order id and the id of the order's current handler,
        // and that opens the reassign dialog.
        adapter.setPersonClick(new PublicRepairAllAdapter.PersonClick() {
            @Override
            public void zhuanPai(String id, String currentId) {
                showContanct(id, currentId);
            }
        });
        // Both requests start together. The employee list may arrive after the first page, so
        // listUser is still empty if the dialog opens before getRoleList returns.
        getListData(pageIndex, startDate, endDate, type);
        getRoleList();
    }

    /**
     * Loads the employees an order can be reassigned to. When the response code is 1 it replaces
     * listUser with them; any other code leaves the earlier list as it was.
     */
    private void getRoleList() {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String roleCodeS = (String) SpUtils.get(getContext(), "bizType", "");
        String roleTypes = "";
        // Maps the saved bizType to the bizTypeStr query value: "2" stays "2", "5" becomes "3",
        // and any other value sends an empty bizTypeStr.
        if (roleCodeS.equals("2")) {
            roleTypes = "2";
        } else if (roleCodeS.equals("5")) {
            roleTypes = "3";
        }
        // roleType is fixed at 3. companyId comes from the same saved preferences as the order
        // list query.
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + roleTypes + "&roleType=3&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
            @Override
            public void onResult(ServiceDoorUserListBean serviceDoorUserListBean) {
                dissDialog();
                if (1 == serviceDoorUserListBean.code) {
                    listUser.clear();
                    listUser.addAll(serviceDoorUserListBean.data);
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
     * Shared by the level and date filter dialogs. Each show replaces it, and the button handlers
     * dismiss whichever dialog was built last.
     */
    TDialog tDialog;

    /**
     * Opens a bottom-sheet list of employees for reassigning order id, leaving out the employee
     * whose id is currentId. The chosen employee is then passed on to reroute.
     */
    private void showContanct(final String id, String currentId) {
        // The check state is cleared through a call on the ServiceUserAdapter class, and pos is
        // reset with it. This happens before the new dialog is built, so no row from an earlier
        // dialog starts out checked.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        tDialog1 = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                        final List<ServiceDoorUserListBean.DataBean> users = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean dataBean : users){
                            if(dataBean.id.equals(currentId)){
                                // Removes the entry whose id equals currentId from a copy of
                                // listUser, so that person stays available for other orders; the
                                // break ends the loop right after the removal, so at most one
                                // match is removed per bind.
                                users.remove(dataBean);
                                break;
                            }
                        }
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, users);
                        // setType is called on the class rather than on this adapter instance.
                        ServiceUserAdapter.setType("报修");
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                                // Tapping the row that is already selected does nothing. Tapping a
                                // new row clears the other checks and redraws the whole list, so
                                // only one row shows as selected.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    quickAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                                // Cancel drops the selection, so the next dialog opens with
                                // nothing chosen.
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Pressing OK with no selection keeps the dialog open and only
                                // shows a toast.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // pos indexes the copy as it stands after the removal above, which
                                // is the same list the dialog adapter was built on, so the chosen
                                // row and the looked-up employee line up.
                                receiverUserId = users.get(pos).id;
                                receiverUserName = users.get(pos).employeeName;
                                reroute(id);
                                // pos is reset only after the lookup above and the reroute call
                                // have used it.
                                pos = -1;
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Reassign dialog, kept as a field so its Cancel and OK handlers can dismiss it.
     */
    private TDialog tDialog1;

    /**
     * Posts a JSON body with employeeId and sheetId to reassign the order. On code 1 it shows a
     * success toast and reloads page one with the current filters, so the list reflects the
     * change. On any other code the toast shows the server's data string. The failure callbacks do
     * nothing here.
     */
    private void reroute(String id) {
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", id);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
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
     * EventBus delivers this on the main thread. Only an event whose type equals the 工单刷新2 literal
     * reloads page one, and it keeps the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("工单刷新2")) {
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate, type);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView. EventBus throws when a
        // subscriber that is already registered registers again, so the two calls must stay
        // balanced each time the view is recreated.
        EventBus.getDefault().register(this);//注册
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops onEvent from starting a reload that would touch rvList or the
        // adapter after the view is gone.
        EventBus.getDefault().unregister(this);//解绑
        super.onDestroyView();
    }

    /**
     * Fetches one page of ten orders and merges it into list. The pageIndex parameter shadows the
     * field and the callback captures it, so the page-one check uses the page this request asked
     * for, even if the field changes while the request is out.
     */
    private void getListData(int pageIndex, String startDate, String endDate, String type) {
        showDialog();
        String roleCodeS = (String) SpUtils.get(getContext(), "roleCode", "");
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String typeStr = "";
        // contains matches substrings, so any saved roleCode containing a 3 or a 4, such as "13"
        // or "34", sets statusTab to 3. Otherwise statusTab is sent empty.
        if (roleCodeS.contains("3") || roleCodeS.contains("4")) {
            typeStr = "3";
        }
        // Empty filters are sent as empty parameters. For example, page 2 with no dates and level
        // A gives current=2, size=10, startDate=, status=, endDate= and level=A after the
        // repairList path.
        String url = CommonService.repairList + "?current=" + pageIndex + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=&statusTab=" + typeStr + "&endDate=" + endDate + "&level=" + type;
        RetrofitManager.sendGetRequest(url, PublicRepairAllBean.class, new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(getContext()) {
            @Override
            public void onResult(PublicRepairAllBean bean) {
                dissDialog();
                // Any code other than 1 leaves the list as it was; only the loading dialog is
                // closed.
                if (1 == bean.code) {
                    // Page one replaces the list. It is cleared, then scrolled to the top if
                    // records came back, and tvResult is shown as the empty-state text if none
                    // did. Later pages only append.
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
                // On failure only the loading dialog is closed, and the list keeps what it already
                // holds.
                dissDialog();
            }
        });
    }

    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll1)
    LinearLayout ll1;

    /**
     * tvFinish opens the registration screen with the extra select set to "2". Each filter tab
     * opens its dialog and swaps the highlight colors and icons to mark itself active; this
     * happens before any choice is made in the dialog.
     */
    @OnClick({R.id.llTijiao, R.id.llFankui,R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                startActivity(new Intent(getContext(), PublicRepairRegistrationActivity.class).putExtra("select", "2"));
                break;
            case R.id.llTijiao: {
                showDateType();
                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivTijiao.setImageResource(R.mipmap.fankui1);
                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                ivFankui.setImageResource(R.mipmap.fankui2);
                break;
            }
            case R.id.llFankui: {
                showLevel();
                tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                ivTijiao.setImageResource(R.mipmap.fankui2);
                tvFankui.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivFankui.setImageResource(R.mipmap.fankui1);
                break;
            }
        }
    }

    /**
     * Bottom dialog for the level filter. Each choice sets type, relabels the tab, recolors the
     * three options, reloads page one with the current dates and closes the dialog; cancel only
     * closes it. A new dialog is built on every show, so the option colors set here last only for
     * that instance.
     */
    private void showLevel() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_level_other)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_height = viewHolder.getView(R.id.tv_height);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // "A" and "B" are sent as the level query value. The all option
                                // sets type back to empty, which sends an empty level parameter.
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
                .create()
                .show();
    }

    /**
     * Bottom dialog for the submit-date filter. The preset options set startDate and endDate as
     * yyyy-MM-dd strings and reload page one with the current level. The custom option closes this
     * dialog and opens the range picker, while cancel and confirm only close it.
     */
    private void showDateType() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvTijiao.setText("提交时间");
                                // Clearing both dates sends empty startDate and endDate, so the
                                // query carries no date range.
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
                                // Calendar.add with DATE rolls across month and year boundaries,
                                // so seven days back from the third of a month lands late in the
                                // month before. endDate is today.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -7);
                                Date day_7 = calendar.getTime();
                                startDate = getTime(day_7);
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
                                Calendar calendar = Calendar.getInstance();
                                // Works the same way as the seven-day option, with 30 days
                                // subtracted instead.
                                calendar.add(Calendar.DATE, -30);
                                Date day_30 = calendar.getTime();
                                startDate = getTime(day_30);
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
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /***************
     * 自定义时间选择器
     **************/
    private TimePickerView pvCustomTime;
    /**
     * Which side of the range the wheel is editing. It starts on the start date and, being a
     * field, keeps its last value when the picker is opened again.
     */
    private boolean selectStart = true;
    /**
     * Range picked in the custom picker. It is held apart from startDate and endDate until confirm
     * copies it over, so moving the wheel alone does not change the active filter.
     */
    private String pickStartDate = "";
    private String pickEndDate = "";

    /**
     * Custom range picker. Each wheel change writes to the picked start or end date, depending on
     * which side was tapped last; the labels show the long form and the query uses yyyy-MM-dd.
     */
    private void showSelectDate() {

        // The picker is rebuilt on each show. Its views are looked up in customLayout and stored
        // in fields, so the change listener writes into this instance. The wheel shows year, month
        // and day only; hour, minute and second are turned off, so their labels go unused.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Picked dates are held as the wheel moves and applied by tv_confirm below;
                // onTimeSelect is empty, so the picker's own confirm is not used.
                if (selectStart) {
                    tv_select_start_date.setText(getDate(date));
                    pickStartDate = getTime(date);
                } else {
                    tv_select_end_date.setText(getDate(date));
                    pickEndDate = getTime(date);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            LinearLayout ll_start;
            LinearLayout ll_end;
            TextView tv_confirm;
            LinearLayout ll_height;

            @Override
            public void customLayout(View v) {
                ll_start = v.findViewById(R.id.ll_start);
                ll_height = v.findViewById(R.id.ll_height);
                // When the device has a navigation bar, ll_height is shown and its height is set
                // to the bar height by changing its layout params in place. Otherwise the strip is
                // hidden.
                if (DisplayUtil.checkDeviceHasNavigationBar(Objects.requireNonNull(getContext()))) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    int hh = DisplayUtil.getVirtualBarHeigh(getContext());
                    layoutParams.height = hh;
                } else {
                    ll_height.setVisibility(View.GONE);
                }

                tv_start = v.findViewById(R.id.tv_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                ll_end = v.findViewById(R.id.ll_end);
                tv_end = v.findViewById(R.id.tv_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                tv_confirm = v.findViewById(R.id.tv_confirm);
                // Tapping a side makes it the target of later wheel changes and moves the
                // highlight colors and background to that side's header.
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
                        // A side counts as chosen only when its label no longer equals the
                        // placeholder 请选择. That happens once onTimeSelectChanged has written a
                        // date to it while that side was active.
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(getContext(), "请选择开始时间");
                            return;
                        }
                        if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(getContext(), "请选择结束时间");
                            return;
                        }
                        // Confirm copies the picked range into the active filter and reloads page
                        // one with the current level, then dismisses the picker.
                        tvTijiao.setText("自定义区间");
                        startDate = pickStartDate;
                        endDate = pickEndDate;
                        pageIndex = 1;
                        getListData(pageIndex, startDate, endDate, type);
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();
    }

    /**
     * Active date filter in yyyy-MM-dd form. An empty value sends an empty date parameter.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Header views of the current custom picker. They are assigned in customLayout and read by the
     * wheel listener and the side toggles.
     */
    private TextView tv_start;
    private TextView tv_select_start_date;
    private TextView tv_end;
    private TextView tv_select_end_date;

    /**
     * Query form of a date, using the pattern yyyy-MM-dd. A new formatter is made on each call,
     * with the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Long form shown in the picker headers. It has the same year, month and day fields, each
     * followed by its character.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
