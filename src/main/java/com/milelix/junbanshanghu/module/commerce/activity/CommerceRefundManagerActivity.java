/*
 * Runs the merchant refund management screen. Four tabs share one list of refund records, and that
 * list is reloaded from the server whenever the tab, the search text, the apply-date range or the
 * refund-type filter changes. Every reload goes through getFoodRefundPage, which first calls
 * getFoodRefundCount to refresh the tab badges. Both requests build their query strings from the
 * filter fields and from the label texts of tv_apply_time and tv_refund_type. Agreeing or refusing
 * posts through checkFoodRefund and reloads page one on success. A background Runnable ticks each
 * record's timeRemaining down once a second, and voice recognition can fill the search box.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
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
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceRefundAdapter;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceRefusedManagerFragment;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundCountBean;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundPageBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商服退款管理
 */
public class CommerceRefundManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * Empty-result text. Only a page-one response changes its visibility: shown when that page has
     * no records, hidden otherwise.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Badge views for the four tabs. They are picked out of the custom tab views by tab title in
     * initView and written by getFoodRefundCount.
     */
    private TextView tv_wait;
    private TextView tv_refused;
    private TextView tv_finish;
    private TextView tv_fail;
    /**
     * Shows dataList. It is redrawn after each list load and after each countdown tick.
     */
    private CommerceRefundAdapter foodRefundAdapter;
    /**
     * Page to request next. Every filter change, refresh or successful action sets it back to 1,
     * which also makes the response replace dataList instead of being appended.
     */
    private int pageIndex = 1;
    /**
     * Passed as status to getFoodRefundPage, which maps 0 to 3 onto the refundState or status
     * query parameter.
     */
    private int select_position = 0;//选择标签的位置
    /**
     * Sent as the context query parameter on every list and count request. Only the keyboard
     * search action and a voice result change it, and switching tabs keeps it.
     */
    private String search_context = "";//搜索内容
    /**
     * The one list instance shown by foodRefundAdapter and counted down by myThread. It is only
     * cleared or filled while its own lock is held.
     */
    private List<FoodRefundPageBean.DataBean.RecordBean> dataList = new ArrayList<>();
    /**
     * Committed date filter in yyyy-MM-dd HH:mm:ss form. It is sent only when tv_apply_time no
     * longer shows its default label.
     */
    private String startDate = "";
    private String endDate = "";
    private TimePickerView pvCustomTime;
    /**
     * Pending picker values. They are written on every wheel change and copied into startDate and
     * endDate when the picker's confirm button is pressed.
     */
    private String temStartDate = "";//开始时间
    private String temEndDate = "";//结束时间
    /**
     * True while the picker wheel edits the start date, false for the end date. It is set back to
     * true each time the picker opens.
     */
    private boolean selectStart = true;
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    /**
     * Committed dates in yyyy年MM月dd日 form, used to refill the picker's two labels when the picker
     * is opened again.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";//开始时间展示
    private String showTemEndDate = "";//结束时间展示
    /**
     * Shared by the refund-type, refusal-reason and agree dialogs. Each show replaces it, and the
     * dialog buttons dismiss whichever dialog was created last.
     */
    TDialog tDialog;
    /**
     * -1 means nothing is chosen. The values 0 to 3 match the four refund-type rows and the
     * refundType numbers sent to the server.
     */
    private int select_type = -1;//选择的退款类型
    private VoicePopWindow1 popWindow;//相当于一个Dialog的弹出框
    private IatUtil mIatUtil;//语音转文字的工具类
    /**
     * Recognition pieces keyed by their sn value. The LinkedHashMap keeps insertion order, so
     * joining the values rebuilds the text in the order the pieces arrived.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Countdown worker. It is started in initLoad and stopped through its endThread flag in
     * onDestroy.
     */
    private MyThread myThread;
    /**
     * Reason picked in the refusal dialog. It is reset to empty each time that dialog opens, and
     * confirm is refused while it stays empty.
     */
    private String select_reason = "";//拒绝原因
    /**
     * Refusal reasons filled by getReasonList. The refusal dialog's adapter is built on this same
     * list instance.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_refund_manager;
    }

    /**
     * Builds the tabs, the refund list and all their listeners. The first data request is made in
     * initLoad.
     */
    @Override
    public void initView() {
        tv_title.setText("退款管理");
        LayoutInflater inflater = LayoutInflater.from(this);
        // All four pages use the same fragment class. The records the user sees are in rvList in
        // this activity, filtered by the selected tab index.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待处理", CommerceRefusedManagerFragment.class)
                .add("已拒绝", CommerceRefusedManagerFragment.class)
                .add("退款中/退款完成", CommerceRefusedManagerFragment.class)
                .add("退款失败", CommerceRefusedManagerFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // With a limit of 3, all four pages stay in memory once they have been created.
        nsvp.setOffscreenPageLimit(3);
        stl.setCustomTabView(new SmartTabLayout.TabProvider() {

            @Override
            public View createTabView(ViewGroup container, int position, androidx.viewpager.widget.PagerAdapter adapter) {
                // Each tab view carries a number badge, and the title checks below decide which
                // badge field this view fills. A tab title renamed above must be renamed in these
                // checks too.
                View itemView = inflater.inflate(R.layout.item_tab_text, container, false);
                TextView tv_text_size = (TextView) itemView.findViewById(R.id.tv_text_size);
                if (adapter.getPageTitle(position).toString().equals("待处理")) {
                    tv_wait = (TextView) itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已拒绝")) {
                    tv_refused = (TextView) itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("退款中/退款完成")) {
                    tv_finish = (TextView) itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("退款失败")) {
                    tv_fail = (TextView) itemView.findViewById(R.id.tv_number);
                }
                tv_text_size.setText(adapter.getPageTitle(position));
                return itemView;
            }
        });
        stl.setViewPager(nsvp);
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs clears the committed and pending dates and restores both filter
                // labels to their defaults. Because getFoodRefundPage reads those labels, this
                // also drops the refund-type filter, while search_context is kept.
                select_position = position;
                temStartDate = "";
                temEndDate = "";
                showTemStartDate = "";
                showTemEndDate = "";
                startDate = "";
                endDate = "";
                showStartDate = "";
                showEndDate = "";
                tv_apply_time.setText("申请时间");
                tv_apply_time.setTextColor(getResources().getColor(R.color.color_333333));
                // The black arrow marks an unset filter. setCompoundDrawables draws with the
                // drawable's own bounds, which is why setBounds must come first.
                Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                //调整图片显示的位置
                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                tv_apply_time.setCompoundDrawables(null, null, drawable_right, null);
                tv_refund_type.setText("退款类型");
                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                tv_refund_type.setCompoundDrawables(null, null, drawable_right, null);
                pageIndex = 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds dataList itself, so later changes to that list only need
        // notifyDataSetChanged.
        foodRefundAdapter = new CommerceRefundAdapter(R.layout.item_commerce_refund, dataList);
        rvList.setAdapter(foodRefundAdapter);
        foodRefundAdapter.setAdapterEvent(new CommerceRefundAdapter.AdapterEvent() {
            @Override
            public void onFinish() {
                // Called by the adapter when an item reports it has finished. It reloads page one
                // with the current tab, search and filters.
                pageIndex = 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
            }

            @Override
            public void agree(String id, String orderId) {
                agreeRefund(id, orderId);
            }

            @Override
            public void refused(String id, String orderId) {
                // Refusing first asks for a reason. Agreeing goes through the confirmation dialog
                // in agreeRefund instead.
                showRefusedReason(id, orderId);
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // More pages load only on an explicit pull-up, never automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes right after the request is sent, without waiting for
                // the result. pageIndex 1 makes the response replace the list.
                pageIndex = 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Appends the next page. For example, after pages 1 and 2 this requests current=3
                // with size 10, and the response is added to the end of dataList.
                pageIndex = pageIndex + 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        /**
         * 搜索监听
         */
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done actions from the soft keyboard and a hardware
                // Enter key-down. The trimmed text becomes the new search, the list restarts at
                // page one and the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    search_context = edt_search.getText().toString().trim();
                    pageIndex = 1;
                    getFoodRefundPage(pageIndex, select_position, search_context);
                    hideSoftKeyboard();
                }
                // Returning true consumes every editor action, including the ones not matched
                // above.
                return true;
            }
        });
    }

    @Override
    public void initLoad() {
        // The countdown starts on the adapter's list before any data has arrived, so its first
        // ticks run over an empty list.
        myThread = new MyThread(dataList);
        new Thread(myThread).start();
        mIatUtil = new IatUtil();
        // Recognition results come back through callBack and are assembled by printResult. Begin
        // and error events are ignored.
        mIatUtil.initIat(this);
        //语音回调
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }
        });
        // Reasons are fetched only here. If the refusal dialog opens before this request returns,
        // its list is empty.
        getReasonList();
        pageIndex = 1;
        getFoodRefundPage(pageIndex, select_position, search_context);
    }

    @OnClick({R.id.rlBack, R.id.tv_apply_time, R.id.tv_refund_type, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_apply_time://申请时间
                // Each filter and voice button ignores a second tap that comes too soon after the
                // first, so a double tap opens one dialog.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
            case R.id.tv_refund_type://选择退款类型
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectRefundType();
                break;
            case R.id.iv_search:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The search icon starts voice input. Typed searches go through the keyboard
                // action set in initView.
                showVoice();
                break;
        }
    }

    /**
     * 获取退款单统计数数据
     */
    private void getFoodRefundCount(String status) {
        // Counts use the same type and date filters as the list, read from the two label texts,
        // plus the search text passed in as status. No tab is sent, so all four badges are filled
        // from one response.
        String companyId = SpUtils.getString(context, "companyId", "");
        String date = "";
        // The date part is added only once the label no longer shows its default text, that is,
        // after a range was confirmed.
        if (tv_apply_time.getText().toString().equals("申请时间")) {
            date = "";
        } else {
            date = "&startDate=" + startDate + "&endDate=" + endDate;
        }
        String type = "";
        // Maps label text to refundType: 商家退订金 is 0, 商家退款 is 1, 用户退订金 is 2, 用户退款 is 3. Any other
        // label adds no type filter.
        if (tv_refund_type.getText().toString().equals("退款类型")) {
            type = "";
        } else if (tv_refund_type.getText().toString().equals("商家退订金")) {
            type = "&refundType=0";
        } else if (tv_refund_type.getText().toString().equals("商家退款")) {
            type = "&refundType=1";
        } else if (tv_refund_type.getText().toString().equals("用户退订金")) {
            type = "&refundType=2";
        } else if (tv_refund_type.getText().toString().equals("用户退款")) {
            type = "&refundType=3";
        }
        RetrofitManager.sendGetRequest(CommonService.getFoodRefundCount + companyId + "&context=" + status + type + date, FoodRefundCountBean.class, new RetrofitManager.AbstractResultHandler<FoodRefundCountBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FoodRefundCountBean bean) {
                // Closes the loading dialog. This request has no showDialog of its own and is sent
                // just before getFoodRefundPage shows one.
                dissDialog();
                if (bean.code == 1) {
                    // A count of zero hides the badge instead of showing 0. For example, a
                    // pendingCount of 3 shows 3 on the first tab.
                    if (bean.data.pendingCount != 0) {
                        tv_wait.setVisibility(View.VISIBLE);
                        tv_wait.setText(bean.data.pendingCount + "");
                    } else {
                        tv_wait.setVisibility(View.GONE);
                    }
                    if (bean.data.rejectedCount != 0) {
                        tv_refused.setVisibility(View.VISIBLE);
                        tv_refused.setText(bean.data.rejectedCount + "");
                    } else {
                        tv_refused.setVisibility(View.GONE);
                    }
                    if (bean.data.successCount != 0) {
                        tv_finish.setVisibility(View.VISIBLE);
                        tv_finish.setText(bean.data.successCount + "");
                    } else {
                        tv_finish.setVisibility(View.GONE);
                    }
                    if (bean.data.failCount != 0) {
                        tv_fail.setVisibility(View.VISIBLE);
                        tv_fail.setText(bean.data.failCount + "");
                    } else {
                        tv_fail.setVisibility(View.GONE);
                    }
                } else {
                    // A code other than 1 leaves the badges unchanged and shows the server
                    // message.
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 选择日期弹窗
     */
    private void showSelectDate() {
        // Each opening builds a new picker and starts on the start-date field.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // The picker's own select callback does nothing. The custom confirm button in the
            // layout applies the range.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Start dates are stored as the start of the day and end dates as its last second,
                // so the range covers both whole days. The display strings keep the 年月日 form.
                if (selectStart) {
                    showTemStartDate = getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate = getTime(date) + " 00:00:00";
                } else {
                    showTemEndDate = getDate(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate = getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_food_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // ll_height is a spacer. When the inherited isShowNav flag is set it is shown at
                // navHeight, otherwise it is hidden.
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                //动态设置高度
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    layoutParams.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }

                LinearLayout ll_start = v.findViewById(R.id.ll_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                // Refills the labels with the last committed range. Without one, they keep the
                // layout's default text.
                if (!showStartDate.isEmpty()) {
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()) {
                    tv_select_end_date.setText(showEndDate);
                }
                // Tapping a field chooses which date the wheel writes and highlights that field.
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
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A label still equal to the placeholder 请选择 means the wheel never wrote
                        // that date during this opening, unless a committed date was restored
                        // above.
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择开始时间");
                            return;
                        }
                        if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择结束时间");
                            return;
                        }
                        startDate = temStartDate;
                        endDate = temEndDate;
                        showStartDate = showTemStartDate;
                        showEndDate = showTemEndDate;
                        // Both dates are parsed back from the day-level display strings, so a
                        // start and end on the same day pass the check.
                        Date showStartDates = getFormatDate(showTemStartDate);
                        Date showEndDates = getFormatDate(showTemEndDate);
                        //判断开始时间和结束时间(如果开始时间在结束时间之后，不能选择)
                        if (showStartDates.after(showEndDates)) {
                            ToastUtils.show(context, "开始时间应该在结束时间前");
                        } else {
                            // startDate and endDate have the form yyyy-MM-dd HH:mm:ss, so
                            // characters 5 to 9 are MM-dd. With dashes turned into dots the label
                            // reads MM.dd/MM.dd, and this label change is what turns on the date
                            // part of the queries.
                            tv_apply_time.setText(startDate.subSequence(5, 10).toString().replace("-", ".") + "/" + endDate.subSequence(5, 10).toString().replace("-", "."));
                            tv_apply_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                            Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                            //调整图片显示的位置
                            drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                            tv_apply_time.setCompoundDrawables(null, null, drawable_right, null);
                            pageIndex = 1;
                            getFoodRefundPage(pageIndex, select_position, search_context);
                            pvCustomTime.dismiss();
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel works as a reset. It clears pending and committed dates, restores
                        // the default label and reloads, rather than only closing the picker.
                        temStartDate = "";
                        temEndDate = "";
                        showTemStartDate = "";
                        showTemEndDate = "";
                        startDate = "";
                        endDate = "";
                        showStartDate = "";
                        showEndDate = "";
                        tv_apply_time.setText("申请时间");
                        tv_apply_time.setTextColor(getResources().getColor(R.color.color_333333));
                        Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                        //调整图片显示的位置
                        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                        tv_apply_time.setCompoundDrawables(null, null, drawable_right, null);
                        pageIndex = 1;
                        getFoodRefundPage(pageIndex, select_position, search_context);
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0).build();
        pvCustomTime.show();
    }

    private String getTime(Date date) { //可根据需要自行截取数据显示
        // Day string used to build the query values in getFoodRefundPage and getFoodRefundCount.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) { //可根据需要自行截取数据显示
        // Display form. It is also the form getFormatDate parses back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 将yyyy年MM月dd日转化为Date
     *
     * @param showEndDate
     */
    private Date getFormatDate(String showEndDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Returns null when the text does not match the pattern; the exception is only printed.
        Date date = null;
        try {
            date = sdf.parse(showEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 选择退款类型
     */
    private void showSelectRefundType() {
        // Starts with no choice. The label checks below then restore the type that is currently
        // applied.
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_type)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        RelativeLayout rlOne = bindViewHolder.getView(R.id.rl_one);
                        ImageView iv_one = bindViewHolder.getView(R.id.iv_one);
                        RelativeLayout rlTwo = bindViewHolder.getView(R.id.rl_two);
                        ImageView iv_two = bindViewHolder.getView(R.id.iv_two);
                        RelativeLayout rlThree = bindViewHolder.getView(R.id.rl_three);
                        ImageView iv_three = bindViewHolder.getView(R.id.iv_three);
                        RelativeLayout rlFour = bindViewHolder.getView(R.id.rl_four);
                        ImageView iv_four = bindViewHolder.getView(R.id.iv_four);
                        TextView cancelView = bindViewHolder.getView(R.id.tv_cancel);
                        TextView confirmView = bindViewHolder.getView(R.id.tv_confirm);
                        //已经选择过的，回显
                        if (tv_refund_type.getText().toString().equals("商家退订金")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;
                        } else if (tv_refund_type.getText().toString().equals("商家退款")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 1;
                        } else if (tv_refund_type.getText().toString().equals("用户退订金")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 2;
                        } else if (tv_refund_type.getText().toString().equals("用户退款")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 3;
                        }
                        // Each row ticks its own box, clears the other three and records its index
                        // in select_type.
                        View.OnClickListener onClickListeners;
                        onClickListeners = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        };
                        rlOne.setOnClickListener(onClickListeners);
                        rlTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 1;
                            }
                        });
                        rlThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 2;
                            }
                        });
                        rlFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 3;
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel removes the type filter by restoring the default label,
                                // which getFoodRefundPage reads as no type, and then reloads.
                                tv_refund_type.setText("退款类型");
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                //调整图片显示的位置
                                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable_right, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getFoodRefundPage(pageIndex, select_position, search_context);
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With nothing chosen the dialog stays open. Otherwise the label
                                // is set to the chosen type, and the queries read that label text,
                                // not select_type.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择退款类型");
                                    return;
                                } else if (select_type == 0) {
                                    tv_refund_type.setText("商家退订金");
                                } else if (select_type == 1) {
                                    tv_refund_type.setText("商家退款");
                                } else if (select_type == 2) {
                                    tv_refund_type.setText("用户退订金");
                                } else if (select_type == 3) {
                                    tv_refund_type.setText("用户退款");
                                }
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable_right = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                //调整图片显示的位置
                                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable_right, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getFoodRefundPage(pageIndex, select_position, search_context);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 语音转文字之后的监听
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text;
        // JsonParser extracts the words of this piece. The raw JSON is read again below only for
        // its sn.
        text = JsonParser.parseIatResult(results.getResultString());//解析语音文字
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mIatResults is cleared when a new recognition session starts, so only pieces from the
        // current session are joined. If sn cannot be read, the piece goes under the
        // null key and each such piece replaces the one before it.
        mIatResults.put(sn, text);
        // Joins the session's pieces in insertion order. For example, sn 1 holding ab and sn 2
        // holding c give abc.
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        //“.”或者“。”不再显示，在这处理
        if (isLast) {
            // A final result that is only a "." or "。" is dropped, and the popup is closed.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            // A final result that is blank after trimming closes the popup and leaves the search
            // untouched.
            if (TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.dismiss();
            } else {
                // The trimmed text is shown in the popup first. One second later the untrimmed
                // text is written to the search box, becomes the search term and page one reloads.
                popWindow.setContent(resultBuffer.toString().trim());
                /** 延时1秒执行 */
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        edt_search.setText(resultBuffer.toString());
                        // Moves the cursor to the end of the inserted text.
                        edt_search.setSelection(resultBuffer.toString().length());
                        search_context = resultBuffer.toString();
                        pageIndex = 1;
                        getFoodRefundPage(pageIndex, select_position, search_context);
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        }
    }


    private void showVoice() {
        // Hides the keyboard and then runs the permission flow with code 1. Recording starts
        // either after the audio permission is granted or directly through ok().
        if (!isDoubleClick()) { //防止快速点击
            // 隐藏输入文本
            DeviceUtil.startOrCloseKeyboard(iv_search);
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build("android.permission.RECORD_AUDIO"),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    //权限全部通过
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    // Clearing the map starts a new session, so pieces from an
                                    // earlier voice search are not joined in.
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                @Override
                public void ok() {
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops listening and frees the recognizer when the screen is destroyed.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
        if (null != myThread) {
            // The countdown loop sees this on its next check, after its current one-second sleep.
            myThread.endThread=true;
        }
    }

    /**
     * @param event 监听event
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Other screens can ask for a reload by posting this event type. The reload restarts at
        // page one with the current tab and filters.
        if (event.getType().equals("刷新退款")) {
            pageIndex = 1;
            getFoodRefundPage(pageIndex, select_position, search_context);
        }
    }

    /**
     * 显示拒绝原因
     */
    private void showRefusedReason(String id, String orderId) {
        // Each opening starts with no reason chosen, both in this field and in the adapter.
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        RecyclerView rv_list = bindViewHolder.getView(R.id.rv_list);
                        EditText edt_content = bindViewHolder.getView(R.id.edt_content);
                        TextView tv_number = bindViewHolder.getView(R.id.tv_number);
                        TextView cancelView = bindViewHolder.getView(R.id.tv_cancel);
                        TextView confirmView = bindViewHolder.getView(R.id.tv_confirm);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        // Builds the adapter on the shared reasonList. Tapping a row calls
                        // getName, which records the choice and redraws the list to mark it.
                        CommerceRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new CommerceRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new CommerceRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String name) {
                                select_reason = name;
                                foodRefundRefusedReasonAdapter.setSelect_reason(name);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rv_list.setAdapter(foodRefundRefusedReasonAdapter);
                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Shows the typed length against 50, so 12 characters give 12/50.
                                // This code only displays the number.
                                tv_number.setText(edt_content.getText().toString().length() + "/" + 50);
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }
                                // Refusal sends status 2 with the chosen reason and the free text
                                // as the remark. The dialog then closes without waiting for the
                                // result.
                                checkFoodRefund("2", select_reason, edt_content.getText().toString(), id, orderId);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 拒绝的字典数据
     */
    private void getReasonList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "Commerce_refuse_user_reason", PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(PayTypeBean bean) {
                        // Only a code of 1 replaces the reasons. Any other response leaves the
                        // earlier list in place.
                        dissDialog();
                        if (1 == bean.code) {
                            reasonList.clear();
                            reasonList.addAll(bean.data);
                        }
                    }
                });
    }

    /**
     * 拒绝、同意退款接口
     */
    private void checkFoodRefund(String status, String reason, String remark, String id, String orderId) {
        // Every call sends the record id, its order id and the nickname stored in preferences as
        // empName.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", orderId);
        map.put("empName", SpUtils.getString(context, "nickName", ""));
        // Status 2 sends state 2 with both reason fields. Any other status sends state 0 and no
        // reasons, which is how agreeRefund calls it with 0 and two empty strings.
        if (status.equals("2")) {
            map.put("state", "2");
            map.put("refuseOtherReason", remark);
            map.put("refuseReason", reason);
        } else {
            map.put("state", "0");
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.checkFoodRefund, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                // On success the toast names the action and page one reloads. On any other code
                // the server message is shown.
                if (bean.code == 1) {
                    if (status.equals("2")) {
                        ToastUtils.show(context, "已拒绝");
                    } else {
                        ToastUtils.show(context, "已同意");
                    }
                    pageIndex = 1;
                    getFoodRefundPage(pageIndex, select_position, search_context);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 同意退款二次确认
     */
    private void agreeRefund(String id, String orderId) {
        // A centered confirmation that tapping outside cannot dismiss. Only its OK button sends
        // the agreement.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认同意该退款申请？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkFoodRefund("0", "", "", id, orderId);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 获取退款列表数据
     */
    private void getFoodRefundPage(int pageIndex, int status, String context) {
        // Badge counts are requested first with the same search text. The count request and this
        // list request run independently.
        getFoodRefundCount(context);
        // The parameter named context hides the activity field of the same name. The outer
        // instance is therefore named explicitly here, in the handler and in the error toast.
        String companyId = SpUtils.getString(CommerceRefundManagerActivity.this.context, "companyId", "");
        String state = "";
        // Maps tab index to status filter: 0 sends refundState 1, 1 sends refundState 2, 2 sends
        // status 1 and 3 sends status 2. Any other index adds nothing.
        if (status == 0) {
            state = "&refundState=" + 1;
        } else if (status == 1) {
            state = "&refundState=" + 2;
        } else if (status == 2) {
            state = "&status=" + 1;
        } else if (status == 3) {
            state = "&status=" + 2;
        }
        String date = "";
        if (tv_apply_time.getText().toString().equals("申请时间")) {
            date = "";
        } else {
            date = "&startDate=" + startDate + "&endDate=" + endDate;
        }
        String type = "";
        if (tv_refund_type.getText().toString().equals("退款类型")) {
            type = "";
        } else if (tv_refund_type.getText().toString().equals("商家退订金")) {
            type = "&refundType=0";
        } else if (tv_refund_type.getText().toString().equals("商家退款")) {
            type = "&refundType=1";
        } else if (tv_refund_type.getText().toString().equals("用户退订金")) {
            type = "&refundType=2";
        } else if (tv_refund_type.getText().toString().equals("用户退款")) {
            type = "&refundType=3";
        }
        showDialog();
        // Example: tab 2, page 3, search text x and no other filters give a query ending in
        // &size=10&current=3&context=x&status=1.
        RetrofitManager.sendGetRequest(CommonService.getFoodRefundPage + companyId + "&size=" + 10 + "&current=" + pageIndex + "&context=" + context + state + type + date, FoodRefundPageBean.class, new RetrofitManager.AbstractResultHandler<FoodRefundPageBean>(CommerceRefundManagerActivity.this.context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FoodRefundPageBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    synchronized (dataList) {
                        // Page one replaces the list and decides whether the empty-result text
                        // shows. Later pages only append, so the empty text keeps the state set by
                        // page one.
                        if (pageIndex == 1) {
                            dataList.clear();
                            if (bean.data.records.size() > 0) {
                                tvResult.setVisibility(View.GONE);
                            } else {
                                tvResult.setVisibility(View.VISIBLE);
                            }
                        }
                        dataList.addAll(bean.data.records);
                    }
                    // Sets the countdown flag back to false and points the worker at dataList
                    // again, the same list it was given in initLoad.
                    if (null!=myThread){
                        myThread.endThread=false;
                        myThread.setDataList(dataList);
                    }
                    foodRefundAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(CommerceRefundManagerActivity.this.context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 更新UI
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from the countdown once per tick. It redraws the list so the
            // remaining times update on screen.
            if (msg.what==1){
                foodRefundAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Countdown worker. It runs on its own thread, changes only the timeRemaining field of the
     * records and leaves redraws to mHandler.
     */
    class MyThread implements Runnable {
        /**
         * Points at dataList. setDataList can replace it, and the loop reads the reference again
         * each round.
         */
        private volatile List<FoodRefundPageBean.DataBean.RecordBean> recordBeanList;

        public MyThread(List<FoodRefundPageBean.DataBean.RecordBean> dataList) {
            recordBeanList = dataList;
        }

        public void setDataList(List<FoodRefundPageBean.DataBean.RecordBean> dataList) {
            recordBeanList = dataList;
        }

        /**
         * Read by the countdown loop and written from the main thread; volatile so each write is
         * seen by the loop.
         */
        public volatile boolean endThread;
        @Override
        public void run() {
            try {
                // Loops until endThread is set. An interrupt during the sleep also ends the
                // thread, after the stack trace is printed.
                while (endThread==false) {
                    Thread.sleep(1000);
                    // The list is the same instance as dataList, which the main thread clears and
                    // refills on each page load; both sides lock the list, so this loop never
                    // reads it while those writes are in progress.
                    List<FoodRefundPageBean.DataBean.RecordBean> list = recordBeanList;
                    synchronized (list) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each tick lowers every positive timeRemaining by one and holds zero
                            // or below at zero. For example, 2 becomes 1, then 0, and stays 0.
                            if (list.get(i).timeRemaining > 0) {
                                list.get(i).timeRemaining = list.get(i).timeRemaining - 1;
                            } else {
                                list.get(i).timeRemaining = 0;
                            }
                        }
                    }
                    // A new message is sent each tick, so the adapter is redrawn on the main
                    // thread rather than on this worker.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
