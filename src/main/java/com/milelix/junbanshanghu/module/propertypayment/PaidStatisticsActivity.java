/*
 * Shows property-fee statistics for the company and estate stored in preferences, under four bill
 * states picked by tabs: collected, unpaid, arrears and reduced. For the current state, one loader
 * draws a per-day series in the CombinedChart, and another sends a per-fee comparison into the X5
 * WebView page by calling its JavaScript function analyseReport. getFeeList refreshes the per-fee
 * summary list in rv. Every request reads the same shared fields: queryFlag for a preset range,
 * temStartDate and temEndDate for a custom range, and billStatus and feeId. The date picker and
 * the fee dialog change those fields and rerun the loaders for the tab that tv_money_name
 * currently names, because that label's text is how the code tells which tab is active.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.X5WebView;
import com.milelix.junbanshanghu.module.propertypayment.adapter.LegentAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.PaidFeeAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.TimeAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.UnpaidStatisticsItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.ArrearBarListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ArrearFeeLineBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeStaticsticsListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeStatisticsBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.OwenListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidStatisticsBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are shared by all the loaders. Tab clicks, the date picker and the fee dialog
 * set them, and the request builders read them when a call is sent, so a value changed after a
 * request goes out only affects the next request.
 */
public class PaidStatisticsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView title;
    @BindView(R.id.tv_paid)
    TextView tv_paid;
    @BindView(R.id.tv_unpaid)
    TextView tv_unpaid;
    @BindView(R.id.tv_arrears)
    TextView tv_arrears;
    @BindView(R.id.tv_dispaid)
    TextView tv_dispaid;
    @BindView(R.id.chart1)
    CombinedChart chart;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Set in initView and reused by every per-day loader, which resets its min, max and label
     * formatter on each response. It must be assigned before any response arrives.
     */
    XAxis xAxis;
    XAxis horizontalXAxis;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_money_name)
    TextView tv_money_name;
    @BindView(R.id.tv_select)
    TextView tv_select;
    /**
     * Wraps the feeStaticsticsListBean list itself, so getFeeList refills that same list in place
     * and then notifies the adapter instead of creating a new one.
     */
    UnpaidStatisticsItemAdapter adapter;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.rv_fee)
    RecyclerView rv_fee;
    /**
     * Rebuilt each time showSelectDate runs. The preset-range, close, confirm and cancel handlers
     * all dismiss the picker through this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Assigned inside the picker's customLayout callback, so they exist only after the picker has
     * been opened once. The wheel-change listener writes the chosen dates into them.
     */
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Stays empty until a fee is chosen in the bottom dialog, and is sent as chargeId only by
     * getFeeList.
     */
    private String feeId = "";
    private String companyId = "";
    /**
     * Starts as "4", the value paired with the first preset in the time/value arrays. A confirmed
     * custom range sets it to "0", and picking a preset sets it to that preset's value.
     */
    private String queryFlag = "4";
    private String estateId = "";//小区id
    private String billStatus = "0";//0已收缴，1未收缴，2欠缴，3 减免
    private List<PaidStatisticsBean.DataDTO> beans = new ArrayList<>();
    private List<FeeStaticsticsListBean.DataDTO> feeStaticsticsListBean = new ArrayList<>();
    private List<FeeStatisticsBean.DataDTO.ChargeListOutputDTOSDTO> chargeList = new ArrayList<>();
    private List<Integer> color = new ArrayList<>();
    /**
     * Fee options for the bottom dialog, filled by getBuilds from two endpoints in turn. A clicked
     * position indexes straight into this list.
     */
    private List<FeeCallBean.DataDTO> bean = new ArrayList<>();
    /**
     * The last confirmed custom range in request format. Requests do not read these; they only let
     * cancel restore temStartDate and temEndDate.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Request-format dates (yyyy-MM-dd), written while the picker wheels move. They stay empty
     * until a date is picked, and cancel resets them to the confirmed range.
     */
    private String temStartDate = "";//临时选择的开始时间
    private String temEndDate = "";//临时选择的结束时间（用于筛选）
    /**
     * Decides which side of the range the wheel is editing: true writes the start fields, false
     * writes the end fields. It is set true each time the picker opens, and the two range boxes
     * switch it.
     */
    private boolean selectStart = true;
    /**
     * Display copies of the confirmed range in yyyy/MM/dd form, put back into the picker's labels
     * when it reopens. The showTem pair holds the unconfirmed display values until confirm copies
     * them here.
     */
    private String showStartDate = "";//展示的开始时间
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * True while the per-fee comparison section is expanded. The fee loaders check it to decide
     * whether to show the WebView or the empty-result text.
     */
    boolean isdown;
    @BindView(R.id.horizontalBarChart)
    HorizontalBarChart horizontalBarChart;
    RecyclerView recyclerView;
    LegentAdapter legentAdapter;
    /**
     * Held so the item-click handler in getBuilds can dismiss the dialog after a fee is chosen.
     */
    TDialog tDialog;
    @BindView(R.id.tvResult2)
    TextView tvResult2;
    @BindView(R.id.webView)
    X5WebView webView;


    /**
     * Wires the summary list to its adapter, reads companyId and estateId from preferences, and
     * then starts the three collected-state loads that match the default billStatus "0".
     */
    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnpaidStatisticsItemAdapter(R.layout.rv_item_flow_statistics2, feeStaticsticsListBean);
        rv.setAdapter(adapter);
        // Both ids default to an empty string when missing from preferences, and they are
        // concatenated into every request URL below.
        this.companyId = (String) SpUtils.get(this, "companyId", "");
        this.estateId = (String) SpUtils.get(this, "estateId", "");
        // The three calls are independent asynchronous requests, so their responses may arrive in
        // any order; each one only updates its own views.
        getData();
        getFee();
        getFeeList();
    }

    /**
     * Preset range labels (last week, month, half year, year, all) matched by position to the
     * queryFlag codes in value. The two arrays must keep the same length and order, because the
     * picker pairs them by index.
     */
    String[] time = new String[]{"最近一周", "最近一月", "最近半年", "最近一年", "全部"};
    String[] value = new String[]{"4", "1", "2", "5", "3"};
    /**
     * Rebuilt from time and value each time the picker layout is inflated, so it is cleared first
     * to avoid duplicate rows.
     */
    private List<OwenListBean.DataDTO> timeBean = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_paid_statistics;
    }



    @Override
    public void initView() {
        // Sets up the legend grid, the chart WebView and both MPAndroidChart charts. The per-day
        // loaders later reuse xAxis from here.
        title.setText("统计报表");
        // Three-column legend grid for the comparison section, bound to chargeList and color.
        rv_fee.setLayoutManager(new GridLayoutManager(this,3));
        legentAdapter=new LegentAdapter(this,chargeList,color);
        rv_fee.setAdapter(legentAdapter);
        // The WebView starts hidden and is only shown once the comparison section is expanded.
        webView.setVisibility(View.GONE);
        // On API 21 and above, allows the chart page to load resources over mixed HTTP and HTTPS.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                return super.shouldOverrideUrlLoading(view, s);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView view, String s) {
            }
        });
        // Forwards the page's console.log output to the app log so chart script errors are
        // visible.
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // 接受js中的console.log的内容。
                LogUtils.e("=======consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // The WebView keeps a single WebViewClient, so this is the one in effect. It clears all
        // cookies and web storage on every resource request and then falls back to default
        // loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                CookieManager.getInstance().removeAllCookies(null);
                WebStorage.getInstance().deleteAllData();
                return super.shouldInterceptRequest(webView, s);
            }
        });
        // JavaScript is enabled and the bridge is added before loadUrl, so the page can use both
        // from its first script. The page at BaseUtil.PIE_CHART must define analyseReport for the
        // fee loaders' calls to work.
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes ChartCall to page scripts as the global object aios; only methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new ChartCall(), "aios");
        webView.loadUrl(BaseUtil.PIE_CHART);

        // The combined chart draws its bars first and its lines on top. Its legend sits above the
        // plot on the right.
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        //绘图
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
        chart.getDescription().setEnabled(false);
        // Both y axes are pinned at zero. In getData the bars and the month-on-month line use the
        // left axis, and the total-amount line uses the right one.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // Granularity 1 keeps x labels on whole indices, because the formatters turn an x value
        // into a list index.
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);

        //缴费对比

        horizontalBarChart.setDrawBarShadow(false);
        // The horizontal bar chart is configured here, but the expand and collapse branches both
        // keep it hidden.
        horizontalBarChart.setDrawValueAboveBar(true);
        horizontalBarChart.getDescription().setEnabled(false);
        horizontalBarChart.getLegend().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        horizontalBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        horizontalBarChart.setPinchZoom(false);
        horizontalBarChart.setDrawGridBackground(false);
         horizontalXAxis = horizontalBarChart.getXAxis();
        horizontalXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        Legend l2 = horizontalBarChart.getLegend();
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l2.setWordWrapEnabled(true);
        l2.setDrawInside(false);
        l2.setXEntrySpace(0f);
        l2.setYEntrySpace(0f);
        l2.setYOffset(0f);
        YAxis leftAxis2 = horizontalBarChart.getAxisLeft();
        leftAxis2.setDrawAxisLine(true);
        leftAxis2.setDrawGridLines(false);
        leftAxis2.setAxisMinimum(0f);
        YAxis rightAxis2 = horizontalBarChart.getAxisRight();
        rightAxis2.setDrawAxisLine(true);
        rightAxis2.setDrawGridLines(false);
        rightAxis2.setAxisMinimum(0f);
        horizontalBarChart.setFitBars(true);
        horizontalBarChart.animateY(2500);
    }

    /**
     * Loads the collected-state per-fee comparison with the same company, range and date query
     * used by getData. It passes the result to the chart page as type "3".
     */
    private void getFee() {
        RetrofitManager.sendGetRequest(CommonService.chargeBillContrastiveAnalysisl
                + companyId + "&queryFlag=" + queryFlag + "&payTimeEnd=" + temEndDate + "&payTimeStart=" + temStartDate, FeeStatisticsBean.class, new RetrofitManager.AbstractResultHandler<FeeStatisticsBean>(this) {
            @Override
            public void onResult(FeeStatisticsBean bean) {
                // A code of 1 means success; any other code leaves every view unchanged.
                if (1 == bean.getCode()) {
                    // The visible views depend on two things: with data and the section expanded,
                    // only the WebView shows; with no data and the section expanded, only
                    // tvResult2 shows; when collapsed, both are hidden.
                    if (bean.getData().size() > 0) {
                        if (isdown) {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }
                    } else {

                        if (isdown) {
                            tvResult2.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }

                    }
                    // Sent even when the data is empty or the section is collapsed, so the page
                    // always holds the latest response. The data list is serialized by Gson, and
                    // height is passed as the string "500".
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", bean.getData());
                    map.put("type", "3");
                    map.put("height", "500");
                    evaluateJavascript("javascript:analyseReport(" + (PaidStatisticsActivity.this.tojson(map)) + ")", "");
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
     * Same flow as getFee but for the unpaid endpoint, and the page call uses type "2".
     */
    private void getUnpaidFee() {
        RetrofitManager.sendGetRequest(CommonService.findListUnpaidLine
                + companyId + "&queryFlag=" + queryFlag + "&payTimeEnd=" + temEndDate + "&payTimeStart=" + temStartDate, FeeStatisticsBean.class, new RetrofitManager.AbstractResultHandler<FeeStatisticsBean>(this) {
            @Override
            public void onResult(FeeStatisticsBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        if (isdown) {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }
                    } else {

                        if (isdown) {
                            tvResult2.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }

                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", bean.getData());
                    map.put("type", "2");
                    map.put("height", "500");
                    evaluateJavascript("javascript:analyseReport(" + (PaidStatisticsActivity.this.tojson(map)) + ")", "");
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
     * Arrears comparison. Unlike the GET loaders it posts a JSON body, adds estateId, and names
     * the dates payIntervalStart and payIntervalEnd. The page call uses type "1".
     */
    private void getArrearFee() {
        HashMap<String, Object> map=new HashMap<>();
        map.put("companyId",companyId);
        map.put("estateId",estateId);
        map.put("payIntervalEnd",temEndDate);
        map.put("payIntervalStart",temStartDate);
        map.put("queryFlag",queryFlag);
        RetrofitManager.sendPostRequestJson(CommonService.unPayStatisticsDayList,map, ArrearFeeLineBean.class, new RetrofitManager.AbstractResultHandler<ArrearFeeLineBean>(this) {
            @Override
            public void onResult(ArrearFeeLineBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        if (isdown) {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }
                    } else {

                        if (isdown) {
                            tvResult2.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }

                    }
                    // This local map shadows the request-body map above, so the payload sent to
                    // the page is built fresh.
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", bean.getData());
                    map.put("type", "1");
                    map.put("height", "500");
                    evaluateJavascript("javascript:analyseReport(" + (PaidStatisticsActivity.this.tojson(map)) + ")", "");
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
     * Reduced-amount comparison with the same shape as getFee, sent to the page as type "4".
     */
    private void getDiscountFee() {
        RetrofitManager.sendGetRequest(CommonService.discountStatisticschargeList
                + companyId + "&queryFlag=" + queryFlag + "&payTimeEnd=" + temEndDate + "&payTimeStart=" + temStartDate, FeeStatisticsBean.class, new RetrofitManager.AbstractResultHandler<FeeStatisticsBean>(this) {
            @Override
            public void onResult(FeeStatisticsBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        if (isdown) {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }
                    } else {

                        if (isdown) {
                            tvResult2.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                        } else {
                            tvResult2.setVisibility(View.GONE);
                            webView.setVisibility(View.GONE);
                        }

                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", bean.getData());
                    map.put("type", "4");
                    map.put("height", "500");
                    evaluateJavascript("javascript:analyseReport(" + (PaidStatisticsActivity.this.tojson(map)) + ")", "");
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
     * Refreshes the per-fee summary list for the current billStatus, range and selected fee. It is
     * the only request that sends chargeId, so choosing a fee reloads just this list.
     */
    private void getFeeList() {
        HashMap<String, Object> map = new HashMap<>();
        // Reads companyId and estateId from preferences again instead of using the fields, which
        // hold the same keys' values as read in initLoad.
        map.put("companyId", SpUtils.getString(this, "companyId", ""));
        map.put("billStatus", billStatus);
        map.put("estateId", SpUtils.getString(this, "estateId", ""));
        map.put("payIntervalEnd", temEndDate);
        map.put("payIntervalStart", temStartDate);
        map.put("queryFlag", queryFlag);
        map.put("chargeId", feeId);
        RetrofitManager.sendPostRequestJson(CommonService.chargeBillSumAnalysislList, map, FeeStaticsticsListBean.class, new RetrofitManager.AbstractResultHandler<FeeStaticsticsListBean>(this) {
            @Override
            public void onResult(FeeStaticsticsListBean bean) {
                if (1 == bean.getCode()) {
                    // The list is cleared before refilling, so the adapter never shows rows from
                    // two responses. A failed or non-1 response keeps the old rows.
                    feeStaticsticsListBean.clear();
                    feeStaticsticsListBean.addAll(bean.getData());
                    // Passes the current billStatus to the adapter through setFirst before the
                    // redraw, so rows are bound with the state that produced them.
                    adapter.setFirst(billStatus);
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
     * Collected-state per-day chart. Each row i becomes x = i in three series: bars from getBasis,
     * one line from getComparative, and one line from the paid amount. An empty list hides the
     * chart and shows tvResult.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.findListPayStatistics
                + companyId + "&queryFlag=" + queryFlag + "&payTimeEnd=" + temEndDate + "&payTimeStart=" + temStartDate, PaidStatisticsBean.class, new RetrofitManager.AbstractResultHandler<PaidStatisticsBean>(this) {
            @Override
            public void onResult(PaidStatisticsBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        ArrayList<Entry> entries = new ArrayList<>();
                        //环比
                        ArrayList<Entry> entriesRatio = new ArrayList<>();
                        //同比
                        ArrayList<BarEntry> entriesLoop = new ArrayList<>();
                        // Rows are placed by list position rather than by date, so the server's
                        // order becomes the left-to-right order on the chart.
                        for (int index = 0; index < bean.getData().size(); index++) {
                            entries.add(new Entry(index, Float.valueOf(bean.getData().get(index).getPaidAmount())));
                            entriesRatio.add(new Entry(index, bean.getData().get(index).getComparative()));
                            entriesLoop.add(new BarEntry(index, bean.getData().get(index).getBasis()));
                        }
                        CombinedData combinedData = new CombinedData();
                        // The bar series labelled year-on-year is drawn against the left axis,
                        // despite the variable's name.
                        BarDataSet rightAxisSet = new BarDataSet(entriesLoop, "同比");
                        rightAxisSet.setColor(getResources().getColor(R.color.color_5470C6));
                        rightAxisSet.setValueTextColor(Color.rgb(60, 220, 78));
                        rightAxisSet.setValueTextSize(10f);
                        rightAxisSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                        // A bar width of 0.45 leaves gaps between bars, because the x spacing is
                        // 1.
                        BarData barData = new BarData(rightAxisSet);
                        barData.setBarWidth(0.45f);
                        combinedData.setData(barData);
                        LineDataSet set = new LineDataSet(entriesRatio, "环比");
                        set.setColor(getResources().getColor(R.color.color_58D9C9));
                        set.setCircleRadius(1f);
                        set.setLineWidth(2.5f);
                        set.setDrawCircles(false);
                        set.setAxisDependency(YAxis.AxisDependency.LEFT);
                        set.setMode(LineDataSet.Mode.LINEAR);
                        set.setDrawValues(true);
                        set.setValueTextSize(10f);
                        set.setValueTextColor(Color.BLACK);
                        LineDataSet set1 = new LineDataSet(entries, "收缴总金额");
                        set1.setColor(getResources().getColor(R.color.color_C065E7));
                        set1.setLineWidth(2.5f);
                        set1.setCircleColor(getResources().getColor(R.color.color_C065E7));
                        set1.setCircleRadius(1f);
                        set1.setMode(LineDataSet.Mode.LINEAR);
                        set1.setDrawCircles(false);
                        set1.setDrawValues(true);
                        set1.setValueTextSize(10f);
                        set1.setValueTextColor(Color.BLACK);
                        // The total-amount line uses the right axis, so its scale is independent
                        // of the bar and ratio values on the left.
                        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

                        ArrayList<ILineDataSet> data = new ArrayList<>();
                        data.add(set);
                        data.add(set1);
                        LineData lineData = new LineData(data);
                        combinedData.setData(lineData);

                        // Pads the x range by a quarter unit each side so the 0.45-wide edge bars
                        // are not clipped. For 7 rows, x runs from 0 to 6 and the axis from -0.25
                        // to 6.25.
                        xAxis.setAxisMaximum(combinedData.getXMax() + 0.25f);
                        xAxis.setAxisMinimum(combinedData.getXMin() - 0.25f);
                        chart.setData(combinedData);
                        chart.invalidate();
                        // The formatter is set after setData but before the next draw pass, and it
                        // captures this response's list. Later loaders replace it together with
                        // the data.
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                // The cast truncates toward zero, so -0.25 becomes index 0 and
                                // 6.25 becomes 6. Edge labels therefore reuse the first and last
                                // day.
                                int index = (int) value;
                                // Indexes past the list fall back to the raw float text instead of
                                // throwing.
                                if (index >= bean.getData().size()) {
                                    return value + "";
                                }
                                // From a payTime shaped like yyyy-MM-dd HH:mm:ss, splitting on the
                                // space keeps the date, and substring(5) drops the year and dash,
                                // leaving MM-dd. A date part shorter than five characters throws
                                // StringIndexOutOfBoundsException.
                                String a[] = bean.getData().get(index).getPayTime().split(" ");
                                return a[0].substring(5, a[0].length());
                            }
                        });
                        tvResult.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                    } else {
                        // With no rows, the old chart data is kept but hidden behind the
                        // empty-result text.
                        tvResult.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.GONE);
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

    /**
     * Unpaid per-day chart with a single total line on the right axis, using the same index-to-x
     * layout, padding and MM-dd labels as getData.
     */
    private void getUnpaidData() {
        RetrofitManager.sendGetRequest(CommonService.findListUnpaid
                + companyId + "&queryFlag=" + queryFlag + "&payTimeEnd=" + temEndDate + "&payTimeStart=" + temStartDate, PaidStatisticsBean.class, new RetrofitManager.AbstractResultHandler<PaidStatisticsBean>(this) {
            @Override
            public void onResult(PaidStatisticsBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        ArrayList<Entry> entries = new ArrayList<>();
                        for (int index = 0; index < bean.getData().size(); index++) {
                            entries.add(new Entry(index, Float.valueOf(bean.getData().get(index).getPaidAmount())));
                        }
                        CombinedData combinedData = new CombinedData();
                        // An empty BarData is attached, so the combined chart draws only the line.
                        BarData barData = new BarData();
                        combinedData.setData(barData);

                        LineDataSet set = new LineDataSet(entries, "欠缴总金额");
                        set.setColor(getResources().getColor(R.color.color_C065E7));
                        set.setLineWidth(2.5f);
                        set.setCircleColor(getResources().getColor(R.color.color_C065E7));
                        set.setCircleRadius(1f);
                        set.setMode(LineDataSet.Mode.LINEAR);
                        set.setDrawCircles(false);
                        set.setDrawValues(true);
                        set.setValueTextSize(10f);
                        set.setValueTextColor(Color.BLACK);
                        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        ArrayList<ILineDataSet> list = new ArrayList<>();
                        list.add(set);
                        LineData lineData = new LineData(list);
                        combinedData.setData(lineData);
                        xAxis.setAxisMaximum(combinedData.getXMax() + 0.25f);
                        xAxis.setAxisMinimum(combinedData.getXMin() - 0.25f);
                        chart.setData(combinedData);
                        chart.invalidate();
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int index = (int) value;
                                if (index >= bean.getData().size()) {
                                    return value + "";
                                }
                                String a[] = bean.getData().get(index).getPayTime().split(" ");
                                return a[0].substring(5, a[0].length());
                            }
                        });

                        tvResult.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.GONE);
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

    /**
     * Reduced-amount per-day chart. Its layout matches getUnpaidData; only the endpoint and the
     * line label differ.
     */
    private void getDiscountData() {
        RetrofitManager.sendGetRequest(CommonService.discountStatisticsDayList
                + companyId + "&queryFlag=" + queryFlag + "&payTimeEnd=" + temEndDate + "&payTimeStart=" + temStartDate, PaidStatisticsBean.class, new RetrofitManager.AbstractResultHandler<PaidStatisticsBean>(this) {
            @Override
            public void onResult(PaidStatisticsBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        ArrayList<Entry> entries = new ArrayList<>();
                        for (int index = 0; index < bean.getData().size(); index++) {
                            entries.add(new Entry(index, Float.valueOf(bean.getData().get(index).getPaidAmount())));
                        }
                        CombinedData combinedData = new CombinedData();
                        BarData barData = new BarData();
                        combinedData.setData(barData);

                        LineDataSet set = new LineDataSet(entries, "减免总金额");
                        set.setColor(getResources().getColor(R.color.color_C065E7));
                        set.setLineWidth(2.5f);
                        set.setCircleColor(getResources().getColor(R.color.color_C065E7));
                        set.setCircleRadius(1f);
                        set.setMode(LineDataSet.Mode.LINEAR);
                        set.setDrawCircles(false);
                        set.setDrawValues(true);
                        set.setValueTextSize(10f);
                        set.setValueTextColor(Color.BLACK);
                        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        ArrayList<ILineDataSet> list = new ArrayList<>();
                        list.add(set);
                        LineData lineData = new LineData(list);
                        combinedData.setData(lineData);
                        xAxis.setAxisMaximum(combinedData.getXMax() + 0.25f);
                        xAxis.setAxisMinimum(combinedData.getXMin() - 0.25f);
                        chart.setData(combinedData);
                        chart.invalidate();
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int index = (int) value;
                                if (index >= bean.getData().size()) {
                                    return value + "";
                                }
                                String a[] = bean.getData().get(index).getPayTime().split(" ");
                                return a[0].substring(5, a[0].length());
                            }
                        });

                        tvResult.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.GONE);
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

    /**
     * Arrears per-day chart, fetched by a JSON POST whose billStatus is always "2", whatever the
     * field holds.
     */
    private void getArrearData() {
        HashMap<String, Object> params=new HashMap<>();
        params.put("billStatus","2");
        params.put("companyId",companyId);
        params.put("estateId",estateId);
        params.put("payIntervalEnd",temEndDate);
        params.put("payIntervalStart",temStartDate);
        params.put("queryFlag",queryFlag);
        RetrofitManager.sendPostRequestJson(CommonService.unPayStatisticsDayChargeList, params, ArrearBarListBean.class, new RetrofitManager.AbstractResultHandler<ArrearBarListBean>(this) {
            @Override
            public void onResult(ArrearBarListBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.getData().size() > 0) {
                        ArrayList<Entry> entries = new ArrayList<>();
                        for (int index = 0; index < bean.getData().size(); index++) {
                            // Uses the unpaid-amount field of the arrears rows, not the paid
                            // amount that the other loaders read.
                            entries.add(new Entry(index, Float.valueOf(bean.getData().get(index).getUnPaidAmount())));
                        }

                        // Unlike the other formatters, this one keeps the whole date part, for
                        // example yyyy-MM-dd, and it is set before the chart data changes.
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int index = (int) value;
                                if (index >= bean.getData().size()) {
                                    return value + "";
                                }
                                return bean.getData().get(index).getPayTime().split(" ")[0];
                            }
                        });
                        CombinedData combinedData = new CombinedData();

                        LineDataSet set = new LineDataSet(entries, "欠缴总金额");
                        set.setColor(getResources().getColor(R.color.color_C065E7));
                        set.setLineWidth(2.5f);
                        set.setCircleColor(getResources().getColor(R.color.color_C065E7));
                        set.setCircleRadius(1f);
                        set.setMode(LineDataSet.Mode.LINEAR);
                        set.setDrawCircles(false);
                        set.setDrawValues(true);
                        set.setValueTextSize(10f);
                        set.setValueTextColor(Color.BLACK);
                        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        LineData lineData = new LineData();
                        lineData.addDataSet(set);
                        combinedData.setData(lineData);
                        // An empty bar set is added after the line, so only the line is drawn, and
                        // the x padding below comes from the line's indices alone.
                        BarData barData = new BarData();
                        combinedData.setData(barData);

                        xAxis.setAxisMaximum(combinedData.getXMax() + 0.25f);
                        xAxis.setAxisMinimum(combinedData.getXMin() - 0.25f);
                        chart.setData(combinedData);
                        chart.invalidate();

                        tvResult.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.GONE);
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

    /**
     * Handles back, the tab switches, the range picker, the fee dialog and the comparison toggle.
     * Each tab sets billStatus before calling getFeeList, because that request reads it.
     */
    @OnClick({R.id.tv_paid, R.id.tv_unpaid, R.id.iv_back, R.id.tv_arrears, R.id.tv_dispaid, R.id.tv_select, R.id.ll_down, R.id.tv_fee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fee:
                setDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_down:
                // Collapsing hides the legend, the WebView and the empty text. Expanding shows the
                // legend and the WebView, and the fee reload below then corrects the visibility to
                // match its data.
                if (isdown) {
                    tv.setText("各费项对比");
                    iv.animate().rotation(0);
                    isdown = false;
                    rv_fee.setVisibility(View.GONE);
                    horizontalBarChart.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    tvResult2.setVisibility(View.GONE);
                } else {
                    tv.setText("收起各费项对比");
                    iv.animate().rotation(180);
                    isdown = true;
                    rv_fee.setVisibility(View.VISIBLE);
                    horizontalBarChart.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    tvResult2.setVisibility(View.GONE);
                }
                // The active tab is read back from the label's text: 欠 for arrears, 未 for unpaid,
                // 收 for collected and 减 for reduced. The four tab labels share none of these
                // characters, so at most one branch runs; a label holding none of them reloads
                // nothing.
                if (tv_money_name.getText().toString().contains("欠")) {
                    getArrearFee();
                } else if (tv_money_name.getText().toString().contains("未")) {
                    getUnpaidFee();
                } else if (tv_money_name.getText().toString().contains("收")) {
                    getFee();
                } else if (tv_money_name.getText().toString().contains("减")) {
                    getDiscountFee();
                }

                break;
            case R.id.tv_select:
                showSelectDate();
                break;
            // The collected tab reloads the per-day chart, the comparison and the list, then sets
            // the label the other handlers read, and highlights only this tab.
            case R.id.tv_paid:
                billStatus = "0";
                getData();
                getFee();
                getFeeList();
                tv_money_name.setText("收缴金额");
                tv_paid.setBackgroundResource(R.mipmap.bg_forecast_select);
                // The other three tabs are reset to plain white, so exactly one tab keeps the
                // selected background.
                tv_unpaid.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_arrears.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_dispaid.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            // Unpaid tab: the same steps with billStatus "1" and the unpaid loaders.
            case R.id.tv_unpaid:
                billStatus = "1";
                getUnpaidFee();
                getUnpaidData();
                getFeeList();
                tv_money_name.setText("未缴金额");
                tv_unpaid.setBackgroundResource(R.mipmap.bg_forecast_select);
                tv_paid.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_arrears.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_dispaid.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            // Arrears tab: billStatus "2" and the arrears loaders.
            case R.id.tv_arrears:
                billStatus = "2";
                getArrearFee();
                getArrearData();
                getFeeList();
                tv_money_name.setText("欠缴金额");
                tv_arrears.setBackgroundResource(R.mipmap.bg_forecast_select);
                tv_paid.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_unpaid.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_dispaid.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            // Reduced tab: billStatus "3" and the reduced-amount loaders.
            case R.id.tv_dispaid:
                billStatus = "3";
                getDiscountFee();
                getDiscountData();
                getFeeList();
                tv_money_name.setText("减免金额");
                tv_dispaid.setBackgroundResource(R.mipmap.bg_forecast_select);
                tv_paid.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_unpaid.setBackgroundColor(context.getResources().getColor(R.color.white));
                tv_arrears.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
    }
    /**
     * Opens a bottom sheet covering 60% of the screen height that can only be closed by choosing a
     * fee. Its list is filled once bindView runs.
     */
    private void setDialog() {
        tDialog=new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_type_build)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f).
                        setScreenWidthAspect(this, 1.0f).
                        setScreenHeightAspect(this, 0.6f)
                .setCancelOutside(false).
                        setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                // Stored in the field so the nested responses in getBuilds can
                                // attach their adapter after the dialog view exists.
                                recyclerView = viewHolder.getView(R.id.rv);
                                TextView tv_name=viewHolder.getView(R.id.tv_name);
                                LinearLayout ll_build=viewHolder.getView(R.id.ll_build);
                                recyclerView.setLayoutManager(new LinearLayoutManager(PaidStatisticsActivity.this));
                                tv_name.setText("请选择费项");
                                ll_build.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Loading starts from bindView, so the requests only begin once
                                // the dialog's views are bound.
                                getBuilds();

                            }
                        })
                .create();
        tDialog.show();

    }

    /**
     * Builds the fee option list from two endpoints called in sequence, both keyed by estateId and
     * appended to the same list. The second call only starts after the first succeeds, and the
     * adapter is attached only after both succeed; otherwise the dialog list stays empty.
     */
    private void getBuilds() {
        // Cleared before the first request so reopening the dialog does not duplicate options.
        bean.clear();
        RetrofitManager.sendGetRequest(CommonService.billTypeList+estateId,FeeCallBean.class, new RetrofitManager.AbstractResultHandler<FeeCallBean>(context) {
            @Override
            public void onResult(FeeCallBean bean1) {
                if (1==bean1.getCode()){
                    bean.addAll(bean1.getData());
                    RetrofitManager.sendGetRequest(CommonService.findLifeList+estateId,FeeCallBean.class, new RetrofitManager.AbstractResultHandler<FeeCallBean>(PaidStatisticsActivity.this) {
                        @Override
                        public void onResult(FeeCallBean bean1) {
                            if (1==bean1.getCode()){
                                bean.addAll(bean1.getData());
                                // The adapter wraps the shared list, so the click position maps
                                // straight to the fee id and name.
                                PaidFeeAdapter paidFeeAdapter=new PaidFeeAdapter(R.layout.rv_item_build_list,bean);
                                recyclerView.setAdapter(paidFeeAdapter);
                                // Picking a fee stores its id and name, closes the dialog, and
                                // reloads only the summary list; the charts ignore feeId.
                                paidFeeAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    feeId=bean.get(position).getId();
                                    tv_fee.setText(bean.get(position).getChargeName());
                                    tDialog.dismiss();
                                    getFeeList();
                                });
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
     * Opens the range sheet, where a preset row applies at once, while a custom range is built on
     * the wheel and committed with confirm. The wheels show year, month and day only.
     */
    private void showSelectDate() {
        selectStart = true;
        // The wheel's own select callback does nothing, because values are tracked as the wheel
        // moves and committed by the custom confirm button.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each wheel move writes two forms of the date: yyyy/MM/dd for the label and
                // yyyy-MM-dd for the request fields, on whichever side selectStart names.
                if (selectStart) {
                    showTemStartDate = getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate = getTime(date);
                } else {
                    showTemEndDate = getDate(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate = getTime(date);
                }
            }
        })
                .setLayoutRes(R.layout.dialog_forecast_time_all, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The preset rows are rebuilt from the parallel arrays, with each label
                        // stored as the name and its queryFlag code as the id.
                        timeBean.clear();
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        RecyclerView recyclerView = v.findViewById(R.id.rv);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PaidStatisticsActivity.this, 2);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        for (int i = 0; i < time.length; i++) {
                            OwenListBean.DataDTO dataDTO = new OwenListBean.DataDTO();
                            dataDTO.setOwnerName(time[i]);
                            dataDTO.setId(value[i]);
                            timeBean.add(dataDTO);
                        }
                        TimeAdapter timeAdapter = new TimeAdapter(R.layout.rv_item_time, timeBean);
                        recyclerView.setAdapter(timeAdapter);
                        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A preset replaces queryFlag and reloads the active tab's chart,
                                // comparison and list. The temporary dates are left as they are
                                // and are still sent with the request.
                                tv_select.setText(timeBean.get(position).getOwnerName());
                                queryFlag = timeBean.get(position).getId();
                                pvCustomTime.dismiss();
                                if (tv_money_name.getText().toString().contains("欠")) {
                                    billStatus = "2";
                                    getArrearData();
                                    getArrearFee();
                                    getFeeList();
                                } else if (tv_money_name.getText().toString().contains("未")) {
                                    billStatus = "1";
                                    getUnpaidData();
                                    getUnpaidFee();
                                    getFeeList();
                                } else if (tv_money_name.getText().toString().contains("收")) {
                                    billStatus = "0";
                                    getData();
                                    getFee();
                                    getFeeList();
                                } else if (tv_money_name.getText().toString().contains("减")) {
                                    billStatus = "3";
                                    getDiscountData();
                                    getDiscountFee();
                                    getFeeList();
                                }
                            }
                        });
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                         // When the inherited isShowNav flag is set, the bottom spacer is shown
                         // and its height set to navHeight.
                         if (context instanceof BaseActivity) {
                            if (isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                // 底部占位高度与导航栏一致
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                linearParams.height = navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }

                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        // Reopening shows the last confirmed range. Otherwise the labels keep
                        // their layout text, which confirm checks against.
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }

                        // Tapping a box only chooses which side the next wheel move edits and
                        // highlights it; it does not move the wheel.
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
                                // A side that was never picked still reads 请选择, so confirm stops
                                // with a toast instead of sending a half range.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");
                                    return;
                                }
                                String start = tv_select_start_date.getText().toString();
                                String end = tv_select_end_date.getText().toString();
                                // Confirming switches to custom mode with queryFlag "0" and keeps
                                // the picked values as the confirmed range, so cancel can restore
                                // them later.
                                queryFlag = "0";
                                tv_select.setText(start + "-" + end);
                                startDate = temStartDate;
                                endDate = temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                if (tv_money_name.getText().toString().contains("欠")) {
                                    billStatus = "2";
                                    getArrearData();
                                    getArrearFee();
                                    getFeeList();
                                } else if (tv_money_name.getText().toString().contains("未")) {
                                    billStatus = "1";
                                    getUnpaidData();
                                    getUnpaidFee();
                                    getFeeList();
                                } else if (tv_money_name.getText().toString().contains("收")) {
                                    billStatus = "0";
                                    getData();
                                    getFee();
                                    getFeeList();
                                } else if (tv_money_name.getText().toString().contains("减")) {
                                    billStatus = "3";
                                    getDiscountData();
                                    getDiscountFee();
                                    getFeeList();
                                }
                                pvCustomTime.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel resets the temporary dates to the confirmed range, so
                                // later requests keep sending the confirmed dates.
                                temStartDate = startDate;
                                temEndDate = endDate;
                                showTemStartDate = showStartDate;
                                showTemEndDate = showEndDate;
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)

                .build();
        pvCustomTime.show();
    }

    /**
     * Request format, yyyy-MM-dd. A new SimpleDateFormat is built per call because the class is
     * not thread-safe.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display format, yyyy/MM/dd, used for the range labels and tv_select.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * Posts the script to the UI thread, because WebView calls must run there and the result
     * handlers' thread is not fixed here. The script's return value is only logged, and result is
     * not used.
     */
    private void evaluateJavascript(final String javascript, final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("=======Javascript", javascript);
                webView.evaluateJavascript(javascript, s -> LogUtils.e("=======s", s));
            }
        });
    }

    /**
     * Gson turns the map, including the nested data beans, into a JSON object literal that is
     * placed directly inside the analyseReport call.
     */
    private String tojson(Map<String, Object> parm) {
        Gson gson = new Gson();
        String json = gson.toJson(parm);
        LogUtils.e("=======json", json);
        return json;
    }


    /**
     * Bridge object that the page reaches as aios. requestMethod expects a JSON string with a
     * method key and only logs that name.
     */
    public class ChartCall {
        @JavascriptInterface
        public void requestMethod(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String methodName = jsonObject.getString("method");
                LogUtils.e("====methodName:", methodName);

            } catch (JSONException e) {
                // Malformed JSON or a missing method key is caught here and only printed, so a bad
                // page call never reaches the activity.
                e.printStackTrace();
            }
        }
    }
}
