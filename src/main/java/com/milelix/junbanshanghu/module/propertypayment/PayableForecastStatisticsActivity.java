/*
 * Runs a payment collection forecast screen with three parts: a line chart of forecast amounts, a
 * fee-item breakdown drawn by a web page with summary labels beside it, and a per-asset list.
 * Loading starts with getAmount, whose success calls getDate, which in turn sends getPieChart;
 * getListData loads the list on its own. Dialogs let the user set the target amount, either from
 * yearly history rows or from a completion rate, pick an asset through a building or parking
 * drill-down, and choose a month range. Requests read shared fields such as targetAmount,
 * temStartDate, temEndDate and queryFlag, and the text of tv_paid becomes the list's search
 * keyword.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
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
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.utils.MyTextWatcher;
import com.milelix.junbanshanghu.module.propertypayment.adapter.FlowStatisticsItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.AmountForecastStatiscticsBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAmountPieBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAnountForecastBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.RoomForecastListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.SettingBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the chart selection listener so that taps on pie slices reach onValueSelected, which
 * rewrites the fee summary labels for the tapped item.
 */
public class PayableForecastStatisticsActivity extends BaseActivity implements OnChartValueSelectedListener {

    private Typeface tf;

    @BindView(R.id.chart)
    LineChart chart;
    private YAxis yAxis;
    /**
     * Assigned in setLineChart and then reused by every getDate response to set the label count
     * and the date formatter, so setLineChart must have run before such a response arrives.
     */
    private XAxis xAxis;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.tv_desc1)
    TextView tv_desc1;
    @BindView(R.id.tv_desc2)
    TextView tv_desc2;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_name)
    TextView title;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.ll_down)
    RelativeLayout ll_down;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Tracks whether the fee comparison section under ll_down is expanded; onClick flips it and
     * swaps the label text and the arrow rotation to match.
     */
    boolean isdown;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Filled from getAmount's response and sent back unchanged in three places: as amountOwedYear
     * in the pay dialog request, inside the completion-rate URL, and in the percent dialog's text.
     */
    private String amount = "";
    /**
     * Empty until getAmount succeeds. While it is empty, tv_amount clicks do nothing; when it
     * equals "1" they open the pay dialog, and any other value opens the percent dialog.
     */
    private String targetAmountState = "";
    /**
     * The current target, placed at the front of both chart URLs. It is updated by getAmount, by
     * getCompleteAmount and by the pay dialog's confirm response.
     */
    private String targetAmount = "";
    /**
     * Appended to both chart URLs. It starts at "1", the picker's one-year shortcut sets it back
     * to "1", and confirming a custom range sets it to "0".
     */
    private String queryFlag = "1";

    /**
     * Backed by the bean list, which getListData clears and refills in place before calling
     * notifyDataSetChanged, so the adapter never needs a new list instance.
     */
    FlowStatisticsItemAdapter flowStatisticsItemAdapter;
    private List<RoomForecastListBean.DataDTO> bean = new ArrayList<>();
    private List<PaidAmountPieBean.DataDTO> pieBean = new ArrayList<>();
    private List<PaidAnountForecastBean.DataDTO> lineBean = new ArrayList<>();
    /**
     * Chooses between the two modes of the pay dialog: it is true after tapping tv_free and false
     * after tv_unpay or after picking either branch in the asset dialog. When true, each submitted
     * row carries type "1" and its own pay amount.
     */
    private boolean isFirst = false;
    private boolean isOne = true;
    /**
     * isTwo to isFive mark which extra year rows of the pay dialog are open. Confirm submits only
     * the rows whose flag is set, and every dialog bind resets all four flags to false.
     */
    private boolean isTwo = false;
    private boolean isThree = false;
    private boolean isFour = false;
    private boolean isFive = false;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_unpaid)
    TextView tv_unpaid;
    @BindView(R.id.tv_paid)
    TextView tv_paid;
    @BindView(R.id.tv_per)
    TextView tv_per;
    /**
     * Set by the asset drill-down as the user picks. buildId holds a building id or a parking lot
     * id, unitId holds a unit name or a parking area, and roomId holds a room id or a parking
     * place id, depending on the branch taken.
     */
    private String buildId = "";
    private String unitId = "";
    private String roomId = "";
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<HouseStatusDiaBean.DataBean>();
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<HouseStatusDiaBean.DataBean>();
    /**
     * list2, list3 and list4 hold the building, unit and room levels of the drill-down. The labels
     * written to tv_paid are built from them through the selectTagPos indices, so each list must
     * still hold the data its index points into.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<MeterReadingListBean.DataBean>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    private int selectTagPos0 = -1;
    /**
     * Positions chosen at each drill-down level: 2 is the building, 3 the unit, 4 the room or
     * parking place, 5 the parking lot and 6 the area. They start at -1 and are read only after
     * the matching level has been picked.
     */
    private int selectTagPos2 = -1, selectTagPos3 = -1, selectTagPos4 = -1;
    private int selectTagPos1 = -1;
    /**
     * The list inside the asset dialog, captured in bindView. Each drill-down step replaces its
     * adapter, so every level is shown in this one list.
     */
    private RecyclerView recyclerView;
    /**
     * tDialog is shared by the percent dialog and the asset dialog, so its dismiss calls reach
     * whichever of the two was built last; tDialogPay belongs to the pay dialog alone.
     */
    TDialog tDialog, tDialogPay;
    private int selectTagPos5 = -1;
    private int selectTagPos6 = -1;
    /**
     * Parking lots come from getArea; areaListBean holds the comma-split areas of the selected
     * lot, and parkingNumberListBean the places in the selected area.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    private List<String> areaListBean = new ArrayList<>();
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();
    /**
     * Dates come in three tiers. startDate and endDate keep the picker labels from the last
     * confirm, temStartDate and temEndDate feed the requests, and showTemStartDate and
     * showTemEndDate hold the wheel values while the picker is open.
     */
    private String startDate = "";
    private String endDate = "";
    private String temStartDate = "";
    private String temEndDate = "";
    private TimePickerView pvCustomTime;
    /**
     * True while the start-date box is active in the picker, so wheel changes write the start
     * value; tapping the end box sets it to false.
     */
    private boolean selectStart = true;
    /**
     * Labels inside the current picker layout; they are rebound each time showSelectDate builds a
     * new picker.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";

    private TextView tvDialogName;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        title.setText("收缴预测");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // bean is the same list that getListData refills, so results reach the adapter through
        // notifyDataSetChanged alone.
        flowStatisticsItemAdapter = new FlowStatisticsItemAdapter(R.layout.rv_item_flow_statistics, bean);
        rv.setAdapter(flowStatisticsItemAdapter);
        flowStatisticsItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row with its asset id and asset type.
                // When the list came back empty, getListData has inserted a row with asset id
                // "-1", so a tap on that row passes "-1".
                startActivity(new Intent(PayableForecastStatisticsActivity.this, PayableForecastDetailActivity.class).putExtra("id", bean.get(position).getAssetId()).putExtra("assetType", bean.get(position).getAssetType()));
            }
        });
        // The fee comparison section starts collapsed, matching isdown being false; the ll_down
        // toggle shows and hides these four views as a group.
        ll_fee.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        pieChart.setVisibility(View.GONE);
        tv_per.setVisibility(View.GONE);
        // Both charts get their fixed styling here before any data arrives; the data is attached
        // later by getPieChart and getDate.
        setPieChart();
        setLineChart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在5.x版本以上
            // 做使WebView允许https和http混用的操作
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // A web view holds one client at a time. The client registered further down is set after
        // this one, so that later client is the one in use once initView finishes.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
        // Forwards the page's console output to the app log under a fixed tag and keeps the
        // default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.e("=======consoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Runs for each resource the page requests: it clears cookies and web storage, then
        // returns the default response.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                CookieManager.getInstance().removeAllCookies(null);
                WebStorage.getInstance().deleteAllData();
                return super.shouldInterceptRequest(view, url);
            }
        });
        WebSettings webSetting = webView.getSettings();
        // JavaScript must be enabled both for the paymentCompaison call that getPieChart evaluates
        // and for the bridge registered next.
        webSetting.setJavaScriptEnabled(true);
        // Exposes a ChartCall instance to the page under the name "aios"; requestMethod is its
        // only method the page can call.
        webView.addJavascriptInterface(new ChartCall(), "aios");
        // Loads the chart page up front; getPieChart later evaluates a call to paymentCompaison
        // inside this page.
        webView.loadUrl(BaseUtil.PIE_CHART);
    }

    private void setLineChart() {
        //折线图 初始化
        chart.setBackgroundColor(Color.WHITE);
        // no description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // With the grid background off, only the dashed grid lines configured below mark the plot
        // area.
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        // The marker receives the lineBean list itself. getDate clears and refills that same list
        // rather than replacing it, so the list instance held here is the one that carries each
        // new response's rows.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view,lineBean);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // Pinch zoom scales both axes together instead of each one separately, alongside the drag
        // and scale gestures enabled above.
        chart.setPinchZoom(true);
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Draws dashed vertical grid lines with 10-unit dashes and 10-unit gaps at phase 0; the
        // left axis below uses the same pattern.
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is drawn. Pinning its minimum at 0 keeps the amount scale from
        // starting above zero even when every point is large.
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMinimum(0f);
    }

    private void setPieChart() {
        pieChart.getDescription().setEnabled(false);

        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);

        // A friction of 0.95 lets a flung pie keep spinning for a while before it stops; lower
        // values stop it sooner.
        pieChart.setDragDecelerationFrictionCoef(0.95f);


        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");


        pieChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        // These offsets replace the ones set above, leaving 20 on the left and right and none on
        // the top or bottom.
        pieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // The hole radius of 58 and the translucent ring of 61 are percentages of the pie radius,
        // which leaves a ring 3 points wide around the hole.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        // Tapping a slice highlights it and fires the listener registered next.
        pieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        pieChart.setOnChartValueSelectedListener(this);
        // Animates at setup, before any data is set; later data loads call invalidate rather than
        // animating again.
        pieChart.animateY(1400, Easing.EaseInOutQuad);


        // The legend sits above the pie, laid out horizontally with word wrap so that long fee
        // names flow onto new lines.
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        l.setXEntrySpace(2f);
        l.setYEntrySpace(2f);
        l.setYOffset(0f);
    }


    @Override
    public void initLoad() {
        // getAmount starts the chart chain (getAmount, then getDate, then getPieChart), while
        // getListData loads the asset list alongside it with both dates still empty.
        getAmount();
        getListData();

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound with @BindView above, or binding fails before
        // initView runs.
        return R.layout.activity_payable_forecast_statistics;
    }

    @OnClick({R.id.iv_back, R.id.tv_select, R.id.tv_amount, R.id.rl_all, R.id.ll_down, R.id.rl_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_time:
                showSelectDate("2");
                break;
            case R.id.tv_select:
                showSelectDate("1");

                break;
            case R.id.tv_amount:
                // Does nothing until getAmount has returned a state, so a tap before the first
                // response is ignored.
                if (!TextUtils.isEmpty(targetAmountState)) {
                    if ("1".equals(targetAmountState)) {
                        setPayDialog();
                    } else {
                        setPercentDialog();
                    }
                }


                break;
            case R.id.rl_all:
                // Opens the asset picker, whose final pick rewrites tv_paid and reloads the list.
                setDialog();
                break;
            // Expanding shows the fee summary, the web chart and tv_per; the native pie chart
            // stays hidden in both states, and only its labels and the page are visible.
            case R.id.ll_down:
                if (isdown) {
                    ll_fee.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    pieChart.setVisibility(View.GONE);
                    tv_per.setVisibility(View.GONE);
                    tv.setText("各费项对比");
                    iv.animate()
                            .rotation(0);
                    isdown = false;
                } else {
                    tv.setText("收起各费项对比");
                    iv.animate()
                            .rotation(180);
                    ll_fee.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    pieChart.setVisibility(View.GONE);
                    tv_per.setVisibility(View.VISIBLE);
                    isdown = true;
                }

                // Runs on both expand and collapse, so every toggle re-requests the fee breakdown
                // for the current target, dates and flag.
                getPieChart();
                break;
        }
    }

    private void setPayDialog() {//设置应缴金额
        tDialogPay = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_forecast_amount)//dialog布局文件id
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setScreenHeightAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("CutPasteId")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The dialog has five fixed year rows. Each row has a total-amount field,
                        // a pay-amount field, a weight field and the containers that show or hide
                        // them, all fetched here by id.
                        TextView tv_total_amount = viewHolder.getView(R.id.tv_total_amount);
                        TextView tv_year = viewHolder.getView(R.id.tv_year);
                        TextView tv_year2 = viewHolder.getView(R.id.tv_year2);
                        TextView tv_year3 = viewHolder.getView(R.id.tv_year3);
                        TextView tv_year4 = viewHolder.getView(R.id.tv_year4);
                        TextView tv_year5 = viewHolder.getView(R.id.tv_year5);
                        EditText et_total_pay_amount = viewHolder.getView(R.id.et_total_pay_amount);
                        EditText et_total_pay_amount2 = viewHolder.getView(R.id.et_total_pay_amount2);
                        EditText et_total_pay_amount3 = viewHolder.getView(R.id.et_total_pay_amount3);
                        EditText et_total_pay_amount4 = viewHolder.getView(R.id.et_total_pay_amount4);
                        EditText et_total_pay_amount5 = viewHolder.getView(R.id.et_total_pay_amount5);
                        LinearLayout ll_amount2 = viewHolder.getView(R.id.ll_amount2);
                        LinearLayout ll_amount3 = viewHolder.getView(R.id.ll_amount3);
                        LinearLayout ll_amount4 = viewHolder.getView(R.id.ll_amount4);
                        LinearLayout ll_amount5 = viewHolder.getView(R.id.ll_amount5);
                        LinearLayout ll_pay = viewHolder.getView(R.id.ll_pay);
                        LinearLayout ll_pay2 = viewHolder.getView(R.id.ll_pay2);
                        LinearLayout ll_pay3 = viewHolder.getView(R.id.ll_pay3);
                        LinearLayout ll_pay4 = viewHolder.getView(R.id.ll_pay4);
                        LinearLayout ll_pay5 = viewHolder.getView(R.id.ll_pay5);
                        EditText et_pay_amount = viewHolder.getView(R.id.et_pay_amount);
                        EditText et_pay_amount2 = viewHolder.getView(R.id.et_pay_amount2);
                        EditText et_pay_amount3 = viewHolder.getView(R.id.et_pay_amount3);
                        EditText et_pay_amount4 = viewHolder.getView(R.id.et_pay_amount4);
                        EditText et_pay_amount5 = viewHolder.getView(R.id.et_pay_amount5);
                        LinearLayout ll_percent = viewHolder.getView(R.id.ll_percent);
                        LinearLayout ll_percent2 = viewHolder.getView(R.id.ll_percent2);
                        LinearLayout ll_percent3 = viewHolder.getView(R.id.ll_percent3);
                        LinearLayout ll_percent4 = viewHolder.getView(R.id.ll_percent4);
                        LinearLayout ll_percent5 = viewHolder.getView(R.id.ll_percent5);
                        EditText et_per = viewHolder.getView(R.id.et_per);
                        EditText et_per2 = viewHolder.getView(R.id.et_per2);
                        EditText et_per3 = viewHolder.getView(R.id.et_per3);
                        EditText et_per4 = viewHolder.getView(R.id.et_per4);
                        EditText et_per5 = viewHolder.getView(R.id.et_per5);
                        LinearLayout ll_percent_add = viewHolder.getView(R.id.ll_percent_add);
                        LinearLayout ll_percent_add2 = viewHolder.getView(R.id.ll_percent_add2);
                        LinearLayout ll_percent_add3 = viewHolder.getView(R.id.ll_percent_add3);
                        LinearLayout ll_percent_add4 = viewHolder.getView(R.id.ll_percent_add4);
                        LinearLayout ll_percent_add5 = viewHolder.getView(R.id.ll_percent_add5);
                        TextView tv_year_add = viewHolder.getView(R.id.tv_year_add);
                        TextView tv_year_add2 = viewHolder.getView(R.id.tv_year_add2);
                        TextView tv_year_add3 = viewHolder.getView(R.id.tv_year_add3);
                        TextView tv_year_add4 = viewHolder.getView(R.id.tv_year_add4);
                        TextView tv_percent = viewHolder.getView(R.id.tv_percent);
                        TextView tv_percent2 = viewHolder.getView(R.id.tv_percent2);
                        TextView tv_percent3 = viewHolder.getView(R.id.tv_percent3);
                        TextView tv_percent4 = viewHolder.getView(R.id.tv_percent4);
                        TextView tv_percent5 = viewHolder.getView(R.id.tv_percent5);
                        TextView tv_del = viewHolder.getView(R.id.tv_del);
                        TextView tv_del2 = viewHolder.getView(R.id.tv_del2);
                        TextView tv_del3 = viewHolder.getView(R.id.tv_del3);
                        TextView tv_del4 = viewHolder.getView(R.id.tv_del4);
                        TextView tv_unpay = viewHolder.getView(R.id.tv_unpay);
                        TextView tv_free = viewHolder.getView(R.id.tv_free);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        // Each bind starts with the first row's weight field hidden and all
                        // extra-row flags cleared. isFirst is left as it was, carrying over from
                        // the last tv_free or tv_unpay tap or from the asset dialog.
                        ll_percent.setVisibility(View.GONE);
                        isTwo = false;
                        isThree = false;
                        isFour = false;
                        isFive = false;
                        // Rows are labeled with the five years before the current one: with
                        // current year Y, the first row is Y-1 and the fifth is Y-5. The same
                        // values go into each submitted row's year.
                        Calendar now = Calendar.getInstance();
                        int year;
                        year = now.get(Calendar.YEAR);
                        int year1 = year - 1;
                        int year2 = year - 2;
                        int year3 = year - 3;
                        int year4 = year - 4;
                        int year5 = year - 5;
                        // Every numeric field gets its own watcher instance tied to that field,
                        // built with the same argument 2.
                        et_per.addTextChangedListener(new MyTextWatcher(2, et_per));
                        et_per2.addTextChangedListener(new MyTextWatcher(2, et_per2));
                        et_per3.addTextChangedListener(new MyTextWatcher(2, et_per3));
                        et_per4.addTextChangedListener(new MyTextWatcher(2, et_per4));
                        et_per5.addTextChangedListener(new MyTextWatcher(2, et_per5));
                        et_pay_amount.addTextChangedListener(new MyTextWatcher(2, et_pay_amount));
                        et_pay_amount2.addTextChangedListener(new MyTextWatcher(2, et_pay_amount2));
                        et_pay_amount3.addTextChangedListener(new MyTextWatcher(2, et_pay_amount3));
                        et_pay_amount4.addTextChangedListener(new MyTextWatcher(2, et_pay_amount4));
                        et_pay_amount5.addTextChangedListener(new MyTextWatcher(2, et_pay_amount5));
                        et_total_pay_amount.addTextChangedListener(new MyTextWatcher(2, et_total_pay_amount));
                        et_total_pay_amount2.addTextChangedListener(new MyTextWatcher(2, et_total_pay_amount2));
                        et_total_pay_amount3.addTextChangedListener(new MyTextWatcher(2, et_total_pay_amount3));
                        et_total_pay_amount4.addTextChangedListener(new MyTextWatcher(2, et_total_pay_amount4));
                        et_total_pay_amount5.addTextChangedListener(new MyTextWatcher(2, et_total_pay_amount5));
                        tv_year.setText(year1 + "年总收缴金额");
                        tv_year2.setText(year2 + "年总收缴金额");
                        tv_year3.setText(year3 + "年总收缴金额");
                        tv_year4.setText(year4 + "年总收缴金额");
                        tv_year5.setText(year5 + "年总收缴金额");
                        // Removing row 2 hides its views, clears its three inputs and drops it
                        // from submission by clearing isTwo.
                        tv_del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent_add2.setVisibility(View.GONE);
                                ll_pay2.setVisibility(View.GONE);
                                ll_percent2.setVisibility(View.GONE);
                                ll_amount2.setVisibility(View.GONE);
                                et_pay_amount2.setText("");
                                et_total_pay_amount2.setText("");
                                et_per2.setText("");
                                isTwo = false;

                            }
                        });
                        tv_del2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent_add3.setVisibility(View.GONE);
                                ll_pay3.setVisibility(View.GONE);
                                ll_percent3.setVisibility(View.GONE);
                                ll_amount3.setVisibility(View.GONE);
                                et_pay_amount3.setText("");
                                et_total_pay_amount3.setText("");
                                et_per3.setText("");
                                // Row 3's delete shows row 2's delete button again, because adding
                                // row 3 hid it; only the last open row ever shows a delete button.
                                tv_del.setVisibility(View.VISIBLE);
                                isThree = false;

                            }
                        });
                        tv_del3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent_add4.setVisibility(View.GONE);
                                ll_pay4.setVisibility(View.GONE);
                                ll_percent4.setVisibility(View.GONE);
                                ll_amount4.setVisibility(View.GONE);
                                et_pay_amount4.setText("");
                                et_total_pay_amount4.setText("");
                                et_per4.setText("");
                                // Same pattern one row down: after row 4 is removed, row 3 becomes
                                // the last open row and gets its delete button back.
                                tv_del2.setVisibility(View.VISIBLE);
                                isFour = false;
                            }
                        });
                        tv_del4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent_add5.setVisibility(View.GONE);
                                ll_pay5.setVisibility(View.GONE);
                                ll_percent5.setVisibility(View.GONE);
                                ll_amount5.setVisibility(View.GONE);
                                et_pay_amount5.setText("");
                                et_total_pay_amount5.setText("");
                                et_per5.setText("");
                                tv_del3.setVisibility(View.VISIBLE);
                                isFive = false;
                            }
                        });
                        // Builds one SettingBean per open row: row 1 always, rows 2 to 5 only when
                        // their flag is set. With rows 1 and 2 open and isFirst false, the list
                        // holds two beans of type "0" with empty pay amounts.
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<SettingBean> list = new ArrayList<>();
                                SettingBean settingBean = new SettingBean();
                                // Every bean carries its row's total, its weight and its year,
                                // plus the stored estate id read from preferences with an empty
                                // default.
                                settingBean.setReceiveAmountCount(et_total_pay_amount.getText().toString());
                                settingBean.setEstateId(SpUtils.getString(PayableForecastStatisticsActivity.this, "estateId", ""));
                                if (isFirst) {
                                    settingBean.setType("1");
                                    settingBean.setReceiveAmount(et_pay_amount.getText().toString());
                                } else {
                                    settingBean.setType("0");
                                    settingBean.setReceiveAmount("");
                                }
                                settingBean.setWeight(et_per.getText().toString());
                                settingBean.setYear(year1 + "");
                                list.add(settingBean);
                                if (isTwo) {
                                    SettingBean settingBean2 = new SettingBean();
                                    settingBean2.setReceiveAmountCount(et_total_pay_amount2.getText().toString());
                                    settingBean2.setEstateId(SpUtils.getString(PayableForecastStatisticsActivity.this, "estateId", ""));
                                    if (isFirst) {
                                        settingBean2.setType("1");
                                        settingBean2.setReceiveAmount(et_pay_amount2.getText().toString());
                                    } else {
                                        settingBean2.setType("0");
                                        settingBean2.setReceiveAmount("");
                                    }
                                    settingBean2.setWeight(et_per2.getText().toString());
                                    settingBean2.setYear(year2 + "");
                                    list.add(settingBean2);
                                }
                                if (isThree) {
                                    SettingBean settingBean3 = new SettingBean();
                                    settingBean3.setReceiveAmountCount(et_total_pay_amount3.getText().toString());
                                    settingBean3.setEstateId(SpUtils.getString(PayableForecastStatisticsActivity.this, "estateId", ""));
                                    if (isFirst) {
                                        settingBean3.setType("1");
                                        settingBean3.setReceiveAmount(et_pay_amount3.getText().toString());
                                    } else {
                                        settingBean3.setType("0");
                                        settingBean3.setReceiveAmount("");
                                    }
                                    settingBean3.setWeight(et_per3.getText().toString());
                                    settingBean3.setYear(year3 + "");
                                    list.add(settingBean3);

                                }
                                if (isFour) {
                                    SettingBean settingBean4 = new SettingBean();
                                    settingBean4.setReceiveAmountCount(et_total_pay_amount4.getText().toString());
                                    settingBean4.setEstateId(SpUtils.getString(PayableForecastStatisticsActivity.this, "estateId", ""));
                                    if (isFirst) {
                                        settingBean4.setType("1");
                                        settingBean4.setReceiveAmount(et_pay_amount4.getText().toString());
                                    } else {
                                        settingBean4.setType("0");
                                        settingBean4.setReceiveAmount("");
                                    }
                                    settingBean4.setWeight(et_per4.getText().toString());
                                    settingBean4.setYear(year4 + "");
                                    list.add(settingBean4);
                                }
                                if (isFive) {
                                    SettingBean settingBean5 = new SettingBean();
                                    settingBean5.setReceiveAmountCount(et_total_pay_amount5.getText().toString());
                                    settingBean5.setEstateId(SpUtils.getString(PayableForecastStatisticsActivity.this, "estateId", ""));
                                    if (isFirst) {
                                        settingBean5.setType("1");
                                        settingBean5.setReceiveAmount(et_pay_amount5.getText().toString());
                                    } else {
                                        settingBean5.setType("0");
                                        settingBean5.setReceiveAmount("");
                                    }
                                    settingBean5.setWeight(et_per5.getText().toString());
                                    settingBean5.setYear(year5 + "");
                                    list.add(settingBean5);
                                }
                                // The request wraps the rows with the owed amount from getAmount,
                                // the estate id and the same type the rows carry.
                                Map<String, Object> map = new HashMap<>();
                                map.put("propertyWeightCreateInputDTOS", list);
                                map.put("amountOwedYear", amount);
                                map.put("estateId", SpUtils.getString(PayableForecastStatisticsActivity.this, "estateId", ""));
                                if (isFirst) {
                                    map.put("type", "1");
                                } else {
                                    map.put("type", "0");
                                }

                                // Posted as JSON to the endpoint that computes a target from the
                                // submitted history rows.
                                RetrofitManager.sendPostRequestJson(CommonService.targetAmountFromRecomment, map, AmountForecastStatiscticsBean.class, new RetrofitManager.AbstractResultHandler<AmountForecastStatiscticsBean>(context) {
                                    @Override
                                    public void onBeforeResult() {

                                    }

                                    @Override
                                    public void onResult(AmountForecastStatiscticsBean successBean) {
                                        // On success the new target is stored and shown, and
                                        // getAmount runs again, which refreshes the state and the
                                        // button text and, through getDate, both charts.
                                        if (1 == successBean.getCode()) {
                                            targetAmount = successBean.getData().getTargetAmount();
                                            getAmount();
                                            tv_desc.setText(successBean.getData().getTargetAmount() + "元");
                                        }

                                    }

                                    @Override
                                    public void onAfterFailure() {

                                    }
                                });
                                // The dialog closes as soon as the request is sent, without
                                // waiting for the result; a failed request leaves the previous
                                // target in place.
                                tDialogPay.dismiss();
                            }
                        });

                        // Adding row 2 shows its total-amount row, and its pay row only in the
                        // isFirst mode. The add button hides itself and ll_percent_add2 is shown.
                        tv_year_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFirst) {
                                    ll_amount2.setVisibility(View.VISIBLE);
                                    ll_pay2.setVisibility(View.VISIBLE);
                                } else {
                                    ll_amount2.setVisibility(View.VISIBLE);
                                    ll_pay2.setVisibility(View.GONE);
                                }
                                isTwo = true;
                                tv_year_add.setVisibility(View.GONE);
                                ll_percent_add2.setVisibility(View.VISIBLE);
                            }
                        });
                        // Adding row 3 also hides row 2's delete button, so rows are removed from
                        // the last one back; tv_year_add3 and tv_year_add4 repeat this pattern for
                        // rows 4 and 5.
                        tv_year_add2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFirst) {
                                    ll_amount3.setVisibility(View.VISIBLE);
                                    ll_pay3.setVisibility(View.VISIBLE);
                                } else {
                                    ll_amount3.setVisibility(View.VISIBLE);
                                    ll_pay3.setVisibility(View.GONE);
                                }
                                tv_year_add2.setVisibility(View.GONE);
                                ll_percent_add3.setVisibility(View.VISIBLE);
                                tv_del.setVisibility(View.GONE);
                                isThree = true;
                            }
                        });
                        tv_year_add3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFirst) {
                                    ll_amount4.setVisibility(View.VISIBLE);
                                    ll_pay4.setVisibility(View.VISIBLE);
                                } else {
                                    ll_amount4.setVisibility(View.VISIBLE);
                                    ll_pay4.setVisibility(View.GONE);
                                }
                                tv_year_add3.setVisibility(View.GONE);
                                ll_percent_add4.setVisibility(View.VISIBLE);
                                tv_del2.setVisibility(View.GONE);
                                isFour = true;
                            }
                        });
                        tv_year_add4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFirst) {
                                    ll_amount5.setVisibility(View.VISIBLE);
                                    ll_pay5.setVisibility(View.VISIBLE);
                                } else {
                                    ll_amount5.setVisibility(View.VISIBLE);
                                    ll_pay5.setVisibility(View.GONE);
                                }
                                tv_year_add4.setVisibility(View.GONE);
                                ll_percent_add5.setVisibility(View.VISIBLE);
                                tv_del3.setVisibility(View.GONE);
                                isFive = true;
                            }
                        });


                        // Tapping a percent link reveals that row's weight input and hides the
                        // link. Among these handlers, only the delete handlers for rows 2 to 5
                        // hide the input again.
                        tv_percent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent.setVisibility(View.VISIBLE);
                                tv_percent.setVisibility(View.GONE);
                            }
                        });
                        tv_percent2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent2.setVisibility(View.VISIBLE);
                                tv_percent2.setVisibility(View.GONE);
                            }
                        });
                        tv_percent3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent3.setVisibility(View.VISIBLE);
                                tv_percent3.setVisibility(View.GONE);
                            }
                        });
                        tv_percent4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent4.setVisibility(View.VISIBLE);
                                tv_percent4.setVisibility(View.GONE);
                            }
                        });
                        tv_percent5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ll_percent5.setVisibility(View.VISIBLE);
                                tv_percent5.setVisibility(View.GONE);
                            }
                        });

                        // Switching to the isFirst mode highlights tv_free and shows the
                        // pay-amount row of row 1 and of each extra row that is open.
                        tv_free.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isFirst = true;
                                tv_unpay.setBackgroundResource(R.drawable.bg_border_stroke_d8ddea_4);
                                tv_free.setBackgroundResource(R.drawable.bg_border_fee_fcba26_4);
                                ll_pay.setVisibility(View.VISIBLE);
                                if (isTwo) {
                                    ll_pay2.setVisibility(View.VISIBLE);
                                }
                                if (isThree) {
                                    ll_pay3.setVisibility(View.VISIBLE);
                                }
                                if (isFour) {
                                    ll_pay4.setVisibility(View.VISIBLE);
                                }
                                if (isFive) {
                                    ll_pay5.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // Switching back hides all five pay rows. Their typed values stay in the
                        // fields, but confirm sends an empty pay amount while isFirst is false.
                        tv_unpay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isFirst = false;
                                tv_free.setBackgroundResource(R.drawable.bg_border_stroke_d8ddea_4);
                                tv_unpay.setBackgroundResource(R.drawable.bg_border_fee_fcba26_4);
                                ll_pay.setVisibility(View.GONE);
                                ll_pay2.setVisibility(View.GONE);
                                ll_pay3.setVisibility(View.GONE);
                                ll_pay4.setVisibility(View.GONE);
                                ll_pay5.setVisibility(View.GONE);
                            }
                        });

                    }

                })
                .create();
        tDialogPay.show();
    }

    private void setPercentDialog() {//设置完成率
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_forecast_percent)//dialog布局文件id
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_amount = viewHolder.getView(R.id.tv_amount);
                        tv_title.setText("今年总收缴金额目标为");
                        // Shows the owed amount from getAmount as context for the rate the user
                        // enters.
                        tv_amount.setText("今年欠缴应缴金额为" + amount + "元。");

                        EditText et_per = viewHolder.getView(R.id.et_per);
                        et_per.addTextChangedListener(new MyTextWatcher(2, et_per));


                        // Closing dismisses through the shared tDialog field, which at this point
                        // holds this percent dialog.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty input prompts for a rate, and values above 100 are
                                // rejected with a toast. Anything else, such as "85", goes to
                                // getCompleteAmount and the dialog closes.
                                if (!TextUtils.isEmpty(et_per.getText().toString())) {
                                    if (Double.parseDouble(et_per.getText().toString()) > 100) {
                                        ToastUtils.show(PayableForecastStatisticsActivity.this, "请输入0~100之间的数字。");

                                    } else {
                                        getCompleteAmount(et_per.getText().toString());
                                        tDialog.dismiss();

                                    }

                                } else {
                                    ToastUtils.show(PayableForecastStatisticsActivity.this, "请输入完成率。");
                                }
                            }
                        });

                    }

                })
                .create();
        tDialog.show();
    }

    private void setDialog() {//设置资产
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_type_build)//dialog布局文件id
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setScreenHeightAspect(this, 0.6f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // recyclerView and tvDialogName are kept in fields so that the request
                        // callbacks of each drill-down level can swap the list adapter and the
                        // prompt text inside this same dialog.
                        recyclerView = viewHolder.getView(R.id.rv);
                        TextView tv_car = viewHolder.getView(R.id.tv_car);
                        tvDialogName = viewHolder.getView(R.id.tv_name);
                        TextView tv_room = viewHolder.getView(R.id.tv_room);
                        LinearLayout ll_build = viewHolder.getView(R.id.ll_build);

                        recyclerView.setLayoutManager(new LinearLayoutManager(PayableForecastStatisticsActivity.this));


                        // The branch chooser ll_build is shown first; picking a branch hides it
                        // and leaves only the list.
                        ll_build.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Parking branch: getArea lists lots, getpark lists the chosen lot's
                        // areas, and getParkNumber lists places. A pick at the last level, or
                        // reaching an empty level, ends the dialog. This branch also resets
                        // isFirst.
                        tv_car.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isFirst = false;

                                ll_build.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                tvDialogName.setText("请选择停车场");
                                getArea();
                            }
                        });
                        // Building branch: getBuilds, then getUnits, then getRooms, ending the
                        // same way as the parking branch; this branch also resets isFirst.
                        tv_room.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isFirst = false;

                                ll_build.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                tvDialogName.setText("请选择楼栋");
                                getBuilds();
                            }
                        });


                    }

                })
                .create();
        tDialog.show();

    }

    private void getArea() {//获取停车场接口
        // The estate and company ids come from stored preferences and default to empty strings.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, map, ParkingListBean.class, new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingListBean successBean) {
                // A failure or a code other than 1 leaves the list as it was and the dialog open.
                if (1 == successBean.getCode()) {
                    parkingListBean.clear();
                    parkingListBean.addAll(successBean.getData());
                    ParkingItemAdapter parkingItemAdapter = new ParkingItemAdapter(R.layout.rv_item_build_list, parkingListBean);
                    recyclerView.setAdapter(parkingItemAdapter);
                    parkingItemAdapter.setOnItemClickListener((adapter, view, i) -> {
                        selectTagPos5 = i;
                        buildId = parkingListBean.get(i).getId();

                        // only the areas of the selected parking lot
                        areaListBean.clear();
                        // The lot's area field is a comma-separated string: "A,B" becomes the two
                        // entries "A" and "B". An empty field leaves no areas, which getpark
                        // treats as the end of the drill-down.
                        if (!TextUtils.isEmpty(parkingListBean.get(i).getArea())) {

                            String[] array = parkingListBean.get(i).getArea().split(",");
                            for (int j = 0; j < array.length; j++) {
                                areaListBean.add(array[j]);
                            }
                        }
                        tvDialogName.setText("请选择区域");
                        getpark();
                    });


                }

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    private void getpark() {//选择停车场
        // When there are areas, the list switches to them and a pick loads that area's places.
        // When there are none, the lot itself becomes the selection: its name goes into tv_paid
        // and the list reloads with it as the search keyword.
        if (areaListBean.size() > 0) {
            ParkingAreaItemAdapter parkingItemAdapter = new ParkingAreaItemAdapter(R.layout.rv_item_build_list, areaListBean);
            recyclerView.setAdapter(parkingItemAdapter);
            parkingItemAdapter.setOnItemClickListener((adapter, view, i) -> {
                selectTagPos6 = i;
                unitId = areaListBean.get(i);
                tvDialogName.setText("请选择车位号");
                // Passes the lot and the area by their stored positions, which equal the ones just
                // picked.
                getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
            });
        } else {
            ToastUtils.show(this, "暂无数据");
            tDialog.dismiss();
            tv_paid.setText(parkingListBean.get(selectTagPos5).getName());
            tv_paid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
            getListData();
        }


    }

    private void getParkNumber(String id, String area) {//获取车位号
        Map<String, Object> map = new HashMap<>();
        map.put("parkingId", id);
        map.put("area", area);
        // The lot id and area name are posted as JSON; the response's places replace the previous
        // contents of parkingNumberListBean.
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, map, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingNumberBean successBean) {
                if (1 == successBean.getCode()) {
                    parkingNumberListBean.clear();
                    parkingNumberListBean.addAll(successBean.getData());
                    ParkingNumberItemAdapter parkingItemAdapter = new ParkingNumberItemAdapter(R.layout.rv_item_build_list, parkingNumberListBean);
                    // An empty area ends the drill-down with the lot name plus the area as the
                    // label; for example, lot "P1" and area "A" give "P1A". The adapter is still
                    // set below on the list of the closed dialog.
                    if (parkingNumberListBean.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        tv_paid.setText(parkingListBean.get(selectTagPos5).getName() + areaListBean.get(selectTagPos6));
                        tv_paid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
                        getListData();
                        tDialog.dismiss();
                    }
                    recyclerView.setAdapter(parkingItemAdapter);
                    parkingItemAdapter.setOnItemClickListener((adapter, view, i) -> {
                        selectTagPos4 = i;
                        roomId = parkingNumberListBean.get(i).getId();

                        // A picked place extends the label with its number, so "P1A" plus "12"
                        // gives "P1A12"; the dialog then closes and the list reloads with that
                        // text as the keyword.
                        tv_paid.setText(parkingListBean.get(selectTagPos5).getName() + areaListBean.get(selectTagPos6) + parkingNumberListBean.get(i).getNumber());
                        tv_paid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
                        tDialog.dismiss();
                        getListData();
                    });


                }

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }


    private void getBuilds() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        // Sent as a GET with the estate id appended directly to the endpoint string.
        String url = CommonService.getBuildsNew + "estateId=" + estateId;
        RetrofitManager.sendGetRequest(url, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean successBean) {
                if (1 == successBean.code) {
                    list2.clear();
                    list2.addAll(successBean.data);
                    for (MeterReadingListBean.DataBean item : list2) {
                        // Rewrites each name in place as the value getHouseMapValue returns for
                        // the usage type, then the building name, then the "栋" suffix. Later
                        // labels read this rewritten name from list2 rather than rebuilding it.
                        item.name = CommonUtil.getHouseMapValue(PayableForecastStatisticsActivity.this, item.usageType) + item.name + "栋";
                    }
                    SelectNumberWindowAdapter1 selectBuildingAdapter = new SelectNumberWindowAdapter1(R.layout.rv_item_build_list, list2);
                    recyclerView.setAdapter(selectBuildingAdapter);
                    Log.e("adapterItem", "adapterItem==" + selectBuildingAdapter.getItemCount());
                    selectBuildingAdapter.setOnItemClickListener((adapter, view, i) -> {
                        selectTagPos2 = i;
                        // Only buildId goes into the next URL; the label is built later from list2
                        // by position.
                        buildId = list2.get(i).id;
                        tvDialogName.setText("请选择单元");
                        getUnits(buildId, list2.get(i).name);
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });


    }

    private void getUnits(String id, String name) {
        String url = CommonService.getUnitsNew + id;
        RetrofitManager.sendGetRequest(url, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean1 successBean) {

                if (1 == successBean.code) {
                    list3.clear();
                    list3.addAll(successBean.data);
                    SelectNumberWindowAdapter2 selectBuildingAdapter = new SelectNumberWindowAdapter2(R.layout.rv_item_build_list, list3);
                    // A building with no units ends the drill-down with the building's rewritten
                    // name as the label, and the list reloads.
                    if (list3.size() == 0) {
                        tDialog.dismiss();
                        tv_paid.setText(list2.get(selectTagPos2).name);
                        tv_paid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
                        getListData();
                    }
                    recyclerView.setAdapter(selectBuildingAdapter);
                    selectBuildingAdapter.setOnItemClickListener((adapter, view, i) -> {
                        selectTagPos3 = i;
                        unitId = list3.get(i);
                        tvDialogName.setText("请选择房间");
                        // Passes the building id and the chosen unit name to getRooms, which sends
                        // them as the building part of the URL and the unitName parameter.
                        getRooms(id, list3.get(i));
                    });

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });


    }

    private void getRooms(String buildId, String name) {

        // The building id follows the endpoint string directly, and the unit name is appended as
        // unitName.
        String url = CommonService.getRooms + buildId + "&unitName=" + name;


        RetrofitManager.sendGetRequest(url, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean3 successBean) {
                if (1 == successBean.getCode()) {
                    list4.clear();
                    list4.addAll(successBean.getData());
                    SelectNumberWindowAdapter3 selectBuildingAdapter = new SelectNumberWindowAdapter3(R.layout.rv_item_build_list, list4);
                    // With no rooms, the label is the building name, the unit and "单元" joined
                    // together; building label "X" and unit "2" give "X2单元". The list then
                    // reloads.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        tv_paid.setText(list2.get(selectTagPos2).name + list3.get(selectTagPos3) + "单元");
                        tv_paid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
                        getListData();
                        tDialog.dismiss();
                    }
                    recyclerView.setAdapter(selectBuildingAdapter);
                    selectBuildingAdapter.setOnItemClickListener((adapter, view, i) -> {
                        selectTagPos4 = i;
                        roomId = list4.get(i).getId();

                        // A picked room appends its name to that same building-unit label before
                        // the list reloads and the dialog closes.
                        tv_paid.setText(list2.get(selectTagPos2).name + list3.get(selectTagPos3) + "单元" + list4.get(i).getName());
                        getListData();
                        tDialog.dismiss();
                    });



                }

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A null entry means there is nothing to show, so the labels keep their current text.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", xIndex: " + e
                        .getData() + ", DataSet index: " + h.getX());

        // For a pie chart the highlight's x is the slice index. That index matches the pieBean
        // position because the slices are built from pieBean's first entries in order, so a tap on
        // the third slice shows the third fee item's name, asset count, amount and share.
        tv_fee.setText(pieBean.get((int) h.getX()).getChargeName());
        tv_desc1.setText("预计收缴总资产数：" + pieBean.get((int) h.getX()).getAssetData());
        tv_desc2.setText("预计收缴总金额：" + pieBean.get((int) h.getX()).getAmountData() + "元");
        tv_percent.setText("占比：" + pieBean.get((int) h.getX()).getAmountRate() + "%");
    }

    @Override
    public void onNothingSelected() {
        // Deselecting only logs; the labels keep the last fee item shown.
        Log.i("PieChart", "nothing selected");
    }

    public class ChartCall {
        @JavascriptInterface
        public void requestMethod(String jsonStr) {
            try {
                // Expects a JSON object with a "method" string. The name is only logged; malformed
                // JSON or a missing key lands in the catch, which prints the stack trace.
                JSONObject json = new JSONObject(jsonStr);


                String methodName = json.getString("method");
                LogUtils.e("====methodName:", methodName);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Web view calls must run on the UI thread, so the script runs inside runOnUiThread; the
     * script's return value is only logged.
     */
    private void evaluateJavascript(final String functionName, String x) {//加载js方法
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("=======Javascript", functionName);
                webView.evaluateJavascript(functionName, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtils.e("=======s", s);
                    }
                });
            }
        });
    }

    /**
     * Serializes the map with Gson, so its data list becomes a JSON array inside the object
     * literal passed to the page; the result is also logged.
     */
    private String tojson(Map<String, Object> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtils.e("=======json", json);
        return json;
    }

    private void getAmount() {//获取目标金额数
        String url = CommonService.targetAmountFromHistoryRecord;
          RetrofitManager.sendGetRequest(url, AmountForecastStatiscticsBean.class, new RetrofitManager.AbstractResultHandler<AmountForecastStatiscticsBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AmountForecastStatiscticsBean successBean) {
                if (1 == successBean.getCode()) {
                    // All three values are stored before the texts are chosen, so later tv_amount
                    // clicks use the same state the text shows.
                    amount = successBean.getData().getAmount();
                    targetAmountState = successBean.getData().getTargetAmountState();
                    targetAmount = successBean.getData().getTargetAmount();
                    // State "1" or an empty state shows the not-yet-set text with a set button;
                    // any other state shows the target plus "元" and a modify button.
                    if (!TextUtils.isEmpty(successBean.getData().getTargetAmountState())) {
                        if ("1".equals(successBean.getData().getTargetAmountState())) {
                            tv_desc.setText("尚未设置");
                            tv_amount.setText("去设置");
                        } else {
                            tv_desc.setText(successBean.getData().getTargetAmount() + "元");

                            // Passes 0.7 with a range from length-1 to length, which for "5000元"
                            // covers only the trailing "元" at index 4.
                            TextViewUtils.customTextSize(tv_desc, 0.7f, tv_desc.getText().length() - 1, tv_desc.getText().length());
                            tv_amount.setText("修改");
                        }
                    } else {
                        tv_desc.setText("尚未设置");
                        tv_amount.setText("去设置");
                    }

                    // Runs on every successful response, so both charts reload each time the
                    // target is refreshed.
                    getDate();

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void getCompleteAmount(String complete) {//根据完成率获取金额数
         // The owed amount follows the endpoint string directly, and the entered rate is appended
         // as complete.
         String url = CommonService.targetAmountFromInputComplete + amount + "&complete=" + complete;
         RetrofitManager.sendGetRequest(url, AmountForecastStatiscticsBean.class, new RetrofitManager.AbstractResultHandler<AmountForecastStatiscticsBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AmountForecastStatiscticsBean successBean) {
                // A new target reloads both charts and the list with the current dates and flag.
                if (1 == successBean.getCode()) {
                    targetAmount = successBean.getData().getTargetAmount();
                    getDate();
                    getListData();
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    private void getDate() {//表里数据
        // In the initial state both dates are empty and queryFlag is "1", so the URL ends in
        // payIntervalEnd=&payIntervalStart=&queryFlag=1. After a confirmed range both dates are
        // yyyy-MM values and the flag is "0".
        String url = CommonService.predictTrendOverview + targetAmount + "&payIntervalEnd=" +temEndDate + "&payIntervalStart=" +temStartDate + "&queryFlag=" + queryFlag;
        RetrofitManager.sendGetRequest(url, PaidAnountForecastBean.class, new RetrofitManager.AbstractResultHandler<PaidAnountForecastBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PaidAnountForecastBean successBean) {
                if (1 == successBean.getCode()) {
                    // An empty result hides the chart and the fee toggle and shows tvResult
                    // instead; a code other than 1 changes nothing on screen.
                    if (successBean.getData().size() > 0) {
                        lineBean.clear();
                        lineBean.addAll(successBean.getData());
                        chart.setVisibility(View.VISIBLE);
                        ll_down.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                        List<Entry> entries = new ArrayList<>();
                        // Each row becomes a point at x equal to its index and y equal to its
                        // amount parsed as a float; amounts "100" and "250.5" give (0, 100) and
                        // (1, 250.5).
                        for (int i = 0; i < successBean.getData().size(); i++) {
                            Log.e("i", "i====" + i + "===" + Float.valueOf(successBean.getData().get(i).getAmountData()));
                            entries.add(new Entry(i, Float.parseFloat(successBean.getData().get(i).getAmountData())));
                        }


                        // With fewer than six points, one label per point is requested; four
                        // points give four labels.
                        if (successBean.getData().size() < 6) {
                            xAxis.setLabelCount(successBean.getData().size());
                        }
                        LineDataSet lineDataSet = new LineDataSet(entries, "");

                        lineDataSet.setDrawIcons(false);
                        lineDataSet.setColor(getResources().getColor(R.color.color_6a89e2));
                        lineDataSet.setCircleColor(getResources().getColor(R.color.color_6a89e2));
                        lineDataSet.setLineWidth(1f);
                        lineDataSet.setCircleRadius(3f);
                        lineDataSet.setDrawCircleHole(false);
                        // Labels map an axis value back to a row by truncating it to an index, so
                        // the value 2 shows the third row's date; the formatter keeps this
                        // response's rows.
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                return successBean.getData().get((int) value).getDate();
                            }
                        });
                        lineDataSet.setFormLineWidth(1f);
                        lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                        lineDataSet.setFormSize(15.f);
                        lineDataSet.setValueTextSize(9f);
                        lineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
                        // The area under the line is filled, with a drawable on newer platforms
                        // and plain white otherwise.
                        lineDataSet.setDrawFilled(true);

                        if (Utils.getSDKInt() >= 18) {
                            // fill drawable only supported on api level 18 and above
                            Drawable drawable = ContextCompat.getDrawable(PayableForecastStatisticsActivity.this, R.drawable.fade_red);
                            lineDataSet.setFillDrawable(drawable);
                        } else {
                            lineDataSet.setFillColor(Color.WHITE);
                        }
                        List<ILineDataSet> entryList = new ArrayList<>();
                        entryList.add(lineDataSet);
                        LineData lineData = new LineData(entryList);
                        // Point values are drawn with MyDecimalValueFormatter, which prints each
                        // float in its plain string form.
                        lineData.setValueFormatter(new MyDecimalValueFormatter());

                        chart.setData(lineData);
                        // Replaces the data wholesale and replays the horizontal animation on
                        // every load.
                        chart.animateX(1500);
                    } else {
                        chart.setVisibility(View.GONE);
                        ll_down.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
        // The pie request goes out right after this one is queued, not from its callback, so both
        // charts load in parallel with the same target, dates and flag.
        getPieChart();

    }

    private void getPieChart() {//获取饼图
         // Uses the same query parameters as getDate, so the breakdown always matches the line
         // chart's target and range.
         String url = CommonService.predictTrendChargeOverview + targetAmount + "&payIntervalEnd=" + temEndDate + "&payIntervalStart=" + temStartDate + "&queryFlag=" + queryFlag;
         RetrofitManager.sendGetRequest(url, PaidAmountPieBean.class, new RetrofitManager.AbstractResultHandler<PaidAmountPieBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PaidAmountPieBean successBean) {
                if (1 == successBean.getCode()) {
                    // pieBean is refilled before the empty check, so an empty response leaves it
                    // empty while the previous chart, labels and page content stay on screen.
                    pieBean.clear();
                    pieBean.addAll(successBean.getData());
                    if (successBean.getData().size() > 0) {
                        // The summary labels start on the first fee item, in the same format
                        // onValueSelected uses for a tapped slice.
                        tv_fee.setText(successBean.getData().get(0).getChargeName());
                        tv_desc1.setText("预计收缴总资产数：" + successBean.getData().get(0).getAssetData());
                        tv_desc2.setText("预计收缴总金额：" + successBean.getData().get(0).getAmountData() + "元");
                        tv_percent.setText("占比：" + successBean.getData().get(0).getAmountRate() + "%");
                        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
                        float total = 0;
                        // At most ten items become slices, and they are summed for the center
                        // text; amounts "120.5" and "79.5" give a total of 200.0, shown under
                        // "总量".
                        for (int i = 0; i < Math.min(10, successBean.getData().size()); i++) {
                            total = total + Float.valueOf(successBean.getData().get(i).getAmountData());
                            yValues.add(new PieEntry(Float.valueOf(successBean.getData().get(i).getAmountData()), successBean.getData().get(i).getChargeName()));
                        }

                        PieDataSet dataSet = new PieDataSet(yValues, "");

                        dataSet.setSliceSpace(3f);
                        dataSet.setSelectionShift(5f);

                        // add a lot of colors

                        ArrayList<Integer> colors = new ArrayList<Integer>();

                        // Concatenates the library's palettes so that slices get distinct colors;
                        // the dataset cycles through the list when slices outnumber colors.
                        for (int c : ColorTemplate.VORDIPLOM_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.JOYFUL_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.COLORFUL_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.LIBERTY_COLORS)
                            colors.add(c);

                        for (int c : ColorTemplate.PASTEL_COLORS)
                            colors.add(c);

                        colors.add(ColorTemplate.getHoloBlue());

                        dataSet.setColors(colors);

                        // The whole center text, label and total, is enlarged 1.5 times in a
                        // normal style.
                        SpannableString s = new SpannableString("总量\n" + total);
                        s.setSpan(new RelativeSizeSpan(1.5f), 0, s.length(), 0);
                        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
                        pieChart.setCenterText(s);


                        // 饼图样式设置
                        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        PieData pieData = new PieData(dataSet);

                        // PercentFormatter labels each slice value with a percent sign.
                        pieData.setValueFormatter(new PercentFormatter());
                        pieData.setValueTextSize(11f);
                        pieData.setValueTextColor(Color.BLACK);
                        pieChart.setData(pieData);
                        // undo all highlights
                        pieChart.highlightValues(null);
                        pieChart.invalidate();
                        // The page receives every fee item, not just the first ten, as JSON under
                        // "data", along with an empty "type" and a "height" of "500"; the call is
                        // a javascript: URL evaluated in the page.
                        Map<String, Object> map = new HashMap<>();
                        map.put("data", successBean.getData());
                        map.put("type", "");
                        map.put("height", "500");
                        evaluateJavascript("javascript:paymentCompaison(" + tojson(map) + ")", "");
                    }
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void getListData() {//获取资产账单列表数据
        Map<String, Object> map = new HashMap<>();
        // The label "全部资产" is the unfiltered state and is sent as an empty keyword. Any other
        // label, such as a building or parking path built by the drill-down, is sent as the
        // keyword itself.
        if (tv_paid.getText().toString().equals("全部资产")) {
            map.put("searchWD", "");
        } else {
            map.put("searchWD", tv_paid.getText().toString());
        }
        // The list uses temStartDate and temEndDate, which the picker sets only on confirm.
        map.put("end", temEndDate);
        map.put("start", temStartDate);
        RetrofitManager.sendPostRequestJson(CommonService.assetCollectionLt, map, RoomForecastListBean.class, new RetrofitManager.AbstractResultHandler<RoomForecastListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RoomForecastListBean successBean) {
                // An empty result is replaced by one placeholder row with asset id "-1", so after
                // any successful call the adapter has at least one row.
                if (1 == successBean.getCode()) {
                    bean.clear();
                    if (successBean.getData().size() > 0) {
                        bean.addAll(successBean.getData());
                    } else {
                        RoomForecastListBean.DataDTO bean1 = new RoomForecastListBean.DataDTO();
                        bean1.setAssetId("-1");
                        bean.add(bean1);

                    }
                    // The list instance is kept, so a plain data change notification redraws every
                    // row.
                    flowStatisticsItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    private void showSelectDate(String type) {
        // Each opening starts on the start box and seeds the working dates from the committed
        // ones, so an unconfirmed pick from an earlier opening does not carry over.
        selectStart = true;
        showTemStartDate = temStartDate;
        showTemEndDate = temEndDate;
        // Builds a new picker on every call. Its built-in select callback is empty; all behavior
        // comes from the change listener and the custom layout below.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Every wheel change is held in the picker's own dates for whichever end is active;
                // only confirm copies them into the dates that requests use.
                if (selectStart) {
                    // Every wheel change is formatted by getTime and shown at once in the active
                    // box's label, which confirm later checks.
                    showTemStartDate = getTime(date);
                    tv_select_start_date.setText(showTemStartDate);
                } else {
                    showTemEndDate = getTime(date);
                    tv_select_end_date.setText(showTemEndDate);
                }


            }
        }).setLayoutRes(R.layout.dialog_forecast_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                LinearLayout ll_height = v.findViewById(R.id.ll_height);

                TextView tv_time = v.findViewById(R.id.tv_time);
                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing this way leaves the committed request dates and the working
                        // dates as they were.
                        pvCustomTime.dismiss();
                    }
                });
                // The one-year shortcut sets queryFlag back to "1", updates the label of the view
                // that opened the picker and closes without sending a request; the new flag
                // applies to the next chart request.
                tv_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        queryFlag = "1";
                        if (type.equals("1")) {
                            tv_select.setText("未来一年");
                        } else {
                            tv_unpaid.setText("未来一年");
                            tv_unpaid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
                        }

                        pvCustomTime.dismiss();
                    }
                });
                // When isShowNav is set, the spacer row's height becomes navHeight; otherwise the
                // spacer is hidden.
                if (context instanceof BaseActivity) {
                    if (isShowNav) {
                        ll_height.setVisibility(View.VISIBLE);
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

                if (!showStartDate.isEmpty()) {
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()) {
                    tv_select_end_date.setText(showEndDate);
                }

                // The two boxes only choose which end the wheels write to, and highlight the
                // chosen box.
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
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm requires both labels to differ from "请选择"; only then are the
                        // working dates committed to the request dates and queryFlag set to "0".
                        if (tv_select_start_date.getText().toString().equals("请选择")) {

                            ToastUtils.show(context, "请选择开始时间");
                        } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择结束时间");
                        }

                      else {
                            // startDate and endDate keep the confirmed label texts, and cancel
                            // restores the request dates from them.
                            startDate = tv_select_start_date.getText().toString();
                            endDate = tv_select_end_date.getText().toString();
                            temStartDate = showTemStartDate;
                            temEndDate = showTemEndDate;
                            queryFlag = "0";
                            // Type "1", from tv_select, reloads both charts through getDate. Type
                            // "2", from rl_time, shows the range in tv_unpaid as "YYYY-MM~YYYY-MM"
                            // and reloads the list.
                            if (type.equals("1")) {
                                tv_select.setText("未来一年");
                                getDate();
                            } else {
                                tv_unpaid.setText(temStartDate + "~" + temEndDate);
                                getListData();
                                tv_unpaid.setTextColor(context.getResources().getColor(R.color.color_0024E1));
                            }
                            pvCustomTime.dismiss();

                        }
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel restores the request dates from the last confirmed labels and
                        // clears the working dates.
                        temStartDate = startDate;
                        temEndDate = endDate;
                        showTemStartDate = "";
                        showTemEndDate = "";
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).setDividerColor(0).build();
        pvCustomTime.show();
    }

    private String getTime(Date date) {
        // Formats a picked date as year and month only, so a date in March of year Y gives "Y-03";
        // the day and time are dropped.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);

    }

    /**
     * Shows each line point's value in Float's string form, so 1500 appears as "1500.0" and 12.5
     * as "12.5"; values of ten million or more switch to exponent form, such as "1.0E7".
     */
    public class MyDecimalValueFormatter implements IValueFormatter {


        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return String.valueOf(value);
        }
    }
}
