/*
 * Lists income and expense records newest-first, ten per page, with an optional date range taken
 * from two picker labels. initLoad sets up the adapter, pull-to-refresh and load-more, then
 * fetches page 1. All fetches go through getData, whose handler replaces the shared list for page
 * 1 and appends otherwise. No field stores the filter; the active range lives only in the texts of
 * tvStartTime and tvEndTime, so refresh resets those texts and load-more rereads them for every
 * page.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.ShouzhiAdapter;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBean;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收支页面
 */
public class ShouzhiActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rvList;
    private ShouzhiAdapter adapter;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private SmartRefreshLayout refreshLayout;
    private TextView tvResult;
    /**
     * Same list object the adapter is built over; it is filled in place and followed by
     * notifyDataSetChanged.
     */
    private List<ShouzhiBean.DataBean.RecordsBean> list=new ArrayList<>();
    /**
     * One-based page number for the current parameter. Only refresh and a completed picked range
     * reset it to 1.
     */
    private  int pageIndex=1;//页
    @Override
    public int getLayoutId() {
        return R.layout.activity_shouzhi;
    }

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        rvList = findViewById(R.id.rv_list);

        rlBack.setOnClickListener(this);

        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvResult = findViewById(R.id.tvResult);
    }

    @Override
    public void initLoad() {
        title.setText("收支列表");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShouzhiAdapter(R.layout.shouzhi_list_item, list);
        rvList.setAdapter(adapter);
        // Records are passed whole to the details screen under "RecordsBean"; the cast succeeds
        // only if the record type is Serializable.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //收支详情
                startActivity(new Intent(context, ShouzhiDetailsActivity.class).putExtra("RecordsBean",(Serializable)list.get(position)));
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the labels to the five-character placeholder clears the filter,
                // because every check treats a label as a date only when its text is 10 characters
                // long.
                tvStartTime.setText("选择年月日");
                tvEndTime.setText("选择年月日");
                pageIndex=1;
                getData(pageIndex, "", "");
                if(refreshlayout != null){
                    // Runs straight after getData, not from the response handler, so the header
                    // closes whatever the request's outcome.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();
                // The filter is re-derived from the labels on every page. If both show a
                // 10-character date it is applied; otherwise the page is fetched unfiltered. For
                // example, a picked start with the end still at "选择年月日" sends empty orderTimeStart
                // and orderTimeEnd.
                boolean filtered = start.length()==10 && end.length()==10;
                getData(pageIndex, filtered ? start : "", filtered ? end : "");

                if(refreshlayout != null){
                    refreshlayout.finishLoadMore();
                }
            }
        });
        getData(pageIndex, "", "");
    }

    private void getData(int pageIndex, String time1, String time2) {
        // Example with no range on page 3:
        // ?orderTimeStart=&orderTimeEnd=&order=desc&size=10&current=3. No sort field or company id
        // is sent.
        RetrofitManager.sendGetRequest(Constant.WITHDRAWALPAGE + "?orderTimeStart=" + time1 + "&orderTimeEnd=" + time2 + "&order=desc&size=10&current=" + pageIndex, ShouzhiBean.class
                , new RetrofitManager.AbstractResultHandler<ShouzhiBean>(context) {
                    @Override
                    public void onResult(ShouzhiBean bean) {
                        // Only code 1 touches the list; other codes are ignored, and the failure
                        // hooks below are empty.
                        if (1 == bean.getCode()) {
                            // Checks the page captured for this request, not the field, so a
                            // page-1 response always replaces the list.
                            if(pageIndex==1){
                                list.clear();
                                list.addAll(bean.getData().getRecords());//记录
                                rvList.scrollToPosition(0);
                                if(list.size()!=0){
                                    tvResult.setVisibility(View.GONE);
                                }else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                if(adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                // Later pages are appended with no end-of-data handling, so an
                                // empty page leaves the footer able to load again.
                                list.addAll(bean.getData().getRecords());
                                adapter.notifyDataSetChanged();
                            }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvStartTime:
                // Date-only picker: of the six type flags, year, month and day are shown and the
                // time columns are hidden.
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvStartTime.setText(SettlementActivity.getTime(date));
                        // A request fires only when both labels are 10 characters long, so the
                        // first date picked just updates its label. The range then restarts at
                        // page 1, which is also written to the field so load-more continues from
                        // page 2.
                        if(tvStartTime.getText().toString().length()==10&&tvEndTime.getText().toString().length()==10){
                            pageIndex=1;
                            getData(1,tvStartTime.getText().toString(),tvEndTime.getText().toString());
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false })
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
            case R.id.tvEndTime:
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same rule as the start picker, so whichever side completes the range
                        // triggers the reload.
                        tvEndTime.setText(SettlementActivity.getTime(date));
                        if(tvStartTime.getText().toString().length()==10&&tvEndTime.getText().toString().length()==10){
                            pageIndex=1;
                            getData(1,tvStartTime.getText().toString(),tvEndTime.getText().toString());
                        }
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false })
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
            default:
                break;
        }
    }

}
