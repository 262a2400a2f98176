/*
 * Shows a paged list of meter-reading records for one room. Each page is fetched by GET from the
 * history-detail endpoint, using the estate id from shared preferences, the room id from the
 * intent, a page number, an optional date range and a page size of 10. Pull-to-refresh reloads
 * page 1 and replaces the list, and pull-up loads the next page and appends it. A custom
 * date-range picker writes its picks into staged tem* fields. Confirm copies them into the
 * committed range and reloads page 1, and cancel resets them to the committed values. Results
 * update the adapter created in initView, so initView must run before any response comes back.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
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
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.metermanager.adapter.HistoryWaterMeterDetailAdapter;
import com.milelix.junbanshanghu.module.metermanager.bean.HistoryWaterMeterDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 抄表历史记录详情
 */
public class HistoryWaterMeterDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * A new picker is built each time showSelectDate runs.
     */
    private TimePickerView pvCustomTime;//多条件时间选择器-日期选择器
    /**
     * These labels are assigned inside the picker's custom layout, so they stay null until the
     * picker has been shown once.
     */
    private TextView tv_select_start_date, tv_select_end_date;
    private HistoryWaterMeterDetailAdapter historyWaterMeterDetailAdapter;

    private String roomId = "";
    private String cardNum = "";
    private String name = "";
    /**
     * 1-based. Page 1 replaces the list and any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is shared with the adapter; it is changed in place and then the
     * adapter is notified.
     */
    private List<HistoryWaterMeterDetailBean.DataBean.RecordBean> dataList = new ArrayList<>();
    /**
     * The committed range sent to the server. It is empty until the first confirm, so the first
     * query sends "startDate=&endDate=".
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Staged values in request format, start at 00:00:00 and end at 23:59:59, so the range covers
     * whole days.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Chooses whether a wheel change updates the start or the end date.
     */
    private boolean selectStart = true;

    /**
     * The display copies use the yyyy/MM/dd format; the showTem* values are staged and the show*
     * values are committed.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate="";
    private String showTemEndDate="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_water_meter_detail;
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        historyWaterMeterDetailAdapter = new HistoryWaterMeterDetailAdapter(R.layout.item_history_water_meter_detail, dataList);
        rvList.setAdapter(historyWaterMeterDetailAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto-load turned off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex);
                // The indicator closes as soon as the request is sent, without waiting for the
                // reply; getList shows its own dialog while loading.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so page 2 is asked for on the
                // first load-more after a refresh.
                pageIndex++;
                getList(pageIndex);
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initLoad() {
        roomId = getIntent().getStringExtra("roomId");
        cardNum = getIntent().getStringExtra("cardNum");
        name = getIntent().getStringExtra("name");
        // The title is the intent's name followed by the suffix for meter-reading details.
        tvTitle.setText(name + "抄表详情");
        tv_card_num.setText("缴费户号：" + cardNum);

        pageIndex = 1;
        getList(pageIndex);
    }

    @OnClick({R.id.rlBack, R.id.tv_select_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_select_date:
                // The fast-double-click guard stops two pickers from opening one on top of the
                // other.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
        }
    }

    /**
     * 获取列表
     *
     * @param pageIndex
     */
    private void getList(final int pageIndex) {
        showDialog();
        String estateId = SpUtils.getString(context, "estateId", "");
        // Example: page 2 with no range selected asks for
        // "...?estateId=E&roomId=R&current=2&startDate=&endDate=&size=10".
        RetrofitManager.sendGetRequest(CommonService.getHistoryDetail + "?estateId=" + estateId + "&roomId=" + roomId + "&current=" + pageIndex + "&startDate=" + startDate + "&endDate=" + endDate + "&size=" + 10, HistoryWaterMeterDetailBean.class, new RetrofitManager.AbstractResultHandler<HistoryWaterMeterDetailBean>(context) {
            @Override
            public void onResult(HistoryWaterMeterDetailBean bean) {
                dissDialog();
                // Only code 1 counts as success; any other code shows the server's msg as a toast.
                if (bean.code == 1) {
                    // The empty-state label is decided only by page 1. A later page with no
                    // records leaves it as it was and appends nothing.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (bean.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    dataList.addAll(bean.data.records);
                    historyWaterMeterDetailAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // Closes the loading dialog on failure too; the list keeps its current contents.
                dissDialog();
            }
        });
    }

    // 显示多条件时间选择器
    private void showSelectDate() {
        // Each time the picker opens, the wheel writes to the start date first.
        selectStart=true;
        // The select callback does nothing; the wheel values are captured through the change
        // listener, and confirming is handled by the custom button.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {//控件改变的监听
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel change overwrites either the start or the end staged value. A day D
                // gives a label "yyyy/MM/dd" and a request value "yyyy-MM-dd 00:00:00" for the
                // start, or "yyyy-MM-dd 23:59:59" for the end.
                if (selectStart) {
                    showTemStartDate=getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate=getTime(date) + " 00:00:00";
                } else {
                    showTemEndDate=getDate(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate=getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
            @Override
            public void customLayout(final View v) {
                // isShowNav and navHeight come from BaseActivity; the spacer is shown only when a
                // navigation bar is present.
                LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                if (context instanceof BaseActivity) {
                    if (isShowNav) {  //需要重新设置高度
                        ll_height.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams(); //取控件当前的布局参数
                        linearParams.height = navHeight;// 控件的高设为导航栏高度
                    } else {  //不需要设置高度
                        ll_height.setVisibility(View.GONE);
                    }
                }
                final LinearLayout ll_start = v.findViewById(R.id.ll_start);
                // Stored in fields so that the change listener above can write the picked dates
                // into them.
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                final LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                //如果选过日期，显示已经选择的日期
                if (!showStartDate.isEmpty()){
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()){
                    tv_select_end_date.setText(showEndDate);
                }

                // Tapping a box switches which date the wheel edits and highlights that box.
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
                        //查询选择时间
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择开始时间");
                            return;
                        }
                        if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择结束时间");
                            return;
                        }
                        String startDateShow = tv_select_start_date.getText().toString();
                        String endDateShow = tv_select_end_date.getText().toString();
                        // The toolbar label becomes "start-end" in display format and is restyled
                        // to show that a filter is active.
                        tv_select_date.setText(startDateShow + "-" + endDateShow);
                        tv_select_date.setTextColor(getResources().getColor(R.color.color_0024E1));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_blue);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_select_date.setCompoundDrawables(null, null, drawable, null);
                        // Commits the staged range, then reloads from page 1 so the list matches
                        // the new filter.
                        startDate = temStartDate;
                        endDate = temEndDate;
                        showStartDate=showTemStartDate;
                        showEndDate=showTemEndDate;
                        pageIndex = 1;
                        getList(pageIndex);
                        pvCustomTime.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel resets the staged values to the committed ones, so the next
                        // confirm does not pick up choices that were cancelled.
                        temStartDate = startDate;
                        temEndDate = endDate;
                        showTemStartDate=showStartDate;
                        showTemEndDate=showEndDate;
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * Request date format; a new formatter is made on each call and uses the default locale and
     * time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display date format, used for the labels and the toolbar text.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
}
