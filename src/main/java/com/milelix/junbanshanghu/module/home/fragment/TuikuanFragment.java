/*
 * Shows a paged list of records and four summary values for the stored companyId, optionally
 * filtered by a start and end date chosen in date-only pickers. getData makes two requests in a
 * row: first it fetches the pay_order_type dictionary and hands it to the adapter, then it
 * requests one page of records. When that page succeeds, it refreshes the summary through getData1
 * using the same date range. The list is owned here and shared with the adapter, and pageIndex is
 * shared by pull-to-refresh, load-more and the pickers. The date labels double as filter state: a
 * range is sent only when both labels hold a picked date.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.module.home.adapter.ShouzhiAdapterNew1;
import com.milelix.junbanshanghu.module.home.bean.SettlementDetailCount;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBeanNew;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TuikuanFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout llClick;
    private TextView tvStartTime;
    private LinearLayout llClick1;
    private TextView tvEndTime;
    private TextView tvDingzonge;
    private TextView tvDingzongbi;
    private TextView tvTuizonge;
    private TextView tvTuizongbi;
    private TextView tvResult;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ShouzhiBeanNew.DataDTO.RecordsDTO> list = new ArrayList<>();
    private ShouzhiAdapterNew1 adapter;
    /**
     * Page to request next, starting at 1; refresh and any new date choice reset it to 1, and
     * load-more increments it.
     */
    private int pageIndex = 1;

    /**
     * Finds the views and wires the click listeners; loadData relies on rvList, refreshLayout and
     * the labels found here.
     */
    @Override
    protected void init(View v) {
        initView(v);
    }

    @Override
    protected void loadData() {

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShouzhiAdapterNew1(R.layout.shouzhi_list_item_new1, list);
        rvList.setAdapter(adapter);


        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Refresh reloads without a date range, so the labels go back to the placeholder;
                // otherwise a later load-more would page through a filter the list no longer
                // shows.
                tvStartTime.setText("选择年月日");
                tvEndTime.setText("选择年月日");

                pageIndex = 1;
                getData(pageIndex,"","");
                if (refreshlayout != null) {
                    // The indicator is closed at once, before the request returns, not when the
                    // data arrives.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is not rolled back if the request
                // fails.
                pageIndex++;
                String startTime = "";
                String endTime = "";
                // A picked date has 10 characters while the placeholder has 5, so a range is sent
                // only when both sides are picked. The end gets " 23:59:59" so the whole end day
                // is included.
                if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                    startTime = tvStartTime.getText().toString() + " 00:00:00";
                    endTime = tvEndTime.getText().toString() + " 23:59:59";
                }
                getData(pageIndex,startTime,endTime);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // The first load is unfiltered: empty start and end values go into both queries as empty
        // parameters.
        getData(pageIndex,"","");
        getData1("","");


    }

    /**
     * Loads the four summary values for the company and the given range. Empty strings leave the
     * range parameters blank. Only code 1 updates the views; other codes and failures leave the
     * previous values showing.
     */
    private void getData1(String startTime, String endTime) {
        String url = Constant.SETTLEMENTDETAILCOUNT+"?companyId="+SpUtils.get(getContext(),"companyId","")+
                "&status=1"+
                "&paymentReceivingTimeStart="+startTime+"&paymentReceivingTimeEnd="+endTime;
        RetrofitManager.sendGetRequest(url, SettlementDetailCount.class, new RetrofitManager.AbstractResultHandler<SettlementDetailCount>(getContext()) {
            @Override
            public void onResult(SettlementDetailCount s) {

                if (1 == s.getCode()) {
                    tvDingzonge.setText(s.getData().getCompanyAmount());
                    // Prefixing "" turns each value into a String before setText.
                    tvDingzongbi.setText(""+s.getData().getOrderCount());

                    tvTuizonge.setText(""+s.getData().getRefundTotal());
                    tvTuizongbi.setText(""+s.getData().getRefundCount());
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
    protected int getLayoutId() {
        return R.layout.tuikuan_fragment;
    }

    /**
     * Besides finding the views, registers this fragment as the click handler for the start-date
     * row and the end-date row.
     */
    private void initView(View v) {
        tvStartTime = (TextView) v.findViewById(R.id.tvStartTime);
        llClick = (LinearLayout) v.findViewById(R.id.llClick);
        tvEndTime = (TextView) v.findViewById(R.id.tvEndTime);
        llClick1 = (LinearLayout) v.findViewById(R.id.llClick1);
        tvDingzonge = (TextView) v.findViewById(R.id.tvDingzonge);
        tvDingzongbi = (TextView) v.findViewById(R.id.tvDingzongbi);
        tvTuizonge = (TextView) v.findViewById(R.id.tvTuizonge);
        tvTuizongbi = (TextView) v.findViewById(R.id.tvTuizongbi);
        tvResult = (TextView) v.findViewById(R.id.tvResult);
        rvList = (RecyclerView) v.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        llClick.setOnClickListener(this);
        llClick1.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llClick:
                // Picking a start date sets its label and then opens the end-date picker straight
                // away, so one tap on the start row leads through both dates.
                TimePickerBuilder build = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {


                        tvStartTime.setText(SettlementActivity.getTime(date));

                        // The first time through, the end label still holds the placeholder, so no
                        // reload happens until an end date is chosen as well.
                        if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                            pageIndex = 1;
                            getData(pageIndex,
                                    tvStartTime.getText().toString() + " 00:00:00",
                                    tvEndTime.getText().toString() + " 23:59:59"
                            );
                        }

                        TimePickerBuilder build1 = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvEndTime.setText(SettlementActivity.getTime(date));

                                if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                                    pageIndex = 1;
                                    getData(pageIndex,
                                            tvStartTime.getText().toString() + " 00:00:00",
                                            tvEndTime.getText().toString() + " 23:59:59");
                                }

                            }
                        });
                        // The six flags show only year, month and day; the time columns stay
                        // hidden, and the times are added when the query is built.
                        build1
                                .setType(new boolean[]{true, true, true, false, false, false})
                                .setCancelText("取消")
                                .setSubmitText("确定")
                                .setLabel("年", "月", "日", "时", "分", "秒")
                                .build().show();

                    }
                });
                build
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
            case R.id.llClick1:
                // The end row opens only the end picker; the list reloads from page 1 if a start
                // date is already set.
                TimePickerBuilder build1 = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndTime.setText(SettlementActivity.getTime(date));

                        if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                            pageIndex = 1;
                            getData(pageIndex,
                                    tvStartTime.getText().toString() + " 00:00:00",
                                    tvEndTime.getText().toString() + " 23:59:59");
                        }
                    }
                });
                build1
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
        }
    }

    /**
     * pageIndex1 is captured by the callbacks, so each response is handled with the page it was
     * requested for, even if pageIndex changes in the meantime. Nothing is loaded when the
     * dictionary request does not return code 1.
     */
    private void getData(int pageIndex1, String startTime, String endTime) {
        String url = CommonService.getDictDataListByDictType + "pay_order_type";
        RetrofitManager.sendGetRequest(url, PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(getContext()) {
            @Override
            public void onResult(PayTypeBean s) {
                dissDialog();
                if (1 == s.code) {
                    // The dictionary entries are passed to the adapter before the records are
                    // fetched.
                    adapter.setList(s.data);
                    // Ten records per page, newest first. The time values are concatenated without
                    // URL encoding, so the space in " 00:00:00" goes into the URL as is.
                    String url = Constant.WITHDRAWALPAGE
                            + "?orderTimeStart=" + startTime
                            + "&orderTimeEnd=" + endTime
                            + "&order=desc"
                            + "&size=10"
                            + "&current=" + pageIndex1
                            + "&companyId=" + SpUtils.get(getContext(), "companyId", "")
                            + "&status=1";
                    RetrofitManager.sendGetRequest(url, ShouzhiBeanNew.class, new RetrofitManager.AbstractResultHandler<ShouzhiBeanNew>(getContext()) {
                        @Override
                        public void onResult(ShouzhiBeanNew s) {

                            if (1 == s.getCode()) {
                                // Page 1 replaces the list, scrolls to the top and shows tvResult
                                // only when no records came back. Later pages are appended.
                                if (pageIndex1 == 1) {
                                    list.clear();
                                    list.addAll(s.getData().getRecords());
                                    rvList.scrollToPosition(0);

                                    if (list.size() != 0) {
                                        tvResult.setVisibility(View.GONE);
                                    } else {
                                        tvResult.setVisibility(View.VISIBLE);
                                    }

                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                } else {
                                    list.addAll(s.getData().getRecords());
                                    adapter.notifyDataSetChanged();
                                }
                                // The summary is reloaded after every successful page, with the
                                // same range as the list, so the totals follow the active filter.
                                getData1(startTime,endTime);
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
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });

    }
}
