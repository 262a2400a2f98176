/*
 * Shows a paged list of refund orders and lets the user approve one, refuse one, open its details,
 * or filter the list by date range or a searched code. Every list load goes through getListData,
 * which reads the shared fields startDate, endDate and id. When the requested page is 1 the rows
 * are replaced; any other page is appended. The bottom dialog, the date wheel and the EventBus
 * search each change those fields, reset pageIndex to 1 and reload. The pending fields tem_select,
 * tem_startDate and tem_endDate hold a choice until its confirm button copies it into the active
 * filter.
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

/**
 * 全部退回订单fragment
 */

public class PaybackManageAllFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout selectTimeLl;
    private RecyclerView rv;
    private TextView tvTime;
    private TextView tvResult;
    private PaybackManageAllAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page requested. Pull-up adds one to it and every filter change or refresh sets it back
     * to 1, and only page 1 clears the list.
     */
    private int pageIndex = 1;
    /**
     * Active date bounds in the form "yyyy-MM-dd HH:mm:ss", or empty for no bound. Both are sent
     * on every list request, together with endDate.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Rows backing the adapter. The list is only cleared and appended, never replaced, so
     * positions in the click callbacks index the rows the adapter shows.
     */
    private List<PaybackManageAllBean.DataBean.RecordsBean> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.paybackmanage_all;
    }

    /**
     * Binds the views that the later methods use. It must run before loadData, which dereferences
     * rv and refreshLayout.
     */
    @Override
    protected void init(View view) {
        selectTimeLl = view.findViewById(R.id.selectTimeLl);
        rv = view.findViewById(R.id.rv);
        tvTime = view.findViewById(R.id.tvTime);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        selectTimeLl.setOnClickListener(this);
    }

    /**
     * Wires up the list, the pull-to-refresh and load-more handlers and the row clicks, then
     * requests page 1 with no date bounds and no search code.
     */
    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaybackManageAllAdapter(R.layout.item_payback_manage, dataBeanList);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex,startDate,endDate);
                // The request is asynchronous, so the header closes as soon as the request is
                // sent, not when the rows arrive.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. Because it is no longer 1,
                // the response is appended below the existing rows.
                pageIndex = pageIndex + 1;
                getListData(pageIndex,startDate,endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // "agree" approves the refund at once through agreeData. "refuse" opens
        // ReturnOrderResonActivity with the row's id, and this fragment does not reload the list
        // for that path.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.agree:
                        agreeData(dataBeanList.get(position).getId());
                        break;
                    case R.id.refuse:
                        ReturnOrderResonActivity.start(getContext(),dataBeanList.get(position).getId());
                        break;
                }
            }
        });
        // Tapping a row opens the detail screen and passes the row's id as the "id" extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getContext(), PaybackManageDetailsActivity.class).putExtra("id",dataBeanList.get(position).getId()));
            }
        });

        // First load: pageIndex is 1, both dates are empty and id is empty.
        getListData(pageIndex,startDate,endDate);
    }

    private void agreeData(String id) {
        // Raw, empty map, sent as the JSON request body.
        HashMap map = new HashMap<>();

        // The refund id travels in the query string while the JSON body is an empty map. On
        // success page one is reloaded, replacing the rows already shown.
        RetrofitManager.sendPostRequestJson(Constant.REFUNDAPPROVE + "?refundId=" + id, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                // A code of 1 means success. Any other code, or a failed call through
                // onAfterFailure, shows the same failure toast and leaves the list unchanged.
                if (result.getCode() == 1){
                    pageIndex = 1;
                    getListData(pageIndex,startDate,endDate);
                }else{
                    ToastUtils.show(getContext(), "操作失败");
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                ToastUtils.show(getContext(), "操作失败");
            }
        });
    }

    /**
     * Requests one page of 10 refunds, sorted by crTime, with the date bounds and the search code.
     * The parameters shadow the fields, so inside the callback pageIndex is the page this call
     * asked for, not the field's current value.
     */
    private void getListData(int pageIndex,String startDate,String endDate) {
        // Example: page 2 with no filters builds
        // "?current=2&size=10&sort=crTime&endDate=&startDate=&id=". The id comes from the field,
        // because it is not a parameter.
        RetrofitManager.sendGetRequest(Constant.REPAIRREFUNDPAGE + "?current=" + pageIndex + "&size=10&sort=crTime" + "&endDate=" + endDate + "&startDate=" + startDate + "&id=" + id, PaybackManageAllBean.class, new RetrofitManager.AbstractResultHandler<PaybackManageAllBean>(getContext()) {
            @Override
            public void onResult(PaybackManageAllBean result) {
                // A response with a code other than 1 is ignored, and onAfterFailure does nothing,
                // so the shown rows stay as they were.
                if (result.getCode() == 1) {
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        // On page 1, an empty result shows the tvResult message. A non-empty
                        // result hides the message and scrolls to the top so the new first row is
                        // visible. An empty later page appends nothing and leaves the message as
                        // it was.
                        if (result.getData().getRecords().size() > 0) {
                            rv.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Page 1 has just been cleared, so addAll fills a fresh list there. Later
                    // pages extend the list, and notifyDataSetChanged redraws all rows.
                    dataBeanList.addAll(result.getData().getRecords());
                    adapter.notifyDataSetChanged();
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

    /**
     * The only click handled here is the time row. It passes the current label so the dialog can
     * highlight the active choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectTimeLl:
                showDateType(tvTime.getText().toString());
                break;
        }
    }

    /**
     * Kept in a field so the listeners bound inside the builder can dismiss the dialog. They run
     * only after the builder chain has assigned it.
     */
    TDialog tDialog;
    /**
     * Bottom dialog with the fixed ranges "全部", "近7日" and "近30天", plus "自定义区间", which opens the
     * date wheel instead.
     */
    private void showDateType(final String select_type) {
        // The pending choice starts as the current label, so confirming without a tap reapplies
        // the active range.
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
                        TextView tv_random = viewHolder.getView(R.id.tv_random);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        // Cancel is restyled in code, so it ignores any style set for it in the
                        // dialog layout.
                        tvCancel.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        tvCancel.setTextColor(getResources().getColor(R.color.color_6));
                        // The option matching the label is drawn in color_0024E1 and the others in
                        // color_333333. After a custom range the label is a date span that matches
                        // none of the four strings, so no option is highlighted.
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
                        // Custom range closes this dialog and opens the wheel picker. It leaves
                        // tem_select unchanged, and the picker applies its own result.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                showSelectDate();
                            }
                        });
                        // Tapping a fixed range only moves the highlight and records the pending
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
                        // Confirm turns the pending choice into the active date bounds and reloads
                        // page 1. If tem_select is a custom span text, no branch matches, so the
                        // dates stay as they were but the list still reloads.
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "全部" clears both bounds, so the request sends empty startDate
                                // and endDate values.
                                if (tem_select.equals("全部")) {
                                    tvTime.setText(tem_select);
                                    startDate = "";
                                    endDate = "";
                                } else if (tem_select.equals("近7日")) {
                                    tvTime.setText(tem_select);
                                    // Example: if today is day 10 of a month, the start moves to
                                    // day 3. The bounds become day 3 at 00:00:00 and day 10 at
                                    // 23:59:59, which covers eight calendar days including today.
                                    // The 30-day branch works the same way.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DATE, -7);
                                    Date date1 = calendar.getTime();//此时对应的时间修改为了七天前的时间
                                    startDate = getTime(date1)+" 00:00:00";
                                    endDate = getTime(new Date())+" 23:59:59";
                                } else if (tem_select.equals("近30天")) {
                                    tvTime.setText(tem_select);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DATE, -30);
                                    Date date1 = calendar.getTime();//此时对应的时间修改为了三十天前的时间
                                    startDate = getTime(date1)+" 00:00:00";
                                    endDate = getTime(new Date())+" 23:59:59";
                                }
                                // Resetting to page 1 makes the response replace the rows instead
                                // of appending to them.
                                pageIndex = 1;
                                getListData(pageIndex,startDate,endDate);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Written by the dialog's option taps, and read only by its confirm button.
     */
    private String tem_select = "";//对话框中暂选的日期类型
    private TimePickerView pvCustomTime;
    /**
     * Pending custom bounds, copied from the active ones each time the picker opens. If only one
     * side is changed, the other keeps its current active value.
     */
    private String tem_startDate = "", tem_endDate = "";//自定义区间中暂选的日期
    /**
     * Held in fields because customLayout binds them and both the wheel listener and the confirm
     * button read them.
     */
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Chooses which bound the wheel edits. It is true on opening, and the start and end rows
     * switch it.
     */
    private boolean selectStart = true;

    /**
     * Opens a year/month/day wheel with a custom layout that has start and end rows and its own
     * confirm and cancel buttons.
     */
    private void showSelectDate() {
        selectStart = true;
        tem_startDate = startDate;
        tem_endDate = endDate;
        // The picker's own select callback is empty. The range is taken from the change listener
        // and applied by the custom confirm button.
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The wheel only changes the pending range. It reaches the fields that
                        // later requests use on confirm, so cancelling keeps the active filter.
                        if (selectStart) {
                            tv_select_start_date.setText(getDate(date));
                            tem_startDate = getTime(date) + " 00:00:00";
                        } else {
                            tv_select_end_date.setText(getDate(date));
                            tem_endDate = getTime(date) + " 23:59:59";
                        }
                    }
                }) .setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The start row and end row share one wheel. Tapping a row switches which bound
                // the wheel writes and swaps the two background drawables to mark the row being
                // edited.
                final LinearLayout ll_start = v.findViewById(R.id.ll_start);
                final LinearLayout llHeight = v.findViewById(R.id.ll_height);
                // The spacer is sized only when the host is a BaseActivity. It gets the activity's
                // navHeight when isShowNav is set and is hidden otherwise. Any other host leaves
                // the layout's default.
                if (getContext() instanceof BaseActivity) {
                    if (((BaseActivity) getContext()).isShowNav) {
                        llHeight.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams)llHeight.getLayoutParams();
                        layout.height = ((BaseActivity) getContext()).navHeight;
                    } else {
                        llHeight.setVisibility(View.GONE);
                    }
                }
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                final LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                // Cancel only dismisses the picker, so the pending dates are dropped and the
                // active filter stays.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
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
                        // If neither label has changed from "请选择", the filter is cleared. In that
                        // branch the tvTime label is left as it was.
                        if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")) {
                            startDate = "";
                            endDate = "";
                        } else {
                            // Example: with no earlier filter, changing only the start leaves
                            // tem_endDate empty. endDate becomes "", and the label reads the start
                            // day followed by "-" with nothing after it.
                            startDate = tem_startDate;
                            endDate = tem_endDate;
                            // A stored date is empty or has the form "yyyy-MM-dd HH:mm:ss", so the
                            // first 10 characters are the day, for example "yyyy-MM-dd" out of
                            // "yyyy-MM-dd 00:00:00". The label becomes start-day "-" end-day.
                            tvTime.setText((startDate.isEmpty() ? "" : startDate.substring(0, 10)) + "-" + (endDate.isEmpty() ? "" : endDate.substring(0, 10)));
                        }
                        // The list goes back to page 1 so the filtered rows replace the old ones.
                        pageIndex = 1;
                        getListData(pageIndex,startDate,endDate);
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        // The picker is rebuilt on every open, so the layout callbacks bind fresh views each time.
        pvCustomTime.show();
    }

    /**
     * Day string "yyyy-MM-dd" used to build the request bounds. It uses the device's default
     * locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Label form "yyyy年MM月dd日", shown on the picker's start and end rows. It is never sent to the
     * server.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Search code appended as the id parameter on every list request. It stays empty until an
     * EventBus search sets it.
     */
    private String id = "";

    /**
     * Registering here and unregistering in onDestroyView limits events to the time the views
     * exist. onEvent reloads the list, which touches rv and tvResult.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the reload and the later view updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only the "退款管理搜索退款编码" event is handled. Its content becomes the search code, and the
        // current date filter is kept for the new query.
        if (messageEvent.getType().equals("退款管理搜索退款编码")) {
            id = messageEvent.getContect();
            // 新的搜索从第一页开始，避免结果追加到旧列表后面
            pageIndex = 1;
            getListData(pageIndex,startDate,endDate);
        }
    }
}
