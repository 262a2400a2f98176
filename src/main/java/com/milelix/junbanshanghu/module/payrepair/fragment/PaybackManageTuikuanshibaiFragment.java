/*
 * Shows refund records whose status is FAIL in a paged list with pull-to-refresh, pull-up
 * load-more, a date-range filter and an id search that arrives through EventBus. Every fetch goes
 * through getListData. It builds a GET query from the shared pageIndex, startDate, endDate and id
 * fields. Page 1 replaces the list and later pages append to it. The preset dialog and the custom
 * date picker keep pending choices in the tem_ fields, copy them into startDate and endDate on
 * confirm, and reload from page 1. Row buttons either open a refusal screen or post an approval,
 * and a successful approval reloads the list.
 */
package com.milelix.junbanshanghu.module.payrepair.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageDetailsActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.ReturnOrderResonActivity;
import com.milelix.junbanshanghu.module.payrepair.adapter.PaybackManageAllAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PaybackManageAllBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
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

public class PaybackManageTuikuanshibaiFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTime, tvResult;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout selectTimeLl;
    TDialog tDialog;
    private PaybackManageAllAdapter adapter;
    private RecyclerView rv;
    /**
     * The 1-based page number sent as the current query parameter. Refresh, approval, filter
     * changes and search reset it to 1. Load-more increments it.
     */
    private int pageIndex = 1;
    private TextView tv_select_start_date, tv_select_end_date;
    private String tem_startDate = "", tem_endDate = "";//自定义区间中暂选的日期
    private String startDate = "";//开始日期
    private String endDate = "";//结束日期
    /**
     * The adapter is built over this same list object, so the list is cleared and appended to in
     * place and the adapter is then notified. Assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private List<PaybackManageAllBean.DataBean.RecordsBean> dataBeanList = new ArrayList<>();
    private TimePickerView pvCustomTime;
    /**
     * Chooses which side of the custom range the date wheels write to: true for the start date,
     * false for the end date.
     */
    private boolean selectStart = true;
    /**
     * Holds the option picked in the preset dialog until its confirm button applies it.
     */
    private String tem_select = "";
    /**
     * The refund id from the search event. It is appended to every request, so it filters
     * refreshes, load-more and date changes until another event replaces it.
     */
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.paybackmanage_all;
    }

    @Override
    protected void init(View view) {
        selectTimeLl = view.findViewById(R.id.selectTimeLl);
        rv = view.findViewById(R.id.rv);
        tvTime = view.findViewById(R.id.tvTime);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        selectTimeLl.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Uses rv and refreshLayout found in init, so init must already have run. It wires the
        // list, the refresh callbacks and the row actions, then requests page 1 with the filter
        // fields as they stand, all empty at first.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaybackManageAllAdapter(R.layout.item_payback_manage, dataBeanList);
        rv.setAdapter(adapter);


        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // More pages load only when the user pulls up, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 so the response replaces the list. The header is closed
                // as soon as the request is sent, not when its response arrives.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The shared pageIndex is advanced before the request, so the first pull-up asks
                // for page 2 with the current filter and id.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataBeanList directly, which matches the rows because the
                // adapter shows that same list.
                switch (view.getId()) {
                    case R.id.refuse://拒绝退款
                        // Refusal is handled on a separate screen that receives the refund id.
                        // Approval below is sent at once, with no confirmation step.
                        ReturnOrderResonActivity.start(getContext(), dataBeanList.get(position).getId());
                        break;
                    case R.id.agree://同意退款
                        agreeData(dataBeanList.get(position).getId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, passing its refund id under the key
                // "id".
                startActivity(new Intent(getContext(), PaybackManageDetailsActivity.class).putExtra("id", dataBeanList.get(position).getId()));
            }
        });

        getListData(pageIndex, startDate, endDate);
    }

    private void agreeData(String refundId) {
        // The POST body is an empty JSON map, and the refund id travels only in the query string.
        // A response code of 1 counts as success. Any other code, or a transport failure, shows
        // the same toast and leaves the list unchanged.
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.REFUNDAPPROVE + "?refundId=" + refundId, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult info) {
                if (info.getCode() == 1) {
                    // After an approval paging restarts at page 1, so the reloaded rows replace
                    // the ones already shown.
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate);
                }else{
                    ToastUtils.show(getContext(), "操作失败");
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.show(getContext(), "操作失败");
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void getListData(final int pageIndex, String startDate, String endDate) {
        // The query fixes status=FAIL, ten rows per page and sorting by crTime. Empty values are
        // still sent. For example, page 2 with no filter and no search yields
        // current=2&status=FAIL&size=10&sort=crTime&endDate=&startDate=&id=.
        RetrofitManager.sendGetRequest(Constant.REPAIRREFUNDPAGE + "?current=" + pageIndex + "&status=FAIL&size=10&sort=crTime&endDate=" + endDate + "&startDate=" + startDate + "&id=" + id, PaybackManageAllBean.class, new RetrofitManager.AbstractResultHandler<PaybackManageAllBean>(getContext()) {
            @Override
            public void onResult(final PaybackManageAllBean postMessageData) {
                // Responses whose code is not 1 are ignored, as are failures, so the list keeps
                // the rows it already had.
                if (postMessageData.getCode() == 1) {
                    // The parameter pageIndex shadows the field. This check therefore uses the
                    // page this request was sent for, not whatever the field holds when the
                    // response comes back.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        // The empty view is updated only for page 1. An empty first page shows
                        // tvResult, while an empty later page appends nothing and leaves tvResult
                        // as it was.
                        if (postMessageData.getData().getRecords().size() > 0) {
                            // A replaced list is scrolled to the top so it is shown from its first
                            // row.
                            rv.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    dataBeanList.addAll(postMessageData.getData().getRecords());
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
    public void onClick(View view) {
        // Only selectTimeLl registers this fragment as its click listener.
        switch (view.getId()) {
            case R.id.selectTimeLl:
                // The label currently in tvTime decides which option the dialog highlights. After
                // a custom range is applied, the label holds date text that matches none of the
                // four options, so nothing is highlighted.
                showDateType(tvTime.getText().toString());
                break;
        }
    }

    private void showDateType(final String select_type) {
        // The pending choice starts as the label currently shown. Option taps change only this
        // field and the colors. Nothing is requested until confirm.
        tem_select = select_type;
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final TextView tv_all = viewHolder.getView(R.id.tv_all);
                        final TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        final TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        final TextView tv_random = viewHolder.getView(R.id.tv_random);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        tv_cancel.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        tv_cancel.setTextColor(getResources().getColor(R.color.color_6));
                        // Exactly one of the four options is drawn in the highlight color when the
                        // label matches one of them. Cancel gets its bordered style on every
                        // opening.
                        if (select_type.equals("全部")) {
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
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom range bypasses this dialog's confirm. The dialog
                                // closes, the picker opens and applies its own result, and
                                // tem_select is left unchanged.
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
                                // Tapping an option moves the highlight and records the choice,
                                // but startDate and endDate keep their values until confirm.
                                tem_select = "全部";
                            }
                        });
                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近7日";
                            }
                        });
                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近30天";
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 全部 clears both dates, so the request sends empty bounds. A
                                // tem_select that matches none of the three branches, such as
                                // 自定义区间 or a date label, leaves startDate and endDate as they
                                // were, yet the list still reloads from page 1.
                                if (tem_select.equals("全部")) {
                                    tvTime.setText(tem_select);
                                    startDate = "";
                                    endDate = "";

                                } else if (tem_select.equals("近7日")) {
                                    tvTime.setText(tem_select);
                                    // The start is seven calendar days before today at 00:00:00
                                    // and the end is today at 23:59:59. Counting today, the range
                                    // covers eight calendar dates. The 30-day branch below works
                                    // the same way and covers thirty-one.
                                    Calendar theCa = Calendar.getInstance();
                                    theCa.add(Calendar.DATE, -7);
                                    Date start = theCa.getTime();
                                    startDate = getTime(start) + " 00:00:00";
                                    Date end = new Date();
                                    endDate = getTime(end) + " 23:59:59";

                                } else if (tem_select.equals("近30天")) {
                                    tvTime.setText(tem_select);
                                    Calendar theCa = Calendar.getInstance();
                                    theCa.add(Calendar.DATE, -30);
                                    Date start = theCa.getTime();
                                    startDate = getTime(start) + " 00:00:00";
                                    Date end = new Date();
                                    endDate = getTime(end) + " 23:59:59";
                                }

                                // Page 1 is requested so the filtered results replace the list
                                // rather than being appended to it.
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
        // Each opening starts on the start side and seeds the pending dates from the active range.
        // Confirming after moving only one side therefore keeps the other side's current value.
        selectStart = true;
        tem_startDate = startDate;
        tem_endDate = endDate;
        // The picker's own select callback does nothing. Dates are captured by the change listener
        // and applied by the custom confirm button. setType below shows only the year, month and
        // day wheels.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Scrolling the wheels only records the pending choice. The active startDate and
                // endDate change on confirm, so cancelling the picker leaves them as they were.
                if (selectStart) {
                    // The wheel's date goes to the label in display form, and to the pending value
                    // as a yyyy-MM-dd day bound. Start bounds get 00:00:00 and end bounds get
                    // 23:59:59, so both whole days are included.
                    tv_select_start_date.setText(getDate(date));
                    tem_startDate = getTime(date) + " 00:00:00";
                } else {
                    tv_select_end_date.setText(getDate(date));
                    tem_endDate = getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final LinearLayout ll_start = v.findViewById(R.id.ll_start);
                LinearLayout llHeight = v.findViewById(R.id.ll_height);
                // When the hosting BaseActivity reports a navigation bar, a spacer is given its
                // height so the picker's buttons sit above the bar. Otherwise the spacer is
                // hidden.
                if (getContext() instanceof BaseActivity) {
                    if (((BaseActivity) getContext()).isShowNav) {
                        llHeight.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
                        layoutParams.height = ((BaseActivity) getContext()).navHeight;

                    } else {
                        llHeight.setVisibility(View.GONE);
                    }
                }

                // These label fields are assigned here, when the custom layout is bound. The
                // change listener and the confirm button both read them.
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                final LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
                // Switching sides changes only which pending value the wheels write to, and swaps
                // the backgrounds to mark the active side. The wheel position is not reset.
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
                        // When both labels read 请选择, the filter is cleared, but tvTime keeps
                        // whatever text it showed before.
                        if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")) {
                            startDate = "";
                            endDate = "";
                        } else {
                            // substring(0, 10) keeps the yyyy-MM-dd part of each value. If only
                            // one side was picked, the other side is whatever the field held
                            // before, which may be empty and is shown blank.
                            startDate = tem_startDate;
                            endDate = tem_endDate;
                            tvTime.setText((startDate.isEmpty() ? "" : startDate.substring(0, 10)) + "-" + (endDate.isEmpty() ? "" : endDate.substring(0, 10)));
                        }

                        // A confirmed range reloads from page 1 so the filtered results replace
                        // the list.
                        pageIndex = 1;
                        getListData(pageIndex, startDate, endDate);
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
     * Produces the yyyy-MM-dd form that callers extend with a time and send as a query value. A
     * new formatter is created on every call, using the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Produces the display form shown in the picker labels. It is never sent in a request.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregistering in onDestroyView, so search events reach this
        // fragment only while its view exists. onEvent reloads the list into that view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only this event type applies to the failed-refund tab. The reload restarts paging at 1,
        // so the results replace the existing list.
        if (messageEvent.getType().equals("退款管理搜索退款编码退款失败")) {
            // A new search replaces the stored id and reloads from page 1 with the date filter
            // kept. Events of other types leave the list and the id untouched.
            id = messageEvent.getContect();
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        }
    }
}
