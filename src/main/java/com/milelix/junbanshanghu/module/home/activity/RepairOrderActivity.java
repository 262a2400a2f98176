/*
 * Shows a paged list of repair work orders for the company stored in SpUtils. The user can narrow
 * it by status tab, order level, repair scope and submission date, and can reroute an order to
 * another staff member. Every filter lives in a field; each control that changes one resets
 * pageIndex to 1 and calls getListData, which replaces the list on page 1 and appends on later
 * pages. roleCode, read once in initLoad, decides which tabs show and what tabs 2 and 5 send.
 * Rerouting goes from the adapter's zhuanPai callback through showContanct to reroute, which posts
 * the choice and reloads page 1, as a needRefreshOrder event also does.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.PublicRepairAllAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairAllBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.repair.activity.RepairSearchActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修工单列表
 */
public class RepairOrderActivity extends BaseActivity {

    /**
     * Views in this block are injected by ButterKnife from the layout returned by getLayoutId, so
     * they are usable only after that binding and before the activity is destroyed.
     */
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * tvFankui/ivFankui show the level filter, tvRepair/ivRepair the scope filter and
     * tvTijiao/ivTijiao the date filter. Each pair turns color_0024E1 with fankui1 while its
     * filter holds a value, and color_333333 with fankui2 when it is cleared.
     */
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.ivFankui)
    ImageView ivFankui;
    @BindView(R.id.tvRepair)
    TextView tvRepair;
    @BindView(R.id.ivRepair)
    ImageView ivRepair;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.ivTijiao)
    ImageView ivTijiao;
    /**
     * Each status tab is a container, a label and an underline view. showTopSelect colours exactly
     * one label and makes only its underline visible.
     */
    @BindView(R.id.rl_wait)
    RelativeLayout rl_wait;
    @BindView(R.id.tv_wait)
    TextView tv_wait;
    @BindView(R.id.v_wait)
    View v_wait;
    @BindView(R.id.rl_ing)
    RelativeLayout rl_ing;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.v_ing)
    View v_ing;
    @BindView(R.id.tv_wait_ask)
    TextView tv_wait_ask;
    @BindView(R.id.v_wait_ask)
    View v_wait_ask;
    @BindView(R.id.rl_wait_ask)
    RelativeLayout rl_wait_ask;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.v_error)
    View v_error;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.v_all)
    View v_all;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Made visible when a page-1 response has no records and hidden when it has some; responses
     * for later pages never touch it.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Shared by the date, scope and level bottom sheets. Each new sheet overwrites this field and
     * its listeners dismiss through the field, so they always act on the sheet created last.
     */
    private TDialog tDialog;
    /**
     * These picker labels are assigned only when showSelectDate inflates its custom layout, so
     * they stay null until the first custom-range picker is opened.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    private TimePickerView pvCustomTime;
    private TextView tv_start;
    private TextView tv_end;

    /**
     * The adapter is built on this exact list object. getListData mutates it in place and calls
     * notifyDataSetChanged; swapping in a new list would leave the adapter showing the old one.
     */
    private PublicRepairAllAdapter adapter;
    private List<PublicRepairAllBean.DataBean.RecordBean> list=new ArrayList<>();

    /**
     * Read from SpUtils in initLoad with "" as the default. Every check tests contains("3") before
     * contains("4"), so a code containing both digits behaves as "3".
     */
    private String roleCode="";
    /**
     * Set only by showTopSelect and sent as the status and statusTab query parameters; "" means
     * the parameter is sent empty.
     */
    private String status="";
    private String statusTab="";
    /**
     * True while the picker wheel edits the start bound and false while it edits the end bound; it
     * is toggled by the ll_start and ll_end rows.
     */
    private boolean selectStart = true;
    /**
     * "" means no bound. Otherwise the value has the form yyyy-MM-dd HH:mm:ss, with 00:00:00
     * appended to a start and 23:59:59 to an end, so both end days are included whole.
     */
    private String startDate = "";
    private String endDate = "";
    private String temp_type = "";
    private String temp_startDate = "", temp_endDate = "";//自定义区间中暂选的日期
    /**
     * Scope filter sent as repairScopeType: "" for all, or "0", "1" or "2" as chosen in
     * showRepairScopeType.
     */
    private String repairScopeType = "";
    /**
     * 1-based page number; getListData requests 10 records per page.
     */
    private int pageIndex = 1;
    /**
     * Level filter sent as the level parameter: "", "A" or "B". showTopSelect has a parameter also
     * named type, so it must write this.type to reach this field.
     */
    private String type = "";

    /**
     * Candidate staff for rerouting, replaced on each successful getRoleList response.
     * showContanct copies it when its dialog binds, so an empty list at that moment yields an
     * empty picker.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    private TDialog tDialog1;
    /**
     * Row selected in the reroute dialog, or -1 when none is selected. It is reset to -1 whenever
     * a dialog opens, is cancelled or is confirmed.
     */
    private int pos=-1;
    /**
     * Set from the chosen candidate on confirm, and checked for emptiness by reroute. It keeps its
     * last value between dialogs.
     */
    private String receiverUserId="";
    private String receiverUserName="";

    @Override
    public void initView() {
        title.setText("报修工单");
    }

    @Override
    public void initLoad() {
        // The cast assumes SpUtils returns a String for this key. A code containing neither "3"
        // nor "4" leaves both tabs at whatever visibility the layout declares.
        roleCode = (String) SpUtils.get(context,"roleCode","");
        // Role "3" hides the wait and wait-ask tabs; showTopSelect also maps those two tabs to
        // empty filters for that role.
        if(roleCode.contains("3")){
            rl_wait.setVisibility(View.GONE);
            rl_wait_ask.setVisibility(View.GONE);
        }else if(roleCode.contains("4")){
            rl_wait.setVisibility(View.VISIBLE);
            rl_wait_ask.setVisibility(View.VISIBLE);
        }
        // The list is cleared before the adapter is built so that re-running initLoad does not
        // show stale rows while the first page loads.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PublicRepairAllAdapter(R.layout.public_repair_all_item,list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, a new page is requested only when the user pulls the footer,
        // which keeps pageIndex moving one step per gesture.
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Returning to page 1 makes onResult clear the list rather than append, so a
                // refresh always shows a fresh first page with the current filters.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate, type);
                // finishRefresh is called right after the request is issued rather than in its
                // callback, so the header closes before the data arrives.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageIndex advances before the request. A failed or empty response leaves it
                // advanced, so the next pull asks for the page after it; for example, 1 becomes 2
                // and then 3.
                pageIndex = pageIndex + 1 ;
                getListData(pageIndex, startDate, endDate, type);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // The callback's first argument is passed on as the sheet id that reroute posts; the
        // second is the staff id that showContanct leaves out of the candidates.
        adapter.setPersonClick(new PublicRepairAllAdapter.PersonClick() {
            @Override
            public void zhuanPai(String s,String id) {
                showContanct(s,id);
            }
        });

        // The staff list is fetched once here, before the first page, so showContanct has
        // candidates to copy; both requests run concurrently.
        getRoleList();

        pageIndex = 1;
        getListData(pageIndex, startDate, endDate, type);
    }

    /**
     * Tab ids map to showTopSelect codes as follows: rl_all 1, rl_wait 2, rl_ing 3, rl_error 4,
     * rl_wait_ask 5. llFankui opens the level sheet, llRepair the scope sheet and llTijiao the
     * date sheet.
     */
    @OnClick({R.id.rlBack,R.id.rlClick, R.id.tvFinish, R.id.llTijiao, R.id.llFankui, R.id.llRepair,R.id.rl_all, R.id.rl_error, R.id.rl_ing, R.id.rl_wait, R.id.rl_wait_ask})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                startActivity(new Intent(context, RepairSearchActivity.class));
                break;
            case R.id.tvFinish:
                startActivity(new Intent(this, PublicRepairRegistrationActivity.class));
                break;
            case R.id.llFankui:
                showLevel();
                break;
            case R.id.llRepair:
                showRepairScopeType();
                break;
            case R.id.llTijiao:
                showDateType();
                break;
            case R.id.rl_all:
                showTopSelect(1);
                break;
            case R.id.rl_error:
                showTopSelect(4);
                break;
            case R.id.rl_ing:
                showTopSelect(3);
                break;
            case R.id.rl_wait:
                showTopSelect(2);
                break;
            case R.id.rl_wait_ask:
                showTopSelect(5);
                break;
        }
    }

    /**
     * Switching tabs clears the scope, level and date filters and their labels, so a tab always
     * starts from an unfiltered view. Example: code 3 sets statusTab "3" and status "". Code 2
     * with a role containing "4" sets status "WAIT" and statusTab "".
     */
    private void showTopSelect(int type){
        repairScopeType = "";
        tvRepair.setText("报修区域");
        tvRepair.setTextColor(getResources().getColor(R.color.color_333333));
        ivRepair.setImageResource(R.mipmap.fankui2);

        // This.type is required because the parameter type shadows the level field; writing type
        // here would change only the int parameter.
        this.type = "";
        tvFankui.setText("工单等级");
        tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
        ivFankui.setImageResource(R.mipmap.fankui2);

        tvTijiao.setText("提交时间");
        tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
        ivTijiao.setImageResource(R.mipmap.fankui2);

        // Only the committed range is cleared. The picker's temp dates are reseeded from these
        // fields the next time showSelectDate opens.
        startDate = "";
        endDate = "";

        // For a code outside 1 to 5, no branch matches: the three filters are still cleared, but
        // the tab highlight, status and statusTab keep their previous values.
        if(type==1){
            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
            v_all.setVisibility(View.VISIBLE);
            tv_wait.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            v_ing.setVisibility(View.INVISIBLE);
            tv_error.setTextColor(getResources().getColor(R.color.color_333333));
            v_error.setVisibility(View.INVISIBLE);
            tv_wait_ask.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait_ask.setVisibility(View.INVISIBLE);
            statusTab = "";
            status = "";
        }else if(type==2){
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            v_all.setVisibility(View.INVISIBLE);
            tv_wait.setTextColor(getResources().getColor(R.color.color_0024E1));
            v_wait.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            v_ing.setVisibility(View.INVISIBLE);
            tv_error.setTextColor(getResources().getColor(R.color.color_333333));
            v_error.setVisibility(View.INVISIBLE);
            tv_wait_ask.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait_ask.setVisibility(View.INVISIBLE);
            // A role containing neither "3" nor "4" matches neither branch, so status and
            // statusTab keep whatever the previously selected tab set.
            if(roleCode.contains("3")){
                statusTab="";
                status="";
            }else if(roleCode.contains("4")){
                statusTab = "";
                status = "WAIT";
            }
        }else if(type==3){
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            v_all.setVisibility(View.INVISIBLE);
            tv_wait.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_0024E1));
            v_ing.setVisibility(View.VISIBLE);
            tv_error.setTextColor(getResources().getColor(R.color.color_333333));
            v_error.setVisibility(View.INVISIBLE);
            tv_wait_ask.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait_ask.setVisibility(View.INVISIBLE);
            statusTab = "3";
            status = "";
        }else if(type==4){
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            v_all.setVisibility(View.INVISIBLE);
            tv_wait.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            v_ing.setVisibility(View.INVISIBLE);
            tv_error.setTextColor(getResources().getColor(R.color.color_0024E1));
            v_error.setVisibility(View.VISIBLE);
            tv_wait_ask.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait_ask.setVisibility(View.INVISIBLE);
            statusTab = "4";
            status = "";
        }else if(type==5){
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            v_all.setVisibility(View.INVISIBLE);
            tv_wait.setTextColor(getResources().getColor(R.color.color_333333));
            v_wait.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            v_ing.setVisibility(View.INVISIBLE);
            tv_error.setTextColor(getResources().getColor(R.color.color_333333));
            v_error.setVisibility(View.INVISIBLE);
            tv_wait_ask.setTextColor(getResources().getColor(R.color.color_0024E1));
            v_wait_ask.setVisibility(View.VISIBLE);
            // Role "4" sends status "DONE_WAIT" for this tab; role "3" sends empty values, which
            // matches the all tab.
            if(roleCode.contains("3")){
                statusTab="";
                status="";
            }else if(roleCode.contains("4")){
                statusTab = "";
                status = "DONE_WAIT";
            }
        }

        // The request passes this.type, which is "" at this point, together with the cleared dates
        // and the status values chosen above.
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate, this.type);
    }

    /**
     * 选择提交时间
     */
    private void showDateType() {
        // Bottom sheet for the submission date. tv_random hands off to the custom-range picker,
        // tv_all clears the range and the two quick options fill it. tv_confirm and tv_cancel only
        // close the sheet without changing the filter.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The sheet is dismissed before the picker opens so the two never overlap
                        // on screen.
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
                                tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                                ivTijiao.setImageResource(R.mipmap.fankui2);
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
                                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivTijiao.setImageResource(R.mipmap.fankui1);
                                // If today is day D, start becomes D minus 7 at 00:00:00 and end
                                // becomes D at 23:59:59, which covers eight calendar days, both
                                // ends included.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE,-7);
                                Date date = calendar.getTime();
                                // The start is computed from the shifted calendar and the end from
                                // a separate new Date(), so both use the device's default time
                                // zone.
                                startDate = getTime(date) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvTijiao.setText("近30天");
                                tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivTijiao.setImageResource(R.mipmap.fankui1);
                                // Same pattern as the seven-day option: D minus 30 through D,
                                // which is 31 calendar days inclusive.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE,-30);
                                Date date = calendar.getTime();
                                startDate = getTime(date) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";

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
                        // Confirm applies nothing; a range takes effect only through the option
                        // rows or the custom picker's own confirm.
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The temp bounds are seeded from the committed range, so editing only one bound keeps the
     * other at its current value, or at "" when no range is set.
     */
    private void showSelectDate() {
        selectStart = true;
        // Editing begins on the start bound; the ll_end row must be tapped to switch the wheel to
        // the end bound.
        temp_startDate = startDate;
        temp_endDate = endDate;
        // The select callback is empty: values come from the change listener and the custom
        // confirm button. setType shows only the year, month and day wheels, and the times of day
        // are appended as fixed strings.
        pvCustomTime = new TimePickerBuilder(context,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The wheel only changes the pending range; confirm copies it into
                        // startDate and endDate. The bound not being edited keeps whatever value
                        // it already held, including one set by a quick-range option.
                        if(selectStart){
                            tv_select_start_date.setText(getDate(date));
                            temp_startDate = getTime(date) + " 00:00:00";
                        }else{
                            tv_select_end_date.setText(getDate(date));
                            temp_endDate = getTime(date) + " 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // ll_height is a spacer sized to the navigation bar height when the device
                        // has one, so the picker's bottom content is not covered; otherwise it is
                        // removed.
                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        boolean deviceHasNavigationBar = DisplayUtil.checkDeviceHasNavigationBar(context);
                        if (deviceHasNavigationBar) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams ll_height_lp = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            ll_height_lp.height = DisplayUtil.getVirtualBarHeigh(context);
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        // Tapping a row sets selectStart and swaps the highlight styles. Later
                        // wheel movements write only that bound's label and temp value.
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
                                // The filter is cleared only when both labels still read 请选择, that
                                // is when the wheel was never moved for either bound since the
                                // layout was inflated.
                                if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")) {
                                    tvTijiao.setText("提交时间");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_333333));
                                    ivTijiao.setImageResource(R.mipmap.fankui2);
                                    startDate = "";
                                    endDate = "";
                                } else {
                                    // Example: the wheel was moved only for the start, and no
                                    // range existed before. endDate then takes temp_endDate, which
                                    // is "", so the query has a start and no end.
                                    startDate = temp_startDate;
                                    endDate = temp_endDate;
                                    tvTijiao.setText("自定义区间");
                                    tvTijiao.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    ivTijiao.setImageResource(R.mipmap.fankui1);
                                }

                                // Whether the filter was applied or cleared, the list reloads from
                                // page 1 before the picker closes.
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
     * Builds the yyyy-MM-dd part of the query dates. A new SimpleDateFormat is created on each
     * call, using the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form for the picker labels only; it is never sent to the server.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Nothing reloads here; after returning from another screen, the list refreshes only through a
     * needRefreshOrder event.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 报修区域
     */
    private void showRepairScopeType() {
        // Scope sheet: the all option sends "", and the other three send "0", "1" and "2", each
        // with its own label on tvRepair. Every option resets to page 1 and keeps the other
        // filters as they are.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_repair_scope_type)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // These locals shadow the tab fields of the same name, so the colour
                        // changes below affect the sheet's rows, not the status tabs.
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_person = viewHolder.getView(R.id.tv_person);
                        TextView tv_wuye = viewHolder.getView(R.id.tv_wuye);
                        // Row colours are set only on click. Because each sheet is built fresh,
                        // reopening it shows the layout's default colours, not the current choice.
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repairScopeType = "";
                                tvRepair.setText("报修区域");
                                tvRepair.setTextColor(getResources().getColor(R.color.color_333333));
                                ivRepair.setImageResource(R.mipmap.fankui2);
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_person.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_wuye.setTextColor(getResources().getColor(R.color.color_333333));

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repairScopeType = "0";
                                tvRepair.setText("公共区域");
                                tvRepair.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivRepair.setImageResource(R.mipmap.fankui1);
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_person.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_wuye.setTextColor(getResources().getColor(R.color.color_333333));

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_person).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repairScopeType = "1";
                                tvRepair.setText("自用区域");
                                tvRepair.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivRepair.setImageResource(R.mipmap.fankui1);
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_person.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_wuye.setTextColor(getResources().getColor(R.color.color_333333));

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate, type);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_wuye).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repairScopeType = "2";
                                tvRepair.setText("物业维修金");
                                tvRepair.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivRepair.setImageResource(R.mipmap.fankui1);
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_person.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_wuye.setTextColor(getResources().getColor(R.color.color_0024E1));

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
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 工单等级
     */
    private void showLevel() {
        // Level sheet: tv_common sends "A" and relabels tvFankui 一般工单, tv_height sends "B" as
        // 紧急工单, and tv_all clears the level to "".
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_level_other)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // As in the scope sheet, tv_all here is a local row view, not the tab
                        // field of the same name.
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_height = viewHolder.getView(R.id.tv_height);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Inside the listener, type is the activity field, since the
                                // anonymous class has no member of that name; getListData then
                                // receives the new level.
                                type = "A";
                                tvFankui.setText("一般工单");
                                tvFankui.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivFankui.setImageResource(R.mipmap.fankui1);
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
                                tvFankui.setTextColor(getResources().getColor(R.color.color_0024E1));
                                ivFankui.setImageResource(R.mipmap.fankui1);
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
                                tvFankui.setTextColor(getResources().getColor(R.color.color_333333));
                                ivFankui.setImageResource(R.mipmap.fankui2);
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
     * Start, end and type come in as arguments, while status, statusTab and repairScopeType are
     * read from fields. Callers therefore need to set those fields before calling.
     */
    private void getListData(int page,String start,String end,String type){
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        // Example: page 2 with no filters gives
        // ?current=2&companyId=…&size=10&startDate=&status=&statusTab=&endDate=&level=&repairScopeType=.
        // Every empty filter is still sent as a parameter, and values are appended as they are,
        // without encoding.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + page + "&companyId=" + companyId +
                "&size=10"  + "&startDate=" + start + "&status=" + status + "&statusTab=" + statusTab + "&endDate=" + end  + "&level=" + type+ "&repairScopeType=" + repairScopeType, PublicRepairAllBean.class,
                new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(context) {
                    @Override
                    public void onResult(PublicRepairAllBean result) {
                        dissDialog();
                        // code 1 marks success; any other code leaves the list and tvResult
                        // unchanged after the loading dialog closes.
                        if (1== result.code) {
                            // Only a first page clears the list. A later page appends, so loading
                            // more never removes rows already shown.
                            if(page==1){
                                list.clear();
                                // The list is scrolled to the top only when new rows exist, so an
                                // empty result does not reposition an empty view.
                                if(result.data.records.size()>0){
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                }else{
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Appending then calling notifyDataSetChanged redraws the whole list;
                            // the adapter shares this list object.
                            list.addAll(result.data.records);
                            adapter.notifyDataSetChanged();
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the needRefreshOrder type reloads page 1 with the current filters; every other
        // event type is ignored.
        if(event.getType().equals("needRefreshOrder")){
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate, type);

        }
    }

    /**
     * 加载可选的服务人员列表
     */
    private void getRoleList(){
        // Fetches staff who can take a rerouted order. A success replaces listUser wholesale, and
        // a failure leaves the previous list in place.
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String bizType = (String) SpUtils.get(context, "bizType", "");
        String bizTypeStr = "";
        // bizType "2" maps to "2" and "5" maps to "3"; any other value sends an empty bizTypeStr.
        if(bizType.equals("2")){
            bizTypeStr = "2";
        }else if(bizType.equals("5")){
            bizTypeStr = "3";
        }
        // roleType is fixed at "3" for every request, whatever the current user's roleCode.
        String roleType = "3";
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType +
                        "?bizTypeStr=" + bizTypeStr +
                        "&roleType=" + roleType +
                        "&companyId=" + companyId,
                ServiceDoorUserListBean.class,
                new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
                    @Override
                    public void onResult(ServiceDoorUserListBean result) {
                        dissDialog();
                        if (1== result.code) {
                            listUser.clear();
                            listUser.addAll(result.data);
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

    /**
     * 选择转派人
     */
    private void showContanct(String sheetId,String currentId) {
        // clearOtherChecked and setType are called on the ServiceUserAdapter class itself, so
        // their state outlives any one adapter. It is reset here before a new dialog is built.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        // tDialog1 is kept apart from tDialog so that this dialog's cancel and confirm buttons
        // close it even if a filter sheet was created in between.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setScreenWidthAspect(this, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList = (RecyclerView)viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // The copy is taken when the dialog binds. A getRoleList response arriving
                        // later does not change an open dialog.
                        List<ServiceDoorUserListBean.DataBean> candidates = new ArrayList<>(listUser);
                        for(ServiceDoorUserListBean.DataBean bean:listUser){
                            if(bean.id.equals(currentId)){
                                // This leaves the current handler out of a copy for this dialog
                                // only; the shared listUser keeps every entry.
                                candidates.remove(bean);
                                break;
                            }
                        }
                        // The adapter and the confirm handler share candidates, so pos indexes the
                        // same rows the user sees.
                        ServiceUserAdapter gAdapter = new ServiceUserAdapter(R.layout.service_user_dialog_item,candidates);
                        ServiceUserAdapter.setType("报修");
                        rvList.setAdapter(gAdapter);
                        gAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the selected row again does nothing; a selection can be
                                // moved to another row but not cleared except through cancel.
                                if(pos!=position){
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Cancel discards the selection, so the next dialog starts with no row
                        // chosen.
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
                                // Confirming without choosing a row shows a prompt and keeps the
                                // dialog open.
                                if(pos==-1){
                                    ToastUtils.show(context,"请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // pos indexes the candidate list without the current handler.
                                // Item positions in the dialog and list indices therefore match
                                // only because the adapter was built on this same list.
                                receiverUserId = candidates.get(pos).id;
                                receiverUserName = candidates.get(pos).employeeName;
                                // The first zhuanPai argument comes back here as the sheet id to
                                // reroute.
                                reroute(sheetId);
                                pos = -1;
                            }
                        });

                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * 转派
     */
    private void reroute(String way) {
        // receiverUserId is empty only if the chosen candidate's id is empty, because showContanct
        // sets it just before calling.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择转派人");
            return;
        }
        // The JSON body carries the chosen staff id as employeeId; the parameter way is the sheet
        // id from showContanct.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", way);

        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                // A successful reroute reloads page 1 so the list reflects the order's new handler
                // under the current filters.
                if (1== result.code) {
                    ToastUtils.show(context, "转派成功");
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate, type);
                } else {
                    // On a non-success code, result.data is shown as the toast text.
                    ToastUtils.show(context, result.data);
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

    @Override
    public int getLayoutId() {
        // Layout that supplies every view bound by the fields at the top of this activity.
        return R.layout.activity_repair_order;
    }
}
