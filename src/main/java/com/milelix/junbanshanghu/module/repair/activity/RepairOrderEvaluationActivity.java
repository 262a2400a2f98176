/*
 * Shows a paged list of work-order evaluations for the company id stored in SpUtils, filtered by
 * an evaluation time range and a star score. initView wires the RecyclerView adapter and the
 * refresh and load-more handlers, and initLoad fetches page 1. Every filter change resets
 * pageIndex to 1 and calls getListData with the shared startDate, endDate and score fields. Bottom
 * dialogs built with TListDialog let the user pick a time preset or a score level, or view one
 * order's evaluation detail. A custom-layout time picker handles a custom date range, keeping
 * tentative and confirmed copies of its bounds apart until the user confirms or cancels.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.repair.adapter.CommonEvaluationAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepairOrderEvaluationActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as the "current" query parameter. Every refresh and filter change
     * sets it back to 1 and only load-more increments it, so a later page is always fetched with
     * the filters that produced page 1.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter by reference. getListData clears and appends to this same
     * instance and then notifies the adapter, so the field must never be reassigned or the adapter
     * would keep showing the old list.
     */
    private List<CommonEvaluationBean.DataBean.RecordBean> list = new ArrayList<>();
    private CommonEvaluationAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;
    @BindView(R.id.tv_filter_level)
    TextView tv_filter_level;

    /**
     * Holds whichever bottom dialog was created last by showEvaluation, showDateType or showLevel.
     * Close and selection handlers dismiss through this field rather than a local, so they act on
     * the most recently assigned dialog.
     */
    TDialog tDialog;
    /**
     * Score filter sent as the score query parameter. An empty string sends no score value;
     * otherwise it is one of "1.0" to "5.0", set by the rows in showLevel. showLevel also compares
     * it by exact string to decide which row to highlight.
     */
    private String score = "";
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.title)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_order_evaluation;
    }

    @Override
    public void initView() {
        tv_title.setText("工单评价");
        list.clear();
        // The adapter is built over the shared list before any data arrives, so the first response
        // only needs notifyDataSetChanged to appear.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonEvaluationAdapter(R.layout.item_common_evaluation, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is requested only when the user actually pulls up
        // at the bottom, not when the list merely scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getListData clear the list before adding results, so a
                // refresh replaces the content instead of appending a duplicate first page.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                // finishRefresh runs right after the request is sent, not when it returns, so the
                // header collapses at once and the loading dialog opened in getListData covers the
                // wait.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request. For example, after pages 1 and 2
                // are shown, one pull-up requests page 3 and its records are appended after the
                // existing ones.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The adapter reports the order id of the tapped item. The detail is fetched by that id
        // and shown in the read-only evaluation dialog.
        adapter.setClickPosition(new CommonEvaluationAdapter.ClickPosition() {
            @Override
            public void goDetail(String orderId) {
                getOrderEvaluationDetail(orderId);
            }
        });

    }

    /**
     * Active time filter sent with every list request. Empty means no bound; otherwise each value
     * is a "yyyy-MM-dd" date from getTime followed by a fixed time of day, 00:00:00 for the start
     * and 23:59:59 for the end.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Tentative custom-range bounds written by the picker wheels while the user scrolls. They
     * reach startDate and endDate only when the picker's confirm button is pressed.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Bounds last applied through the picker's confirm button. Cancel copies these back into the
     * tentative fields, so values scrolled and then abandoned do not carry over into a later
     * confirm.
     */
    private String confirmedStartDate = "";
    private String confirmedEndDate = "";

    @Override
    public void initLoad() {
        // On first load all filter fields are still empty, so the first request asks for page 1
        // with no time range and no score.
        pageIndex = 1;
        getListData(pageIndex, startDate, endDate);
    }

    @OnClick({R.id.iv_search, R.id.rlBack, R.id.tv_filter_time, R.id.tv_filter_level, R.id.ll_search})
    public void onClick(View view) {
        // Each id listed in the @OnClick binding has its own case here. An id bound but not
        // handled would fall through the switch silently.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search:
                // The two search entry points open the same screen; they differ only in whether
                // the "show" extra is present.
                startActivity(new Intent(context, EvaluationSearchActivity.class).putExtra("show","show"));
                break;
            case R.id.ll_search:
                startActivity(new Intent(context, EvaluationSearchActivity.class));
                break;
            case R.id.tv_filter_level:
                // The level filter skips a tap that DoubleUtils reports as a rapid repeat, so a
                // quick double tap builds one dialog rather than two.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showLevel();
                break;
            case R.id.tv_filter_time:
                // The current label of the time filter is passed on so the dialog can highlight
                // the matching option. The label text is what records which preset is active.
                showDateType(tv_filter_time.getText().toString());
                break;
        }
    }


    //获取工单评价详情
    private void getOrderEvaluationDetail(String orderId) {
        // The loading dialog opened here is closed in both onResult and onAfterFailure, so it does
        // not stay up after a failed request.
        this.showDialog();

        // The order id is appended directly to the detail path, with no separator added here.
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + orderId, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(context) {

            @Override
            public void onResult(CommonEvaluationDetailBean result) {
                dissDialog();
                // Code 1 means success and opens the detail dialog. Any other code shows the
                // server's message as a toast, and no dialog is created.
                if (result.code == 1) {
                    showEvaluation(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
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
     * Read-only bottom dialog for one evaluation. With setCancelOutside(false), a touch outside
     * does not close it, so the close icon is the way out.
     */
    private void showEvaluation(final CommonEvaluationDetailBean.DataBean dataBean) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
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

                        // A null or empty content field is replaced by a placeholder sentence, so
                        // the text view never shows blank.
                        if (dataBean.content != null && !dataBean.content.isEmpty()) {
                            tv_content.setText(dataBean.content);
                        } else {
                            tv_content.setText("该用户未填写评价内容");
                        }
                        tv_time.setText(dataBean.evaluateTime);

                        // The score is matched as an exact string, so a value such as "5" or
                        // "5.00" will not match any branch. Every value other than "2.0" to "5.0",
                        // "1.0" included, falls through to the one-star branch. For example, "3.0"
                        // gives three full stars, two empty ones and the label "一般".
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

                        // The close icon dismisses through the tDialog field. By the time the icon
                        // can be tapped, the assignment above has stored the dialog being built.
                        iv_close.setOnClickListener(new View.OnClickListener() {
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
     * Bottom dialog with four time presets: all time, last 7 days, last 30 days, and a custom
     * range. select_type is the filter's current label, and the options below are compared against
     * it as literal strings.
     */
    private void showDateType(final String select_type) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_evaluation_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final TextView tv_all = viewHolder.getView(R.id.tv_all);
                        final TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        final TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        final TextView tv_random = viewHolder.getView(R.id.tv_random);
                        // The option matching the current label is colored color_0024E1 and the
                        // rest color_333333. A label that matches none of the four leaves all
                        // options in their layout colors.
                        if (select_type.equals("评价时间")) {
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
                        } else if (select_type.equals("自定义区间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }

                        // The custom option closes this dialog and opens the date picker. Neither
                        // the filter label nor the date fields change until the picker's confirm
                        // button is pressed.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        // The all-time option clears both bounds, so the next request carries
                        // empty startTime and endTime values. It also returns the filter label to
                        // its grey default text and arrow.
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_filter_time.setText("评价时间");
                                tv_filter_time.setTextColor(getResources().getColor(R.color.color_333333));
                                // setCompoundDrawables draws a drawable using its current bounds,
                                // so the bounds are set to its intrinsic minimum size first;
                                // without them it would draw with zero size.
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
                                // The start is seven days back from now, at the start of that day.
                                // If today is day D, the range runs from D-7 00:00:00 to D
                                // 23:59:59, covering eight calendar dates including today.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -7);
                                Date date = calendar.getTime();
                                startDate = getTime(date) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                        // Same steps as the seven-day option, but starting thirty days back, so
                        // day D gives D-30 00:00:00 to D 23:59:59.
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
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DATE, -30);
                                Date date = calendar.getTime();
                                startDate = getTime(date) + " 00:00:00";
                                endDate = getTime(new Date()) + " 23:59:59";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();

    }

    /**
     * Date picker for the custom range. showSelectDate builds a new one each time it opens, so
     * nothing inside the picker survives between openings except what the fields below hold.
     */
    private TimePickerView pvCustomTime;

    /**
     * Decides which bound a wheel change writes to: true for the start, false for the end.
     * showSelectDate sets it to true each time the picker opens.
     */
    private boolean selectStart = true;
    /**
     * showStartDate and showEndDate are the confirmed labels in "yyyy年MM月dd日" form, restored into
     * the picker when it reopens. The showTem fields are the tentative labels written while
     * scrolling.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * The wheel-change listener writes into these two views, so customLayout must assign them
     * before any change arrives.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    private void showSelectDate() {
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel change stores both the display label and the query string for the
                // selected bound. The start gets 00:00:00 and the end 23:59:59, so picking the
                // same day D for both covers all of D.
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
                //自定义布局中的控件初始化及事件处理
                LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                // isShowNav and navHeight come from BaseActivity. When isShowNav is true the
                // spacer is shown and given navHeight as its height; otherwise it is GONE and
                // takes no space.
                if (context instanceof BaseActivity) {
                    if (isShowNav) {
                        ll_height.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = ll_height.getLayoutParams();
                        layoutParams.height = navHeight;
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
                // Confirmed labels are restored when present. Otherwise the layout's default text
                // stays, and the confirm check compares that text with "请选择".
                if (!showStartDate.isEmpty()) {
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()) {
                    tv_select_end_date.setText(showEndDate);
                }
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the start box makes later wheel changes write to the start bound
                        // and highlights that box. The end box below does the same for the end
                        // bound.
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
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both labels must have changed from the placeholder "请选择". They change
                        // only through the restore above or a wheel change, and a toast names the
                        // missing bound.
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择开始时间");
                            return;
                        }
                        if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择结束时间");
                            return;
                        }
                        tv_filter_time.setText("自定义区间");
                        tv_filter_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_filter_time.setCompoundDrawables(null, null, drawable, null);
                        // temStartDate and temEndDate are only filled by wheel scrolling. If the
                        // picker is reopened with restored labels and confirmed without scrolling,
                        // the copied bounds are whatever the tem fields currently hold. After a
                        // cancel those are the last confirmed custom bounds, matching the labels.
                        startDate = temStartDate;
                        endDate = temEndDate;
                        // The confirmed copies are kept so that a cancel in a later opening of the
                        // picker can put them back into the tentative fields.
                        confirmedStartDate = temStartDate;
                        confirmedEndDate = temEndDate;
                        showStartDate = showTemStartDate;
                        showEndDate = showTemEndDate;
                        // Applying a custom range restarts paging at page 1, so the list is
                        // replaced rather than extended.
                        pageIndex = 1;
                        getListData(pageIndex, startDate, endDate);
                        pvCustomTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel throws away any scrolled tentative values by restoring the
                        // confirmed ones. The active filter, its label and the list are left as
                        // they were.
                        temStartDate = confirmedStartDate;
                        temEndDate = confirmedEndDate;
                        showTemStartDate = showStartDate;
                        showTemEndDate = showEndDate;
                        pvCustomTime.dismiss();
                    }
                });


            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();

        // The picker is shown only after build, and build is also where the custom layout and its
        // listeners are set up.
        pvCustomTime.show();
    }

    /**
     * Formats a date as "yyyy-MM-dd" for query strings, using the device's default time zone. A
     * new formatter is made for each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Formats a date as "yyyy年MM月dd日" for the picker's labels. Only the query strings built with
     * getTime are sent to the server.
     */
    private String getDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }


    /**
     * Loads one page of evaluations. start and end are appended as they are, including the space
     * before the time of day, together with a fixed type of 0, a page size of 10, the score field
     * and the stored companyId, which defaults to empty.
     */
    private void getListData(int current, String start, String end) {
        this.showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");

        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationList + "?current=" + current + "&companyId=" + companyId + "&type=0&size=10&startTime=" + start + "&endTime=" + end + "&score=" + score, CommonEvaluationBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationBean>(context) {

            @Override
            public void onResult(CommonEvaluationBean result) {
                // In the list request, the loading dialog opened here is closed on both the
                // success and the failure callback.
                dissDialog();
                // Only code 1 changes the list. Any other code leaves the current rows as they are
                // and, unlike the detail request, shows no message.
                if (1 == result.code) {
                    // Page 1 replaces the list. It scrolls to the top and hides the empty-state
                    // text when records arrive, and shows that text when none arrive. Later pages
                    // only append and never touch the empty-state text. For example, 10 records on
                    // page 1 followed by 3 on page 2 gives 13 rows.
                    if (current == 1) {
                        list.clear();
                        if (result.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        }else {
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
            }

            @Override
            public void onBeforeResult() {
            }

        });
    }

    /**
     * Bottom dialog for the score filter. Rows rl_level_1 to rl_level_5 map in descending order to
     * the scores "5.0" to "1.0".
     */
    private void showLevel() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_evaluation_level)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        RelativeLayout rl_level_1 = viewHolder.getView(R.id.rl_level_1);
                        TextView tv_level_1 = viewHolder.getView(R.id.tv_level_1);
                        ImageView iv_level_1 = viewHolder.getView(R.id.iv_level_1);
                        RelativeLayout rl_level_2 = viewHolder.getView(R.id.rl_level_2);
                        TextView tv_level_2 = viewHolder.getView(R.id.tv_level_2);
                        ImageView iv_level_2 = viewHolder.getView(R.id.iv_level_2);
                        RelativeLayout rl_level_3 = viewHolder.getView(R.id.rl_level_3);
                        TextView tv_level_3 = viewHolder.getView(R.id.tv_level_3);
                        ImageView iv_level_3 = viewHolder.getView(R.id.iv_level_3);
                        RelativeLayout rl_level_4 = viewHolder.getView(R.id.rl_level_4);
                        TextView tv_level_4 = viewHolder.getView(R.id.tv_level_4);
                        ImageView iv_level_4 = viewHolder.getView(R.id.iv_level_4);
                        RelativeLayout rl_level_5 = viewHolder.getView(R.id.rl_level_5);
                        TextView tv_level_5 = viewHolder.getView(R.id.tv_level_5);
                        ImageView iv_level_5 = viewHolder.getView(R.id.iv_level_5);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        // The row matching the current score gets a highlighted background, blue
                        // text and a visible check image, and every other row is reset. An empty
                        // score highlights no row.
                        if (score.equals("5.0")) {
                            rl_level_1.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_level_1.setVisibility(View.VISIBLE);
                            rl_level_2.setBackgroundResource(0);
                            tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_2.setVisibility(View.GONE);
                            rl_level_3.setBackgroundResource(0);
                            tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_3.setVisibility(View.GONE);
                            rl_level_4.setBackgroundResource(0);
                            tv_level_4.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_4.setVisibility(View.GONE);
                            rl_level_5.setBackgroundResource(0);
                            tv_level_5.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_5.setVisibility(View.GONE);

                        } else if (score.equals("4.0")) {
                            rl_level_1.setBackgroundResource(0);
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_1.setVisibility(View.GONE);
                            rl_level_2.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_level_2.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_level_2.setVisibility(View.VISIBLE);
                            rl_level_3.setBackgroundResource(0);
                            tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_3.setVisibility(View.GONE);
                            rl_level_4.setBackgroundResource(0);
                            tv_level_4.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_4.setVisibility(View.GONE);
                            rl_level_5.setBackgroundResource(0);
                            tv_level_5.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_5.setVisibility(View.GONE);
                        } else if (score.equals("3.0")) {
                            rl_level_1.setBackgroundResource(0);
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_1.setVisibility(View.GONE);
                            rl_level_2.setBackgroundResource(0);
                            tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_2.setVisibility(View.GONE);
                            rl_level_3.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_level_3.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_level_3.setVisibility(View.VISIBLE);
                            rl_level_4.setBackgroundResource(0);
                            tv_level_4.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_4.setVisibility(View.GONE);
                            rl_level_5.setBackgroundResource(0);
                            tv_level_5.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_5.setVisibility(View.GONE);
                        } else if (score.equals("2.0")) {
                            rl_level_1.setBackgroundResource(0);
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_1.setVisibility(View.GONE);
                            rl_level_2.setBackgroundResource(0);
                            tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_2.setVisibility(View.GONE);
                            rl_level_3.setBackgroundResource(0);
                            tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_3.setVisibility(View.GONE);
                            rl_level_4.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_level_4.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_level_4.setVisibility(View.VISIBLE);
                            rl_level_5.setBackgroundResource(0);
                            tv_level_5.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_5.setVisibility(View.GONE);
                        } else if (score.equals("1.0")) {
                            rl_level_1.setBackgroundResource(0);
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_1.setVisibility(View.GONE);
                            rl_level_2.setBackgroundResource(0);
                            tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_2.setVisibility(View.GONE);
                            rl_level_3.setBackgroundResource(0);
                            tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_3.setVisibility(View.GONE);
                            rl_level_4.setBackgroundResource(0);
                            tv_level_4.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_4.setVisibility(View.GONE);
                            rl_level_5.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_level_5.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_level_5.setVisibility(View.VISIBLE);
                        } else {
                            rl_level_1.setBackgroundResource(0);
                            tv_level_1.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_1.setVisibility(View.GONE);
                            rl_level_2.setBackgroundResource(0);
                            tv_level_2.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_2.setVisibility(View.GONE);
                            rl_level_3.setBackgroundResource(0);
                            tv_level_3.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_3.setVisibility(View.GONE);
                            rl_level_4.setBackgroundResource(0);
                            tv_level_4.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_4.setVisibility(View.GONE);
                            rl_level_5.setBackgroundResource(0);
                            tv_level_5.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_level_5.setVisibility(View.GONE);
                        }
                        // Each row closes the dialog, updates the filter label, sets score and
                        // reloads from page 1, keeping the current date bounds. The four rows
                        // after this one differ only in their label and score value.
                        rl_level_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                tv_filter_level.setText("非常满意");
                                tv_filter_level.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_level.setCompoundDrawables(null, null, drawable, null);
                                score = "5.0";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                            }
                        });
                        rl_level_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                tv_filter_level.setText("满意");
                                tv_filter_level.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_level.setCompoundDrawables(null, null, drawable, null);
                                score = "4.0";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                            }
                        });
                        rl_level_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                tv_filter_level.setText("一般");
                                tv_filter_level.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_level.setCompoundDrawables(null, null, drawable, null);
                                score = "3.0";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                            }
                        });
                        rl_level_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                tv_filter_level.setText("不满意");
                                tv_filter_level.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_level.setCompoundDrawables(null, null, drawable, null);
                                score = "2.0";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                            }
                        });
                        rl_level_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                tv_filter_level.setText("非常不满意");
                                tv_filter_level.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_filter_level.setCompoundDrawables(null, null, drawable, null);
                                score = "1.0";
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                            }
                        });
                    }
                })
                .create()
                .show();
    }
}
