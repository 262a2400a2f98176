/*
 * Shows a paged list of refund records with status CLOSE, fetched ten at a time and filtered by a
 * date range and an optional search id. Pull-to-refresh, load-more, the date dialogs, an approval
 * and a search event all lead to getListData, which reads the shared fields pageIndex, startDate,
 * endDate and id, so the filter in place at call time is what gets sent. Page 1 replaces the rows
 * and later pages append to them. Dates come either from a bottom dialog of presets or from a
 * wheel picker for a custom range, which edits pending bounds until its confirm button copies
 * them.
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

public class PaybackManageGuanbiFragment extends BaseFragment implements View.OnClickListener {


    private LinearLayout selectTimeLl;//选择时间
    private RecyclerView rv;//列表控件
    private TextView tvTime, tvResult;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number sent as the current query parameter, starting at 1. A response for page 1
     * replaces the list and a response for any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * Empty means no bound. Otherwise the value is a "yyyy-MM-dd HH:mm:ss" string built from
     * getTime plus a fixed time of day.
     */
    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    private PaybackManageAllAdapter adapter;
    /**
     * Passed to the adapter when it is built. getListData changes this same list in place and then
     * calls notifyDataSetChanged, and the click handlers index into it by adapter position.
     */
    private List<PaybackManageAllBean.DataBean.RecordsBean> dataBeanList = new ArrayList<>();
    TDialog tDialog;
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * True while wheel changes update the start bound and false while they update the end bound.
     * It is reset to true each time the custom picker opens.
     */
    private boolean selectStart = true;
    private TimePickerView pvCustomTime;
    /**
     * Preset label picked in the date dialog but not yet confirmed. It starts as the current
     * tvTime text, so confirming without a tap keeps the same preset.
     */
    private String tem_select = "";
    /**
     * Seeded from startDate and endDate when the picker opens, so a bound the user never scrolls
     * keeps its applied value.
     */
    private String tem_startDate = "", tem_endDate = "";//自定义区间中暂选的日期
    /**
     * Search id added to every list request. Only the search event sets it, and until then it is
     * sent as an empty value.
     */
    private String id = "";//搜索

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

    /**
     * Uses rv and refreshLayout, so it relies on init having bound those views first.
     */
    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaybackManageAllAdapter(R.layout.item_payback_manage, dataBeanList);
        rv.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load-more off, a further page is fetched only when the user drags up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so getListData clears the old rows before adding the
                // response.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                // finishRefresh runs right after the request is sent, not when it returns, so the
                // header closes without waiting for the network.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request goes out, so this asks for the next
                // ten records under the current filter, and the response is appended.
                pageIndex++;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons act on the record at the tapped position. Refuse opens the reason
                // screen with the record id, and agree posts the approval directly.
                switch (view.getId()) {
                    case R.id.refuse://拒绝
                        ReturnOrderResonActivity.start(getContext(), dataBeanList.get(position).getId());
                        break;
                    case R.id.agree://同意
                        agreeData(dataBeanList.get(position).getId());
                        break;
                }
            }
        });

        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record id is passed to the details screen under the extra key "id".
                startActivity(new Intent(getContext(), PaybackManageDetailsActivity.class).putExtra("id", dataBeanList.get(position).getId()));
            }
        });
        // First load asks for page 1 with empty dates and an empty id, so no date or search filter
        // applies.
        getListData(pageIndex, startDate, endDate);
    }

    /**
     * 同意退款
     */
    private void agreeData(String refundId) {
        // The body is an empty map because the refund id travels in the query string.
        HashMap map = new HashMap<>();
        // A response code of 1 counts as success. Any other code, or a failure reaching
        // onAfterFailure, shows the same failure toast.
        RetrofitManager.sendPostRequestJson(Constant.REFUNDAPPROVE + "?refundId=" + refundId, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult bean) {
                // After an approval the list is fetched again from page 1, which replaces the
                // rows already shown.
                if (bean.getCode() == 1) {
                    pageIndex = 1;
                    getListData(pageIndex, startDate, endDate);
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
     * Builds the query by string concatenation: the page, fixed status CLOSE, page size 10, sort
     * by crTime, then the date bounds and id as given. For example, page 2 under the
     * last-seven-days preset sends current=2, a startDate seven days back at 00:00:00 and an
     * endDate of today at 23:59:59. The pageIndex parameter shadows the field, so the callback
     * compares against the page this request asked for, not the field's value when the response
     * returns.
     */
    private void getListData(final int pageIndex, String beginTime, String endTime) {
        RetrofitManager.sendGetRequest(Constant.REPAIRREFUNDPAGE + "?current=" + pageIndex + "&status=CLOSE&size=10&sort=crTime&endDate=" + endTime + "&startDate=" + beginTime + "&id=" + id, PaybackManageAllBean.class
                , new RetrofitManager.AbstractResultHandler<PaybackManageAllBean>(getContext()) {
                    @Override
                    public void onResult(PaybackManageAllBean paybackManageAllBean) {
                        // A code other than 1 is ignored and leaves the list unchanged.
                        if (paybackManageAllBean.getCode() == 1) {
                            // Only a page-1 response clears old rows and sets the empty state.
                            // tvResult is shown when page 1 has no records, and the list scrolls
                            // to the top only when there are records.
                            if (pageIndex == 1) {
                                dataBeanList.clear();
                                if (paybackManageAllBean.getData().getRecords().size() > 0) {
                                    rv.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // A later page just appends its records. An empty later page leaves
                            // the rows and tvResult as they were.
                            dataBeanList.addAll(paybackManageAllBean.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    // A failed request is dropped here, so the list keeps whatever it already
                    // showed.
                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectTimeLl) {
            // The current tvTime label is passed in so the dialog can highlight the matching
            // preset.
            showDateType(tvTime.getText().toString());
        }
    }

    /**
     * Opens a bottom dialog of date presets. Tapping a preset only moves the highlight and sets
     * tem_select. Nothing is applied until confirm, which turns tem_select into a date range,
     * resets to page 1 and reloads. The custom option leaves this dialog and opens the wheel
     * picker instead.
     */
    private void showDateType(String select_type_desc) {
        tem_select = select_type_desc;
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);
                        TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                        cancelView.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        cancelView.setTextColor(getResources().getColor(R.color.color_6));

                        // Highlights the option whose text equals the label passed in. A label
                        // that matches none of them, such as a custom range string, leaves all
                        // four colors untouched.
                        if (select_type_desc.equals("全部")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select_type_desc.equals("近7日")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select_type_desc.equals("近30天")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        } else if (select_type_desc.equals("自定义区间")) {
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }

                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The preset dialog is closed before the picker opens, so the two
                                // never show at once.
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
                                // Each preset works out its bounds at confirm time from the device
                                // clock. For example, on the 20th of a month "近7日" gives the 13th
                                // at 00:00:00 through the 20th at 23:59:59, an eight-day calendar
                                // span counting both ends.
                                if (tem_select.equals("全部")) {
                                    tvTime.setText(tem_select);
                                    startDate = "";
                                    endDate = "";
                                } else if (tem_select.equals("近7日")) {
                                    tvTime.setText(tem_select);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DATE, -7);
                                    Date beforeDate = calendar.getTime();
                                    startDate = getTime(beforeDate) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                } else if (tem_select.equals("近30天")) {
                                    tvTime.setText(tem_select);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DATE, -30);
                                    Date beforeDate = calendar.getTime();
                                    startDate = getTime(beforeDate) + " 00:00:00";
                                    endDate = getTime(new Date()) + " 23:59:59";
                                }
                                // Every confirm reloads from page 1, even when the selection did
                                // not change. A tem_select that matches no preset keeps the old
                                // dates and label.
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();


    }

    /**
     * Opens the wheel picker for a custom range. It starts on the start bound and seeds the
     * pending bounds from the applied ones. onTimeSelect does nothing, so values come only from
     * scroll changes, and only the layout's own confirm button applies them.
     */
    private void showSelectDate() {
        selectStart = true;
        tem_startDate = startDate;
        tem_endDate = endDate;
        //时间选择器
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each scroll of the wheel writes into a pending bound, which confirm copies into
                // startDate or endDate. selectStart decides which bound the scroll changes. Start is
                // padded to the first second of its day and end to the last second of its day.
                if (selectStart) {
                    tv_select_start_date.setText(getDate(date));
                    tem_startDate = getTime(date) + " 00:00:00";
                } else {
                    tv_select_end_date.setText(getDate(date));
                    tem_endDate = getTime(date) + " 23:59:59";
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        LinearLayout llHeight = v.findViewById(R.id.ll_height);
                        // When the host is a BaseActivity that shows a navigation bar, the spacer
                        // row is sized to navHeight. Otherwise the spacer is hidden, and any other
                        // host leaves it as the layout defines it.
                        if (getContext() instanceof BaseActivity) {
                            if (((BaseActivity) getContext()).isShowNav) {
                                llHeight.setVisibility(View.VISIBLE);
                                ((LinearLayout.LayoutParams) llHeight.getLayoutParams()).height = ((BaseActivity) getContext()).navHeight;
                            } else {
                                llHeight.setVisibility(View.GONE);
                            }
                        }
                        // These two labels are fields because the change listener writes into
                        // them. They are set only once this layout callback has run.
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView confirmView = v.findViewById(R.id.tv_confirm);
                        final TextView cancelView = v.findViewById(R.id.tv_cancel);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        // Choosing a side switches which bound later wheel changes update and
                        // swaps the two highlight backgrounds.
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

                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When both labels still read the placeholder "请选择", the filter is
                                // cleared to no range, and tvTime keeps its previous text in that
                                // branch.
                                if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")) {
                                    startDate = "";
                                    endDate = "";
                                } else {
                                    // If only one side was scrolled, the other keeps the bound it
                                    // was seeded with when the picker opened.
                                    startDate = tem_startDate;
                                    endDate = tem_endDate;
                                    // The range label takes the first ten characters of each
                                    // bound that is set, which is the "yyyy-MM-dd" part that
                                    // getTime produces, so the label reads as start date, a
                                    // hyphen, then end date.
                                    tvTime.setText((startDate.isEmpty() ? "" : startDate.substring(0, 10)) + "-" + (endDate.isEmpty() ? "" : endDate.substring(0, 10)));
                                }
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
     * Formats as yyyy-MM-dd in the default time zone. The request bounds and the ten-character
     * label slice both depend on this fixed ten-character length.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form used only for the picker labels and never sent in a request.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Registration is tied to the view: it happens here and is undone in onDestroyView, so onEvent
     * runs only while rv and the adapter exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册事件
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // 注销事件
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)    //在ui线程执行
    public void onEvent(MessageEvent messageEvent) {
        // Only the search event for the closed list is handled. Its content becomes id, and the
        // list reloads from page 1 with the current dates. Any other event type is ignored.
        switch (messageEvent.getType()) {
            case "退款管理搜索退款编码已关闭":
                id = messageEvent.getContect();
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                break;
        }
    }
}
