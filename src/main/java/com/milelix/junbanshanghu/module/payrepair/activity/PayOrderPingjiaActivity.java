/*
 * Shows a paged, newest-first list of evaluation records fetched from Constant.PAGEREVIEW and lets
 * the user filter them by a search term, an evaluation time range and a star rating. Every filter
 * change ends in getListData, which builds the GET query from the shared fields searchContent,
 * startDate, endDate and tem_select2. Page 1 replaces the contents of dataBeanList, the list the
 * adapter renders, and later pages append to it. Two bottom dialogs keep a tentative choice in
 * tem_select or tem_select1 until 确认 copies it into the query fields and reloads page 1. The 自定义区间
 * option swaps the time dialog for a year-month-day picker whose live wheel changes fill
 * temStartDate and temEndDate.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.payrepair.adapter.PayOrderPingjiaAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PayOrderPingjiaBean;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.CommonSearchView1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 支付维修费用 - 评价
 */

public class PayOrderPingjiaActivity extends BaseActivity implements View.OnClickListener{

    private TextView title, tvResult, tvTime, tvDengji;
    private RecyclerView rv;
    private CommonSearchView1 searchView;
    private RelativeLayout rlBack;
    /**
     * Search term sent as the serial parameter; starts empty, so the first load requests every
     * record, and it is replaced only by values emitted from searchView.
     */
    private String searchContent = "";

    private SmartRefreshLayout refreshLayout;
    private ImageView ivImage;

    /**
     * Built once in initLoad around dataBeanList itself, so every change to that list needs a
     * notifyDataSetChanged call to show.
     */
    private PayOrderPingjiaAdapter adapter;
    /**
     * Backing list shared with the adapter; onResult clears it on page 1 and appends to it on
     * every successful page, so it holds all pages loaded since the last page-1 request.
     */
    private List<PayOrderPingjiaBean.DataBean.RecordsBean> dataBeanList = new ArrayList<>();

    /**
     * Launches this screen with no extras; everything shown comes from the network request made in
     * initLoad.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayOrderPingjiaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order_pingjia;
    }

    @Override
    public void initView() {
        // Only rlBack, tvTime and tvDengji get the activity as click listener, so onClick only
        // ever sees those three ids.
        tvResult = findViewById(R.id.tvResult);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        searchView = findViewById(R.id.searchView);
        tvTime = findViewById(R.id.tvTime);
        tvDengji = findViewById(R.id.tvDengji);
        rv = findViewById(R.id.rv);

        rlBack.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvDengji.setOnClickListener(this);
    }

    /**
     * Query bounds for commentAtStart and commentAtEnd in "yyyy-MM-dd HH:mm:ss" form; an empty
     * string leaves that bound blank in the URL.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    public void initLoad() {
        // Each emitted search term resets every other filter: both date bounds, all three dialog
        // selections and both header labels go back to their defaults before page 1 is reloaded,
        // so a search never combines with an earlier time or star filter.
        searchView.searchContentLiveData.observe(this, content -> {
            searchContent = content;
            startDate = "";
            tem_select = "";
            tem_select1 = "";
            tem_select2 = "";
            endDate = "";
            tvTime.setText("评价时间");
            tvDengji.setText("评价等级");

            // pageIndex must go back to 1 before the call, because only current == 1 clears the
            // old rows in onResult.
            pageIndex = 1;
            getListData(pageIndex, startDate, endDate);
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PayOrderPingjiaAdapter(R.layout.item_payorderpingjia, dataBeanList);
        rv.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));

        // With auto load-more off, the next page is requested only when the user drags the footer
        // up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh keeps the current search, date and star filters and only restarts
                // paging.
                pageIndex = 1;
                getListData(pageIndex, startDate, endDate);
                // finishRefresh is called right after getListData returns, not from onResult, so
                // the header closes without waiting for the response.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex advances before the request whatever the outcome; for example after
                // pages 1 and 2, the next pull asks for current=3.
                pageIndex += 1;
                getListData(pageIndex, startDate, endDate);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // First load, with pageIndex at its initial 1 and every filter empty.
        getListData(pageIndex, startDate, endDate);
    }

    /**
     * Page number shared by the refresh, load-more, search and dialog handlers; each filter change
     * resets it to 1 before calling getListData.
     */
    private int pageIndex = 1;

    /**
     * Issues one page request; startTime and endTime come in as parameters, while the star and
     * search filters are read straight from tem_select2 and searchContent.
     */
    private void getListData(int current, String startTime, String endTime){

        // Ten rows per page, sorted by crTime descending; values are appended as they stand, so an
        // empty filter sends an empty parameter. For example page 2 with no filters gives
        // "?current=2&size=10&sort=crTime&order=desc&commentAtEnd=&commentAtStart=&commentStar=&serial=".
        String url = Constant.PAGEREVIEW + "?current=" + current + "&size=10&sort=crTime&order=desc" +
                "&commentAtEnd=" + endTime +
                "&commentAtStart=" + startTime +
                "&commentStar=" + tem_select2 +
                "&serial=" + searchContent;

        RetrofitManager.sendGetRequest(url, PayOrderPingjiaBean.class,
                new RetrofitManager.AbstractResultHandler<PayOrderPingjiaBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(PayOrderPingjiaBean result) {
                        // Only code 1 changes the list; any other code leaves the rows, the
                        // empty-result label and pageIndex as they are.
                        if (result.getCode() == 1){

                            // Page 1 means a fresh query, so the old rows are dropped and the
                            // empty-result label is decided from this response alone; later pages
                            // never touch the label.
                            if (current == 1){
                                dataBeanList.clear();
                                if (result.getData().getRecords().size() > 0){
                                    // Scrolling to the top keeps the view from staying at the old
                                    // scroll offset when the filtered list is shorter.
                                    rv.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                }else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }

                            // An empty later page adds nothing here, so the list simply stops
                            // growing.
                            dataBeanList.addAll(result.getData().getRecords());
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.tvTime){
            // The button's current text is passed in so the dialog can highlight the matching
            // option; the default "评价时间" matches none of them, so nothing is highlighted at first.
            showDateType(tvTime.getText().toString());

        } else if (id == R.id.tvDengji){
            // Same as for the time dialog; the default "评价等级" matches no option, so no rating
            // starts highlighted.
            showDateType1(tvDengji.getText().toString());
        }
    }

    /**
     * Kept as fields so the cancel and confirm listeners created inside the builders can dismiss
     * the dialog that holds them; each is assigned before show is called.
     */
    TDialog tDialog, tDialog1;
    /**
     * Label picked so far in the time dialog; it becomes the tvTime text on 确认.
     */
    private String tem_select = "";
    /**
     * Label picked so far in the rating dialog; it is only turned into a star value when 确认 is
     * pressed.
     */
    private String tem_select1 = "";
    /**
     * Star value actually sent as commentStar: "" for all ratings, otherwise "1" to "5".
     */
    private String tem_select2 = "";

    /**
     * Rating filter dialog; option taps only recolor the views and update tem_select1, and nothing
     * reaches the query until 确认.
     */
    private void showDateType1(String select_type){

        // Seeding the choice with the current label means pressing 确认 without tapping anything
        // keeps the current filter. With the default "评价等级", no confirm branch matches, so the
        // label and tem_select2 stay unchanged, yet page 1 is still reloaded.
        tem_select1 = select_type;
        // A full-width sheet at the bottom with a 0.6 dim; outside touches are set not to cancel
        // it, so only 取消 or 确认 close it.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_dengji)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The ids are shared with the date dialog layout, so the view names do not
                        // match their meaning here: tv_seven_day is 非常满意, tv_thirty_day is 满意,
                        // tv_random is 一般, tv_random1 is 不满意 and tv_random2 is 非常不满意.
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);
                        TextView tv_random1 = viewHolder.getView(R.id.tv_random1);
                        TextView tv_random2 = viewHolder.getView(R.id.tv_random2);

                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        tvCancel.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        tvCancel.setTextColor(getResources().getColor(R.color.color_6));

                        // The label passed in decides which option starts in color_0024E1, with
                        // the others in color_333333; any text not in this chain, such as the
                        // default header, leaves the layout's own colors.
                        if (select_type.equals("全部")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("非常满意")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("满意")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("一般")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("不满意")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random1.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("非常不满意")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random2.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }

                        // Each option listener recolors all six views so exactly one shows the
                        // highlight, then records its label in tem_select1.
                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select1 = "全部";

                            }
                        });

                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select1 = "非常满意";
                            }
                        });

                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select1 = "满意";
                            }
                        });
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select1 = "一般";
                            }
                        });
                        viewHolder.getView(R.id.tv_random1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random1.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random2.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select1 = "不满意";
                            }
                        });
                        viewHolder.getView(R.id.tv_random2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random1.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random2.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tem_select1 = "非常不满意";
                            }
                        });

                        // Cancel only dismisses; tem_select1 may hold a different choice, but it
                        // is re-seeded from tvDengji the next time the dialog opens.
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                            }
                        });

                        // Confirm maps the chosen label to a star value, for example 满意 gives
                        // tem_select2 "4" and so commentStar=4 in the next request, while 全部
                        // restores the header text and sends an empty star value.
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (tem_select1.equals("全部")){
                                    tvDengji.setText("评价等级");
                                    tem_select2 = "";
                                }else if (tem_select1.equals("非常满意")){
                                    tvDengji.setText("非常满意");
                                    tem_select2 = "5";
                                }else if (tem_select1.equals("满意")){
                                    tvDengji.setText("满意");
                                    tem_select2 = "4";
                                }else if (tem_select1.equals("一般")){
                                    tvDengji.setText("一般");
                                    tem_select2 = "3";
                                }else if (tem_select1.equals("不满意")){
                                    tvDengji.setText("不满意");
                                    tem_select2 = "2";
                                }else if (tem_select1.equals("非常不满意")){
                                    tvDengji.setText("非常不满意");
                                    tem_select2 = "1";
                                }

                                // Paging restarts so the rows already loaded under the old rating
                                // are cleared in onResult.
                                pageIndex = 1;
                                getListData(pageIndex, startDate, endDate);

                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();

    }
    /**
     * Time-range dialog; the 提交时间, 近7日 and 近30天 options work like the rating options, while 自定义区间
     * leaves this dialog for the date picker.
     */
    private void showDateType(String select_type){

        // Seeded from the current tvTime text, so confirming without a tap writes that same text
        // back. With the default "评价时间" no branch matches and the date bounds stay as they were.
        tem_select = select_type;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_date)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The time layout has only four options; tv_random stands for 自定义区间.
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        TextView tv_seven_day = viewHolder.getView(R.id.tv_seven_day);
                        TextView tv_thirty_day = viewHolder.getView(R.id.tv_thirty_day);
                        TextView tv_random = viewHolder.getView(R.id.tv_random);

                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        tvCancel.setBackgroundResource(R.drawable.bg_border_stroke_6c7895_22);
                        tvCancel.setTextColor(getResources().getColor(R.color.color_6));

                        // A custom range label such as "yyyy-MM-dd-yyyy-MM-dd" matches no branch,
                        // so nothing starts highlighted when a custom range is active.
                        if (select_type.equals("提交时间")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("近7日")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("近30天")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                        }else if (select_type.equals("自定义区间")){
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_random.setTextColor(getResources().getColor(R.color.color_0024E1));
                        }

                        // The custom option does not touch tem_select; it closes this dialog and
                        // shows the picker, whose own confirm sets tvTime and the date bounds.
                        viewHolder.getView(R.id.tv_random).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                tDialog.dismiss();
                                showSelectDate();

                            }
                        });

                        viewHolder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "提交时间";

                            }
                        });

                        viewHolder.getView(R.id.tv_seven_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近7日";
                            }
                        });

                        viewHolder.getView(R.id.tv_thirty_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_seven_day.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_thirty_day.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_random.setTextColor(getResources().getColor(R.color.color_333333));
                                tem_select = "近30天";
                            }
                        });

                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The label is written before the branches, so whichever option
                                // was chosen shows in the header even when no branch changes the
                                // dates.
                                tvTime.setText(tem_select);
                                // 提交时间 clears both bounds, so the query is not limited by date.
                                if (tem_select.equals("提交时间")){
                                    startDate = "";
                                    endDate = "";
                                }else if (tem_select.equals("近7日")){
                                    // Day-based range counted from the device clock: start is
                                    // seven days before today at 00:00:00 and end is today at
                                    // 23:59:59, so eight calendar days are covered.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date date = calendar.getTime();
                                    startDate = getTime(date) + " 00:00:00";
                                    endDate =  getTime(new Date()) + " 23:59:59";
                                }else if (tem_select.equals("近30天")){
                                    // Same pattern over thirty days back, giving thirty-one
                                    // calendar days counting today.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.DAY_OF_MONTH, -30);
                                    Date date = calendar.getTime();
                                    startDate = getTime(date) + " 00:00:00";
                                    endDate =  getTime(new Date()) + " 23:59:59";
                                }

                                // Restarting at page 1 makes onResult clear the rows loaded under
                                // the previous range.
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
     * Builds a new picker each time it opens, with fresh layout views bound to the tv_* fields;
     * the applied startDate and endDate change only in its confirm handler.
     */
    private void showSelectDate(){

        // The start box is the target of wheel changes when the picker opens, until ll_end is
        // tapped.
        selectStart = true;
        // The bounds picked in this picker start empty; cancel leaves the applied range as it is.
        temStartDate = "";
        temEndDate = "";
        // The final-selection callback is left empty; all values come from the change listener
        // below, so a date is recorded only once a wheel has moved.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // The picker reports every wheel movement here, not only the final choice, so
                // temStartDate or temEndDate is overwritten live as the user scrolls; which one is
                // written depends on the ll_start or ll_end box last tapped.
                if (selectStart){
                    tv_select_start_date.setText(getDate(date));
                    // The start bound gets the start of the day and the end bound (below) the end
                    // of the day, matching the 近7日 and 近30天 ranges.
                    temStartDate = getTime(date) + " 00:00:00";
                }else {
                    tv_select_end_date.setText(getDate(date));
                    temEndDate = getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {
            @Override
            public void customLayout(View v) {

                // ll_height is a spacer: when the host BaseActivity reports isShowNav it is shown
                // with height navHeight, otherwise it is hidden; a context that is not a
                // BaseActivity leaves it as the layout defines it.
                LinearLayout ll_start = v.findViewById(R.id.ll_start);
                LinearLayout llHeight = v.findViewById(R.id.ll_height);
                if (context instanceof BaseActivity){
                    if (((BaseActivity)context).isShowNav){
                        llHeight.setVisibility(View.VISIBLE);
                        ((LinearLayout.LayoutParams) llHeight.getLayoutParams()).height = ((BaseActivity)context).navHeight;
                    }else {
                        llHeight.setVisibility(View.GONE);
                    }
                }
                // Kept in fields because the change listener, created outside this layout
                // callback, writes the chosen dates into these text views.
                tv_start = v.findViewById(R.id.tv_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);

                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_end = v.findViewById(R.id.tv_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);

                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);

                // Cancel dismisses without writing startDate, endDate or tvTime, so the range
                // already applied stays in force.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        pvCustomTime.dismiss();
                    }
                });

                // Tapping a box only switches which bound the wheels write to and moves the
                // highlight background; the wheel position is not reset.
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = true;
                        ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                    }
                });

                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = false;
                        ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                        ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                    }
                });

                // Confirm commits the picked bounds, updates the header and reloads page 1.
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both labels still reading 请选择 means no wheel ever moved, so the range is
                        // cleared and the header shows 自定义区间 with no date filter.
                        if (tv_select_start_date.getText().toString().equals("请选择") && tv_select_end_date.getText().toString().equals("请选择")){
                            startDate = "";
                            endDate = "";
                            tvTime.setText("自定义区间");
                        }else {
                            // only one end of the range may have been picked; the other is empty
                            startDate = temStartDate;
                            endDate = temEndDate;
                            // The header shows the first ten characters of each bound, the
                            // yyyy-MM-dd part, joined by "-". For example, with only the start
                            // picked, the header is that date followed by "-" and the end part is
                            // empty.
                            tvTime.setText((startDate.length() >= 10 ? startDate.substring(0,10) : "") + "-"
                                    + (endDate.length() >= 10 ? endDate.substring(0,10) : ""));
                        }
                        // Paging restarts so rows loaded under the earlier range are dropped when
                        // page 1 arrives.
                        pageIndex = 1;
                        getListData(pageIndex, startDate, endDate);
                        pvCustomTime.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年","月","日","时","分","秒").isCenterLabel(true).setDividerColor(0x00000000).build();
        // The picker shows only year, month and day wheels (the three true flags), with centered
        // labels and a fully transparent divider color.
        pvCustomTime.show();

    }

    /**
     * True while the start box is active; read by the change listener to decide which bound a
     * wheel movement updates.
     */
    private boolean selectStart = true;
    private String temStartDate = "", temEndDate = "";//自定义区间中暂选的日期
    /**
     * Field so the cancel and confirm listeners inside its custom layout can dismiss it; it is
     * assigned by build before show.
     */
    private TimePickerView pvCustomTime;
    private TextView tv_start, tv_end;
    /**
     * Views from the picker layout; their text is compared with 请选择 on confirm to tell whether
     * either bound was picked.
     */
    private TextView tv_select_start_date, tv_select_end_date;

    /**
     * Query date part in yyyy-MM-dd, formatted with the default locale and time zone; callers
     * append the time of day. A new formatter is made on each call, so none is shared between
     * calls.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form of a date for the picker's start and end boxes; it is never sent in a request.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
