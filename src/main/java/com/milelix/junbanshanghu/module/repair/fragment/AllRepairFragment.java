/*
 * Shows the company's repair orders as a paged list with pull-to-refresh. The user can narrow the
 * list by a condition screen and by a time range, view an order's rating, and transfer an order to
 * another employee. Every reload goes through getListData, which reads pageIndex and the shared
 * filter fields: the five condition strings plus startDate and endDate. Page 1 replaces the list
 * and later pages append to it. The condition screen sends LocalConditionBean out and back as JSON
 * and the result arrives in onActivityResult; the date picker keeps pending dates apart from
 * confirmed ones until confirm. An EventBus event only sets a flag, and the reload happens on the
 * next resume or visibility change.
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

public class AllRepairFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as current. Refresh, filter changes, date changes and a successful
     * transfer reset it to 1. Load-more increments it before the request, and a failed load rolls
     * it back.
     */
    private int pageIndex = 1;
    private CommonRepairAdapter adapter;
    /**
     * Backing list handed to the adapter by reference. It is only cleared and refilled in place,
     * followed by notifyDataSetChanged, so reassigning the field would detach it from what the
     * RecyclerView shows.
     */
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();
    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Holds the evaluation or date-type dialog, whichever was built last. Their close handlers
     * dismiss through this field, not through a local.
     */
    TDialog tDialog;
    private TimePickerView pvCustomTime;
    private TDialog tDialog1;
    /**
     * Assigned only inside the picker's customLayout callback. onTimeSelectChanged writes through
     * these, so they are set only once showSelectDate has built the picker layout.
     */
    private TextView tv_select_start_date, tv_select_end_date;

    //筛选条件
    public String evaluateFlag = "";
    /**
     * These five condition strings are copied from localConditionBean in onActivityResult and
     * appended as they are to every list query. An empty string sends the parameter with no value.
     */
    public String level = "";
    public String reportExpensesFlag = "";
    public String startType = "";
    public String typeId = "";
    /**
     * Serialized to JSON and passed to the filter screen so it opens with the current selection.
     * It is then replaced by the JSON that screen returns.
     */
    private LocalConditionBean localConditionBean;
    /**
     * Confirmed range used by every list request, each a "yyyy-MM-dd HH:mm:ss" string. Both are
     * empty when no time filter applies.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Query-form dates being picked in the wheel, not yet applied. They are copied to
     * startDate/endDate only on confirm.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Chooses which box the wheel edits: true for start, false for end. It is set to true each
     * time the picker opens.
     */
    private boolean selectStart = true;

    /**
     * Display forms ("yyyy年MM月dd日") of the confirmed dates, used to prefill the picker's two
     * boxes. The showTem pair holds the pending display forms.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * Copies of the last confirmed query dates, so cancel can put the pending fields back.
     */
    private String savedStartDate = "";
    private String savedEndDate = "";

    /**
     * Transfer candidates, refilled by getRoleList on each list load. The transfer dialog works on
     * a copy of this list.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    /**
     * Selected row in the transfer dialog, with -1 meaning none. It is reset when the dialog
     * opens, on cancel, on close and after confirm.
     */
    private int pos = -1;
    private String receiverUserId = "";
    private String receiverUserName = "";
    /**
     * Last value passed to setUserVisibleHint. Together with tem it decides whether onResume
     * reloads.
     */
    private boolean isVisibleToUser = false;
    /**
     * Set to "needRefreshOrder" by onEvent and cleared in onPause. It marks that the list should
     * reload when the fragment is next resumed or shown.
     */
    String tem = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_repair;
    }

    @Override
    protected void init(View view) {
        // Emptied before a new adapter is bound to the same list object, so a rebuilt view starts
        // with no stale rows.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. getListData clears the list when the response is for
                // page 1.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    // The refresh header is closed right after the request is sent, not in the
                    // response callback. Progress is then shown by showDialog inside getListData.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onAfterFailure in
                // getListData steps it back.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The adapter calls zhuanPai with the sheet id and the current handler's id, which opens
        // the transfer dialog. It calls getEvaluation with an order id to fetch and show that
        // order's rating.
        adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {
            @Override
            public void zhuanPai(String sheetId, String currentId) {
                showContanct(sheetId, currentId);
            }

            @Override
            public void getEvaluation(String orderId) {
                getOrderEvaluationDetail(orderId);
            }
        });
        // Starts with all conditions empty, matching the field defaults, so the first visit to the
        // filter screen shows nothing selected.
        localConditionBean = new LocalConditionBean();
        localConditionBean.evaluateFlag = "";
        localConditionBean.level = "";
        localConditionBean.reportExpensesFlag = "";
        localConditionBean.startType = "";
        localConditionBean.typeId = "";
    }

    @Override
    protected void loadData() {
        // Loads page 1 with the current date range, which is empty until the user picks one.
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
    }

    @OnClick({R.id.tv_filter_condition, R.id.tv_filter_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_condition:
                // Skips the tap when DoubleUtils reports it as a fast repeat, so a quick double
                // tap does not open two filter screens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Request code 99 must match the case in onActivityResult, or the returned
                // conditions are ignored.
                startActivityForResult(new Intent(getContext(), RepairFilterConditionActivity.class).putExtra("condition", new Gson().toJson(localConditionBean)), 99);
                break;
            case R.id.tv_filter_time:
                // The current label text is passed in so the dialog can highlight the matching
                // option.
                showDateType(tv_filter_time.getText().toString());
                break;
        }
    }


    private void getOrderEvaluationDetail(String orderId) {
        showDialog();
        // The order id is appended straight onto the path constant.
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + orderId,
                CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(getContext()) {
                    @Override
                    public void onResult(CommonEvaluationDetailBean bean) {
                        dissDialog();
                        // A code of 1 means success. Any other code shows the server's msg and no
                        // dialog opens.
                        if (bean.code == 1) {
                            showEvaluation(bean.data);
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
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
                        ImageView image_1 = viewHolder.getView(R.id.image_1);
                        ImageView image_2 = viewHolder.getView(R.id.image_2);
                        ImageView image_3 = viewHolder.getView(R.id.image_3);
                        ImageView image_4 = viewHolder.getView(R.id.image_4);
                        ImageView image_5 = viewHolder.getView(R.id.image_5);
                        TextView tv_level_text = viewHolder.getView(R.id.tv_level_text);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        TextView tv_time = viewHolder.getView(R.id.tv_time);
                        // A null or empty content shows a fixed placeholder text instead of a
                        // blank field.
                        if (dataBean.content != null && !dataBean.content.isEmpty()) {
                            tv_content.setText(dataBean.content);
                        } else {
                            tv_content.setText("该用户未填写评价内容");
                        }
                        tv_time.setText(dataBean.evaluateTime);
                        // Score is matched as exact strings. "5.0", "4.0", "3.0" and "2.0" light
                        // that many stars with their labels. Any other string, such as "1.0" or
                        // "4.5", falls to the last branch with one star.
                        if (dataBean.score.equals("5.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            tv_level_text.setText("非常满意");
                        } else if (dataBean.score.equals("2.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("不满意");
                        } else if (dataBean.score.equals("3.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("一般");
                        } else if (dataBean.score.equals("4.0")) {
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
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping outside does not close this dialog
                                // (setCancelOutside(false)), so this icon is the way to dismiss
                                // it.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves the conditions and the list as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 99:
                String condition = data.getStringExtra("condition");
                // The whole bean is replaced, so conditions cleared on the filter screen come back
                // as empty strings and clear the fields below.
                localConditionBean = new Gson().fromJson(condition, LocalConditionBean.class);
                evaluateFlag = localConditionBean.evaluateFlag;
                level = localConditionBean.level;
                reportExpensesFlag = localConditionBean.reportExpensesFlag;
                startType = localConditionBean.startType;
                typeId = localConditionBean.typeId;
                // If all five conditions are empty the button gets the neutral black style. If any
                // one is set it turns blue with the blue arrow.
                if (evaluateFlag.isEmpty() && level.isEmpty() && reportExpensesFlag.isEmpty() && startType.isEmpty() && typeId.isEmpty()) {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_333333));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
                    // setCompoundDrawables draws with the drawable's existing bounds, so bounds
                    // must be set first or the arrow has zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tv_filter_condition.setTextColor(getResources().getColor(R.color.color_0024E1));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_filter_condition.setCompoundDrawables(null, null, drawable, null);
                }
                // New conditions restart at page 1 and keep the current date range.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                break;
        }

    }


    private void showDateType(String select_type) {
        // select_type is the text currently on tv_filter_time. It picks which of the four options
        // is highlighted when the dialog opens.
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
                        // Label to option: "提交时间" is all time, "近7日" is seven days, "近30天" is
                        // thirty days and "已选时间段" is the custom range. Any other text leaves all
                        // four at the layout's own colors.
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
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom option only closes this dialog and opens the picker.
                                // The filter and label change later, on the picker's confirm.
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
                                // Clearing both dates removes the time bounds from the query, and
                                // the label returns to the default text with neutral styling.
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
                                // Seven days back: if today is day D, start is D−7 at 00:00:00 and
                                // end is D at 23:59:59, which covers eight calendar days
                                // inclusive.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_MONTH, -7);
                                Date startDate7 = calendar.getTime();
                                startDate = getTime(startDate7) + " 00:00:00";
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
                                // Same shape as the seven-day case. Start is D−30 at 00:00:00 and
                                // end is today at 23:59:59, which covers 31 calendar days.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_MONTH, -30);
                                Date startDate30 = calendar.getTime();
                                startDate = getTime(startDate30) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create().show();
    }

    /*选择时间*/
    private void showSelectDate() {
        // Each time the picker opens, the wheel starts by editing the start box.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            // Left empty because the picker's own submit is not used. Values arrive through the
            // change listener, and the custom confirm button applies them.
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change writes the display form into the active box and the
                        // query form into the pending field. The start date gets 00:00:00 and the
                        // end date gets 23:59:59, so both chosen days are included whole.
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
                    public void customLayout(View tvSubmit) {
                        // Spacer at the bottom of the picker. When the host BaseActivity reports a
                        // shown navigation bar, its height is set to navHeight; otherwise it is
                        // hidden.
                        LinearLayout ll_height = (LinearLayout) tvSubmit.findViewById(R.id.ll_height);
                        if (getActivity() instanceof BaseActivity) {
                            if (((BaseActivity) getActivity()).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                lp.height = ((BaseActivity) getActivity()).navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        LinearLayout ll_start = (LinearLayout) tvSubmit.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) tvSubmit.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = (LinearLayout) tvSubmit.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) tvSubmit.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = (TextView) tvSubmit.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) tvSubmit.findViewById(R.id.tv_cancel);
                        // Boxes are prefilled only with confirmed display dates. Otherwise they
                        // keep the layout's text, which the confirm handler compares with "请选择".
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }
                        // Tapping a box switches which date the wheel edits and moves the
                        // highlight background to that box.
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
                                // A box still showing the placeholder text blocks confirm with a
                                // toast and leaves the picker open.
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
                                // The picked dates only become the real filter on confirm. Until
                                // then they live in the tem fields, and cancel puts back the last
                                // confirmed values, so the old range stays in use.
                                startDate = temStartDate;
                                endDate = temEndDate;
                                // Kept so a later cancel can restore the pending fields to this
                                // confirmed range.
                                savedStartDate = temStartDate;
                                savedEndDate = temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the pending and display fields are rolled back here.
                                // startDate/endDate were never changed before confirm, so the
                                // query needs no rollback.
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
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    private String getTime(Date date) {
        // Query form, e.g. "yyyy-MM-dd". Callers append " 00:00:00" or " 23:59:59" to it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) {
        // Display form shown in the picker boxes. It is never sent to the server.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);

    }

    private void getListData(int current, String startDate, String endDate) {
        // Each list load also refetches the transfer candidates into listUser.
        showDialog();
        getRoleList();
        // companyId is read from SpUtils and defaults to an empty string when unset.
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Page size is fixed at 10, and status and statusTab are always sent empty. The dates and
        // the five condition strings are concatenated in as they are.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + current + "&companyId=" + companyId + "&size=10&startDate=" + startDate + "&status=&statusTab=&endDate=" + endDate + "&level=" + level + "&evaluateFlag=" + evaluateFlag + "&reportExpensesFlag=" + reportExpensesFlag + "&startType=" + startType + "&typeId=" + typeId,
                CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(getContext()) {
                    @Override
                    public void onResult(CommonRepairRecordBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            // Only a page-1 response clears the list, scrolls to the top and
                            // toggles the empty-state text. Later pages just append.
                            if (current == 1) {
                                list.clear();
                                if (bean.data.records.size() > 0) {
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // A page with no records adds nothing. A response code other than 1
                            // leaves the list unchanged.
                            list.addAll(bean.data.records);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                        // Failure rollback: if page 3 fails, pageIndex goes back to 2, so the next
                        // pull asks for page 3 again. current == pageIndex keeps a late failure
                        // from an older page from moving an index already reset by a refresh.
                        // current > 1 keeps page 1 failures from going to 0.
                        if (current > 1 && current == pageIndex) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    private void getRoleList() {
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        String bizType = (String) SpUtils.get(getContext(), "bizType", "");
        // bizType "2" maps to bizTypeStr "2", and "5" maps to "3". Any other value, including
        // unset, sends it empty.
        String bizTypeStr = "";
        if (bizType.equals("2")) {
            bizTypeStr = "2";
        } else if (bizType.equals("5")) {
            bizTypeStr = "3";
        }
        // roleType is always 3, and the company comes from the same SpUtils key as the list query.
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3&companyId=" + companyId,
                ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(getContext()) {
                    @Override
                    public void onResult(ServiceDoorUserListBean bean) {
                        if (1 == bean.code) {
                            // Replaced only on success. On failure the previous candidates stay
                            // and the dialog shows them.
                            listUser.clear();
                            listUser.addAll(bean.data);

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

    private void showContanct(String sheetId, String currentId) {
        // Passes -1, the value pos uses for no selection, before pos itself is reset, so the
        // dialog opens with nothing chosen.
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
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Snapshot of listUser taken when the dialog binds. Later refills of
                        // listUser do not change the rows shown here.
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean data : dialogUsers) {
                            if (data.id.equals(currentId)) {
                                // Removing the current handler from this dialog's copy is safe
                                // inside the for-each only because of the break right after it;
                                // going on with the loop after a removal would throw a
                                // ConcurrentModificationException. The shared listUser keeps
                                // every entry.
                                dialogUsers.remove(data);
                                break;
                            }
                        }
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        ServiceUserAdapter.setType("报修");
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already selected does nothing. A
                                // different row updates ServiceUserAdapter's checked state,
                                // records pos and redraws.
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
                                // Confirm with no row chosen shows a toast and keeps the dialog
                                // open.
                                if (pos == -1) {
                                    ToastUtils.show(getContext(), "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // pos is an index into dialogUsers after the current handler was
                                // taken out, which is the same list the dialog adapter shows, so
                                // the picked row and the employee id match.
                                receiverUserId = dialogUsers.get(pos).id;
                                receiverUserName = dialogUsers.get(pos).employeeName;
                                // reroute reads receiverUserId, so the two fields above must be
                                // set before this call.
                                reroute(sheetId);
                                pos = -1;
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    private void reroute(String sheetId) {
        // Stops with a toast when no receiver id is set, without sending the request.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(getContext(), "请选择转派人");
            return;
        }
        // JSON body carrying the chosen employee id and the order's sheet id.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        // On success the list reloads from page 1 with the current filters, so it
                        // reflects the transfer.
                        if (1 == bean.code) {
                            ToastUtils.show(getContext(), "转派成功");
                            pageIndex = 1;
                            getListData(pageIndex, startDate, endDate);
                        } else {
                            ToastUtils.show(getContext(), bean.msg);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // When the fragment becomes visible and the refresh flag is set, the list reloads from
        // page 1. Otherwise becoming visible keeps the current list.
        if (isVisibleToUser && tem.equals("needRefreshOrder")) {
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here drops a flag set before the pause. An event that arrives while paused
        // still sets tem, because the subscription lasts until onDestroyView, and onResume then
        // reloads.
        tem = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload needs both conditions: the fragment was last reported visible, and a refresh
        // event came in since the last pause.
        if (isVisibleToUser && tem.equals("needRefreshOrder")) {
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered with the view and unregistered in onDestroyView, so a rebuilt view registers
        // again and events are received only while a view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Every event is first passed on to the host BaseActivity's own onEvent.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // Only the "needRefreshOrder" type sets the flag. It does not reload here; the reload
        // waits for onResume or setUserVisibleHint.
        if (event.getType().equals("needRefreshOrder")) {
            tem = event.getType();
        }
    }
}
