/*
 * Shows the merchant's paid-repair orders as a paged list, filtered by status tabs, a keyword
 * search, a date range and evaluation/after-sale flags. initLoad fetches per-status counts and
 * turns them into tabs, and that success path makes the first list request. After that, every
 * filter change goes through refresh to page 1, and reaching the bottom of the list goes through
 * loadMore. requestList turns the filter fields into query parameters, and its callbacks replace
 * or extend orderDatas and move page back when needed, while listLoading stops bottom scrolls from
 * stacking requests. Callbacks from the order adapter open detail, receive, cancel, refund and
 * repair screens or show evaluation and after-sale dialogs.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BasePageResult;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderListAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderTitleAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderTitleBean;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderEvaluateDialog;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderSaledetailDialog;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.CommonSearchView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class PayRepairOrderlistActivity extends BaseActivity {
    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;

    @BindView(R.id.searchView)
    CommonSearchView searchView;

    @BindView(R.id.recycler)
    RecyclerView orderRecycler;

    @BindView(R.id.selectTimeLl)
    LinearLayout selectTimeLl;

    @BindView(R.id.selectFilterLl)
    LinearLayout selectFilterLl;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Keyword from the search view; null or empty leaves searchSkuName out of the request.
     */
    private String searchContent;
    /**
     * After-sale flag from the filter screen, kept as text; null when unset so afterSaleFlag is
     * omitted, and parsed back to an int when the filter screen is reopened.
     */
    private String saleString;
    /**
     * Same scheme as saleString, sent as commentFlag.
     */
    private String evaluateString;
    /**
     * Title of the selected status tab, sent as sellerStatus; null for the first tab, which sends
     * no status.
     */
    private String statusString;

    private PPOrderTitleAdapter titleAdapter;
    private PPOrderListAdapter orderListAdapter;
    private PPOrderEvaluateDialog evaluateDialog;
    private PPOrderSaledetailDialog saledetailDialog;

    /**
     * Both dates are kept as yyyy-MM-dd; an empty string is still sent, as an empty createAtStart
     * or createAtEnd parameter.
     */
    private String submitStartDate = "";//提交开始时间
    private String submitEndDate = "";//提交结束时间
    private TimePickerView pvCustomTime1;//时间选择器
    private TextView tv_select_start_date;//选择的开始日期
    private TextView tv_select_end_date;//选择的结束日期

    /**
     * Page last requested, starting at 1; loadMore raises it before requesting, and requestList
     * lowers it again when a page fails or comes back empty, so the next bottom scroll retries the
     * same number.
     */
    private int page = 1;
    private int size = 20;
    /**
     * All rows loaded so far across pages; cleared only when a page-1 result arrives, and handed
     * whole to the adapter after each result.
     */
    private List<PPOrderBean> orderDatas = new ArrayList<>();

    /**
     * Decides which of the two dates the picker wheel writes to; reset to true every time the
     * picker opens.
     */
    private boolean selectStart = true; //默认选择的开始时间
    /**
     * True from requestList until its response callback starts; loadMore returns early while it is
     * set, but refresh does not check it.
     */
    private boolean listLoading = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayRepairOrderlistActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payrepairorderlist;
    }

    @Override
    public void initView() {
        titleRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        orderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Tapping a tab sets the status filter from the tab's title, except position 0, which
        // clears it, then reloads from page 1; nothing happens when isDoubleClick reports true.
        titleAdapter = new PPOrderTitleAdapter(context, (view, position) -> {
            if (isDoubleClick()) return;
            if (position == 0) {
                statusString = null;
            } else {
                statusString = titleAdapter.getItem(position).title;
            }
            titleAdapter.setSelectPosition(position);
            refresh();
        });
        titleRecycler.setAdapter(titleAdapter);

        // A row tap opens the detail screen by the order's serial; the listener below maps each
        // row button to its screen or dialog.
        orderListAdapter = new PPOrderListAdapter(context, (view, position) -> {
            PayRepairOrderDetailActivity.start(context, orderListAdapter.getItem(position).serial);
        }, new PPOrderListAdapter.EditOrderListener() {
            @Override
            public void receiveOrder(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                // Null handler id and name here, unlike resend, which passes the order's current
                // handler on to the same screen.
                ReceivePPOrderActivity.start(context, orderBean.serial, null, null);
            }

            @Override
            public void resend(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                ReceivePPOrderActivity.start(context, orderBean.serial, orderBean.handlerEmployeeId,
                        orderBean.handlerEmployeeName);
            }

            @Override
            public void cancelOrder(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                PPOrderCancelActivity.start(context, orderBean.serial);
            }

            @Override
            public void payback(int position) {
                // Uses the due price of the first payment record; any exception, such as from an
                // empty or null orderPayList, is swallowed and no screen opens.
                try {
                    PPOrderBean orderBean = orderListAdapter.getItem(position);
                    PPOrderBean.OrderPayBean payBean = orderBean.orderPayList.get(0);
                    PPOrderPaybackStartActivity.start(context, orderBean.serial, payBean.duePayPrice);
                } catch (Exception e) {}

            }

            @Override
            public void showEvaluate(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                // The dialog is created once and reused for later rows; show runs before setData
                // fills it.
                if (evaluateDialog == null)
                    evaluateDialog = new PPOrderEvaluateDialog(context);
                evaluateDialog.show();
                evaluateDialog.setData(orderBean.commentText, orderBean.commentStar, orderBean.commentAt);
            }

            @Override
            public void afterSale(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                if (saledetailDialog == null)
                    saledetailDialog = new PPOrderSaledetailDialog(context);
                saledetailDialog.show();
                saledetailDialog.setData(orderBean.afterSaleText, orderBean.afterSaleAt,
                        orderBean.afterSaleImgUrls);
            }

            @Override
            public void startRepair(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                // One screen serves both starting and ending a repair, told apart by the boolean:
                // true here, false in endRepair.
                PPOrderStartRepairActivity.start(context, true, orderBean.serial);
            }

            @Override
            public void endRepair(int position) {
                PPOrderBean orderBean = orderListAdapter.getItem(position);
                PPOrderStartRepairActivity.start(context, false, orderBean.serial);
            }
        });
        orderRecycler.setAdapter(orderListAdapter);

        selectTimeLl.setOnClickListener(v -> {
            showSelectDate();
        });
        selectFilterLl.setOnClickListener(v -> {
            // Passes the current filters as ints, -1 meaning unset; the chosen values come back
            // through onActivityResult.
            PPOrderFilterActivity.start(this,
                    TextUtils.isEmpty(evaluateString) ? -1 : Integer.parseInt(evaluateString),
                    TextUtils.isEmpty(saleString) ? -1 : Integer.parseInt(saleString));
        });

        refreshLayout.setOnRefreshListener(this::refresh);
        orderRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when the list cannot scroll any further down. This
                // fires on every scroll event at the bottom; loadMore ignores calls while a list
                // request is still pending.
                boolean ableScroll = recyclerView.canScrollVertically(1);
                if (ableScroll)
                    return;
                loadMore();
            }
        });

        searchView.searchContentLiveData.observe(this, s -> {
            searchContent = s;
            // A new search starts again from page 1.
            refresh();
            HideSoftKeyboard.hideSoftKeyboard(this, searchView);//请求列表时，隐藏软键盘
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies with request and result code 1 that carry data are used; -1 in either extra
        // becomes null, so requestList leaves that parameter out.
        if (requestCode==1 && resultCode==1 && data!=null){
            int evaluate = data.getIntExtra("evaluate",-1);
            int sale = data.getIntExtra("sale",-1);
            evaluateString = evaluate==-1?null:String.valueOf(evaluate);
            saleString = sale==-1?null:String.valueOf(sale);
            refresh();
        }
    }

    @Override
    public void initLoad() {
        // The first list load waits for the tab counts, because their success path ends in
        // refresh.
        getTitleCount();
    }

    /**
     * Restarts at page 1; the page-1 result replaces orderDatas instead of appending to it.
     */
    private void refresh() {
        page = 1;
        requestList();
    }

    private void loadMore() {
        if (listLoading) return;
        ++page;
        // Keeps page at least 1: after failures have pushed page down to -1, the increment gives 0
        // and this sets it to 1.
        if (page < 1) page = 1;
        requestList();
    }

    /**
     * Fetches per-status order counts, builds the tabs from them and then reloads the list; a null
     * data field leaves tabs and list untouched, and failures are ignored.
     */
    private void getTitleCount() {
        RetrofitManager.sendGetRequest(CommonService.getPPOrderListCount, new TypeToken<BaseRequestResult<Object>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<Object>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<Object> objectBaseRequestResult) {
                if (objectBaseRequestResult.data == null) {
                    return;
                }
                // Depends on the data object's toString having the map form {key=value, ...},
                // which getKeyvalueDatas takes apart.
                String jsonData = objectBaseRequestResult.data.toString();
                List<PPOrderTitleBean> datas = getKeyvalueDatas(jsonData);

                // For the worker role, tabs titled 待确认 are taken out before the tabs are shown.
                if(SystemPermissionUtil.getIsRepairAdmin(context).equals("worker")){
                    for (int i = 0; i < datas.size(); i++) {
                        if(datas.get(i).title.equals("待确认")){
                            datas.remove(i);
                        }
                    }
                }
                titleAdapter.setDatas(datas);
                refresh();

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Turns the map text into tabs: it strips spaces, braces and every ".0", splits entries on
     * commas, and splits each entry into key and count on "="; for example "{N/A=12.0, A=3.0}"
     * becomes "N/A=12,A=3", giving a 全部 tab with 12 and an A tab with 3.
     */
    public List<PPOrderTitleBean> getKeyvalueDatas(String jsonData) {
        String str = jsonData.replace(" ", "");
        List<PPOrderTitleBean> datas = new ArrayList<>();
        String s1 = str.replace("{", "");
        String s2 = s1.replace("}", "");
        String s3 = s2.replace(".0", "");
        // An empty map "{}" gives no tabs.
        if (s3.isEmpty()) {
            return datas;
        }
        String[] split = s3.split(",");
        for (String s : split) {
            String[] split1 = s.split("=");
            String title = split1[0];
            // Throws if an entry has no "=".
            String count = split1[1];
            // The N/A key is shown as the 全部 tab.
            if ("N/A".equals(title)) {
                title = "全部";
            }
            datas.add(new PPOrderTitleBean(title, count));
        }
        // The two swaps move positions 1, 3 and 5 and need at least six entries, or
        // IndexOutOfBoundsException is thrown; entries a b c d e f end up as a f c b e d.
        Collections.swap(datas, 1, 5);
        Collections.swap(datas, 3, 5);
        return datas;
    }


    /**
     * Builds the query from page, size, the date range, companyId from preferences and descending
     * order; status, after-sale, comment and keyword parameters are added only when they are set.
     */
    private void requestList() {
        String url = CommonService.getPPOrderList + "?current=" + page + "&createAtStart="+submitStartDate+"&createAtEnd="+submitEndDate+"&size=" + size + "&companyId=" + SpUtils.getString(this, "companyId", "") + "&order=desc";
        if (!TextUtils.isEmpty(statusString)) url += "&sellerStatus=" + statusString;
        if (!TextUtils.isEmpty(saleString)) url += "&afterSaleFlag=" + saleString;
        if (!TextUtils.isEmpty(evaluateString)) url += "&commentFlag=" + evaluateString;
        if (!TextUtils.isEmpty(searchContent)) url += "&searchSkuName=" + searchContent;
        listLoading = true;
        RetrofitManager.sendGetRequest(url, new TypeToken<BaseRequestResult<BasePageResult<PPOrderBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<BasePageResult<PPOrderBean>>>(context) {
            @Override
            public void onBeforeResult() {
                // Stops the pull-to-refresh spinner and clears listLoading before the page is
                // handled, so the next bottom scroll can request again.
                refreshLayout.setRefreshing(false);
                listLoading = false;
            }

            @Override
            public void onResult(BaseRequestResult<BasePageResult<PPOrderBean>> basePageResultBaseRequestResult) {
                List<PPOrderBean> datas = basePageResultBaseRequestResult.data.records;
                // Only page 1 clears the rows, so a refresh replaces them and later pages append.
                if (page == 1) orderDatas.clear();
                if (datas != null) orderDatas.addAll(datas);
                orderListAdapter.setDatas(orderDatas);
                // An empty or null page undoes the increment: asking for page 3 and getting
                // nothing leaves page at 2, so the next bottom scroll asks for page 3 again.
                if (datas == null || datas.isEmpty()) page--;
            }

            @Override
            public void onAfterFailure() {
                // A failed request also moves page back one step; a failed refresh leaves page at
                // 0, which loadMore brings back to 1.
                page--;
            }
        });
    }

    /**
     * Builds a new picker each time it opens, showing year, month and day wheels only; tapping
     * ll_start or ll_end picks which date the wheel sets, and Confirm reloads from page 1 with
     * whatever dates are set.
     */
    private void showSelectDate() {
        selectStart = true;//初始化为 选择开始时间
        // Values held when the picker opened, which Cancel puts back.
        final String oldStartDate = submitStartDate;
        final String oldEndDate = submitEndDate;
        // The select callback is empty; the chosen dates are taken in the change listener below.
        pvCustomTime1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // The chosen date is saved as soon as the wheel moves; Cancel restores the values
                // held when the picker opened.
                if (selectStart) {
                    tv_select_start_date.setText(getDate(date));
                    submitStartDate = getTime(date);
                } else {
                    tv_select_end_date.setText(getDate(date));
                    submitEndDate = getTime(date);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_lunar1, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        // When the host activity shows a navigation bar, the ll_height spacer is
                        // made visible and given that bar's height; otherwise it is hidden.
                        if (context instanceof BaseActivity) {
                            if (((BaseActivity) context).isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                ((LinearLayout.LayoutParams) ll_height.getLayoutParams()).height = ((BaseActivity) context).navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);

                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitStartDate = oldStartDate;
                                submitEndDate = oldEndDate;
                                pvCustomTime1.dismiss();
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
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // If neither date was picked, both labels still read 请选择, and both
                                // dates are cleared before reloading.
                                if(tv_select_start_date.getText().toString().equals("请选择")&&tv_select_end_date.getText().toString().equals("请选择")){
                                    submitEndDate="";
                                    submitStartDate="";
                                }

                                refresh();
                                pvCustomTime1.dismiss();

                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();


        pvCustomTime1.show();
    }

    /**
     * Date text sent to the server, pattern yyyy-MM-dd, made with a new formatter on every call in
     * the default locale and time zone.
     */
    private String getTime(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Label shown in the picker, with 年, 月 and 日 after year, month and day.
     */
    private String getDate(Date date) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Runs on the main thread; only the refund-complete event acts, and because getTitleCount also
     * ends in refresh on success, the list is requested a second time once the counts arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "退款完成刷新订单列表":
                getTitleCount();
                refresh();
                break;
            default:
                break;
        }
    }
}
