/*
 * Shows a merchant's food refund requests as a paged, filterable list with a count badge on each
 * tab, and lets staff agree to or refuse each request. The selected tab, an optional search text
 * (typed or spoken), an applied-date range and a refund type combine into the query that
 * getFoodRefundPage builds. That method also calls getFoodRefundCount, so the badges follow the
 * same filters. Filter state lives partly in fields and partly in the two filter labels, whose
 * text is read back to decide which query parameters to send. A background MyThread counts down
 * each record's timeRemaining once a second on the shared dataList, and mHandler redraws the list
 * on the main thread. The loading path relies on the adapter, labels and badge views set up in
 * initView, so initView has to run before initLoad starts the first load.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.Manifest;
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
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundAdapter;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundCountBean;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundPageBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.fragment.FoodRefusedManagerFragment;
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
 * Every reload goes through getFoodRefundPage with the field pageIndex, the tab index and
 * search_context. Each filter change resets pageIndex to 1 first, so the list is replaced rather
 * than appended.
 */
public class FoodRefundManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    /**
     * Empty-state notice; it is only toggled when page 1 loads.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Page number sent as current, starting at 1, with 10 records per page (size=10). Page 1
     * replaces dataList and higher pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Index of the selected tab, 0 to 3. getFoodRefundPage maps it, in tab order, to
     * refundState=1, refundState=2, status=1 or status=2.
     */
    private int select_position = 0;
    /**
     * Search text last submitted from the keyboard or from voice input. It is not read from
     * edt_search at request time, so text typed but not submitted is not sent. It survives tab
     * changes, unlike the date and type filters.
     */
    private String search_context = "";
    /**
     * Shared by the adapter, the countdown thread and the network callbacks. Its contents are
     * changed only under its own lock, so the countdown loop never sees it shrink during a pass.
     * The same instance is kept for the activity's whole life.
     */
    private List<FoodRefundPageBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private FoodRefundAdapter foodRefundAdapter;

    /**
     * Count badges inside the four custom tab views, one per tab. The tab provider assigns them by
     * matching the tab title, and they stay null until SmartTabLayout builds the tabs.
     */
    private TextView tv_wait;
    private TextView tv_refused;
    private TextView tv_finish;
    private TextView tv_fail;

    /**
     * A new picker is built each time the date filter opens. The confirm and cancel buttons in its
     * custom layout dismiss it.
     */
    private TimePickerView pvCustomTime;
    /**
     * Committed date range sent as startDate and endDate, in the forms yyyy-MM-dd 00:00:00 and
     * yyyy-MM-dd 23:59:59, so the whole end day is included. Both are empty when no range is
     * applied.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Pending picker values in the same query form. They are written on every wheel change and
     * copied into startDate and endDate only on confirm.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Decides whether a wheel change updates the start or the end of the pending range. Tapping
     * the start or end row in the picker layout flips it.
     */
    private boolean selectStart = true;
    /**
     * Committed range in display form yyyy年MM月dd日, used to fill in the picker's labels when it
     * reopens.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    /**
     * Pending range in display form. Confirm parses these back into dates to check that the start
     * is not after the end.
     */
    private String showTemStartDate = "";
    private String showTemEndDate = "";

    /**
     * Its text doubles as filter state: the default 申请时间 means no date filter, and any other text
     * means startDate and endDate are sent.
     */
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;

    /**
     * Labels inside the picker's custom layout, bound again each time a picker is built.
     */
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    /**
     * -1 means no type has been chosen yet, and confirm refuses to apply the filter while it stays
     * -1.
     */
    private int select_type = -1; //0 -- 商家退订金 1 --- 商家退款  2 -- 用户退订金 3 --- 用户退款
    /**
     * Its text is the refund-type filter state: the default 退款类型 sends no refundType, and each of
     * the four type labels maps to one refundType value.
     */
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;

    /**
     * Holds whichever of the three dialogs was built last. Each dialog's buttons dismiss through
     * this field, so opening a new dialog replaces the reference the previous one would use.
     */
    TDialog tDialog;

    /**
     * Speech recogniser wrapper created in initLoad; its mIat engine is stopped and destroyed in
     * onDestroy.
     */
    private IatUtil mIatUtil;
    /**
     * Recognised text chunks keyed by each result's sn value. Because this is a LinkedHashMap,
     * iteration follows insertion order, so joining the values gives the chunks in the order they
     * first arrived, and a repeated sn replaces its chunk in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Prompt window shown while listening; printResult closes it.
     */
    private VoicePopWindow1 popWindow;

    /**
     * Refusal reason picked in the reason dialog. It is reset to empty each time the dialog opens,
     * and an empty value blocks confirmation.
     */
    private String select_reason = "";
    /**
     * Refusal reasons loaded once by getReasonList during initLoad. The reason dialog shows
     * whatever this list holds when it opens, so the list is empty if that request has not yet
     * returned.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    /**
     * Countdown worker started in initLoad and stopped in onDestroy.
     */
    private MyThread myThread;

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_refund_manager;
    }

    /**
     * Wires up the tabs, the list, pull-to-refresh and the search box. Every listener registered
     * here reloads through getFoodRefundPage.
     */
    @Override
    public void initView() {
        tv_title.setText("退款管理");

        LayoutInflater inflater = LayoutInflater.from(this);
        // All four tabs use the same fragment class. The tab order fixes the position numbers 0 to
        // 3 that getFoodRefundPage turns into state filters, so reordering the titles changes
        // which state each tab requests.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待处理", FoodRefusedManagerFragment.class)
                .add("已拒绝", FoodRefusedManagerFragment.class)
                .add("退款中/退款完成", FoodRefusedManagerFragment.class)
                .add("退款失败", FoodRefusedManagerFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive at once, since at most three pages lie beside
        // any selected page.
        nsvp.setOffscreenPageLimit(3);


        // Each custom tab view carries a count badge. The provider keeps a reference to each badge
        // by comparing the page title, so the titles here must match the ones added above exactly.
        stl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, androidx.viewpager.widget.PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_text_new, container, false);
                TextView tv_text_size = (TextView) view.findViewById(R.id.tv_text_size);
                if (adapter.getPageTitle(position).toString().equals("待处理")) {
                    tv_wait = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已拒绝")) {
                    tv_refused = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("退款中/退款完成")) {
                    tv_finish = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("退款失败")) {
                    tv_fail = (TextView) view.findViewById(R.id.tv_number);
                }
                tv_text_size.setText(adapter.getPageTitle(position));
                return view;
            }
        });
        // Setting the pager after the tab provider lets SmartTabLayout build its tabs with the
        // custom view, and that is when the badge fields get filled.
        stl.setViewPager(nsvp);
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs clears the date and refund-type filters, both pending and
                // committed, and restores both labels to their defaults. getFoodRefundPage reads
                // those labels, so the reset must happen before the reload. The search text is
                // kept.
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
                // setCompoundDrawables needs explicit bounds, so the arrow is first sized to its
                // minimum width and height. The same drawable is then reused for both labels.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_apply_time.setCompoundDrawables(null, null, drawable, null);
                tv_refund_type.setText("退款类型");
                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                tv_refund_type.setCompoundDrawables(null, null, drawable, null);
                pageIndex = 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        rvList.setLayoutManager(new LinearLayoutManager(context));
        foodRefundAdapter = new FoodRefundAdapter(R.layout.item_food_refund, dataList);
        rvList.setAdapter(foodRefundAdapter);
        // Row actions: onFinish reloads page 1, agree opens a confirmation dialog, and refused
        // opens the reason dialog. Both dialogs end in checkFoodRefund.
        foodRefundAdapter.setAdapterEvent(new FoodRefundAdapter.AdapterEvent() {
            @Override
            public void onFinish() {
                pageIndex = 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
            }

            @Override
            public void agree(String id, String orderId) {
                agreeRefund(id, orderId);
            }

            @Override
            public void refused(String id, String orderId) {
                showRefusedReason(id, orderId);
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more turned off, the next page loads only through the explicit pull-up
        // gesture on the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and load-more finish their animations right after sending the request,
                // without waiting for the response. The loading dialog from getFoodRefundPage
                // covers the wait instead.
                pageIndex = 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more always advances pageIndex by one and appends whatever that page
                // returns.
                pageIndex = pageIndex + 1;
                getFoodRefundPage(pageIndex, select_position, search_context);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send, search and done actions, or a hardware Enter key-down, submit the
                // trimmed text as the new search and reload page 1. Returning true consumes every
                // editor action, including ones that do not match.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    search_context = edt_search.getText().toString().trim();
                    pageIndex = 1;
                    getFoodRefundPage(pageIndex, select_position, search_context);
                    hideSoftKeyboard();
                }
                return true;
            }
        });

    }

    /**
     * Runs on a plain background thread. Once a second it lowers every record's timeRemaining by
     * one, stopping at 0 (a value already 0 or below is set to 0), then posts message 1 so
     * mHandler redraws the list on the main thread.
     */
    class MyThread implements Runnable {

        /**
         * Stop flag read at the top of each pass. Setting it lets the loop end after its current
         * sleep, up to about one second later. Once run() has returned, setting it back to false
         * does not restart the loop.
         */
        public boolean endThread;

        /**
         * Always the activity's dataList in this file, so the lock taken here is the same one the
         * main thread uses.
         */
        private List<FoodRefundPageBean.DataBean.RecordBean> recordBeanList;

        public MyThread(List<FoodRefundPageBean.DataBean.RecordBean> recordBeanList) {
            this.recordBeanList = recordBeanList;
        }

        /**
         * setDataList is called with the same dataList instance the thread already holds. The main
         * thread clears and refills that list while holding its lock, as this loop does.
         */
        public void setDataList(List<FoodRefundPageBean.DataBean.RecordBean> recordBeanList) {
            this.recordBeanList = recordBeanList;
        }

        @Override
        public void run() {
            try {
                while (!endThread) {
                    Thread.sleep(1000);
                    // The bound is re-read on each pass. The list's lock keeps the main thread
                    // from shrinking it between the size check and get().
                    synchronized (recordBeanList) {
                        for (int i = 0; i < recordBeanList.size(); i++) {
                            if (recordBeanList.get(i).timeRemaining > 0) {
                                recordBeanList.get(i).timeRemaining = recordBeanList.get(i).timeRemaining - 1;
                            } else {
                                recordBeanList.get(i).timeRemaining = 0;
                            }
                        }
                    }
                    // A new Message is sent on each tick; what = 1 is the only code mHandler acts
                    // on.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                // Because the catch sits outside the loop, an interrupt ends the countdown for
                // good.
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the main thread as an instance field, so the no-argument Handler binds to the
     * main looper, and handleMessage runs on the thread where the adapter may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Redrawing the whole list each second lets every row show its new remaining time.
                foodRefundAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sets up the countdown and the recogniser, starts loading refusal reasons, then requests page
     * 1 of the first tab.
     */
    @Override
    public void initLoad() {
        // The countdown starts before any data arrives and runs over an empty list until the first
        // page fills dataList.
        myThread = new MyThread(dataList);
        new Thread(myThread).start();

        // The recogniser callback passes every partial and final result to printResult; the begin
        // and error events do nothing here.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean b) {
                printResult(results, b);
            }

            @Override
            public void onError() {

            }
        });
        getReasonList();
        pageIndex = 1;
        getFoodRefundPage(pageIndex, select_position, search_context);
    }

    /**
     * Back closes the activity. The other three buttons open the date picker, the refund-type
     * dialog or voice search, each behind a fast double-click guard.
     */
    @OnClick({R.id.rlBack, R.id.rl_apply_time, R.id.rl_refund_type, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_apply_time:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //申请时间
                showSelectDate();
                break;
            case R.id.rl_refund_type:
                //退款类型
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectRefundType();
                break;
            case R.id.iv_search:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showVoice();
                break;
        }
    }

    /**
     * Fetches the four per-state counts for the current search, date and type filters, with no tab
     * state, and puts each count on its tab badge. Filters are read from the label text, as in
     * getFoodRefundPage. For example, the label 用户退订金 adds &refundType=2, and any date label other
     * than 申请时间 adds the committed startDate and endDate.
     */
    private void getFoodRefundCount(String searchContent) {
        String companyId = SpUtils.getString(this.context, "companyId", "");
        String dateQuery = "";
        String refundTypeQuery = "";
        if (!tv_apply_time.getText().toString().equals("申请时间")) {
            dateQuery = "&startDate=" + startDate + "&endDate=" + endDate;
        }
        if (!tv_refund_type.getText().toString().equals("退款类型")) {
            if (tv_refund_type.getText().toString().equals("商家退订金")) {
                refundTypeQuery = "&refundType=0";
            } else if (tv_refund_type.getText().toString().equals("商家退款")) {
                refundTypeQuery = "&refundType=1";
            } else if (tv_refund_type.getText().toString().equals("用户退订金")) {
                refundTypeQuery = "&refundType=2";
            } else if (tv_refund_type.getText().toString().equals("用户退款")) {
                refundTypeQuery = "&refundType=3";
            }
        }

        // companyId goes straight after the base string, then context and the optional filters are
        // joined with &. An empty search still sends context= with no value.
        String url = CommonService.getFoodRefundCount + companyId + "&context=" + searchContent + refundTypeQuery + dateQuery;
        RetrofitManager.sendGetRequest(url, FoodRefundCountBean.class, new RetrofitManager.AbstractResultHandler<FoodRefundCountBean>(context) {
            @Override
            public void onResult(FoodRefundCountBean result) {
                dissDialog();
                // Only code 1 updates the badges; any other code shows the server message and
                // leaves the badges unchanged.
                if (result.code == 1) {
                    // A count of 0 hides the badge rather than showing 0.
                    if (result.data.pendingCount != 0) {
                        tv_wait.setVisibility(View.VISIBLE);
                        tv_wait.setText("" + result.data.pendingCount);
                    } else {
                        tv_wait.setVisibility(View.GONE);
                    }
                    if (result.data.rejectedCount != 0) {
                        tv_refused.setVisibility(View.VISIBLE);
                        tv_refused.setText("" + result.data.rejectedCount);
                    } else {
                        tv_refused.setVisibility(View.GONE);
                    }
                    if (result.data.successCount != 0) {
                        tv_finish.setVisibility(View.VISIBLE);
                        tv_finish.setText("" + result.data.successCount);
                    } else {
                        tv_finish.setVisibility(View.GONE);
                    }
                    if (result.data.failCount != 0) {
                        tv_fail.setVisibility(View.VISIBLE);
                        tv_fail.setText("" + result.data.failCount);
                    } else {
                        tv_fail.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * Builds a new picker with only the year, month and day wheels, using a custom layout that
     * holds start and end rows. Since onTimeSelect is left empty, wheel changes reach only the
     * pending fields through the change listener. Confirm commits them and reloads; cancel clears
     * the whole date filter and reloads.
     */
    private void showSelectDate() {
        // Each time the picker opens, wheel changes go to the start date until the end row is
        // tapped.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Each change stores both forms: the display form for the label, and the query
                // form with the start or end of the day appended.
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
        })
                .setLayoutRes(R.layout.pickerview_food_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // When isShowNav is true, the spacer row is shown with navHeight as its
                        // height; otherwise it is hidden.
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            lp.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        // The labels are filled in with the committed range; without one, they
                        // keep whatever text the layout gives them.
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }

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

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A label that still reads 请选择 means that side was never picked.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");
                                    return;
                                }
                                // The two display dates are parsed back at day precision. A start
                                // equal to the end passes, because after() is false for equal
                                // dates, so a single-day range is allowed.
                                Date no1 = getFormatDate(showTemStartDate);
                                Date no2 = getFormatDate(showTemEndDate);
                                if (no1.after(no2)) {
                                    ToastUtils.show(context, "开始时间应该在结束时间前");
                                    return;
                                }
                                // Only at this point do the pending values become the committed
                                // filter that getFoodRefundPage sends.
                                startDate = temStartDate;
                                endDate = temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                // Characters 5 to 9 of a yyyy-MM-dd value are MM-dd. With the
                                // dashes turned into dots, the label reads MM.dd/MM.dd, and that
                                // non-default label is what switches the date query on.
                                String first = startDate.subSequence(5, 10).toString().replace("-", ".");
                                String second = endDate.subSequence(5, 10).toString().replace("-", ".");
                                tv_apply_time.setText(first + "/" + second);
                                tv_apply_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_apply_time.setCompoundDrawables(null, null, drawable, null);
                                pageIndex = 1;
                                getFoodRefundPage(pageIndex, select_position, search_context);
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel does more than close: it drops the committed range,
                                // resets the label and reloads, so cancelling removes an applied
                                // date filter.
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
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_apply_time.setCompoundDrawables(null, null, drawable, null);
                                pageIndex = 1;
                                getFoodRefundPage(pageIndex, select_position, search_context);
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
     * Query form yyyy-MM-dd, formatted in the device's default time zone and locale.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form yyyy年MM月dd日; getFormatDate parses exactly this form back.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Returns null when the text does not match the display form, for example an empty string; the
     * parse error is only printed.
     */
    private Date getFormatDate(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Opens a bottom sheet with four single-choice rows. select_type starts at -1 and each row tap
     * sets it and redraws all four ticks.
     */
    private void showSelectRefundType() {
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_type)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The type is first set from the current label, so reopening the sheet
                        // shows the applied type ticked. Because the match is on label text, the
                        // text set on confirm below must stay identical to these strings and to
                        // the ones in both query builders.
                        RelativeLayout rlOne = viewHolder.getView(R.id.rl_one);
                        ImageView iv_one = viewHolder.getView(R.id.iv_one);
                        RelativeLayout rlTwo = viewHolder.getView(R.id.rl_two);
                        ImageView iv_two = viewHolder.getView(R.id.iv_two);
                        RelativeLayout rlThree = viewHolder.getView(R.id.rl_three);
                        ImageView iv_three = viewHolder.getView(R.id.iv_three);
                        RelativeLayout rlFour = viewHolder.getView(R.id.rl_four);
                        ImageView iv_four = viewHolder.getView(R.id.iv_four);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);
                        //0 -- 商家退订金 1 --- 商家退款  2 -- 用户退订金 3 --- 用户退款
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
                        rlOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        });
                        rlTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 1;
                            }
                        });
                        rlThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 2;
                            }
                        });
                        rlFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 3;
                            }
                        });
                        // Cancel clears the applied type and reloads; it does more than close the
                        // sheet.
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_refund_type.setText("退款类型");
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getFoodRefundPage(pageIndex, select_position, search_context);
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // -1 remains only if no type was applied and no row was tapped.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择退款类型");
                                    return;
                                }
                                if (select_type == 0) {
                                    tv_refund_type.setText("商家退订金");
                                } else if (select_type == 1) {
                                    tv_refund_type.setText("商家退款");
                                } else if (select_type == 2) {
                                    tv_refund_type.setText("用户退订金");
                                } else if (select_type == 3) {
                                    tv_refund_type.setText("用户退款");
                                }
                                // Blue text and a blue arrow mark an active filter; the black
                                // versions restore the default look.
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_0024E1));

                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable, null);

                                tDialog.dismiss();
                                pageIndex = 1;
                                getFoodRefundPage(pageIndex, select_position, search_context);
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Releases the recogniser engine if it exists, then sets the stop flag; the countdown loop
     * notices the flag after its current sleep.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
        if (myThread != null) {
            myThread.endThread = true;
        }
    }

    /**
     * Calls DeviceUtil.startOrCloseKeyboard on the search icon, then starts dictation through
     * CommonUtil.permissionBefore. apply() requests RECORD_AUDIO and starts only if it is granted;
     * ok() starts straight away. Either way a new prompt window is created and the chunk map is
     * cleared before starIat, because printResult writes into both.
     */
    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }
        DeviceUtil.startOrCloseKeyboard(iv_search);

        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal no recognition starts, and the refused permissions
                                // are passed to CommonUtil.refusePermission.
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

    /**
     * Called for each partial and final result. Each chunk is stored under its sn, then all stored
     * chunks are joined in order; only the last result turns the joined text into the search.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // sn stays null if the JSON cannot be parsed, and optString gives an empty string when sn
        // is missing; either value works as a map key here.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Chunks from earlier recognitions are removed from mIatResults before each session
        // starts, so a new session's result holds only its own text.
        mIatResults.put(sn, text);

        // The buffer is final so the delayed runnable below can read it.
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        if (isLast) {
            // A result that is only a full stop, ASCII or Chinese, is ignored. In that case the
            // prompt is closed.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                // 只识别出标点时不处理
                popWindow.dismiss();
            } else {
                // A blank result closes the prompt without changing the search.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The recognised text is shown in the prompt for one second. It then fills the
                    // search box with the cursor at the end, becomes search_context without
                    // trimming, and page 1 reloads.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            edt_search.setText(resultBuffer.toString());
                            edt_search.setSelection(resultBuffer.toString().length());
                            search_context = resultBuffer.toString();
                            pageIndex = 1;
                            getFoodRefundPage(pageIndex, select_position, search_context);
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }
            }
        }
    }


    /**
     * An event of type 刷新退款 reloads page 1 with the current tab, search and filters.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新退款")) {
            pageIndex = 1;
            getFoodRefundPage(pageIndex, select_position, search_context);
        }
    }

    /**
     * Bottom sheet listing reasonList as single-choice rows, plus a free-text note with a live
     * n/50 counter. A reason must be picked; confirm sends state 2 with the chosen reason and the
     * note, then closes.
     */
    private void showRefusedReason(String id, String orderId) {
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvReason = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);

                        rvReason.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        // Nothing is highlighted at first. Each tap stores the reason and redraws
                        // the list so the adapter can mark that row.
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String reason) {
                                select_reason = reason;
                                foodRefundRefusedReasonAdapter.setSelect_reason(reason);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rvReason.setAdapter(foodRefundRefusedReasonAdapter);

                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The counter shows the current length, so 12 characters gives
                                // 12/50; the 50 is only display text here.
                                tv_number.setText(edt_content.getText().toString().length() + "/50");
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }
                                // The request is sent before the dialog closes, and its result
                                // reloads the list.
                                checkFoodRefund("2", select_reason, edt_content.getText().toString(), id, orderId);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Loads the dictionary type Commerce_refuse_user_reason. The list is replaced only on code 1,
     * and a failure leaves it as it was.
     */
    private void getReasonList() {
        String url = CommonService.getDictDataListByDictType + "Commerce_refuse_user_reason";
        RetrofitManager.sendGetRequest(url, PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onResult(PayTypeBean result) {
                dissDialog();
                if (1 == result.code) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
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
     * Posts one decision as JSON: id, orderId, and the stored nickName as empName. State 2 adds
     * the picked reason and the free note. Any other state is sent as 0, so agreeRefund's 0 and
     * any unexpected value are both sent as agree.
     */
    private void checkFoodRefund(String state, String refuseReason, String refuseOtherReason, String id, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("orderId", orderId);
        map.put("empName", SpUtils.getString(context, "nickName", ""));
        if (state.equals("2")) {
            map.put("state", "2");
            map.put("refuseOtherReason", refuseOtherReason);
            map.put("refuseReason", refuseReason);
        } else {
            map.put("state", "0");
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.checkFoodRefund, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean result) {
                dissDialog();
                // Only code 1 counts as success, giving a toast that matches the state and a
                // reload of page 1; any other code shows the server's msg and leaves the list
                // unchanged.
                if (result.code == 1) {
                    if (state.equals("2")) {
                        ToastUtils.show(context, "已拒绝");
                    } else {
                        ToastUtils.show(context, "已同意");
                    }
                    pageIndex = 1;
                    getFoodRefundPage(pageIndex, select_position, search_context);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Centre dialog that cannot be closed by tapping outside. OK sends state 0 with empty reasons;
     * cancel only closes.
     */
    private void agreeRefund(String id, String orderId) {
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
                }).create();
        tDialog.show();
    }

    /**
     * Every list load goes through here, and it refreshes the badges first. The parameter
     * pageIndex shadows the field, so the check in the callback uses the page this request asked
     * for even if the field has changed since. Example: tab 1, page 2, no search or filters gives
     * &size=10&current=2&context=&refundState=2.
     */
    private void getFoodRefundPage(int pageIndex, int position, String searchContent) {
        getFoodRefundCount(searchContent);
        String companyId = SpUtils.getString(this.context, "companyId", "");
        String url = CommonService.getFoodRefundPage + companyId + "&size=10&current=" + pageIndex + "&context=" + searchContent;
        // Tabs 0 and 1 filter by refundState, tabs 2 and 3 by status; any other position adds
        // neither.
        if (position == 0) {
            //待处理
            url = url + "&refundState=1";
        } else if (position == 1) {
            //已拒绝
            url = url + "&refundState=2";
        } else if (position == 2) {
            //退款中/退款完成
            url = url + "&status=1";
        } else if (position == 3) {
            //退款失败
            url = url + "&status=2";
        }

        // Uses the same label-driven filter mapping as getFoodRefundCount; the two must stay in
        // step so the badges and the list agree.
        String dateQuery = "";
        String refundTypeQuery = "";
        if (!tv_apply_time.getText().toString().equals("申请时间")) {
            dateQuery = "&startDate=" + startDate + "&endDate=" + endDate;
        }
        if (!tv_refund_type.getText().toString().equals("退款类型")) {
            if (tv_refund_type.getText().toString().equals("商家退订金")) {
                refundTypeQuery = "&refundType=0";
            } else if (tv_refund_type.getText().toString().equals("商家退款")) {
                refundTypeQuery = "&refundType=1";
            } else if (tv_refund_type.getText().toString().equals("用户退订金")) {
                refundTypeQuery = "&refundType=2";
            } else if (tv_refund_type.getText().toString().equals("用户退款")) {
                refundTypeQuery = "&refundType=3";
            }
        }
        url = url + refundTypeQuery;
        url = url + dateQuery;
        // A loading dialog is shown for each page request, and both the result and failure paths
        // dismiss it.
        showDialog();
        RetrofitManager.sendGetRequest(url, FoodRefundPageBean.class, new RetrofitManager.AbstractResultHandler<FoodRefundPageBean>(this.context) {
            @Override
            public void onResult(FoodRefundPageBean result) {
                dissDialog();
                if (result.code == 1) {
                    // Page 1 empties the list under its lock and shows the empty notice when the
                    // page has no records. Later pages only append, so an empty later page leaves
                    // the notice as it was.
                    if (pageIndex == 1) {
                        synchronized (dataList) {
                            dataList.clear();
                        }
                        if (result.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Appending under the lock keeps the countdown from iterating while the list
                    // grows.
                    synchronized (dataList) {
                        dataList.addAll(result.data.records);
                    }
                    // setDataList passes the same instance the thread already holds, and clearing
                    // endThread only matters while its loop is still running.
                    if (myThread != null) {
                        myThread.endThread = false;
                        myThread.setDataList(dataList);
                    }
                    // The list is redrawn at once rather than on the next countdown tick.
                    foodRefundAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
