/*
 * Shows a paged list of refund records with status SUCCESS, filtered by an optional date window
 * and an optional search id, with pull-to-refresh and pull-up load-more. loadData wires the list,
 * the refresh layout and the item clicks, then asks for page 1. Every reload goes through
 * getListData, which clears the shared dataBeanList when the page is 1 and appends to it
 * otherwise. Date filters come from a bottom dialog of presets or from a wheel picker for a custom
 * range; each one writes startDate and endDate and reloads from page 1. An EventBus subscriber
 * sets the search id and reloads; it is registered in onCreateView and removed in onDestroyView.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaybackManageWanchengFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout selectTimeLl;
    private RecyclerView rv;
    private TextView tvTime;
    private TextView tvResult;
    private SmartRefreshLayout refreshLayout;

    /**
     * Sent as the "current" query value. Page 1 tells getListData to clear the rows. Refresh,
     * filter changes, a successful approve and a search event reset it to 1; load-more increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * An empty string means no bound on that side. The value is appended to the query as it is, so
     * an empty one gives "startDate=" with no value. When set, it has the form "yyyy-MM-dd
     * HH:mm:ss".
     */
    private String startDate = "";
    private String endDate = "";
    private PaybackManageAllAdapter adapter;
    /**
     * Backs the adapter directly, and the click handlers index into it by adapter position. Each
     * change to it is therefore followed by notifyDataSetChanged, so the rows shown and the list
     * stay in step.
     */
    private List<PaybackManageAllBean.DataBean.RecordsBean> dataBeanList = new ArrayList<>();
    /**
     * Assigned in the picker's customLayout and written by its change listener, so they hold views
     * only after showSelectDate has built a picker.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    @Override
    protected int getLayoutId() {
        return R.layout.paybackmanage_all;
    }

    @Override
    protected void init(View view) {
        // Only finds the views and hooks the filter row. The adapter and the listeners that use
        // these fields are set up in loadData.
        selectTimeLl = view.findViewById(R.id.selectTimeLl);
        rv = view.findViewById(R.id.rv);

        tvTime = view.findViewById(R.id.tvTime);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        selectTimeLl.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaybackManageAllAdapter(R.layout.item_payback_manage, dataBeanList);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load-more off, the next page is asked for only when the user pulls up at the
        // bottom of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getListData replace the rows rather than append to
                // them. finishRefresh runs as soon as the request is sent, not when the reply
                // arrives.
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
                // The reply is appended because the page is not 1. For example, after two pulls
                // pageIndex is 3, and the request carries current=3 with size=10.
                pageIndex += 1;
                getListData(pageIndex, startDate, endDate);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id. "refuse" opens the reason screen with
                // the record id; "agree" sends an approve request for it. The position indexes
                // dataBeanList, the same list the adapter shows.
                switch (view.getId()) {
                    case R.id.refuse:
                        ReturnOrderResonActivity.start(getContext(), dataBeanList.get(position).getId());
                        break;
                    case R.id.agree:
                        agreeData(dataBeanList.get(position).getId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself opens the details screen and passes the record id under
                // the "id" extra.
                startActivity(new Intent(getContext(), PaybackManageDetailsActivity.class).putExtra("id", dataBeanList.get(position).getId()));

            }
        });
        // The first load uses page 1, empty dates (no date filter) and the current search id,
        // which starts empty.
        getListData(pageIndex, startDate, endDate);
    }

    /**
     * Sends a JSON POST with an empty map as the body; the refund id travels in the query string
     * as refundId. Only code 1 counts as success. Any other code, or a failed request, shows the
     * same failure toast.
     */
    private void agreeData(String id) {
        HashMap map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.REFUNDAPPROVE + "?refundId=" + id, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    // This reloads from page 1, so the handler clears the rows already shown.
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

    /**
     * Search id taken from the EventBus event. It stays empty until an event arrives and is sent
     * as "id=" in every list request.
     */
    private String id = "";

    /**
     * The pageIndex parameter shadows the field, and onResult reads the parameter. So whether rows
     * are cleared depends on the page this request asked for, not on the field's later value. The
     * query fixes status SUCCESS, size 10 and sort crTime, and appends the dates and id without
     * encoding.
     */
    private void getListData(int pageIndex, String startDate, String endDate) {
        RetrofitManager.sendGetRequest(Constant.REPAIRREFUNDPAGE + "?current=" + pageIndex + "&status=SUCCESS&size=10&sort=crTime&endDate=" + endDate + "&startDate=" + startDate + "&id=" + id, PaybackManageAllBean.class, new RetrofitManager.AbstractResultHandler<PaybackManageAllBean>(getContext()) {
            @Override
            public void onResult(PaybackManageAllBean bean) {
                // Only code 1 changes the list. Other codes and failures leave both the rows and
                // the empty hint as they were.
                if (bean.getCode() == 1) {
                    // Page 1 drops the old rows first. It scrolls to the top when new rows came
                    // back, and shows the empty hint tvResult only when page 1 returned zero
                    // records. A later page with no records appends nothing and leaves the hint
                    // alone.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        if (bean.getData().getRecords().size() > 0) {
                            rv.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    dataBeanList.addAll(bean.getData().getRecords());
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
        // Only the filter row is handled here. Its current label is passed on so the dialog can
        // highlight the active choice.
        switch (view.getId()) {
            case R.id.selectTimeLl:
                showDateType(tvTime.getText().toString());
                break;
        }
    }

    private String tem_select = "";

    private TimePickerView pvCustomTime;
    TDialog tDialog;

    /**
     * tem_select holds the pending choice, and only confirm applies it. It starts as tvTime's
     * text. If that text is a custom range such as two dates, none of the four branches below
     * match and no option is highlighted. Pressing confirm without choosing then keeps startDate
     * and endDate but still reloads page 1.
     */
    private void showDateType(String str) {
        tem_select = str;
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)         // 布局文件
                .setGravity(Gravity.BOTTOM)                                   // 显示位置
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)         // 宽度比例
                .setCancelOutside(false)                                     // 点击外部是否消失
                .setOnBindViewListener(new OnBindViewListener() {           // 操作View
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);

                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        tvCancel.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        tvCancel.setTextColor(getResources().getColor(R.color.color_6));
                        // Highlights the entry whose text equals the label passed in and gives the
                        // other three the default color.
                        if (str.equals("全部")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (str.equals("近7日")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (str.equals("近30天")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (str.equals("自定义区间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }

                        // The custom range entry closes this dialog and hands over to the wheel
                        // picker, which applies its own dates; tem_select is not changed here.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        // A tap on a preset only recolors the entries and records the pending
                        // choice. Nothing is applied until confirm.
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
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
                                // Applies the pending preset. "全部" clears both bounds, so the next
                                // request has no date filter.
                                if (tem_select.equals("全部")) {
                                    tvTime.setText(tem_select);
                                    startDate = "";
                                    endDate = "";
                                } else if (tem_select.equals("近7日")) {
                                    tvTime.setText(tem_select);
                                    // Example: choosing 近7日 at any hour today sets startDate to
                                    // seven days ago at 00:00:00 and endDate to today at 23:59:59.
                                    // That covers eight calendar days, today included.
                                    // Calendar.add on DAY_OF_MONTH rolls across month and year
                                    // ends.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date time = calendar.getTime();
                                    startDate = getTime(time) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";

                                } else if (tem_select.equals("近30天")) {
                                    tvTime.setText(tem_select);
                                    Calendar calendar = Calendar.getInstance();
                                    // Same as the seven-day case with 30 days back, so 31 calendar
                                    // days are covered, today included.
                                    calendar.add(Calendar.DAY_OF_MONTH, -30);
                                    Date time = calendar.getTime();
                                    startDate = getTime(time) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                }
                                // Any confirm restarts at page 1, so rows from the old filter are
                                // cleared when the reply arrives.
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
     *     是否选中开始时间
     */
    private boolean selectStart = true;

    /**
     * Pending custom-range bounds. They reach startDate and endDate only through the picker's
     * confirm, and cancel drops them.
     */
    private String tem_startDate = "", tem_endDate = "";//自定义区间中暂选的日期

    /**
     * Seeds the pending dates from the current filter, so picking only one end keeps the other
     * end's current value. Editing starts on the start date. A new picker is built on each call.
     */
    private void showSelectDate() {
        selectStart = true;
        tem_startDate = startDate;
        tem_endDate = endDate;
        // The select callback is empty. Dates are taken from the change listener and applied by
        // the custom confirm button.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Every wheel move writes to the pending dates. Only confirm copies them
                        // into the fragment's startDate and endDate.
                        if(selectStart){
                            tv_select_start_date.setText(getDate(date));
                            // The start day begins at 00:00:00 and the end day ends at 23:59:59,
                            // so the whole end day falls inside the range.
                            tem_startDate = getTime(date) + " 00:00:00";
                        }else{
                            tv_select_end_date.setText(getDate(date));
                            tem_endDate = getTime(date) + " 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        final LinearLayout llHeight = (LinearLayout) v.findViewById(R.id.ll_height);
                        // Only when the host is a BaseActivity whose isShowNav is true does the
                        // ll_height spacer show, with its height set to navHeight. Otherwise it is
                        // hidden.
                        if (getContext() instanceof BaseActivity) {
                            if (((BaseActivity) getContext()).isShowNav) {
                                llHeight.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
                                layoutParams1.height = ((BaseActivity) getContext()).navHeight;
                            } else {
                                llHeight.setVisibility(View.GONE);
                            }
                        }
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        final LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        // ll_start and ll_end choose which pending date the wheel writes to, and
                        // swap backgrounds to mark the active one.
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
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If both labels still read "请选择", nothing was picked, so both
                                // bounds are cleared. In that branch tvTime keeps its earlier
                                // text.
                                if(tv_select_start_date.getText().toString().equals("请选择")&&tv_select_end_date.getText().toString().equals("请选择")){
                                    startDate = "";
                                    endDate = "";
                                }else{
                                    startDate = tem_startDate;
                                    endDate = tem_endDate;
                                    // substring(0,10) expects a date in yyyy-MM-dd form. If only
                                    // one end was picked, the other may be empty and is shown
                                    // blank.
                                    tvTime.setText((startDate.isEmpty() ? "" : startDate.substring(0,10))+"-"+(endDate.isEmpty() ? "" : endDate.substring(0,10)));
                                }
                                // Either branch reloads from page 1 with the applied bounds, then
                                // closes the picker.
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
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

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Date part only, in the default locale. Callers append a time of day, and the custom
        // label reads these 10 characters back with substring(0,10).
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) {//可根据需要自行截取数据显示
        // Display form for the picker's start and end labels; it is never sent in a request.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists, and each view creation registers once.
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
        // Sets the search id from the event text. It reloads from page 1, so earlier rows are
        // cleared.
        if (messageEvent.getType().equals("退款管理搜索退款编码已完成")) {
            // The event's text replaces any earlier id. An empty text sends "id=" again, which
            // matches the request before any search.
            id = messageEvent.getContect();
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        }
    }
}
