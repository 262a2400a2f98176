/*
 * Shows a paged list of repair work orders in a pull-to-refresh RecyclerView and lets the user
 * view an order's evaluation or reassign the order to another staff member. Every list load goes
 * through getListData, which builds the query from the condition fields, the committed
 * startDate/endDate range and a fixed status tab. It then replaces or extends the list that
 * CommonRepairAdapter also holds, and it reloads the reassignment candidates. Conditions come back
 * from RepairFilterConditionActivity through onActivityResult, while date ranges come from a
 * bottom dialog or from a date picker that keeps picks in temporary fields until confirmed. An
 * EventBus message of type "needRefreshOrder" marks the list stale, and the first page reloads
 * when the fragment becomes visible, or resumes while visible, before its next pause.
 */
package com.milelix.junbanshanghu.module.repair.fragment;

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

import java.text.ParseException;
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
 * 报修列表
 */
public class ErrorRepairFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;
    /**
     * Empty-state label: a first-page response with no records makes it visible, and one with
     * records hides it; later pages never change it.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * The adapter gets this fragment's list by reference, so getListData changes the list in place
     * and calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    private CommonRepairAdapter adapter;
    /**
     * One-based page number sent as the "current" query parameter. Every refresh, filter change,
     * date change and reassignment sets it back to 1, and load-more raises it.
     */
    private int pageIndex = 1;
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * These five condition values are copied from localConditionBean after the filter screen
     * returns and are put into the list query as they are; an empty string sends the parameter
     * with no value.
     */
    public String evaluateFlag = ""; // 是否已经评价
    public String level = ""; //工单等级
    public String reportExpensesFlag = ""; //是否报销
    public String startType = ""; //工单状态
    public String typeId = ""; //工单类型
    /**
     * Committed range sent with each list request, as "yyyy-MM-dd HH:mm:ss" with the start at
     * 00:00:00 and the end at 23:59:59; empty strings mean no date limit.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Picks made in the custom date picker before confirmation; confirm copies them into
     * startDate/endDate, and cancel clears them.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Chooses which end of the range the picker wheels are editing: true writes the start, false
     * writes the end.
     */
    private boolean selectStart = true;
    /**
     * Display forms in yyyy年MM月dd日 used for the picker labels; the show* pair is committed on
     * confirm, and the showTem* pair is staged while the picker is open.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * Current conditions; sent as JSON to the filter screen so it can show them, and replaced by
     * the JSON that screen returns.
     */
    private LocalConditionBean localConditionBean;

    /**
     * Assigned each time the picker's custom layout is built, then read by the time-change
     * listener and the confirm button of that same picker.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    private TimePickerView pvCustomTime;
    /**
     * Reassignment dialog; kept apart from tDialog so the dialog's buttons can dismiss it from
     * inside their listeners.
     */
    private TDialog tDialog1;
    /**
     * Reassignment candidates; filled by getRoleList on each list load, and copied rather than
     * changed when the dialog is built.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Position of the chosen row in the reassignment dialog; -1 means nothing is chosen, and every
     * way of closing the dialog resets it.
     */
    private int pos = -1;
    /**
     * Staff member chosen for reassignment; receiverUserId goes into the reroute request, and an
     * empty id stops the request.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";
    /**
     * Last value passed to setUserVisibleHint; onResume reloads only while this is true.
     */
    private boolean isVisibleToUser = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_repair;
    }

    /**
     * Sets up the list, the refresh header and footer, the adapter's row callbacks and an
     * all-empty condition bean. No request is sent here; the first page comes from loadData.
     */
    @Override
    protected void init(View view) {
        // The list instance is kept for the adapter, so it is cleared rather than replaced when
        // the view is built again.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, a further page loads only when the user pulls up at the end of
        // the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always starts again from page 1 with the current range. The
                // header is finished right after the request is sent, so it closes without waiting
                // for the response.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request and is rolled back when the request
                // fails.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Row callbacks from CommonRepairAdapter: zhuanPai passes the order id and the id of the
        // current assignee, which is left out of the candidate list; getEvaluation passes the
        // order id whose evaluation is fetched.
        adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {
            @Override
            public void zhuanPai(String orderId, String currentId) {
                showContanct(orderId, currentId);
            }

            @Override
            public void getEvaluation(String id) {
                getOrderEvaluationDetail(id);
            }
        });
        // Each of the five fields is set to an empty string, so the first JSON sent to the filter
        // screen carries every key with an empty value.
        localConditionBean = new LocalConditionBean();
        localConditionBean.evaluateFlag = "";
        localConditionBean.level = "";
        localConditionBean.reportExpensesFlag = "";
        localConditionBean.startType = "";
        localConditionBean.typeId = "";

    }

    @Override
    protected void loadData() {
        // Loads the first page with whatever range and conditions are currently set.
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
    }

    @OnClick({R.id.tv_filter_condition, R.id.tv_filter_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_condition:
                // Only the condition button has this double-tap guard, so a fast second tap cannot
                // start the filter screen twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Request code 99 is the one onActivityResult checks before reading the returned
                // "condition" JSON.
                startActivityForResult(new Intent(getContext(), RepairFilterConditionActivity.class).putExtra("condition", new Gson().toJson(localConditionBean)), 99);
                break;
            case R.id.tv_filter_time:
                //时间筛选
                showDateType(tv_filter_time.getText().toString());
                break;
        }
    }

    //查看评价
    private void getOrderEvaluationDetail(String id) {
        // The order id is appended straight onto the endpoint path. A response with code 1 opens
        // the rating dialog; any other code shows the server message; a failed call only closes
        // the loading dialog.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + id, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(getContext()) {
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
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

                dissDialog();
            }
        });
    }

    /**
     * Shared by the evaluation dialog and the date-option dialog. Their listeners call dismiss on
     * this field when clicked, so they act on whichever dialog was assigned last.
     */
    TDialog tDialog;

    /**
     * Bottom sheet showing the rating, the time and the text of an evaluation. Because
     * cancel-outside is off, the close icon is the way out.
     */
    private void showEvaluation(CommonEvaluationDetailBean.DataBean result) {
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivClose = viewHolder.getView(R.id.iv_close);
                        ImageView image_1 = viewHolder.getView(R.id.image_1);
                        ImageView image_2 = viewHolder.getView(R.id.image_2);
                        ImageView image_3 = viewHolder.getView(R.id.image_3);
                        ImageView image_4 = viewHolder.getView(R.id.image_4);
                        ImageView image_5 = viewHolder.getView(R.id.image_5);
                        TextView tv_level_text = viewHolder.getView(R.id.tv_level_text);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        TextView tv_time = viewHolder.getView(R.id.tv_time);
                        // Null or empty content shows a fixed placeholder sentence instead of a
                        // blank area.
                        if (result.content != null && !result.content.isEmpty()) {
                            tv_content.setText(result.content);
                        } else {
                            tv_content.setText("该用户未填写评价内容");
                        }
                        tv_time.setText(result.evaluateTime);
                        // The score is compared as an exact string. "5.0", "4.0", "3.0" and "2.0"
                        // fill five, four, three and two stars, each with its own label. Any other
                        // string, such as "1.0" or "5", falls into the last branch and fills one
                        // star.
                        if (result.score.equals("5.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            tv_level_text.setText("非常满意");
                        } else if (result.score.equals("2.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("不满意");
                        } else if (result.score.equals("3.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("一般");
                        } else if (result.score.equals("4.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("满意");
                        } else {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("非常不满意");
                        }
                        // The close icon dismisses through the shared tDialog field.
                        ivClose.setOnClickListener(new View.OnClickListener() {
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
        // A result with no Intent, for example after the user backs out, changes nothing. Only
        // request code 99 is handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 99) {
                String condition = data.getStringExtra("condition");
                // Example: if the screen returns a condition JSON with level set and the other
                // four empty, level gets that value, the label turns blue and page 1 is loaded
                // with it.
                localConditionBean = new Gson().fromJson(condition, LocalConditionBean.class);
                evaluateFlag = localConditionBean.evaluateFlag;
                level = localConditionBean.level;
                reportExpensesFlag = localConditionBean.reportExpensesFlag;
                startType = localConditionBean.startType;
                typeId = localConditionBean.typeId;
                // The label is black with a black arrow only when all five conditions are empty;
                // any set condition makes it blue with a blue arrow.
                if (evaluateFlag.isEmpty() && level.isEmpty() && reportExpensesFlag.isEmpty() && startType.isEmpty() && typeId.isEmpty()) {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_333333));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                    // setCompoundDrawables draws using the drawable's own bounds, so without this
                    // setBounds call the arrow would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
                }
                // A condition change always restarts from page 1 and keeps the current date range.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }
    }

    /**
     * Bottom dialog with four range options. select_type is the current text of tv_filter_time;
     * the option whose label matches is blue, and any other text leaves the colors from the
     * layout.
     */
    private void showDateType(final String select_type) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_repair_order_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final TextView tv_all = viewHolder.getView(R.id.tv_all);
                        final TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        final TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        final TextView tv_random = viewHolder.getView(R.id.tv_random);
                        if (select_type.equals("提交时间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select_type.equals("近7日")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select_type.equals("近30天")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select_type.equals("已选时间段")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }

                        // The custom-range option closes this dialog and opens the picker; the
                        // list reloads only when the picker is confirmed.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        // The all-time option clears both range ends, resets the label to its
                        // black default and reloads page 1.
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
                                startDate = "";
                                endDate = "";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                        // Example: choosing seven days sets startDate to the day seven days before
                        // today at 00:00:00 and endDate to today at 23:59:59, so the range covers
                        // eight calendar days including today.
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
                                Calendar calendarStart = Calendar.getInstance();
                                calendarStart.add(Calendar.DATE, -7);
                                Date resultDateStart = calendarStart.getTime();  //结果
                                startDate = getTime(resultDateStart) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                        // Same as the seven-day option with a 30-day offset, giving 31 calendar
                        // days from the start date through today.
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
                                Calendar calendarStart = Calendar.getInstance();
                                calendarStart.add(Calendar.DATE, -30);
                                Date resultDateStart = calendarStart.getTime();  //结果
                                startDate = getTime(resultDateStart) + " 00:00:00";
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

    /**
     * Opens a year-month-day picker with a custom layout that has start and end boxes. Wheel
     * changes go into the staged fields for whichever box is active, and confirm copies them into
     * the committed range and reloads.
     */
    private void showSelectDate() {
        selectStart = true; // 默认选择开始
        // The picker's own select callback is left empty; the range is only committed by the
        // custom confirm button.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Example: while the end box is active, a wheel change fills showTemEndDate and
                // the end label with the yyyy年MM月dd日 form, and sets temEndDate to the yyyy-MM-dd
                // form plus " 23:59:59".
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
        }).setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final LinearLayout ll_start, ll_end;
                TextView tv_confirm, tv_cancel;
                // Spacer row. When the host is a BaseActivity that reports isShowNav, the spacer
                // is shown with that activity's navHeight; other hosts keep the layout default.
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                if (getActivity() instanceof BaseActivity) {
                    if (((BaseActivity) getActivity()).isShowNav) {
                        ll_height.setVisibility(View.VISIBLE);
                        ((LinearLayout.LayoutParams) ll_height.getLayoutParams()).height = ((BaseActivity) getActivity()).navHeight;
                    } else {
                        ll_height.setVisibility(View.GONE);
                    }
                }
                ll_start = v.findViewById(R.id.ll_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                tv_confirm = v.findViewById(R.id.tv_confirm);
                tv_cancel = v.findViewById(R.id.tv_cancel);
                // A range confirmed earlier is shown again; otherwise the labels keep their layout
                // text, which the confirm check compares against "请选择".
                if (!showStartDate.isEmpty()) {
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()) {
                    tv_select_end_date.setText(showEndDate);
                }
                // Tapping a box switches which end the wheels edit and swaps the two backgrounds
                // to mark the active box.
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStart = true;
                        ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                    }
                });
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStart = false;
                        ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A label that still shows "请选择" means that end was never picked or
                        // committed, so a toast asks for it and nothing is committed.
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(getContext(), "请选择开始时间");
                        } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(getContext(), "请选择结束时间");
                        } else {
                            tv_filter_time.setText("已选时间段");
                            tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                            // An empty staged value means the wheels were not moved for that end
                            // in this session, so the committed display date is parsed back into
                            // yyyy-MM-dd. If parsing fails, getTimeFromShow returns an empty
                            // string and only the time suffix remains.
                            if (temStartDate.isEmpty()) {
                                temStartDate = getTimeFromShow(showStartDate) + " 00:00:00";
                                showTemStartDate = showStartDate;
                            }
                            if (temEndDate.isEmpty()) {
                                temEndDate = getTimeFromShow(showEndDate) + " 23:59:59";
                                showTemEndDate = showEndDate;
                            }
                            // Staged values become the committed range and display dates. The
                            // staged fields are not cleared here, so they still match the
                            // committed range afterwards.
                            startDate = temStartDate;
                            endDate = temEndDate;
                            showStartDate = showTemStartDate;
                            showEndDate = showTemEndDate;
                            pageIndex = 1;
                            getListData(pageIndex, startDate, endDate);
                            pvCustomTime.dismiss();
                        }
                    }
                });
                // Cancel drops every staged pick and leaves the committed range and the list
                // unchanged.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        temStartDate = "";
                        temEndDate = "";
                        showTemStartDate = "";
                        showTemEndDate = "";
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
     * 将短时间格式时间转换为字符串 yyyy-MM-dd
     */
    private String getTime(Date date) {
        // A new SimpleDateFormat is made on each call and uses the device's default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Turns a yyyy年MM月dd日 display date back into yyyy-MM-dd by parsing and reformatting it; any
     * ParseException gives an empty string.
     */
    private String getTimeFromShow(String showDate) {
        try {
            return getTime(new SimpleDateFormat("yyyy年MM月dd日").parse(showDate));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 将短时间格式时间转换为字符串 yyyy年MM月dd日
     */
    private String getDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    /**
     * The parameters shadow the fields of the same names; the failure handler uses the pageIndex
     * parameter to tell which page this request asked for.
     */
    private void getListData(int pageIndex, String startDate, String endDate) {
        showDialog();
        // Candidate users are fetched again on every list load, so the reassignment dialog uses
        // the list from the latest load that succeeded.
        getRoleList();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Page size is fixed at 10, statusTab at 4 and status is sent empty. Example: page 2 with
        // no range gives current=2, size=10, startDate= and endDate= with empty values.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + pageIndex + "&companyId=" + companyId + "&size=10" + "&startDate=" + startDate + "&status=" + "&statusTab=4" + "&endDate=" + endDate + "&level=" + level + "&evaluateFlag=" + evaluateFlag +  "&reportExpensesFlag=" + reportExpensesFlag + "&startType=" + startType + "&typeId=" + typeId, CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(getContext()) {
            @Override
            public void onResult(CommonRepairRecordBean result) {
                dissDialog();
                if (1 == result.code) {
                    // A first-page response replaces the list and scrolls to the top when it has
                    // records, or shows the empty label when it has none. Later pages are appended
                    // to what is already there.
                    if (pageIndex == 1) {
                        list.clear();
                        if (result.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(result.data.records);
                    // A response whose code is not 1 leaves the list as it was; only the loading
                    // dialog is closed.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Example: the field is 3 and the page-3 request fails, so the field goes back to
                // 2 and the next pull asks for page 3 again. If a refresh has set the field to 1
                // in the meantime, the late failure changes nothing.
                if (pageIndex > 1 && pageIndex == ErrorRepairFragment.this.pageIndex) {
                    ErrorRepairFragment.this.pageIndex--;
                }
            }
        });
    }

    //获取转派人列表
    private void getRoleList() {
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // roleType is fixed at "3". bizType "2" maps to type "2", "5" maps to "3", and any other
        // value sends an empty bizTypeStr.
        String roleType = "3";
        String type = "";
        String bizType = (String) SpUtils.get(getContext(), "bizType", "");

        if (bizType.equals("2")) {
            type = "2";
        } else if (bizType.equals("5")) {
            type = "3";
        }

        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + type + "&roleType=" + roleType + "&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
            @Override
            public void onResult(ServiceDoorUserListBean result) {
                // Only a code-1 response replaces the candidates; failures and other codes keep
                // the previous list.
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
            }
        });
    }

    private void showContanct(final String orderId, final String currentId) {
        // Selection is cleared both in the adapter and in pos before the dialog is built, so no
        // earlier choice carries over.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        tDialog1 = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        //刪除當前派工聯系人
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        // Only the first user whose id equals the current assignee is removed. The
                        // break right after the remove is needed because a for-each loop that kept
                        // going after changing its list would throw
                        // ConcurrentModificationException.
                        for (ServiceDoorUserListBean.DataBean dataBean : dialogUsers) {
                            if (dataBean.id.equals(currentId)) {
                                dialogUsers.remove(dataBean);
                                break;
                            }
                        }
                        ServiceUserAdapter serviceUserAdapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        ServiceUserAdapter.setType("报修");
                        rv_list.setAdapter(serviceUserAdapter);
                        serviceUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A tap on the row that is already chosen is ignored; a new row is
                                // marked and the list is redrawn.
                                if (pos != position) {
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
                                // Confirm without a choice shows a toast and keeps the dialog
                                // open.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                    return;
                                } else {
                                    tDialog1.dismiss();
                                    // pos is an adapter position in dialogUsers after the current
                                    // assignee was removed, so it indexes the same filtered list
                                    // the dialog showed.
                                    receiverUserId = dialogUsers.get(pos).id;
                                    receiverUserName = dialogUsers.get(pos).employeeName;
                                    // pos is reset after the request is sent, so the next dialog
                                    // starts with nothing chosen.
                                    reroute(orderId);
                                    pos = -1;
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    private void reroute(String orderId) {
        // An empty receiver id stops the request with a toast instead of sending it.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
        } else {

            // The body is sent as JSON with employeeId set to the chosen user and sheetId set to
            // the order. A code-1 reply shows a success toast and reloads page 1; other codes show
            // the server message.
            Map<String, Object> map = new HashMap<>();
            map.put("employeeId", receiverUserId);
            map.put("sheetId", orderId);
            RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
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
                public void onBeforeResult() {

                }

                @Override
                public void onAfterFailure() {
                }
            });

        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored flag lets onResume tell whether this page is the one on screen.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser){//可见
            // A pending "needRefreshOrder" flag reloads page 1 as soon as the page becomes
            // visible. The flag is not cleared here, so it stays set until the next onPause.
            if (tem.equals("needRefreshOrder")){
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the flag on pause means a refresh event is acted on only if the page is shown
        // or resumed before it next pauses.
        tem = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the page is visible and an event set the flag after the last
        // pause.
        if (isVisibleToUser){//可见
            if (tem.equals("needRefreshOrder")){
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }

    }
    /**
     * Holds "needRefreshOrder" after that event arrives, and an empty string otherwise.
     */
    String tem = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice, so both calls must stay on matching lifecycle points.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {

        //unregister the EventBus receiver
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Every event is first passed to the host activity's onEvent when the host is a
        // BaseActivity. Only a "needRefreshOrder" event is recorded here, and the reload itself
        // happens in setUserVisibleHint or onResume.
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).onEvent(event);
        }
        if (event.getType().equals("needRefreshOrder")){
            tem = event.getType();
        }

    }

}
