/*
 * Shows a paged, filterable list of finished repair orders and lets the user open an order's
 * rating or reassign the order to another service worker. Every list load goes through
 * getListData, which builds a GET query from the page number, the committed date range and five
 * filter strings copied from the filter screen's JSON result. It either replaces the list the
 * adapter renders or appends to it. Date ranges come from a bottom sheet of presets or from a
 * custom picker that stages values in the tem fields until they are confirmed. Each list load also
 * refetches the worker list that the reassignment dialog draws from, and an EventBus flag triggers
 * a reload on the next resume or visibility change.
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
 * 已完成报修
 */

public class FinishRepairFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * 1-based number of the last page requested. Load-more increments it before sending, and a
     * failed later page rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter in init. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned, or the adapter would keep rendering
     * the old instance.
     */
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();
    private CommonRepairAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;
    /**
     * Last filter state. It is sent as JSON to the filter screen and replaced wholesale by the
     * JSON that screen returns.
     */
    private LocalConditionBean localConditionBean;
    /**
     * These five strings copy localConditionBean after each filter result and are appended as-is
     * to the list query. They start empty, so the first load sends every filter blank.
     */
    public String evaluateFlag = "";
    public String level = "";
    public String reportExpensesFlag = "";
    public String startType = "";
    public String typeId = "";

    /**
     * Committed range used by every list query, in yyyy-MM-dd HH:mm:ss form, with the start at
     * 00:00:00 and the end at 23:59:59. When both are empty, the query carries blank date values.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Values staged by the picker wheel before confirm. Cancel copies the saved pair back, so
     * whenever the picker is closed these equal the last confirmed custom range.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * True while the picker wheel edits the start date, false while it edits the end date. The two
     * tab rows in the picker flip it.
     */
    private boolean selectStart = true;
    /**
     * Labels inside the picker layout, assigned in customLayout. They are null until the picker
     * has been built once.
     */
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Display form (yyyy年MM月dd日) of the confirmed custom range. It prefills the picker labels when
     * the picker is reopened.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    /**
     * Display form of the staged wheel values, promoted to the show fields on confirm.
     */
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * Last confirmed custom range. Unlike startDate and endDate, these survive choosing a preset,
     * so cancelling a later picker session restores the custom pick, not the preset.
     */
    private String savedStartDate = "";
    private String savedEndDate = "";
    private TimePickerView pvCustomTime;
    /**
     * Workers refreshed by getRoleList on every list load. The reassignment dialog copies this
     * list, so the copy is empty if that request has not yet returned.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Index into the dialog's filtered copy of listUser, where -1 means no worker is chosen. It is
     * reset on every exit from the dialog.
     */
    private int pos = -1;
    /**
     * Worker picked when the reassignment dialog is confirmed; reroute reads the id.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    /**
     * Shared by the rating dialog and the date-preset sheet. Whichever was built last is the one
     * their close handlers dismiss.
     */
    TDialog tDialog;
    private TDialog tDialog1;

    @OnClick({R.id.tv_filter_condition, R.id.tv_filter_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_condition:
                // Drops a rapid second tap so that two filter screens are not started.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Request code 99 is the one onActivityResult matches to read the returned filter
                // JSON.
                startActivityForResult(new Intent(getContext(), RepairFilterConditionActivity.class).putExtra("condition", new Gson().toJson(localConditionBean)), 99);
                break;
            case R.id.tv_filter_time:
                // The current label is passed so the sheet can highlight the active option.
                showDateType(tv_filter_time.getText().toString());
                break;
        }
    }

    /**
     * Fetches one order's rating by appending sheetId to the endpoint path. The loading dialog
     * stays up until either callback hides it. A code of 1 opens the rating sheet; any other code
     * toasts the server message.
     */
    private void getOrderEvaluationDetail(String sheetId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + sheetId, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(getContext()) {
            @Override
            public void onResult(CommonEvaluationDetailBean resultBean) {
                dissDialog();
                if (resultBean.code == 1) {
                    CommonEvaluationDetailBean.DataBean dataBean = resultBean.data;
                    showEvaluation(dataBean);
                } else {
                    ToastUtils.show(getContext(), resultBean.msg);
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
     * Builds the bottom rating sheet on the child fragment manager. Outside taps do not close it;
     * only the close icon does.
     */
    private void showEvaluation(CommonEvaluationDetailBean.DataBean dataBean) {
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1)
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
                        // Null or empty content shows a fixed line meaning the user left no
                        // written review.
                        if (dataBean.content == null || dataBean.content.isEmpty()) {
                            tvContent.setText("该用户未填写评价内容");
                        } else {
                            tvContent.setText(dataBean.content);
                        }
                        tvTime.setText(dataBean.evaluateTime);

                        // The score is matched as exact strings: 5.0, 4.0, 3.0 and 2.0 light that
                        // many stars. Any other value, including 1.0 or a form such as 4 without
                        // the decimal, falls to the last branch and shows one star. For example,
                        // 4.0 gives four full stars, one empty star and the label 满意 (satisfied).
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
                                tDialog.dismiss();
                            }
                        });
                    }
                })

                .create();
        tDialog.show();
    }

    /**
     * Resets to the first page and reloads with whatever date range is committed; the filters keep
     * their values.
     */
    @Override
    protected void loadData() {
        pageIndex = 1;
        getListData(1, startDate, endDate);
    }

    /**
     * Wires the list, pull-to-refresh and the adapter's row callbacks. The list is cleared first
     * because the field outlives the view, so a rebuilt view would otherwise briefly show stale
     * rows.
     */
    @Override
    protected void init(View rootView) {
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load disabled, further pages are fetched only by an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                // The indicator is closed right after the request is sent, not when the response
                // returns. The loading dialog from getListData covers the wait.
                if (refreshlayout != null)
                    refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; getListData's failure handler undoes it, so a
                // failed page is requested again on the next pull-up.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (refreshlayout != null)
                    refreshlayout.finishLoadMore();
            }
        });
        // Row buttons from the adapter: reassign passes the order id and its current worker id,
        // and rating passes the order id.
        adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {
            @Override
            public void zhuanPai(String sheetId, String currentId) {
                showContanct(sheetId, currentId);
            }

            @Override
            public void getEvaluation(String sheetId) {
                getOrderEvaluationDetail(sheetId);
            }
        });
        // Starts with empty strings rather than nulls, so the JSON first handed to the filter
        // screen holds five blank fields.
        localConditionBean = new LocalConditionBean();
        localConditionBean.evaluateFlag = "";
        localConditionBean.level = "";
        localConditionBean.reportExpensesFlag = "";
        localConditionBean.startType = "";
        localConditionBean.typeId = "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish_repair;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Code 99 is the filter screen. The returned JSON replaces the whole filter state, and
            // the five query strings are copied out of it.
            if (requestCode == 99) {
                String condition = data.getStringExtra("condition");
                localConditionBean = new Gson().fromJson(condition, LocalConditionBean.class);
                evaluateFlag = localConditionBean.evaluateFlag;
                level = localConditionBean.level;
                reportExpensesFlag = localConditionBean.reportExpensesFlag;
                startType = localConditionBean.startType;
                typeId = localConditionBean.typeId;

                // All five blank means no filter is active, so the label gets the 333333 colour
                // and the black arrow. Any non-blank field turns the label 0024E1 with the blue
                // arrow.
                if (evaluateFlag.isEmpty() && level.isEmpty() && reportExpensesFlag.isEmpty() && startType.isEmpty() && typeId.isEmpty()) {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_333333));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are first set to its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
                }
                // Any filter change restarts from page 1, so old pages are not mixed with new
                // results. The date range is kept.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
            }
        }
    }

    /**
     * Bottom sheet of four date presets that closes on an outside tap. select_type is the filter
     * label's current text and is used only to highlight the matching option.
     */
    private void showDateType(String select_type) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_select_repair_order_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);
                        // Highlights the option whose text matches the current label. A label
                        // matching none of the four leaves all of them in the layout's own
                        // colours.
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

                        // Custom range: this sheet closes and the picker opens. Nothing is
                        // committed until the picker's confirm button is pressed.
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
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_filter_time.setText("提交时间");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // Blank start and end send empty date values, the same query as
                                // before any date was chosen. savedStartDate and savedEndDate are
                                // left as they were.
                                startDate = "";
                                endDate = "";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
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
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // Counts back seven calendar days from now and pads the ends with
                                // day bounds. The range therefore spans eight dates: from seven
                                // days back at 00:00:00 through today at 23:59:59.
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, -7);
                                Date beforeSevenDays = cal.getTime();
                                startDate = getTime(beforeSevenDays) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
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
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                                // Same as the seven-day option with 30 days, so the range covers
                                // 31 dates ending today at 23:59:59.
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, -30);
                                Date beforeThirtyDays = cal.getTime();
                                startDate = getTime(beforeThirtyDays) + " 00:00:00";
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
     * Opens a year-month-day wheel. Every wheel move is staged into the tem fields for whichever
     * end selectStart points at. Only confirm copies them into the committed and saved fields and
     * reloads the list.
     */
    private void showSelectDate() {
        // Each picker session starts by editing the start date.
        selectStart = true;

        // The final selection callback is empty because the custom layout's own confirm button
        // does the committing.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each move is stored twice: a display string for the label, and a query
                        // string padded to the start or end of the day.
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
                        // The spacer takes the host activity's navigation bar height when that
                        // activity reports one, and is hidden otherwise. For a host that is not a
                        // BaseActivity, it keeps its layout default.
                        LinearLayout llHeight = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                llHeight.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
                                layoutParams.height = ((BaseActivity) getActivity()).navHeight;
                            } else {
                                llHeight.setVisibility(View.GONE);
                            }
                        }
                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        // When the picker is reopened it shows the last confirmed custom dates.
                        // Otherwise the layout's own label text stays.
                        if (!showStartDate.isEmpty())
                            tv_select_start_date.setText(showStartDate);
                        if (!showEndDate.isEmpty())
                            tv_select_end_date.setText(showEndDate);

                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectStart = true;
                                ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                            }
                        });
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectStart = false;
                                ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A label still reading 请选择 (please select) means that end was
                                // never chosen, so confirm is refused with a toast and the picker
                                // stays open.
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
                                // The committed, display and saved copies all take the staged
                                // values. This keeps staged and saved equal once the picker
                                // closes.
                                startDate = temStartDate;
                                endDate = temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                savedStartDate = temStartDate;
                                savedEndDate = temEndDate;
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Discards this session's wheel moves by restoring the staged
                                // values from the last confirmed pick. A later confirm without
                                // moving the wheel then reuses those dates.
                                temStartDate = savedStartDate;
                                temEndDate = savedEndDate;
                                showTemStartDate = showStartDate;
                                showTemEndDate = showEndDate;
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * Query-side date in yyyy-MM-dd, using the default locale and time zone. A new formatter is
     * made per call because SimpleDateFormat keeps mutable state.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display-side date with Chinese year, month and day markers, shown in the picker labels.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Loads one page of up to ten finished orders. The pageIndex parameter shadows the field, so
     * the callbacks see the page this request asked for even after the field has moved on.
     */
    private void getListData(int pageIndex, String startDate, String endDate) {
        showDialog();
        // The worker list is refreshed alongside each page for the reassignment dialog. Its result
        // arrives independently of this request.
        getRoleList();
        String role = "";
        String roleCode = (String) SpUtils.get(getContext(), "roleCode", "");
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // The stored role code is matched by substring, so 14 and 41 both take the first branch.
        // For example, 1 gives DONE_WAIT, while 3, or any code with neither 1 nor 4, sends an
        // empty status.
        if (roleCode.contains("4") || roleCode.contains("1")) {
            role = "DONE_WAIT";
        } else if (roleCode.contains("3")) {
            role = "";
        }
        // statusTab is always sent with no value. Every filter and date goes in as its current
        // string, empty ones included.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + pageIndex + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=" + role + "&statusTab=" + "&endDate=" + endDate + "&level=" + level + "&evaluateFlag=" + evaluateFlag + "&reportExpensesFlag=" + reportExpensesFlag + "&startType=" + startType + "&typeId=" + typeId, CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(getContext()) {
            @Override
            public void onResult(CommonRepairRecordBean resultBean) {
                dissDialog();
                // A code other than 1 leaves the list untouched and shows no message.
                if (1 == resultBean.code) {
                    // Page 1 replaces the list and scrolls to the top, and an empty first page
                    // shows the no-result text. Later pages only append, so an empty later page
                    // leaves the list as it was.
                    if (pageIndex == 1) {
                        list.clear();
                        if (resultBean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(resultBean.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Rolls the page counter back only when this was a later page and is still the
                // newest request. If load-more for page 3 fails while the field is 3, it drops to
                // 2 so the next pull-up retries page 3. If a refresh has meanwhile reset it to 1,
                // it is left alone.
                if (pageIndex > 1 && pageIndex == FinishRepairFragment.this.pageIndex) {
                    FinishRepairFragment.this.pageIndex--;
                }
            }

            @Override
            public void onBeforeResult() {

            }

        });
    }

    /**
     * Fetches service workers for the reassignment dialog with roleType 3 and a bizTypeStr derived
     * from the stored bizType. A stored 2 sends 2, a stored 5 sends 3, and anything else sends an
     * empty value.
     */
    private void getRoleList() {
        String bizType = "";
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String recentlyBizType = (String) SpUtils.get(getContext(), "bizType", "");
        if (recentlyBizType.equals("2")) {
            bizType = "2";
        } else if (recentlyBizType.equals("5")) {
            bizType = "3";
        }
        String roleType = "3";
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizType + "&roleType=" + roleType + "&companyId=" + companyId,
                ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
                    @Override
                    public void onResult(ServiceDoorUserListBean resultBean) {
                        // Only a code of 1 replaces listUser, so a failed or rejected fetch leaves
                        // the previous workers in place.
                        if (1 == resultBean.code) {
                            listUser.clear();
                            listUser.addAll(resultBean.data);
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
     * Reassignment dialog for one order. It lists every known worker except the order's current
     * one, requires a single pick, and hands the choice to reroute.
     */
    private void showContanct(String sheetId, String currentId) {
        // The adapter's static checked state and pos are reset together, so the dialog opens with
        // no worker chosen.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        tDialog1 = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvServiceUser = viewHolder.getView(R.id.rv_list);
                        rvServiceUser.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Works on a copy so that removing the current worker does not alter
                        // listUser. The worker already assigned to this order is left out.
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean dataBean : dialogUsers) {
                            if (dataBean.id.equals(currentId)) {
                                // Breaking right after the removal stops the for-each loop from
                                // advancing its iterator over the changed list, which would throw
                                // ConcurrentModificationException.
                                dialogUsers.remove(dataBean);
                                break;
                            }
                        }
                        // This local adapter shadows the fragment's list adapter field; the type
                        // is set statically before the adapter is attached.
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        ServiceUserAdapter.setType("报修");
                        rvServiceUser.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already selected does nothing. A new row
                                // becomes the only checked one, and pos records it.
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
                                // pos indexes dialogUsers, the filtered copy, so the chosen worker
                                // is read from that list and not from listUser.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                receiverUserId = dialogUsers.get(pos).id;
                                receiverUserName = dialogUsers.get(pos).employeeName;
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
     * Posts a JSON body of employeeId and sheetId; an empty receiver aborts with a toast. On
     * success, page 1 is reloaded so the list shows the reassignment; any other code toasts the
     * server message.
     */
    private void reroute(String sheetId) {
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("employeeId", receiverUserId);
        params.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean resultBean) {
                dissDialog();
                if (1 == resultBean.code) {
                    ToastUtils.show(getContext(), "转派成功");
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate);
                } else {
                    ToastUtils.show(getContext(), resultBean.msg);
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
     * Last value passed to setUserVisibleHint. It is false until that is first called, so onResume
     * alone never reloads before then.
     */
    private boolean isVisibleToUser = false;

    /**
     * Holds needRefreshOrder after that event arrives, and is cleared on every pause.
     */
    String tem = "";

    /**
     * Becoming visible with the flag set reloads page 1. The flag is not cleared here, so each
     * further visibility change before the next pause reloads again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && tem.equals("needRefreshOrder")) {
            pageIndex = 1;
            getListData(1, startDate, endDate);
        }

    }

    /**
     * An event received while this fragment is resumed is lost at this pause unless a visibility
     * change acted on it first. One received while paused survives to the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        tem = "";
    }

    /**
     * Returning to the foreground while visible with the flag set reloads page 1. This covers
     * events received while another screen was on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && tem.equals("needRefreshOrder")) {
            pageIndex = 1;
            getListData(1, startDate, endDate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered when the view is created and unregistered in onDestroyView, keeping the
        // pairing balanced when the view is rebuilt; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every event is forwarded to a BaseActivity host first. Only needRefreshOrder sets the
        // flag, and the reload itself waits for onResume or setUserVisibleHint.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).onEvent(event);
        if (event.getType().equals("needRefreshOrder")) {
            tem = event.getType();
        }
    }
}
