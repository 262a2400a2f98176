/*
 * Shows a payment forecast for one asset whose id and asset type come from the launching intent.
 * initView sets up the horizontal bill-record strip and the line chart, then getListData sends
 * separate GET requests whose handlers fill the habit banner, bill totals, record list, owner card
 * and, through getLine, the trend chart; each handler acts only when the response code is 1. The
 * owner's name and phone are kept in full in fields and first shown masked, and the eye icons
 * switch between masked and full text. The month picker writes the chosen range into temStartDate
 * and temEndDate and sets queryFlag, which getLine reads when it rebuilds the chart.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ForecastFeeRecordAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ForecastFeeRecordAdapter2;
import com.milelix.junbanshanghu.module.propertypayment.bean.AssetOwnerStatisticsBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.BillRecordListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PredictAssetPaidTrendBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PredictPaymentHabitBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.RoomPropertyBillStatisticsBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.MyMarkerView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预估应缴金额页
 */
public class PayableForecastDetailActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * Adapter for the horizontal strip; it is built over billRecordBeans, so the strip changes
     * only when that list is edited in place and notifyDataSetChanged is called.
     */
    ForecastFeeRecordAdapter2 adapter2;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_deducted_amount)
    TextView tvDeductedAmount;
    @BindView(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_paid_amount)
    TextView tvPaidAmount;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_owener_name)
    TextView tvName;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;
    private TimePickerView pvCustomTime;
    private TDialog tDialog;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_name)
    TextView title;
    /**
     * Masking state of phone and name; both start false, meaning the masked text is on screen and
     * the next tap on the eye reveals the full value.
     */
    private boolean isclose2;
    private boolean isclose;
    private XAxis xAxis;
    /**
     * Query values appended to request URLs; assetId and assetType are replaced by intent extras
     * in initView, and queryFlag is "1" for the default next-year trend and "0" after a custom
     * range is confirmed.
     */
    private String assetId = "";
    private String name = "";
    private String phone = "";
    private String queryFlag = "1";
    private String assetType = "";
    /**
     * billRecordBeans holds at most the first three records for the strip, while
     * billRecordBeansAll holds every record for the full-list dialog; both are cleared and
     * refilled on each successful response.
     */
    private List<BillRecordListBean.DataDTO> billRecordBeans = new ArrayList<>();
    private List<BillRecordListBean.DataDTO> billRecordBeansAll = new ArrayList<>();




    @Override
    public int getLayoutId() {
        return R.layout.activity_payable_forecast_detail;
    }

    @Override
    public void initView() {
        title.setText("收缴预测");
        // The extras are read before any request is sent, since every URL in getListData is built
        // from assetId.
        assetId = getIntent().getStringExtra("id");
        assetType = getIntent().getStringExtra("assetType");
        //缴费记录
        adapter2 = new ForecastFeeRecordAdapter2(R.layout.rv_item_time2, billRecordBeans);
        // Horizontal orientation lays the three strip items side by side instead of stacking them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter2);
        //曲线
        chart.setBackgroundColor(Color.WHITE);
        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);

        // The marker gets the predictBean list, which getLine later clears and refills in place
        // instead of reassigning, so the list object handed over here stays the one holding the
        // current trend data.
        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view, predictBean);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart


        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        // xAxis is kept in a field because getLine installs the date label formatter on it after
        // each trend response.
        xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Both axes draw dashed grid lines with dashes and gaps of 10 and no phase offset.
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = chart.getAxisLeft();

        chart.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The left axis starts at zero, so amounts are drawn from a zero baseline however high the
        // lowest predicted value is.
        leftAxis.setAxisMinimum(0f);

        chart.getLegend().setForm(Legend.LegendForm.LINE);
        // Loading starts only after the chart and xAxis are configured, since the trend callback
        // writes into both.
        getListData();
    }


    /**
     * 加载缴费习惯、账单统计、缴费记录、收缴趋势和业主信息
     */
    private void getListData() {
        // Each request is sent without waiting for the others, and no handler reads another's
        // result; with empty onBeforeResult and onAfterFailure, a failed request leaves its views
        // as laid out.
        RetrofitManager.sendGetRequest(CommonService.predictPaymentHabit +
                assetId, PredictPaymentHabitBean.class, new RetrofitManager.AbstractResultHandler<PredictPaymentHabitBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PredictPaymentHabitBean successBean) {
                // Habit "0" selects the red text colour and the good-habit wording; any other
                // value, including null, selects the blue colour and the poor-habit wording.
                if (1 == successBean.getCode()) {
                    if ("0".equals(successBean.getData().getHabit())){//良好
                        tvStatus.setText("良好");
                        tvDesc.setTextColor(PayableForecastDetailActivity.this.getResources().getColor(R.color.color_E50000));
                        tvStatus.setTextColor(PayableForecastDetailActivity.this.getResources().getColor(R.color.color_E50000));
                        llBg.setBackgroundResource(R.mipmap.bg_forecast_bad);
                        tvDesc.setText("此业主近一年内缴费习惯良好");
                    }else {
                        tvStatus.setText("不良");
                        tvDesc.setTextColor(PayableForecastDetailActivity.this.getResources().getColor(R.color.color_0024E1));
                        tvStatus.setTextColor(PayableForecastDetailActivity.this.getResources().getColor(R.color.color_0024E1));
                        llBg.setBackgroundResource(R.mipmap.bg_forecast_good);
                        tvDesc.setText("近一年内缴费习惯不良，需引起重视");
                    }
                    // The collectable amount is appended to the label as returned, with no number
                    // formatting.
                    tvAmount.setText("预计未来一年内可收缴总金额: "+successBean.getData().getCollectableAmount()+"元");
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
        RetrofitManager.sendGetRequest(CommonService.roomPropertyBillStatistics +
                assetId, RoomPropertyBillStatisticsBean.class, new RetrofitManager.AbstractResultHandler<RoomPropertyBillStatisticsBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RoomPropertyBillStatisticsBean successBean) {
                if (1 == successBean.getCode()) {
                    // The four totals are passed to setText straight from the response getters,
                    // without formatting.
                    tvPayAmount.setText(successBean.getData().getReceiveAmountCount());
                    tvDeductedAmount.setText(successBean.getData().getUnPaidAmount());
                    tvDiscountAmount.setText(successBean.getData().getManualAmountCount());
                    tvPaidAmount.setText(successBean.getData().getPaidAmount());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
        RetrofitManager.sendGetRequest(CommonService.billRecordList +
                assetId, BillRecordListBean.class, new RetrofitManager.AbstractResultHandler<BillRecordListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BillRecordListBean successBean) {
                if (1 == successBean.getCode()) {
                    // Both lists are cleared first so a repeated response replaces rather than
                    // appends. Math.min caps the strip at three: five records give three in the
                    // strip and five in billRecordBeansAll, two records give two in each.
                    billRecordBeans.clear();
                    billRecordBeansAll .clear();
                    for (int i = 0; i < Math.min(successBean.getData().size(), 3); i++) {
                        billRecordBeans.add(successBean.getData().get(i));
                    }
                    billRecordBeansAll.addAll(successBean.getData());
                    adapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
        // getLine sends its own trend request with the current temStartDate, temEndDate and
        // queryFlag, which on first load are empty, empty and "1".
        getLine();
        RetrofitManager.sendGetRequest(CommonService.assetOwnerStatistics +
                assetId+"&assetType="+assetType, AssetOwnerStatisticsBean.class, new RetrofitManager.AbstractResultHandler<AssetOwnerStatisticsBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AssetOwnerStatisticsBean successBean) {
                if (1 == successBean.getCode()) {
                    GlideApp.with(PayableForecastDetailActivity.this.context)
                            .load(successBean.getData().getAvatarUrl())
                            .into(ivHeader);
                    // A null owner name or phone becomes an empty string, so the masking below and
                    // the eye toggles can call length and substring without further null checks.
                    name = successBean.getData().getOwnerName() == null ? "" : successBean.getData().getOwnerName();
                    phone = successBean.getData().getPhone() == null ? "" : successBean.getData().getPhone();
                    // The phone is masked by keeping the first three characters, replacing
                    // characters 3 to 6 with four asterisks and keeping everything from index 7,
                    // so "13812345678" shows as "138****5678". A phone shorter than seven
                    // characters is shown as it is.
                    String phoneStr = phone.length() < 7 ? phone : phone.substring(0,3) +"****" + phone.substring(7,phone.length());
                    String nameStr = "";
                    // The name is masked by replacing its second character with one asterisk, so
                    // "ABCD" shows as "A*CD". A name of one or two characters shows its first
                    // character followed by "*", so "AB" becomes "A*". An empty name stays
                    // empty.
                    if (name.length()>2){
                        nameStr = name.substring(0,1) +"*"+ name.substring(2,name.length());
                    }else if (!name.isEmpty()) {
                        nameStr = name.substring(0,1) +"*";
                    }
                    tvName.setText(nameStr);
                    tvPhone.setText(phoneStr);
                    // The id number and the getJunbanNumber value are shown unmasked and have no
                    // eye toggle, unlike name and phone.
                    tvId.setText(successBean.getData().getIdNumber());
                    tvUserid.setText(successBean.getData().getJunbanNumber());

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * The list shared with the chart marker; getLine clears and refills it rather than replacing
     * it.
     */
    List<PredictAssetPaidTrendBean.DataDTO> predictBean = new ArrayList<>();
    private void getLine() {
        // The trend URL carries assetId, the picked end and start months and queryFlag; the dates
        // are sent even when queryFlag is "1", so whatever temStartDate and temEndDate last held
        // goes along with the default query.
        RetrofitManager.sendGetRequest(CommonService.predictAssetPaidTrend +
                assetId+"&payIntervalEnd="+temEndDate+"&payIntervalStart="+temStartDate+"&queryFlag="+queryFlag, PredictAssetPaidTrendBean.class, new RetrofitManager.AbstractResultHandler<PredictAssetPaidTrendBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PredictAssetPaidTrendBean successBean) {
                if (1 == successBean.getCode()) {
                    predictBean.clear();
                    predictBean.addAll(successBean.getData());
                    ArrayList<Entry> values = new ArrayList<>();
                    // Each point's x is its index in the response, so three data items become x =
                    // 0, 1 and 2, and the formatter below maps x back to that item's date by the
                    // same index.
                    for (int i = 0; i < successBean.getData().size(); i++) {
                        values.add(new Entry(i, Float.valueOf(successBean.getData().get(i).getPredictAmountData())));
                    }
                    LineDataSet set1;

                    set1 = new LineDataSet(values, "");
                    set1.setDrawIcons(false);
                    //设置折线的样式
                    set1.setColor(getResources().getColor(R.color.color_6a89e2));
                    set1.setCircleColor(getResources().getColor(R.color.color_6a89e2));
                    set1.setLineWidth(1f);
                    set1.setCircleRadius(3f);
                    set1.setDrawCircleHole(false);
                    //x轴文字
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // The cast truncates the axis value to an index, so a label drawn at x
                            // = 1.0 reads the date of the second item.
                            LogUtils.e("value", "value===" + value + "====" + successBean.getData().get((int) value).getDate());
                            return successBean.getData().get((int) value).getDate();
                        }

                    });

                    set1.setFormLineWidth(1f);
                    set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                    set1.setFormSize(15.f);

                    set1.setValueTextSize(9f);

                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    //填充渐变
                    set1.setDrawFilled(true);
                    // On SDK 18 and above the area under the line is filled with the fade_red
                    // drawable; older versions get a plain white fill.
                    if (Utils.getSDKInt() >= 18) {
                        Drawable drawable = ContextCompat.getDrawable(PayableForecastDetailActivity.this, R.drawable.fade_red);
                        set1.setFillDrawable(drawable);
                    } else {
                        set1.setFillColor(Color.WHITE);
                    }

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1); // add the data sets

                    // create a data object with the data sets
                    LineData data = new LineData(dataSets);
                    // setData replaces the previous trend, and animateX replays the 1500 ms
                    // draw-in on every refresh, including after a range change.
                    chart.setData(data);
                    chart.animateX(1500);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 缴费记录弹框
     */

    private void setDialog(){
        // The dialog lists every record in a vertical list anchored to the bottom of the screen,
        // full width and 60% of screen height, with the background dimmed at 0.6.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_forecast_fee_record)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(PayableForecastDetailActivity.this, 1.0f)
                .setScreenHeightAspect(PayableForecastDetailActivity.this, 0.6f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    // A new adapter is built over billRecordBeansAll each time the dialog is
                    // bound, so it shows the records from the latest successful response.
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(PayableForecastDetailActivity.this);
                        rv.setLayoutManager(layoutManager);
                        ForecastFeeRecordAdapter adapter = new ForecastFeeRecordAdapter(R.layout.rv_item_forecast_fee_record,billRecordBeansAll);
                        rv.setAdapter(adapter);

                        // Because setCancelOutside(false) is set, a tap outside does not dismiss
                        // the dialog, so this icon is the close control inside its own layout.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                    }
                }).create();
        tDialog.show();
    }

    /**
     * One handler dispatches all five clickable views by id: back finishes, the eyes toggle
     * masking, the time label opens the month picker and tv_all opens the full record dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_eye, R.id.iv_eye2, R.id.tv_select_time,R.id.tv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // isclose true means the full name is on screen, so the tap re-applies the same
            // masking as the owner callback and shows the closed-eye icon; otherwise the full name
            // is shown. Starting from false, the first tap reveals the name and the second hides
            // it again.
            case R.id.iv_eye:
                String name = "";
                if (isclose) {
                    if (this.name.length()>2){
                        name = this.name.substring(0,1) +"*"+ this.name.substring(2,this.name.length());
                    }else if (!this.name.isEmpty()) {
                        name = this.name.substring(0,1) +"*";
                    }
                    isclose = false;
                    tvName.setText(name);
                    ivEye.setImageResource(R.mipmap.icon_close_eye);
                } else {
                    tvName.setText(this.name);
                    ivEye.setImageResource(R.mipmap.icon_eye);
                    isclose = true;
                }
                break;
            // Same toggle for the phone, using the seven-character masking rule from the owner
            // callback; a phone under seven characters looks the same in both states.
            case R.id.iv_eye2:
                String phone = "";
                if (isclose2) {
                    phone = this.phone.length() < 7 ? this.phone : this.phone.substring(0,3) +"****"+ this.phone.substring(7,this.phone.length());
                    isclose2 = false;
                    tvPhone.setText(phone);
                    ivEye2.setImageResource(R.mipmap.icon_close_eye);
                } else {
                    ivEye2.setImageResource(R.mipmap.icon_eye);
                    isclose2 = true;
                    tvPhone.setText(this.phone);
                }
                break;
            case R.id.tv_select_time:
                showSelectDate();
                break;
            case R.id.tv_all:
                setDialog();
                break;

        }
    }


    /**
     * selectStart decides which month the wheel changes write to; temStartDate and temEndDate hold
     * the yyyy-MM values sent by getLine, and the show fields hold label text.
     */
    private boolean selectStart = true;
    private String startDate = "";
    private String endDate = "";
    private String showStartDate = "";
    private String showEndDate = "";
    private String temStartDate = "";
    private String temEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";
    /**
     * Labels inside the picker layout, assigned in customLayout and written by the wheel-change
     * listener.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    /**
     * 时间选择器
     */
    private void showSelectDate() {

        // Reset on each open so wheel changes go to the start month until the end row is tapped.
        selectStart = true;
        //时间选择器
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Every wheel movement overwrites the temporary start or end month at
                        // once, so the value later sent is whatever the wheel showed last, even
                        // before confirm is pressed.
                        if (selectStart){
                            showTemStartDate = getTime(date);
                            tv_select_start_date.setText(showTemStartDate);
                            temStartDate = getTime(date);
                        }else {
                            showTemEndDate = getTime(date);
                            tv_select_end_date.setText(showTemEndDate);
                            temEndDate = getTime(date);
                        }

                    }
                })
                .setLayoutRes(R.layout.dialog_forecast_time, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        final TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                        View iv_close = v.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.dismiss();
                            }
                        });
                        // tv_time returns to the default next-year query by setting queryFlag to
                        // "1" and the label text before reloading the chart.
                        tv_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                queryFlag = "1";
                                tvSelectTime.setText("未来一年");
                                getLine();
                                pvCustomTime.dismiss();
                            }
                        });
                        // When the host shows a navigation bar, the spacer ll_height is made
                        // visible with height navHeight so the picker's bottom content clears it;
                        // otherwise the spacer is removed from layout with GONE.
                        if (context instanceof BaseActivity) {
                            if (isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                layoutParams.height = navHeight;

                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        final LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        final LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        // Labels are written only when a shown value exists, so empty fields leave
                        // the layout's own placeholder text.
                        if (!showStartDate.isEmpty()){
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()){
                            tv_select_end_date.setText(showEndDate);
                        }

                        // Tapping a row sets which month the wheel edits and moves the e6edff
                        // highlight to that row, giving the other row the f3f5fa background.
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
                                // Confirm is refused while either label still reads "请选择", which
                                // holds until a wheel change for that side has been seen. On
                                // success queryFlag becomes "0", the label shows both months
                                // joined by "--", and the chart reloads with temStartDate and
                                // temEndDate.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");
                                } else {
                                    String start = tv_select_start_date.getText().toString();
                                    String end = tv_select_end_date.getText().toString();
                                    queryFlag = "0";
                                    tvSelectTime.setText(tv_select_start_date.getText().toString() +"--"+
                                            tv_select_end_date.getText().toString());
                                    getLine();
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel clears the temporary months, so a later default reload
                                // sends empty dates; the labels already on screen and queryFlag
                                // stay as they were.
                                temStartDate = "";
                                temEndDate = "";
                                showTemStartDate = "";
                                showTemEndDate = "";
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats to year and month only, dropping day and time from the picked Date; a new
        // SimpleDateFormat is built per call with the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    @Override
    public void initLoad() {

    }


    @Override
    public void onValueSelected(final Entry e, final Highlight h) {
        // Selecting a point only writes log lines with the entry and the visible and overall axis
        // ranges; the marker set in initView handles the on-screen display.
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + chart.getLowestVisibleX() + ", high: " + chart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + chart.getXChartMin() + ", xMax: " + chart.getXChartMax() + ", yMin: " + chart.getYChartMin() + ", yMax: " + chart.getYChartMax());


    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }


}
