/*
 * Lists paged income records with status 2 for the company stored under "companyId", and shows
 * their totals for an optional date range. loadData sets up the RecyclerView and the
 * pull-to-refresh and load-more handlers, then asks for page 1 and the totals with an empty range.
 * getData first fetches the "pay_order_type" dictionary for the adapter and then the page. After
 * each successful page it calls getData1 with the same range to refresh the four totals. The range
 * comes from two date pickers whose labels, once both hold 10 characters, are widened to whole
 * days. The pageIndex field decides whether a response replaces list or adds to it.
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
import com.milelix.junbanshanghu.module.home.adapter.ShouzhiAdapterNew;
import com.milelix.junbanshanghu.module.home.bean.SettlementDetailCount;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBeanNew;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShouZhifragment extends BaseFragment implements View.OnClickListener {
    /**
     * tvStartTime and tvEndTime hold the picked range. Load-more and the pickers read the range
     * back from their text, so these labels are the only range state.
     */
    private TextView tvStartTime, tvEndTime, tvDingzonge, tvDingzongbi,
            tvTuizonge, tvTuizongbi, tvResult;
    private LinearLayout llClick, llClick1;
    private ShouzhiAdapterNew adapter;

    /**
     * Rows behind the adapter: a page-1 response replaces them and later pages append to them.
     */
    private List<ShouzhiBeanNew.DataDTO.RecordsDTO> list = new ArrayList<>();
    /**
     * The page requested next. It starts at 1, is reset to 1 by a refresh and goes up by one on
     * each load-more. Picking a date range also resets it to 1.
     */
    private int pageIndex = 1;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.shouzhi_fragment;
    }

    @Override
    protected void init(View root) {
        initView(root);
    }

    @Override
    protected void loadData() {

        // The adapter is created here, before the first getData, because the dictionary response
        // calls adapter.setList without a null check.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShouzhiAdapterNew(R.layout.shouzhi_list_item_new, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));//刷新头
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));//加载更多脚布局
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops the date range. The placeholder is 5 characters long and fails the
                // 10-character check, so later load-more calls also use an empty range.
                tvStartTime.setText("选择年月日");
                tvEndTime.setText("选择年月日");
                pageIndex = 1;
                getData(pageIndex,"","");
                // The indicator closes as soon as the request starts; the list changes only when
                // the response arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After page 1, for example, this asks for current=2, and the reply is appended
                // because 2 is not 1.
                pageIndex++;
                // Load-more asks with the date range shown once both ends are picked, otherwise
                // with an empty range.
                if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                    getData(pageIndex,tvStartTime.getText().toString() + " 00:00:00",tvEndTime.getText().toString() + " 23:59:59");
                } else {
                    getData(pageIndex,"","");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Initial load asks for page 1 and the totals, both with an empty range.
        getData(pageIndex,"","");

        getData1("","");
    }

    /**
     * Requests counts for status 2 of the stored company between start and end; empty strings send
     * empty range parameters. Only a code-1 reply updates the company amount, order count, refund
     * total and refund count. A failure leaves the old totals in place.
     */
    private void getData1(String start,String end) {
        RetrofitManager.sendGetRequest(Constant.SETTLEMENTDETAILCOUNT+"?companyId=" + SpUtils.get(getContext(), "companyId", "")+
                "&status=2&paymentReceivingTimeStart="+start+"&paymentReceivingTimeEnd="+end, SettlementDetailCount.class,
                new RetrofitManager.AbstractResultHandler<SettlementDetailCount>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(SettlementDetailCount result) {
                        if (1 == result.getCode()) {
                            tvDingzonge.setText(result.getData().getCompanyAmount());
                            tvDingzongbi.setText(result.getData().getOrderCount() + "");
                            tvTuizonge.setText(result.getData().getRefundTotal() + "");
                            tvTuizongbi.setText(result.getData().getRefundCount() + "");

                        }
                    }

                });
    }

    /**
     * Only the two date rows get click handlers here; list and refresh setup happens in loadData.
     */
    private void initView(View root) {
        tvStartTime = root.findViewById(R.id.tvStartTime);
        llClick = root.findViewById(R.id.llClick);
        tvEndTime = root.findViewById(R.id.tvEndTime);
        llClick1 = root.findViewById(R.id.llClick1);
        tvDingzonge = root.findViewById(R.id.tvDingzonge);
        tvDingzongbi = root.findViewById(R.id.tvDingzongbi);
        tvTuizonge = root.findViewById(R.id.tvTuizonge);
        tvTuizongbi = root.findViewById(R.id.tvTuizongbi);
        tvResult = root.findViewById(R.id.tvResult);
        rvList = root.findViewById(R.id.rv);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        llClick.setOnClickListener(this);
        llClick1.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llClick:
                // Choosing a start date opens a second picker for the end date straight away,
                // while llClick1 opens only the end picker. Every picker shows year, month and day
                // only.
                new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvStartTime.setText(SettlementActivity.getTime(date));
                        // The list reloads from page 1 only when both labels hold 10-character
                        // dates. While the end label still shows its placeholder, the first pick
                        // only updates the label.
                        if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                            pageIndex = 1;
                            // pageIndex is reset along with passing 1, so a following load-more
                            // asks for page 2 of the new range.
                            getData(1,tvStartTime.getText().toString() + " 00:00:00",tvEndTime.getText().toString() + " 23:59:59");
                        }
                        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tvEndTime.setText(SettlementActivity.getTime(date));
                                if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                                    pageIndex = 1;
                                    getData(1,tvStartTime.getText().toString() + " 00:00:00",tvEndTime.getText().toString() + " 23:59:59");
                                }
                            }
                        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                                .setLabel("年", "月", "日", "时", "分", "秒")
                                .build().show();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
            case R.id.llClick1:
                new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndTime.setText(SettlementActivity.getTime(date));
                        if (tvStartTime.getText().toString().length() == 10 && tvEndTime.getText().toString().length() == 10) {
                            pageIndex = 1;
                            getData(1,tvStartTime.getText().toString() + " 00:00:00",tvEndTime.getText().toString() + " 23:59:59");
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
        }
    }

    /**
     * The pageIndex parameter shadows the field, so the nested callbacks test the page this call
     * asked for, not whatever value the field holds later.
     */
    private void getData(int pageIndex, String start, String end) {

        String s = CommonService.getDictDataListByDictType + "pay_order_type";
        RetrofitManager.sendGetRequest(s, PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(PayTypeBean result) {
                // dissDialog runs on every dictionary reply, before the code is checked.
                ShouZhifragment.this.dissDialog();
                if (1 == result.code) {
                    // The page is requested only after a code-1 dictionary reply, and the
                    // dictionary reaches the adapter before any page does.
                    adapter.setList(result.data);
                    // Asks for pages of 10 records, newest first, for status 2 and the stored
                    // companyId; empty start and end send an empty range.
                    RetrofitManager.sendGetRequest(Constant.WITHDRAWALPAGE + "?paymentReceivingTimeStart="+start+"&paymentReceivingTimeEnd="+end+"&order=desc&size=10&current=" + pageIndex + "&companyId=" + SpUtils.get(ShouZhifragment.this.getContext(), "companyId", "") +
                            "&status=2", ShouzhiBeanNew.class, new RetrofitManager.AbstractResultHandler<ShouzhiBeanNew>(ShouZhifragment.this.getContext()) {
                        @Override
                        public void onBeforeResult() {
                        }

                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onResult(ShouzhiBeanNew result) {
                            if (1 == result.getCode()) {
                                // Page 1 replaces list, scrolls to the top and shows tvResult only
                                // when no records came back. Later pages append without touching
                                // tvResult.
                                if (pageIndex == 1) {
                                    list.clear();
                                    list.addAll(result.getData().getRecords());
                                    rvList.scrollToPosition(0);
                                    if (list.size() != 0) {
                                        tvResult.setVisibility(View.GONE);
                                    } else {
                                        tvResult.setVisibility(View.VISIBLE);
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    list.addAll(result.getData().getRecords());
                                    adapter.notifyDataSetChanged();
                                }

                                // The totals are refreshed with the same range after every
                                // successful page, including load-more pages.
                                getData1(start,end);

                            }
                        }
                    });

                }
            }

        });
    }
}
