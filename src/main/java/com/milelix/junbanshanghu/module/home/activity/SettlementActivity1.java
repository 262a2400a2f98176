/*
 * Shows a merchant's settlement centre: summary amounts, a paged list of settlement records, a
 * month-range filter and the entry to withdrawals. Each onResume reloads page 1 of the list
 * through getData and the amounts through getdataJine. When the stored "marginFlag" is "1" it also
 * calls getDataBao, which keeps the margin thresholds in fields that the withdraw click checks
 * later. Pull-to-refresh clears the date range, load-more advances pageIndex and reuses the saved
 * range, and the month picker sets a new range and reloads page 1. getData rewrites the shared
 * list, which the adapter renders directly.
 */
package com.milelix.junbanshanghu.module.home.activity;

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
import com.milelix.junbanshanghu.module.home.adapter.SettlementListAdapter;
import com.milelix.junbanshanghu.module.home.bean.SettlementJiesuanBean;
import com.milelix.junbanshanghu.module.home.bean.SettlementListBean;
import com.milelix.junbanshanghu.module.home.bean.SettlementListBean2;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles every view registered in initView, dispatching on the view id.
 */
public class SettlementActivity1 extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private TextView tvLiaoyuanje;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView tvResult,tvWenhao;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tvShouzhi,tvDaie,tvTixian,tvYijiesuan,tvZanbujiesuan,tvEndTime,tvShowTime;
    private RecyclerView rvList;
    private SettlementListAdapter adapter;
    /**
     * One-based page number sent as "current". It is set back to 1 whenever the list must be
     * rebuilt rather than extended.
     */
    private int pageIndex=1;
    /**
     * The adapter is built over this same instance, so clear/addAll followed by
     * notifyDataSetChanged is what updates the screen. Item clicks also read from it by position.
     */
    private List<SettlementListBean.DataBean.RecordsBean> list=new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * These start at "0" so the withdraw check still parses them before getDataBao answers, or
     * when it is never called. With both at 0 the minimum check is false and the click goes on to
     * the amount check.
     */
    private String companyMinAccount="0",companyWarnAccount="0",earnestMoney="0";
    /**
     * tDialog is replaced on each getDataDia call, and its buttons dismiss through the field, so
     * they close the most recently created dialog.
     */
    private TDialog tDialog,tDialog1;

    private TimePickerView pvCustomTime;
    private TextView tv_start, tv_end, tv_select_start_date, tv_select_end_date;
    /**
     * Decides whether a wheel change writes the start month or the end month; the start/end tabs
     * in the picker toggle it.
     */
    private boolean selectStart = true;
    /**
     * Months in "yyyy-MM" form from getTime, which lastDay and the query range depend on.
     */
    private String startDate = "",endDate="";
    /**
     * The range actually sent to the list request; empty strings are sent as empty parameters.
     * They are kept in fields so load-more pages use the same filter as page 1.
     */
    private String queryStart = "",queryEnd="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement1;
    }

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        tvLiaoyuanje = findViewById(R.id.tvLiaoyuanje);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvResult = findViewById(R.id.tvResult);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        tvShouzhi = findViewById(R.id.tvShouzhi);
        tvDaie = findViewById(R.id.tvDaie);
        tvTixian = findViewById(R.id.tvTixian);
        tvYijiesuan = findViewById(R.id.tvYijiesuan);
        tvZanbujiesuan = findViewById(R.id.tvZanbujiesuan);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvShowTime = findViewById(R.id.tvShowTime);
        rvList = findViewById(R.id.rv_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvWenhao = findViewById(R.id.tvWenhao);

        rlBack.setOnClickListener(this);
        tvWenhao.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        tvShouzhi.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // Withdraw stays disabled until getdataJine receives a moneyFlag of "true".
        tvTixian.setEnabled(false);
        title.setText("结算中心");
        rightBtn.setText("我的账户");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));


        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Shares the list field, so getData never hands the adapter a new list.
        adapter = new SettlementListAdapter(R.layout.item_receipt1,list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is passed whole to the detail screen as a Serializable extra.
                startActivity(new Intent(context,SettlementListDetailsActivity.class).
                        putExtra("RecordsBean", (Serializable) list.get(position)));
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, later pages load only when the user pulls up past the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops any chosen month range and reloads page 1 unfiltered.
                pageIndex=1;
                queryStart="";
                queryEnd="";
                getData(pageIndex,"","");
                // The header stops as soon as the request is issued, not when its response
                // arrives.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so the new page's response
                // arrives with pageIndex already above 1 and is appended.
                pageIndex++;
                getData(pageIndex,queryStart,queryEnd);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, for example coming back from a withdrawal or
        // detail page. It reloads from page 1 with the current date range.
        pageIndex=1;
        getData(pageIndex,queryStart,queryEnd);
        getdataJine("","");

        // The default "" makes a missing flag skip the margin query.
        if (SpUtils.getString(context,"marginFlag","").equals("1")){
            getDataBao();
        }
    }

    /**
     * Loads the margin account and stores its minimum, warning level and current margin as
     * strings. The first comparison wins: with minimum 1000, warning 2000 and margin 500 the
     * closed-withdrawal notice shows; with margin 1500 the low-balance warning shows; with margin
     * 2500 nothing shows. Responses whose code is not 1 change nothing.
     */
    private void getDataBao() {
        RetrofitManager.sendGetRequest(Constant.FINDMARGINACCOUNT+"?companyId="+SpUtils.getString(context,"companyId",""),
                SettlementJiesuanBean.class, new RetrofitManager.AbstractResultHandler<SettlementJiesuanBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(SettlementJiesuanBean response) {
                        if (response.getCode() == 1) {
                            companyMinAccount=response.getData().getCompanyMinAccount();
                            companyWarnAccount=response.getData().getCompanyWarnAccount();
                            earnestMoney=response.getData().getEarnestMoney();


                            // The values arrive as strings and are parsed to doubles only for
                            // comparison.
                            if (Double.valueOf(earnestMoney)<Double.valueOf(companyMinAccount)){
                                getDataDia("亲爱的商户，您的保证金低于("+companyMinAccount+")元，目前已关闭您的提现功能，为辟免产生不必要的损失，请您及时前往电脑端进行保证金充值!");
                            }else if (Double.valueOf(earnestMoney)<Double.valueOf(companyWarnAccount)){
                                getDataDia("亲爱的商户，您的保证金余额较低，当您的保证金低于("+companyWarnAccount+") 元时，将影响提现功能使用，为了避免产生不必要的损失，请您及时前往电脑端进行保证金充值!");
                            }

                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Shows a full-width bottom dialog with the given text; both the OK button and the close icon
     * dismiss it, as does tapping outside.
     */
    private void getDataDia(String content) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.data_bao_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvContent, content);
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts only the companyId; the summary covers the whole account rather than the selected
     * range.
     */
    private void getdataJine(String startTime, String endTime) {
        Map<String,Object> map=new HashMap<>();
        map.put("companyId",SpUtils.getString(context,"companyId",""));

        RetrofitManager.sendPostRequestJson(Constant.GETMONEYPAGEFORPC, map, SettlementListBean2.class,
                new RetrofitManager.AbstractResultHandler<SettlementListBean2>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(SettlementListBean2 response) {
                        if (1 == response.getCode()) {
                            // The displayed withdrawable amount is settlement money minus
                            // door-service money, computed in BigDecimal. For example, 1200.5 - 200
                            // shows "1000.5". A result of 0 shows "0.0".
                            tvDaie.setText(""+new BigDecimal(response.getData().getSettlementMoney()).subtract(new BigDecimal(response.getData().getDoorServerMoney())).doubleValue());
                            // Settled and not-yet-settled amounts are shown exactly as the server
                            // formats them.
                            tvYijiesuan.setText(response.getData().getOrderMoney());
                            tvZanbujiesuan.setText(response.getData().getCanNotSettlementMoney());
                            tvLiaoyuanje.setText("不包含上门服务订单金额，共计"+response.getData().getDoorServerMoney()+"元");
                            // moneyFlag is compared as the string "true", and the background is
                            // switched together with the enabled state so the button looks
                            // disabled.
                            if (response.getData().getMoneyFlag().equals("true")){
                                tvTixian.setEnabled(true);
                                tvTixian.setBackground(getResources().getDrawable(R.drawable.bg_jianbian_ab5dfb_23));
                            }else {
                                tvTixian.setEnabled(false);
                                tvTixian.setBackground(getResources().getDrawable(R.drawable.bg_color_f3f5fa_all_20));
                            }

                            // The door-service note is shown only when showFlag is "1".
                            if (response.getData().getShowFlag().equals("1")){
                                tvLiaoyuanje.setVisibility(View.VISIBLE);
                            }else {
                                tvLiaoyuanje.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Builds the query by concatenation: 10 records per page, newest first by createTime. Page 1
     * replaces the list, and any later page is appended.
     */
    private void getData(int pageIndex, String startTime, String endTime) {
        RetrofitManager.sendGetRequest(Constant.PAGEFORPC+"?companyId="+SpUtils.getString(context,"companyId","")+
                        "&startTime="+startTime+"&endTime="+endTime+"&sort=createTime&order=desc&size=10&current="+pageIndex,
                SettlementListBean.class, new RetrofitManager.AbstractResultHandler<SettlementListBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(SettlementListBean response) {
                        if (1 == response.getCode()) {
                            // This is the parameter captured when the request was made, not the
                            // field, so a response is handled by the page it asked for even if the
                            // field changes meanwhile.
                            if (pageIndex==1){
                                list.clear();
                                list.addAll(response.getData().getRecords());
                                // After replacing the content the view is returned to the top, so
                                // a new filter is not shown mid-scroll.
                                rvList.scrollToPosition(0);

                                // An empty first page shows tvResult in place of the list.
                                if (list.size()!=0){
                                    tvResult.setVisibility(View.GONE);
                                    rvList.setVisibility(View.VISIBLE);
                                }else {
                                    tvResult.setVisibility(View.VISIBLE);
                                    rvList.setVisibility(View.GONE);
                                }

                                if (adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                // An empty later page tells the footer there is nothing more to
                                // load; a non-empty page is appended as usual.
                                if (response.getData().getRecords().size() == 0) {
                                    // 如果数据没有更多了,那么可以调用这个方法,并标记没有更多数据
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                list.addAll(response.getData().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only views registered in initView reach this switch.
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvWenhao:
                // Shows a centred info dialog at 80% of screen width explaining withdrawal limits;
                // the llIsShow block of the shared layout is hidden.
                tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(true)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "每日可提现1次，提交后1-5个工作日内到账。具体到账时效以你的收款行处理时效为准。");
                                ((LinearLayout)viewHolder.getView(R.id.llIsShow)).setVisibility(View.GONE);
                            }
                        })
                        .create();
                tDialog1.show();
                break;
            case R.id.right_btn:
                startActivity(new Intent(context,MyAccountActivity1.class));
                break;
            case R.id.tvEndTime:
                showSelectDate();
                break;
            case R.id.tvShouzhi:
                startActivity(new Intent(context, ShouzhiActivity1.class));
                break;
            case R.id.tvTixian:
                // Withdrawal is blocked when the minimum margin exceeds the current margin, for
                // example minimum "1000" with margin "500". Otherwise the shown amount is parsed:
                // "0.0" gives a toast, while a value such as "1000.5" is passed on as the same
                // string.
                if (Double.valueOf(companyMinAccount)>Double.valueOf(earnestMoney)){
                    getDataDia("亲爱的商户，您的保证金低于("+companyMinAccount+")元，目前已关闭您的提现功能，为辟免产生不必要的损失，请您及时前往电脑端进行保证金充值!");
                }else {
                    if (Double.valueOf(tvDaie.getText().toString())==0){
                        ToastUtils.show(context,"暂无可提现金额");
                    }else {
                        startActivity(new Intent(context,InitiateWithdrawalActivity1.class)
                                .putExtra("SettlementMoney",tvDaie.getText().toString()));
                    }
                }

                break;

        }
    }

    private void showSelectDate() {
        // A new picker is built on each open, so the start tab is the one selected initially.
        selectStart=true;
        // The final selection is not taken from this callback; the custom layout's confirm button
        // applies it.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Fires on every wheel change and writes the label ("yyyy年MM月") and the
                        // query month ("yyyy-MM") for whichever side is selected.
                        if (selectStart){
                            tv_select_start_date.setText(getDate(date));
                            startDate=getTime(date);
                        }else{
                            tv_select_end_date.setText(getDate(date));
                            endDate=getTime(date);
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        final LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // When the hosting BaseActivity reports a navigation bar, a spacer of
                        // navHeight is shown so the buttons sit above it.
                        if (context instanceof BaseActivity){
                            if (((BaseActivity)context).isShowNav){
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                params.height=((BaseActivity)context).navHeight;
                            }else{
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        final LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date =  v.findViewById(R.id.tv_select_end_date);
                        final TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        // Choosing the start tab points wheel changes at the start month and swaps
                        // the highlight to the start side.
                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart=true;
                                tv_start.setTextColor(getResources().getColor(R.color.white));
                                tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));

                                tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                            }
                        });
                        // Choosing the end tab points wheel changes at the end month and swaps the
                        // highlight to the end side.
                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectStart=false;
                                tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                                tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));

                                tv_end.setTextColor(getResources().getColor(R.color.white));
                                tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                                tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A side whose label still reads the placeholder "请选择" has never
                                // received a wheel change, so confirmation is refused until both
                                // sides have one.
                                if (tv_select_start_date.getText().toString().equals("请选择")){
                                    ToastUtils.show(context,"请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")){
                                    ToastUtils.show(context,"请选择结束时间");
                                    return;
                                }
                                // Going back to page 1 makes getData replace the list instead of
                                // appending to it.
                                pageIndex=1;
                                tvShowTime.setText(startDate+"~"+endDate);
                                // The request gets the "yyyy-MM" month with "-1" appended for the
                                // start day and the month's last day appended for the end day.
                                queryStart=startDate+"-1";
                                // lastDay gives the day count of the end month, so the range
                                // covers the whole of that month; for a February in a leap year
                                // the suffix is "-29".
                                queryEnd=endDate+"-"+lastDay(endDate);
                                getData(pageIndex,queryStart,queryEnd);
                                // The picker is closed only after the new query has been sent.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }
    /**
     * The "yyyy-MM" shape is what lastDay relies on when it reads characters 0–4 as the year and
     * 5–7 as the month.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * Display form for the picker labels only; it is never sent to the server.
     */
    private String getDate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * Returns the number of days in a "yyyy-MM" month: it clears the calendar, sets the first of
     * that month (Calendar months are zero-based, hence -1), then takes getActualMaximum of
     * DAY_OF_MONTH. This yields 28 to 31, with leap years included.
     */
    private int lastDay(String month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
