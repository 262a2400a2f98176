/*
 * Shows a paged list of public repair work orders for the stored company, filtered by a
 * submit-date range and an order level, and lets a row be reassigned to another service user.
 * loadData sets up the RecyclerView and the pull-to-refresh and load-more callbacks, then fetches
 * page 1 and the list of users who can take a reassigned order. Each filter choice, refresh,
 * successful reassignment or "工单刷新0" event sets pageIndex back to 1 and calls getListData with the
 * current startDate, endDate and type fields. getListData clears the shared list only for page 1
 * and appends for later pages, so paging depends on pageIndex matching the page requested.
 * Reassignment runs from the adapter's zhuanPai callback through showContanct's bottom dialog to
 * reroute, and date ranges come from showDateType's presets or the showSelectDate wheel picker.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Context;
import android.content.Intent;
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

public class PublicRepairAllFragmen extends BaseFragment {


    @BindView(R.id.ivRepair)
    ImageView ivRepair;
    /**
     * The Tijiao pair (date filter tab) and the Fankui pair (level filter tab) are recoloured in
     * onClick so that only the tab whose dialog was last opened is highlighted.
     */
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    @BindView(R.id.tvRepair)
    TextView tvRepair;
    @BindView(R.id.llTijiao)
    LinearLayout llTijiao;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.llFankui)
    LinearLayout llFankui;
    /**
     * Hosts the pull-down refresh and pull-up load-more gestures whose listeners are set in
     * loadData.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Empty-state text, made visible only when a first-page request returns no records.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Built in loadData over the list field itself, so every change to list must be followed by
     * notifyDataSetChanged on this adapter.
     */
    private PublicRepairAllAdapter adapter;
    /**
     * Holds whichever of the level, scope or date dialogs was built last; the click handlers
     * inside those dialogs dismiss through this field, so building a new one replaces the
     * reference the old handlers would use.
     */
    TDialog tDialog;
    /**
     * The reassign dialog from showContanct, kept so its cancel and confirm buttons can dismiss
     * it.
     */
    private TDialog tDialog1;
    /**
     * The custom range picker, kept so the confirm button inside its own custom layout can dismiss
     * it.
     */
    private TimePickerView pvCustomTime;
    /**
     * Views found in the picker's custom layout; they are assigned in customLayout and read by the
     * wheel-change listener and confirm button, so they are null until a picker has been built.
     */
    private TextView tv_select_start_date, tv_start, tv_end, tv_select_end_date;


    /**
     * Page number of the last list request. Load-more raises it before asking for the next page,
     * and every fresh query sets it back to 1, which also makes getListData replace rather than
     * append.
     */
    private int pageIndex = 1;
    /**
     * Level filter sent as the level query value: "A" or "B" from the level dialog, or "" for all
     * levels.
     */
    private String type = "";

    /**
     * Rows shown by the adapter. The same instance is handed to the adapter, so it is cleared and
     * filled in place and never replaced.
     */
    private List<PublicRepairAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Sent as the repairScopeType query value; nothing in this class assigns it after this, so
     * every request sends it empty.
     */
    private String repairScopeType = "";

    /**
     * Users a work order can be reassigned to. It is filled once by getRoleList. showContanct
     * filters a copy of it, so each dialog starts again from the full list.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Index into the reassign dialog's user list of the user chosen. -1 means nothing is chosen.
     * It is reset after cancel and after confirm, so the next dialog starts with no choice.
     */
    private int pos = -1;
    /**
     * Set when the reassign dialog is confirmed; reroute sends the id and refuses to post while it
     * is empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    /**
     * Which side of the custom range the picker wheels write to: true for start, false for end.
     * ll_start and ll_end toggle it, and showSelectDate does not reset it, so a new picker keeps
     * the side last chosen.
     */
    private boolean selectStart = true;
    /**
     * Applied date range in yyyy-MM-dd form, or "" for no bound; both are sent with every list
     * request.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Dates picked on the wheels but not yet applied; confirm in the picker copies them into
     * startDate and endDate.
     */
    private String pickStartDate = "";
    private String pickEndDate = "";
    private String temp_type = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_repair_all;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        // Cleared before the adapter is created so a repeated call starts from an empty list
        // instead of showing stale rows.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicRepairAllAdapter(R.layout.public_repair_all_item, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);//关闭滚动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex,startDate,endDate,type);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getListData(pageIndex,startDate,endDate,type);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The adapter reports the repair sheet id and the id of the user currently holding it; the
        // latter is left out of the choices in showContanct.
        adapter.setPersonClick(new PublicRepairAllAdapter.PersonClick() {
            @Override
            public void zhuanPai(String id,String userId) {
                showContanct(id,userId);

            }
        });

        //首先获取列表数据
        getListData(pageIndex,startDate,endDate,type);
        //获取转派服务人员列表数据
        getRoleList();


    }

    /**
     * Loads the users that can receive a reassigned order into listUser. The stored bizType picks
     * bizTypeStr: "2" sends "2", "5" sends "3", and any other value sends an empty bizTypeStr;
     * roleType is always 3 and companyId comes from the same preferences as the list request.
     */
    private void getRoleList() {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");

        String roleType = "";
        String bizType = (String) SpUtils.get(getContext(), "bizType", "");

        if(bizType.equals("2")){
            roleType = "2";
        }else if(bizType.equals("5")){
            roleType = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType+"?bizTypeStr="+roleType+"&roleType=3&companyId="+companyId, ServiceDoorUserListBean.class,
                new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
                    @Override
                    public void onResult(ServiceDoorUserListBean result) {
                        dissDialog();
                        // Code 1 replaces listUser with the returned users; any other code leaves
                        // the previous list as it was, and the loading dialog is hidden in both
                        // cases.
                        if (1 == result.code) {
                            listUser.clear();
                            listUser.addAll(result.data);

                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the loading dialog is hidden, so listUser keeps its
                        // earlier contents, which are empty if no request has succeeded yet.
                        dissDialog();
                    }
                });
    }


    /**
     * Opens a bottom dialog listing reassignable users for one work order: id is the repair sheet
     * sent to reroute, userId is the current holder left out of the list.
     */
    private void showContanct(String id,String userId) {
        // The checked state lives in static ServiceUserAdapter state shared across dialogs, so it
        // is reset with -1 before a new dialog is built, and pos is cleared to match it.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        // With setCancelOutside(false) the dialog closes only through tvCancel or tvOK, which is
        // where pos is reset.
        tDialog1 = new TListDialog.Builder(getFragmentManager())

                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {


                        RecyclerView recyclerView = bindViewHolder.getView(R.id.rv_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        // Only the first user whose id equals userId is removed. The break is
                        // needed because removing from the list during a for-each loop would make
                        // the next iteration throw ConcurrentModificationException; if no id
                        // matches, the full list is shown.
                        for(ServiceDoorUserListBean.DataBean bean:dialogUsers){
                            if(bean.id.equals(userId)){
                                //移除不要用户，接单人自己
                                dialogUsers.remove(bean);
                                break;
                            }
                        }

                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        // setType is called on the class rather than the new instance, so the
                        // value applies to ServiceUserAdapter as a whole.
                        ServiceUserAdapter.setType("报修");
                        recyclerView.setAdapter(adapter);
                        //选中点击的服务人员
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Tapping the row that is already selected does nothing, so a
                                // choice can be moved to another row but not cleared by tapping
                                // again.
                                if(pos!=position){
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        //取消
                        bindViewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only clears pos; receiverUserId and receiverUserName keep
                                // whatever the last confirmed choice set.
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });

                        //确定
                        bindViewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no row tapped, pos is still -1 from showContanct, so the
                                // dialog stays open and a toast asks for a choice.
                                if(pos==-1){
                                    ToastUtils.show(getContext(),"请选择服务人员后再确定");
                                }else{
                                    tDialog1.dismiss();
                                    // pos indexes dialogUsers after the receiver was removed, which
                                    // is the same list the dialog adapter shows, so index and row
                                    // match.
                                    receiverUserId = dialogUsers.get(pos).id;
                                    receiverUserName = dialogUsers.get(pos).employeeName;

                                    // The sheet id passed in from the adapter row is what gets
                                    // reassigned to the chosen user.
                                    reroute(id);
                                    pos = -1;
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts a JSON body with employeeId set to receiverUserId and sheetId set to repairId. It
     * returns early with a toast while receiverUserId is empty, which happens only if confirm
     * never set it.
     */
    private void reroute(String repairId) {
        if(receiverUserId.isEmpty()){
            ToastUtils.show(getContext(),"请选择转派人");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("employeeId",receiverUserId);
        map.put("sheetId",repairId);

        RetrofitManager.sendPostRequestJson(CommonService.reroute,map,AddFeedbackSuccessBean.class,new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                // Code 1 shows a success toast and reloads from page 1 so the moved order shows
                // its new holder; any other code shows bean.data as the message text.
                if (1 == bean.code) {

                    ToastUtils.show(getContext(), "转派成功");
                    // Resetting pageIndex keeps the next load-more aligned with the freshly loaded
                    // first page.
                    pageIndex = 1;
                    getListData(pageIndex,startDate,endDate,type);
                }else {
                    ToastUtils.show(getContext(),bean.data);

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

    //收到工单刷新事件时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the "工单刷新0" event type triggers a reload; other MessageEvent types are ignored.
        // Delivery is on the main thread, so the callback can touch views directly.
        if (messageEvent.getType().equals("工单刷新0")) {
            pageIndex = 1;
            // Passing 1 here matches pageIndex, so getListData clears the list before adding the
            // new rows.
            getListData(1,startDate,endDate,type);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView, so there is one registration
        // per view lifetime; EventBus throws if the same subscriber registers twice without
        // unregistering.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Requests page i, 10 rows per page, of repair orders for the stored company, with the date
     * range and level passed in. For i equal to 1 the list is replaced, e.g. after a filter
     * change; for any other i the rows are appended after those already shown.
     */
    private void getListData(int i,String startDate,String endDate,String type) {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String roleCode = (String) SpUtils.get(getContext(), "roleCode", "");
        int quantity = -1;//初始化
        if (roleCode.contains("3")) {
            quantity = 1;
        } else if (roleCode.contains("4")) {
            quantity = 2;
        }
        // status and statusTab are sent as empty values, so the query carries no status filter
        // from this screen.
        String status = "";

        String statusTab = "";

        // Values are joined into the URL as they are, so an empty startDate, endDate or type is
        // sent as an empty parameter, e.g. level= with nothing after it.
        RetrofitManager.sendGetRequest(CommonService.repairList+"?current="+i+"&companyId="+companyId+"&size=10&startDate="+startDate+"&status="+status+"&statusTab="+statusTab+"&endDate="+endDate+"&level="+type+"&repairScopeType="+repairScopeType, PublicRepairAllBean.class,
                new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(getContext()) {
                    @Override
                    public void onResult(PublicRepairAllBean result) {
                        dissDialog();
                        if (1 == result.code) {

                            // Only a first-page response decides the empty state; a later page
                            // with no rows appends nothing and leaves tvResult as it was.
                            if(i==1){
                                list.clear();
                                if(result.data.records.size()>0){
                                    // Scrolls back to the top so a new filter's results start at
                                    // their first row rather than at the old scroll offset.
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                }else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Rows are added in server order and the whole list is redrawn through
                            // notifyDataSetChanged.
                            list.addAll(result.data.records);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the loading dialog is hidden; the list and pageIndex
                        // keep their current values.
                        dissDialog();
                    }
                });


    }

    @OnClick({R.id.tvFinish, R.id.llTijiao, R.id.llFankui, R.id.llRepair})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
                //登记
                startActivity(new Intent(getContext(),PublicRepairRegistrationActivity.class).putExtra("select","0"));
                break;
            case R.id.llTijiao:
                //提交时间
                showDateType();
                // The tab is highlighted as soon as its dialog opens, not when a choice is made,
                // so cancelling still leaves the date tab highlighted.
                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivTijiao.setImageResource(R.mipmap.fankui1);
                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                ivFankui.setImageResource(R.mipmap.fankui2);
                break;
            case R.id.llFankui:
                //工单等级
                showLevel();

                tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                ivTijiao.setImageResource(R.mipmap.fankui2);
                tvFankui.setTextColor(getResources().getColor(R.color.color_0024e1));
                ivFankui.setImageResource(R.mipmap.fankui1);
                break;
        }
    }

    /**
     * Bottom dialog for the level filter. Each option sets type ("A", "B" or "" for all), updates
     * the tab label and the option colours, reloads from page 1 and dismisses; cancel dismisses
     * without changing type.
     */
    private void showLevel() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                //设置布局
                .setLayoutRes(R.layout.dialog_select_level_other)
                //设置dialog的位置
                .setGravity(Gravity.BOTTOM)
                //设置dialog的宽度为屏幕的占比，0-1
                .setScreenWidthAspect(getActivity(), 1.0f)
                //设置Dialog  dim阴影的程度
                .setDimAmount(0.6f)
                // 点击外部不关闭
                .setCancelOutside(false)
                //设置回调
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_height = viewHolder.getView(R.id.tv_height);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);

                        //一般工单
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For example choosing this option sends level=A together with the
                                // current date range, starting from page 1.
                                type = "A";
                                tvFankui.setText("一般工单");
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                        //紧急工单
                        viewHolder.getView(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = "B";
                                tvFankui.setText("紧急工单");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                        //取消
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        //全部工单
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty type removes the level filter, and the tab label
                                // returns to its default text.
                                type = "";
                                tvFankui.setText("工单等级");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    /**
     * Same options and effects as showLevel but with the dialog_select_repair_scope_type layout; a
     * choice writes type and tvFankui, the same fields the level dialog uses.
     */
    private void showRepairScopeType() {
        tDialog = new TListDialog.Builder(getFragmentManager())
                //设置布局
                .setLayoutRes(R.layout.dialog_select_repair_scope_type)
                //设置dialog的位置
                .setGravity(Gravity.BOTTOM)
                //设置dialog的宽度为屏幕的占比，0-1
                .setScreenWidthAspect(getActivity(), 1.0f)
                //设置Dialog  dim阴影的程度
                .setDimAmount(0.6f)
                // 点击外部不关闭
                .setCancelOutside(false)
                //设置回调
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_height = viewHolder.getView(R.id.tv_height);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);

                        //一般工单
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = "A";
                                tvFankui.setText("一般工单");
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                        //紧急工单
                        viewHolder.getView(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = "B";
                                tvFankui.setText("紧急工单");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                        //取消
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        //全部工单
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                type = "";
                                tvFankui.setText("工单等级");
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    /**
     * Bottom dialog for the submit-date filter: all dates, the last 7 days, the last 30 days, or a
     * custom range through showSelectDate. Each preset writes startDate and endDate, reloads from
     * page 1 and dismisses.
     */
    private void showDateType() {

        tDialog = new TListDialog.Builder(getFragmentManager())
                //设置布局
                .setLayoutRes(R.layout.dialog_select_date)
                //设置dialog的位置
                .setGravity(Gravity.BOTTOM)
                //设置dialog的宽度为屏幕的占比，0-1
                .setScreenWidthAspect(getActivity(), 1.0f)
                //设置Dialog  dim阴影的程度
                .setDimAmount(0.6f)
                // 点击外部不关闭
                .setCancelOutside(false)
                //设置回调
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        //自定义区间
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This dialog is dismissed before the picker opens, so only one
                                // bottom sheet is shown at a time.
                                tDialog.dismiss();

                                showSelectDate();
                            }
                        });

                        //全部
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvTijiao.setText("提交时间");
                                // Both bounds become empty, so the request sends empty startDate
                                // and endDate values and no date limit applies.
                                startDate = "";
                                endDate = "";
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();

                            }
                        });

                        //近7天
                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvTijiao.setText("近7日");
                                // The start is now minus seven days and the end is now; for
                                // example, on the 10th of a month startDate is the 3rd, and
                                // getTime drops the time of day from both.
                                Calendar beginDate = Calendar.getInstance();
                                beginDate.add(Calendar.DATE, -7);
                                java.util.Date start = beginDate.getTime();

                                startDate = getTime(start);//格式化
                                endDate = getTime(new Date());

                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });
                        //近30天
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvTijiao.setText("近30天");
                                Calendar beginDate = Calendar.getInstance();
                                // Same as the 7-day case but thirty days back, e.g. on the 31st of
                                // a month the start is the 1st of that month.
                                beginDate.add(Calendar.DATE, -30);
                                java.util.Date start = beginDate.getTime();
                                startDate = getTime(start);//格式化
                                endDate = getTime(new Date());
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate,type);
                                tDialog.dismiss();
                            }
                        });

                        //取消
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        //确定
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This button only closes the dialog; the filter changes happen in
                                // the option handlers above.
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    /**
     * Custom range picker that shows year, month and day only. Dates are held as the wheels move
     * into whichever side selectStart points to, and applied on confirm.
     */
    private void showSelectDate() {
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调

            }
        })
                //选中状态监听
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Fires as the wheels scroll, not on submit, so the label of the active side
                    // follows the wheels live.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change is held as the picked bound and applied only on
                        // confirm.
                        if (selectStart) {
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
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // When the device has a navigation bar, the ll_height spacer is shown with
                        // its height set to the bar's height, lifting the picker content above the
                        // bar; without a bar the spacer is hidden.
                        if (DisplayUtil.checkDeviceHasNavigationBar(Objects.requireNonNull(getContext()))) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            params.height = DisplayUtil.getVirtualBarHeigh(getContext());
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);

                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);

                        //开始时间
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Makes the start side active: later wheel changes go to the start
                                // label and pickStartDate, and the colours mark start as selected
                                // and end as idle.
                                selectStart = true;
                                tv_start.setTextColor(getResources().getColor(R.color.white));
                                tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                                tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        });
                        //结束时间
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Mirror of the start handler: wheel changes now go to the end
                                // label and pickEndDate.
                                selectStart = false;
                                tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));
                                tv_end.setTextColor(getResources().getColor(R.color.white));
                                tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                            }
                        });
                        //点击确定按钮
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A label still reading "请选择" means the wheel-change listener
                                // never wrote a date for that side, so confirm stops with a toast
                                // for the missing bound.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                    return;
                                }
                                tvTijiao.setText("自定义区间");
                                // Only now do the picked dates replace the applied range, so
                                // closing the picker another way leaves the previous filter in
                                // place.
                                startDate = pickStartDate;
                                endDate = pickEndDate;
                                pageIndex = 1;
                                // The query uses the dates picked by the scroll callback. The
                                // order of start and end is not checked.
                                getListData(pageIndex,startDate,endDate,type);
                                pvCustomTime.dismiss();

                            }
                        });


                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();

        pvCustomTime.show();
    }

    /**
     * Formats a date as yyyy-MM-dd in the default time zone, the form sent as startDate and
     * endDate. A new SimpleDateFormat is made per call because instances are not thread-safe.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(date);
        return time;
    }
    /**
     * Formats a date with 年, 月 and 日 after year, month and day, used only for the picker's
     * on-screen labels.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String time = format.format(date);
        return time;
    }

}
