/*
 * Shows a paged list of repair orders (the request sends statusTab=6), narrowed by a condition
 * filter and a date range, with a dialog to reassign an order to another staff member and a dialog
 * to read an order's evaluation. Every change to paging, the filters or the date range sets
 * pageIndex and calls getListData. getListData replaces the list on page 1 and appends on later
 * pages. Each getListData call also refreshes listUser, and the reassignment dialog draws its
 * candidates from that list. An EventBus event only sets a flag, and the fragment reloads page 1
 * when it is visible or resumes with that flag set.
 */
package com.milelix.junbanshanghu.module.repair.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.repair.activity.RepairFilterConditionActivity;
import com.milelix.junbanshanghu.module.repair.adapter.CommonRepairAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationDetailBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;
import com.milelix.junbanshanghu.module.repair.bean.LocalConditionBean;
import com.milelix.junbanshanghu.utils.CommonService;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment body: the filter fields, the date strings and the two dialog handles are plain instance
 * state that the callbacks below read and write directly.
 */
public class CloseRepairFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Built in init over the same list instance held in list, so the callbacks only change list
     * and call notifyDataSetChanged.
     */
    private CommonRepairAdapter adapter;
    /**
     * 1-based page number sent as current; refresh, filter changes and reassignment reset it to 1,
     * and load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with adapter; cleared when page 1 arrives and appended to for later
     * pages, so its order follows the server's page order.
     */
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;
    /**
     * Shared by the evaluation dialog and the date-type dialog; each show replaces the reference,
     * and the close handlers dismiss whatever this field holds at click time.
     */
    TDialog tDialog;
    /**
     * Holds the reassignment dialog so its cancel, close and confirm handlers can dismiss it.
     */
    private TDialog tDialog1;
    /**
     * These five public strings mirror localConditionBean after the filter screen returns and go
     * into the list URL unchanged, so an empty value sends an empty query parameter.
     */
    public String evaluateFlag = "";
    public String level = "";
    public String reportExpensesFlag = "";
    public String startType = "";
    public String typeId = "";
    /**
     * Serialized to JSON and passed to the filter screen so it opens with the current choices;
     * replaced by the JSON that screen sends back.
     */
    private LocalConditionBean localConditionBean;
    /**
     * Active date bounds sent with every list request as "yyyy-MM-dd HH:mm:ss"; both empty means
     * no date bound ("提交时间").
     */
    private String startDate = "", endDate = "";
    /**
     * These are pending bounds from the custom picker. They are copied to startDate/endDate only
     * on confirm, and cancel puts back the last confirmed range.
     */
    private String temStartDate = "", temEndDate = "";
    private TimePickerView pvCustomTime;
    /**
     * True while the picker's start box is active, so wheel changes go to the start bounds; false
     * routes them to the end bounds.
     */
    private boolean selectStart = true;
    /**
     * Labels in yyyy年MM月dd日 form for the last confirmed custom range, used to prefill the picker's
     * two boxes when it opens again.
     */
    private String showStartDate = "", showEndDate = "";
    private String showTemStartDate = "", showTemEndDate = "";
    /**
     * Last confirmed custom range; unlike startDate/endDate these are not cleared by the preset
     * options, so cancelling the picker restores the custom bounds rather than the active filter.
     */
    private String savedStartDate = "", savedEndDate = "";
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Candidate staff for reassignment, refilled by getRoleList on each list load; the dialog
     * copies it before removing the current handler.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * This is the index of the chosen row in the dialog's user list. -1 means nothing is chosen,
     * and the confirm button refuses to proceed until a row is picked.
     */
    private int pos = -1;
    /**
     * Set from the confirmed row just before reroute, which refuses to post when it is empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";
    /**
     * Latest value from setUserVisibleHint; onResume reloads only when this is true.
     */
    private boolean isVisibleToUser = false;
    /**
     * Pending-refresh flag: onEvent sets it to "needRefreshOrder", onPause clears it, and
     * setUserVisibleHint/onResume reload page 1 while it holds that value.
     */
    String tem = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_close_repair;
    }

    @Override
    protected void init(View view) {
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page loads only after the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh and load-more indicators are closed right after the request is sent
                // rather than when its result arrives; the loading dialog from getListData covers
                // the wait.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                if (null != refreshLayout)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex advances before the request; if it fails, getListData's failure
                // handler steps it back so the same page is asked for next time.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (null != refreshLayout)
                    refreshLayout.finishLoadMore();
            }
        });
        // Row buttons in CommonRepairAdapter call back here with the order's sheetId, and for
        // reassignment also the id of the person now holding it.
        adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {
            @Override
            public void zhuanPai(String sheetId, String currentId) {
                showContanct(sheetId, currentId);
            }

            @Override
            public void getEvaluation(String sheetId) {
                //获取评价
                getOrderEvaluationDetail(sheetId);
            }
        });
        localConditionBean = new LocalConditionBean();
        localConditionBean.evaluateFlag = "";
        localConditionBean.level = "";
        localConditionBean.reportExpensesFlag = "";
        localConditionBean.startType = "";
        localConditionBean.typeId = "";
    }

    @Override
    protected void loadData() {
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
    }

    @OnClick({R.id.tv_filter_condition, R.id.tv_filter_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_condition:
                //筛选条件
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivityForResult(new Intent(getContext(), RepairFilterConditionActivity.class).putExtra("condition", new Gson().toJson(localConditionBean)), 99);
                break;
            case R.id.tv_filter_time:
                //筛选时间
                showDateType(tv_filter_time.getText().toString());
                break;
        }
    }

    /**
     * Fetches one order's evaluation by appending sheetId to the endpoint path, then shows it when
     * code is 1 or toasts the server message otherwise; the loading dialog is closed on both
     * success and failure.
     */
    private void getOrderEvaluationDetail(String sheetId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + sheetId, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(getContext()) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommonEvaluationDetailBean result) {
                dissDialog();
                if (result.code == 1) {
                    showEvaluation(result.data);
                } else {
                    ToastUtils.show(getContext(), result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Bottom sheet that cannot be dismissed by tapping outside; only iv_close closes it.
     */
    private void showEvaluation(CommonEvaluationDetailBean.DataBean bean) {

        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        ImageView image_1 = viewHolder.getView(R.id.image_1);
                        ImageView image_2 = viewHolder.getView(R.id.image_2);
                        ImageView image_3 = viewHolder.getView(R.id.image_3);
                        ImageView image_4 = viewHolder.getView(R.id.image_4);
                        ImageView image_5 = viewHolder.getView(R.id.image_5);
                        TextView tv_level_text = viewHolder.getView(R.id.tv_level_text);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        TextView tv_time = viewHolder.getView(R.id.tv_time);
                        // Null or empty content shows a fixed placeholder instead of blank text.
                        if (bean.content != null && !bean.content.isEmpty()) {
                            tv_content.setText(bean.content);
                        } else {
                            tv_content.setText("该用户未填写评价内容");
                        }
                        tv_time.setText(bean.evaluateTime);
                        // score is matched as exact strings "5.0", "4.0", "3.0" and "2.0", giving
                        // five, four, three and two filled stars; any other text, such as "1.0" or
                        // "5", falls to the last branch with one star. bean.score must be non-null
                        // here.
                        if (bean.score.equals("5.0")) {
                            //非常满意
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            tv_level_text.setText("非常满意");
                        } else if (bean.score.equals("2.0")) {
                            //不满意
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("不满意");
                        } else if (bean.score.equals("3.0")) {
                            //一般
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("一般");
                        } else if (bean.score.equals("4.0")) {
                            //满意
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("满意");
                        } else {
                            //非常不满意
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("非常不满意");
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 99) {
            String list = data.getStringExtra("condition");
            // The isEmpty checks below assume the returned JSON yields non-null strings for all
            // five fields.
            localConditionBean = new Gson().fromJson(list, LocalConditionBean.class);
            evaluateFlag = localConditionBean.evaluateFlag;
            level = localConditionBean.level;
            reportExpensesFlag = localConditionBean.reportExpensesFlag;
            startType = localConditionBean.startType;
            typeId = localConditionBean.typeId;
            // All five empty means no condition is active, so the label goes back to the dark text
            // and black arrow; any non-empty field switches it to the blue text and arrow.
            if (evaluateFlag.isEmpty() && level.isEmpty() && reportExpensesFlag.isEmpty() && startType.isEmpty() && typeId.isEmpty()) {
                tv_filter_condition.setTextColor(getResources().getColor(R.color.color_333333));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                // A Drawable from getDrawable has no bounds, and setCompoundDrawables draws
                // nothing without them, so bounds are set to the intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
            } else {
                tv_filter_condition.setTextColor(getResources().getColor(R.color.color_0024E1));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
            }
            // The date range is kept when only the conditions change; the list restarts at page 1.
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        }
    }


    /**
     * 选择筛选类型
     */
    private void showDateType(String dateType) {
        // dateType is the filter label's current text and decides which of the four options is
        // highlighted; preset options apply at once, while tv_random hands off to the date picker.
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_repair_order_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);
                        // A label outside these four strings leaves all options in the layout's
                        // own colors.
                        if (dateType.equals("提交时间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (dateType.equals("近7日")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (dateType.equals("近30天")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (dateType.equals("已选时间段")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }
                        // This option does not change the filter by itself; the range is applied
                        // only by the picker's confirm button.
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
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_filter_time.setText("提交时间");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // Clearing both bounds sends empty startDate and endDate, meaning
                                // no date limit.
                                startDate = "";
                                endDate = "";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_filter_time.setText("近7日");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // The preset starts 7 days back at 00:00:00 and ends today at
                                // 23:59:59; a query made on day N covers day N-7 through day N,
                                // eight calendar days inclusive.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -7);
                                Date beforeDate = calendar.getTime();
                                startDate = getTime(beforeDate) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_filter_time.setText("近30天");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // The 30-day preset follows the same rule as the 7-day one: day
                                // N-30 at 00:00:00 through today at 23:59:59.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -30);
                                Date beforeDate = calendar.getTime();
                                startDate = getTime(beforeDate) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }

    private void showSelectDate() {
        // Each opening starts on the start box, so the first wheel change writes the start bounds.
        selectStart = true;
        // The library's own select callback is left empty because this custom layout supplies its
        // own confirm button, which reads the bounds kept by the change listener.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change writes both a display label (getDate) and a query
                        // bound (getTime plus a fixed time of day); start bounds get 00:00:00 and
                        // end bounds 23:59:59 so the whole end day is included.
                        if (selectStart) {
                            showTemStartDate = getDate(date);
                            tv_select_start_date.setText(showTemStartDate);
                            temStartDate = getTime(date) + " 00:00:00";
                        } else {
                            showTemEndDate = getDate(date);
                            tv_select_end_date.setText(showTemEndDate);
                            temEndDate = getTime(date) + " 23:59:59";
                        }
                    }
                })

                .setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // When the host is a BaseActivity showing a navigation bar, this spacer is
                        // set to the bar's height; otherwise it is hidden. The cast assumes the
                        // spacer sits inside a LinearLayout.
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = ll_height.getLayoutParams();
                                LinearLayout.LayoutParams rl = null;
                                rl = (LinearLayout.LayoutParams) layoutParams;
                                rl.height = ((BaseActivity) getActivity()).navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        final LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        final LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        // Prefills the boxes with the last confirmed custom range; otherwise they
                        // keep the layout's default text, which the confirm check compares with
                        // "请选择".
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }
                        //开始
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = true;
                                ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                            }
                        });
                        //结束
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart = false;
                                ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                            }
                        });
                        //确定
                        tv_confirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Confirm is blocked while either box still reads "请选择", meaning
                                // no date has been written to it by the change listener or a saved
                                // range.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                    return;
                                }
                                tv_filter_time.setText("已选时间段");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // Confirming commits the pending bounds three ways: to the active
                                // filter, to the saved range that cancel restores, and to the
                                // labels that prefill the next opening.
                                startDate = temStartDate;
                                endDate = temEndDate;
                                savedStartDate = temStartDate;
                                savedEndDate = temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                pvCustomTime.dismiss();
                            }
                        });
                        //取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel leaves startDate/endDate untouched and only rolls the
                                // pending values back to the last confirmed custom range.
                                temStartDate = savedStartDate;
                                temEndDate = savedEndDate;
                                showTemStartDate = showStartDate;
                                showTemEndDate = showEndDate;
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
     * 时间转换
     */
    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        // Query format: yyyy-MM-dd, to which callers append a time of day before sending.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    private String getDate(Date date) {
        // Display format used for the picker labels, e.g. 2024年03月05日 style with zero-padded month
        // and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Loads one page of 10 orders using the given bounds and the five condition fields; it also
     * reloads the staff list so listUser stays current for reassignment.
     */
    private void getListData(final int current, String startDate, String endDate) {
        showDialog();
        getRoleList();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // companyId comes from SpUtils with an empty default; every value is concatenated into the
        // URL as-is, so an empty filter is sent as an empty parameter.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + current + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=&statusTab=6&endDate=" + endDate + "&level=" + level + "&evaluateFlag=" + evaluateFlag + "&reportExpensesFlag=" + reportExpensesFlag + "&startType=" + startType + "&typeId=" + typeId,
                CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(getContext()) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CommonRepairRecordBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            // Page 1 replaces the list: with records it scrolls to the top and
                            // hides the empty message, and with none it shows tvResult. Later
                            // pages only append, so an empty later page leaves the list unchanged.
                            if (current == 1) {
                                list.clear();
                                if (result.data.records.size() > 0) {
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
                    public void onAfterFailure() {
                        dissDialog();
                        // Rolls back a failed load-more: if page 3 fails while pageIndex is 3,
                        // pageIndex returns to 2 and the next pull asks for page 3 again. The
                        // current == pageIndex check keeps a late failure from an older request
                        // from lowering a newer index, and page 1 is never rolled back.
                        if (current > 1 && current == pageIndex) {
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * Fetches the staff list for roleType 3 in this company; bizType "2" sends bizTypeStr 2, "5"
     * sends 3, and any other value sends it empty.
     */
    private void getRoleList() {
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String decorate = "";
        String bizType = (String) SpUtils.get(getContext(), "bizType", "");
        if (bizType.equals("2")) {
            decorate = "2";
        } else if (bizType.equals("5")) {
            decorate = "3";
        }
        String url = CommonService.pageByRoleType + "?bizTypeStr=" + decorate + "&roleType=" + "3" + "&companyId=" + companyId;
        RetrofitManager.sendGetRequest(url, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ServiceDoorUserListBean result) {
                // Only a successful reply replaces listUser; a failed or non-1 reply leaves the
                // previous candidates in place.
                if (1 == result.code) {
                    listUser.clear();
                    listUser.addAll(result.data);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Shows the reassignment sheet for sheetId, excluding currentId from the candidates; the user
     * must pick a row before confirm calls reroute.
     */
    private void showContanct(String sheetId, String currentId) {
        // The static ServiceUserAdapter.clearOtherChecked is called with -1 here and with the
        // tapped position in the row handler, alongside the matching pos value.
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
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                        // This drops the order's current handler from the candidates so the order
                        // cannot be reassigned to the same person. The break is required because
                        // removing inside a for-each and then continuing would throw
                        // ConcurrentModificationException. The removal changes only this
                        // dialog's copy of listUser.
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean dataBean : dialogUsers) {
                            if (dataBean.id.equals(currentId)) {
                                dialogUsers.remove(dataBean);
                                break;
                            }
                        }
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        // setType is a static call on ServiceUserAdapter made before the adapter
                        // is attached to the list.
                        ServiceUserAdapter.setType("报修");
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the already selected row does nothing; tapping another
                                // row moves pos to it and redraws the list.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Cancel and close both dismiss and reset pos, so the next opening starts
                        // with no row chosen.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pos stays -1 until a row is tapped, so confirm with no choice
                                // shows a toast and keeps the dialog open.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // pos indexes dialogUsers after the current handler was removed,
                                // which is the same list the adapter shows.
                                receiverUserId = dialogUsers.get(pos).id;
                                receiverUserName = dialogUsers.get(pos).employeeName;
                                // reroute runs only after both receiver fields are set from the
                                // chosen row; pos is reset afterwards for the next dialog.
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
     * Posts employeeId and sheetId as JSON to reassign the order; on code 1 it toasts success and
     * reloads page 1 so the moved order's new state shows, otherwise it toasts the server message.
     */
    private void reroute(String sheetId) {
        // An empty receiverUserId stops here with a prompt and no request is sent.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", receiverUserId);
        params.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(getContext(), "转派成功");
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate);
                } else {
                    ToastUtils.show(getContext(), result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (tem.equals("needRefreshOrder")) {
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        tem = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            if (tem.equals("needRefreshOrder")) {
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 此处注册EventBus
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // 此处解绑EventBus
        EventBus.getDefault().unregister(this);
        // Unregisters before the base class tears down the view, so no event reaches the fragment
        // after its views are gone.
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if (event.getType().equals("needRefreshOrder")) {
            tem = event.getType();
        }
    }

}
