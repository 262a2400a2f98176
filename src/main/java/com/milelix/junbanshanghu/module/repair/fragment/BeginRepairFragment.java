/*
 * Shows a paged list of repair sheets requested with statusTab 3 and narrowed by two filters. One
 * is a set of condition fields that make a JSON round trip through a filter screen; the other is a
 * date range, either all dates, the last 7 or 30 days, or a custom range picked on a wheel. Every
 * change of filter, a pull-to-refresh and a successful reassignment reset pageIndex to 1 and call
 * getListData, and load-more asks for the next page. Each list fetch also reloads the staff who
 * can take a reassigned sheet. Row callbacks open either a staff chooser that posts the
 * reassignment, or a read-only rating sheet. An EventBus message only sets a flag, and the next
 * resume or visibility change consumes it as a reload.
 */
package com.milelix.junbanshanghu.module.repair.fragment;

import android.content.Intent;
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
 * The layout comes from getLayoutId, and init wires the list, refresh callbacks and default filter
 * before loadData sends the first request; all request callbacks write back into the fields below
 * on the main thread.
 */
public class BeginRepairFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Built over the same list instance that getListData clears and fills, so rows reach the
     * screen only through notifyDataSetChanged on that shared list; the list field is never
     * reassigned.
     */
    private CommonRepairAdapter adapter;

    /**
     * One-based page number sent as the current parameter; reset to 1 by refresh, filter changes,
     * date changes, reassignment and the refresh flag, and raised only by load-more.
     */
    private int pageIndex = 1;
    /**
     * Rows on screen; a successful page 1 replaces them and any later page is appended.
     */
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();

    /**
     * Holds whichever of the rating dialog or the date-range dialog was built last; the close and
     * row handlers of both dismiss through this field at click time.
     */
    TDialog tDialog;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;


    /**
     * These five values are copied from localConditionBean when the filter screen returns, and
     * getListData concatenates each one into the query; an empty string sends the parameter with
     * no value.
     */
    public String evaluateFlag = "";
    public String level = "";
    public String reportExpensesFlag = "";
    public String startType = "";
    public String typeId = "";

    /**
     * Applied range in yyyy-MM-dd HH:mm:ss form, with the start at 00:00:00 and the end at
     * 23:59:59; both empty means no time filter.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Range being edited in the wheel picker; it only becomes the applied range when the picker's
     * confirm is pressed.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Tells the wheel callback which end of the range it edits, true for the start; showSelectDate
     * sets it back to true each time the picker opens.
     */
    private boolean selectStart = true;
    /**
     * Confirmed range in the yyyy年MM月dd日 display form, used to prefill the two labels when the
     * picker is built again.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    /**
     * Display form of the range being edited, kept in step with the temporary query values.
     */
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * Query-form copy of the last confirmed range; the picker's cancel restores the temporary
     * values from it.
     */
    private String savedStartDate = "";
    private String savedEndDate = "";

    /**
     * Labels inside the picker's custom layout; they are assigned in customLayout, so they stay
     * null until a picker has been built at least once.
     */
    private TextView tv_select_start_date, tv_select_end_date;

    /**
     * Current condition filter; it goes to the filter screen as JSON and is replaced wholesale by
     * the JSON that screen returns.
     */
    private LocalConditionBean localConditionBean;
    /**
     * Staff offered for reassignment; getListData reloads it through getRoleList, and each
     * reassignment dialog works on a copy of it.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    private TDialog tDialog1;
    /**
     * Index of the chosen row in the reassignment dialog's list, or -1 when nothing is chosen; the
     * confirm button refuses to act at -1.
     */
    private int pos = -1;
    /**
     * Employee id sent as employeeId by reroute, which refuses to send while it is empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    /**
     * Custom range picker, built anew on each call to showSelectDate.
     */
    private TimePickerView pvCustomTime;
    /**
     * Last value passed to setUserVisibleHint; onResume reloads only while this is true.
     */
    private boolean isVisibleToUser = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_begin_repair;
    }

    @Override
    protected void init(View view) {
        // The list belongs to the fragment instance, so if init runs again for a new view, rows
        // from the earlier view would otherwise be shown before the first response.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is only requested when the user pulls up past the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the success handler clear the list before adding rows, so a refresh
                // replaces the rows rather than appending.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                // The header closes as soon as the request is sent, not when it answers; the
                // loading dialog from getListData covers the wait.
                if (refreshlayout != null)
                    refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex is raised before the request and stepped back if that page fails. The
                // page size is fixed at 10 by getListData.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);

                // As with refresh, the footer closes at once and the rows arrive later through
                // getListData's handler.
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore();
            }
        });

        //转派和查看评价点击
        adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {


            @Override
            public void zhuanPai(String sheetId, String currentId) { //转派
                showContanct(sheetId, currentId);
            }

            @Override
            public void getEvaluation(String sheetId) {

                // Fetches the sheet's rating by id and only then opens the rating sheet.
                getOrderEvaluationDetail(sheetId);
            }
        });

        // All five fields empty means no condition filter; onActivityResult uses the same five
        // fields to choose between the plain and the highlighted filter label.
        localConditionBean = new LocalConditionBean();
        localConditionBean.evaluateFlag = "";
        localConditionBean.level = "";
        localConditionBean.reportExpensesFlag = "";
        localConditionBean.startType = "";
        localConditionBean.typeId = "";
    }

    @Override
    protected void loadData() {
        // Starts from page 1 with whatever range and conditions are current when the base class
        // asks for data.
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
    }

    @OnClick({R.id.tv_filter_condition, R.id.tv_filter_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_condition:
                // Drops a second tap in quick succession, so two filter screens are not stacked.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                //筛选条件　跳转
                startActivityForResult(new Intent(getContext(), RepairFilterConditionActivity.class)
                        .putExtra("condition", new Gson().toJson(localConditionBean)), 99);
                break;
            case R.id.tv_filter_time:
                // The label's current text tells the dialog which of its four rows to highlight.
                showDateType(tv_filter_time.getText().toString());
                break;
        }
    }

    /**
     * 获取工单评价详情
     *
     * @param id
     */
    private void getOrderEvaluationDetail(String id) {
        // The loading dialog opened here is closed in both onResult and onAfterFailure, so it is
        // not left on screen either way.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + id, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(getContext()) {
            @Override
            public void onResult(CommonEvaluationDetailBean result) {
                dissDialog();
                // A code of 1 is treated as success in every response handler in this class; any
                // other code shows the server message.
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

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Builds a bottom sheet from the rating data; touching outside does not close it, and the
     * close icon dismisses it through tDialog.
     */
    private void showEvaluation(CommonEvaluationDetailBean.DataBean dataBean) {
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivClose = viewHolder.getView(R.id.iv_close);
                        ImageView image1 = viewHolder.getView(R.id.image_1);
                        ImageView image2 = viewHolder.getView(R.id.image_2);
                        ImageView image3 = viewHolder.getView(R.id.image_3);
                        ImageView image4 = viewHolder.getView(R.id.image_4);
                        ImageView image5 = viewHolder.getView(R.id.image_5);
                        TextView tvLevelText = viewHolder.getView(R.id.tv_level_text);
                        TextView tvContent = viewHolder.getView(R.id.tv_content);
                        TextView tvTime = viewHolder.getView(R.id.tv_time);

                        // A null or empty comment shows a fixed placeholder in place of blank
                        // text.
                        if (dataBean.content == null || dataBean.content.isEmpty())
                            tvContent.setText("该用户未填写评价内容");
                        else
                            tvContent.setText(dataBean.content);
                        tvTime.setText(dataBean.evaluateTime);
                        // The score is matched as a string, so only the exact texts 5.0, 4.0, 3.0
                        // and 2.0 get five, four, three and two full stars; any other text, 1.0
                        // included, falls through to one full star and the lowest rating label.
                        // For example, 4.0 fills stars one to four and leaves the fifth empty.
                        if (dataBean.score.equals("5.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            tvLevelText.setText("非常满意");
                        } else if (dataBean.score.equals("2.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("不满意");
                        } else if (dataBean.score.equals("3.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("一般");
                        } else if (dataBean.score.equals("4.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("满意");
                        } else {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("非常不满意");
                        }
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses through the shared field, which still refers to this
                                // sheet unless another dialog was built after it.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the filter screen closes without setting a result, leaves the
        // filter unchanged and sends no request.
        if (data != null) {
            if (requestCode == 99) {
                String conditionBeanJson = data.getStringExtra("condition");
                // The returned JSON replaces the whole bean, and its five fields are copied into
                // the public fields that getListData reads.
                localConditionBean = new Gson().fromJson(conditionBeanJson, LocalConditionBean.class);
                evaluateFlag = localConditionBean.evaluateFlag;
                level = localConditionBean.level;
                reportExpensesFlag = localConditionBean.reportExpensesFlag;
                startType = localConditionBean.startType;
                typeId = localConditionBean.typeId;
                // The isEmpty calls need all five parsed fields to be non-null; any one being
                // non-empty turns the filter label and its arrow blue.
                if (evaluateFlag.isEmpty() && level.isEmpty() && reportExpensesFlag.isEmpty() && startType.isEmpty() && typeId.isEmpty()) {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_333333));
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // drawable's own minimum size is set first; the same step recurs wherever an
                    // arrow is swapped.
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawableRight, null);
                }
                // Conditions changed, so the list starts again from page 1 with the date range
                // left as it was.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }
    }

    /**
     * 时间筛选弹窗
     *
     * @param select_type 当前时间筛选的显示文本
     */
    private void showDateType(String select_type) {
        // Bottom sheet listing all dates, the last 7 days, the last 30 days and a custom range;
        // touching outside closes it without changing anything.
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
                        // The four texts compared here are the same ones the click handlers below
                        // and the picker's confirm write into tv_filter_time, so a label changed
                        // in one place must be changed in both.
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
                        // The custom range row sends no request itself; the list reloads only when
                        // the picker's confirm is pressed.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                showSelectDate(); //显示时间选择器
                            }
                        });
                        // All dates: both dates are cleared, so the query sends startDate and
                        // endDate with no value.
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));

                                tv_filter_time.setText("提交时间");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawableRight, null);

                                startDate = "";
                                endDate = "";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate); //获取全部数据
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));

                                tv_filter_time.setText("近7日");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawableRight, null);

                                // Counts back seven calendar days from now. For example, on day 10
                                // of a month the range runs from day 3 at 00:00:00 to day 10 at
                                // 23:59:59, which is eight calendar days counting today.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -7);
                                Date d7 = calendar.getTime();
                                startDate = getTime(d7) + " " + "00:00:00";//定义String类型要的输入的格式
                                endDate = getTime(new Date()) + " " + "23:59:59";//定义String类型要的输入的格式

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate); //获取近7天数据
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));

                                tv_filter_time.setText("近30天");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawableRight, null);

                                // Same steps as the seven-day row, thirty days back, so day 31
                                // yields day 1 at 00:00:00 through day 31 at 23:59:59.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -30);
                                Date d30 = calendar.getTime();
                                startDate = getTime(d30) + " " + "00:00:00";//定义String类型要的输入的格式
                                endDate = getTime(new Date()) + " " + "23:59:59";//定义String类型要的输入的格式

                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate); //获取近30天数据
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * 时间选择器 - 范围选择
     */
    private void showSelectDate() {
        // The wheel starts out editing the start date each time the picker opens.
        selectStart = true;
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel change writes into the end picked by selectStart, updating the
                // visible label and the temporary query value together.
                if (selectStart) {
                    showTemStartDate = getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    // The start gets 00:00:00 and the end 23:59:59, so both chosen days are
                    // covered whole.
                    temStartDate = getTime(date) + " " + "00:00:00";//定义String类型要的输入的格式
                } else {
                    showTemEndDate = getDate(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate = getTime(date) + " " + "23:59:59";//定义String类型要的输入的格式
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Spacer sized to the navigation bar height when the host BaseActivity
                        // reports that a bar is shown, so the picker's buttons sit above it;
                        // otherwise the spacer is removed.
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                linearParams.height = ((BaseActivity) getActivity()).navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }

                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        // Prefills the labels with the last confirmed range; without one they keep
                        // the layout's text, which the confirm check treats as not chosen.
                        if (!showStartDate.isEmpty())
                            tv_select_start_date.setText(showStartDate);
                        if (!showEndDate.isEmpty())
                            tv_select_end_date.setText(showEndDate);

                        //切换选择开始时间和结束时间
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The two row backgrounds mark which end the wheel is editing now.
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
                        //确定
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks the visible label text against the 请选择 placeholder rather
                                // than the temporary values, so a label prefilled from an earlier
                                // range counts as chosen.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择开始时间");
                                    return;
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择结束时间");
                                    return;
                                }
                                tv_filter_time.setText("已选时间段");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawableRight, null);

                                // Confirm copies the temporary range into the applied, saved and
                                // display fields together, so a later cancel or reopen starts from
                                // this range.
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
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel puts the temporary values back to the last confirmed
                                // range. startDate and endDate keep whatever filter was confirmed
                                // earlier.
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
                .setDividerColor(0x00000000)//去掉横线
                .build();
        pvCustomTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Query date form; a new formatter is made on each call and uses the device's default
        // locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) {//可根据需要自行截取数据显示
        // Display form for the picker labels, also made fresh on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }


    /**
     * The parameters shadow the fields of the same names; every caller in this class passes
     * startDate and endDate. The page size is fixed at 10, status is sent empty and statusTab is
     * always 3.
     */
    private void getListData(int pageNo, String startDate, String endDate) {
        //list获取数据
        showDialog();
        // The reassignment staff list is refreshed with every list fetch, so it follows the
        // company stored in preferences.
        getRoleList();//维修，根据类型和公司id获取人员
        String roleCode = (String) SpUtils.get(getContext(), "roleCode", "");  //角色编码
        // Company id read from preferences, defaulting to an empty string.
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");  //公司ID,根据单位id获取
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + pageNo + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=&statusTab=" + 3 + "&endDate=" + endDate
                + "&level=" + level + "&evaluateFlag=" + evaluateFlag + "&reportExpensesFlag=" + reportExpensesFlag + "&startType=" + startType
                + "&typeId=" + typeId, CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(getContext()) {
            @Override
            public void onResult(CommonRepairRecordBean result) {
                dissDialog();
                // A code other than 1 keeps the old rows, and a failed later page steps pageIndex
                // back.
                if (1 == result.code) {
                    // Page 1 replaces the rows: with results the list scrolls to the top and the
                    // empty-state text hides, and with none the empty-state text shows over an
                    // empty list.
                    if (pageNo == 1) {
                        list.clear();
                        if (result.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Later pages are appended, so a first page of 10 rows followed by a second of
                    // 4 leaves 14 on screen.
                    list.addAll(result.data.records);
                    adapter.notifyDataSetChanged();
                } else if (pageNo > 1 && pageIndex == pageNo) {
                    pageIndex--;
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                if (pageNo > 1 && pageIndex == pageNo)
                    pageIndex--;
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * Maps the stored bizType to the bizTypeStr value, 2 to 2 and 5 to 3, with any other value
     * sending it empty; roleType is always 3.
     */
    private void getRoleList() {   //转派人员
        String companyId = (String) SpUtils.get(getContext(), "companyId", ""); //根据公司ID获取
        String bizType = (String) SpUtils.get(getContext(), "bizType", "");
        String roleCodes = "";
        if (bizType.equals("2")){
            roleCodes = "2";  //维修
        }else if (bizType.equals("5")){
            roleCodes = "3";  //维修
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + roleCodes + "&roleType=3" + "&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
            @Override
            public void onResult(ServiceDoorUserListBean result) {
                // listUser is replaced only on success, so a failed request keeps the previous
                // staff list.
                if (1 == result.code) {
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
     * 联系人
     */
    private void showContanct(String id, String userId) {
        ServiceUserAdapter.clearOtherChecked(-1);//清除选择状态
        // Each dialog starts with no row chosen, matching the cleared adapter state.
        pos = -1;
        // Bottom sheet for choosing a new assignee; touching outside does not close it, and
        // cancel, close and confirm each reset pos.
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

                        // The assignee currently holding the sheet is dropped from a copy of
                        // listUser before the list is shown. The loop breaks right after the
                        // removal, so the for-each iterator is never advanced on the changed list.
                        // The shared listUser keeps every entry.
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean model : dialogUsers) {
                            if (model.id.equals(userId)) {
                                dialogUsers.remove(model);
                                break;
                            }
                        }

                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        ServiceUserAdapter.setType("报修");
                        rvList.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row already chosen does nothing; tapping another row
                                // moves the choice there and redraws the list.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);//清除选择状态
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel and close both drop the choice, so a reopened dialog
                                // cannot act on an old index.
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
                                // Confirm needs a chosen row; at -1 it shows a message and keeps
                                // the dialog open.
                                if (pos==-1){
                                    ToastUtils.show(getContext(),"请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // pos indexes dialogUsers as it is after that removal, which is
                                // the same list the adapter shows.
                                receiverUserId = dialogUsers.get(pos).id;
                                receiverUserName = dialogUsers.get(pos).employeeName;
                                // Sends the reassignment for the sheet id captured when the dialog
                                // was opened, after receiverUserId has been set just above.
                                reroute(id);
                                pos = -1;
                            }
                        });
                    }
                })
                .create()
                .show();
    }


    /**
     * 转派
     */
    private void reroute(String id) {
        // Guard against sending with no assignee chosen.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        // Request body sent as JSON with the chosen employee id and the sheet id.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", id);

        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(getContext(), "转派成功");
                    // On success the list reloads from page 1 with the current filters so the
                    // reassigned sheet shows its new state.
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate); //获取全部数据
                } else {
                    ToastUtils.show(getContext(), result.msg);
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
     * 显示时是否刷新数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called when the fragment's page becomes visible or hidden; a pending refresh flag
        // triggers a reload from page 1 on becoming visible.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // The flag is not cleared here, only in onPause, so both this method and onResume can
            // reload while it stays set.
            if (tem.equals("needRefreshOrder")) {
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate); //获取工单数据
            }
        }
    }

    /**
     * Holds needRefreshOrder after that event arrives and is empty otherwise; it is the only link
     * between the event and a reload.
     */
    String tem = "";

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means an event received before the pause produces no reload after
        // resuming.
        tem = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the fragment was last marked visible and a refresh event has
        // been received.
        if (isVisibleToUser) {
            if (tem.equals("needRefreshOrder")) {
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate); //获取工单数据
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册订阅者
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // 注销订阅者
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    // 订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Every event is first passed to a host BaseActivity, whatever its type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        // Only needRefreshOrder is acted on here, and it just sets the flag; the reload waits for
        // the next resume or visibility change.
        if (messageEvent.getType().equals("needRefreshOrder")) {
            tem = messageEvent.getType();
        }
    }

}
