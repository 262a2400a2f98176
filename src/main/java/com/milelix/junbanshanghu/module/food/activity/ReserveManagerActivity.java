/*
 * Manages reservation orders for the store whose companyId is kept in preferences. Four tabs share
 * one RecyclerView, and its contents are fetched from the server page by page. The fetch is
 * filtered by the current tab, a date strip, status and date-range pickers, and a typed or spoken
 * search. Every trigger (tab change, filter confirm, search, pull-to-refresh, order action, app
 * event) resets pageIndex to 1 and calls getReserveOrder, which rebuilds the query from the
 * current fields and labels and then replaces or extends dataList. A background MyThread ticks
 * each record's timeRemaining once a second and posts to mHandler so the list redraws. initLoad
 * needs the adapters that initView creates, so initView has to run first.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.google.gson.Gson;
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
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.adapter.LocalDayAdapter;
import com.milelix.junbanshanghu.module.food.adapter.ReserveOrderAdapter;
import com.milelix.junbanshanghu.module.food.bean.CountReserveOrderBean;
import com.milelix.junbanshanghu.module.food.bean.LocalDayBean;
import com.milelix.junbanshanghu.module.food.bean.OpenDeskBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderBean;
import com.milelix.junbanshanghu.module.food.bean.StatisticsByMonthBean;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
import com.milelix.junbanshanghu.module.food.fragment.ReserveManagerFragment;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter choices are not kept in separate fields. getReserveOrder and the picker dialogs read the
 * current text of tv_status, tv_order_type and tv_order_time back, so any label string written in
 * one place must match the strings compared in the others, or that filter is silently dropped from
 * the query.
 */
public class ReserveManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    /**
     * A 1-based page number for the list request. Every reload sets it back to 1, and only
     * load-more increments it.
     */
    private int pageIndex = 1; //分页页码
    /**
     * Its data is dataList itself, so the list on screen changes by clearing or filling dataList
     * and then calling notifyDataSetChanged.
     */
    private ReserveOrderAdapter reserveOrderAdapter; //列表适配器
    @BindView(R.id.rv_list)
    RecyclerView rvList; //列表
    /**
     * Index of the current tab, 0 to 3, in the same order as the ViewPager pages. It decides the
     * menuType and filters in getReserveOrder and which controls changeSelectOption shows. It
     * starts from the intent extra of the same name.
     */
    private int select_position = 0; //选择的position

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Trimmed text from the search box or raw text from voice input, sent as the contacts
     * parameter when non-empty. changeSelectOption clears it on every tab switch.
     */
    private String search_context = ""; //搜索的内容
    /**
     * Shared by the adapter, MyThread and the request callbacks. Clearing and filling it happen
     * inside synchronized(dataList), the same monitor the countdown loop holds, so the loop never
     * walks a list that is being changed under it.
     */
    private List<ReserveOrderBean.DataBean.RecordBean> dataList = new ArrayList<>();

    //顶部的日期选择
    private List<LocalDayBean> dayList = new ArrayList<>();
    private LocalDayAdapter localDayAdapter;
    /**
     * A date in yyyy-MM-dd form from the strip, sent as reserveAt only on tab 0. initDayList sets
     * it to the first day, and tab switches keep it as it is.
     */
    private String selectReserveDate = "";
    TDialog tDialog; //弹框

    /**
     * Mirrors the store's automatic-order setting. getSetInfo sets it true when automaticOrder is
     * 0, and updateReceivingStatus flips it only after the server accepts the change.
     */
    private boolean is_auto = false; //是否自动接单
    /**
     * Badge view of the first tab, captured in createTabView by matching the tab's title; it stays
     * null until that tab view is created.
     */
    private TextView tv_tab_reserve_info; //预约信息
    /**
     * Badge view of the second tab, captured the same way; getCountReserveOrderTotal writes the
     * pending count into it.
     */
    private TextView tv_tab_wait_receive; //待接单
    /**
     * Created anew each time voice input starts; printResult updates and dismisses whichever
     * instance is current.
     */
    private VoicePopWindow1 popWindow; //语音弹框
    private IatUtil mIatUtil;
    /**
     * 语音返回的结果
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();


    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.rl_order_time)
    RelativeLayout rl_order_time;
    @BindView(R.id.rl_order_type)
    RelativeLayout rl_order_type;
    @BindView(R.id.rv_day)
    RecyclerView rv_day;
    @BindView(R.id.iv_auto)
    ImageView iv_auto;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Countdown worker started once in initLoad and stopped in onDestroy through its endThread
     * flag.
     */
    private MyThread myThread;
    /**
     * Decrements the timeRemaining of every record once a second, clamped at 0, then asks the UI
     * thread to redraw. Example: a record at 3 reads 2, 1, 0 on successive ticks and then stays at
     * 0. The loop ends at its next check after endThread is set, which is up to one sleep later.
     */
    class MyThread implements Runnable {
        private List<ReserveOrderBean.DataBean.RecordBean> recordBeanList;
        /**
         * Stop flag, which the loop reads once per tick.
         */
        public boolean endThread;

        public MyThread(List<ReserveOrderBean.DataBean.RecordBean> recordBeanList) {
            this.recordBeanList = recordBeanList;
        }

        /**
         * Replaces the list the loop walks; each tick locks and reads whichever reference is
         * current at that moment.
         */
        public void setDataList(List<ReserveOrderBean.DataBean.RecordBean> recordBeanList) {
            this.recordBeanList = recordBeanList;
        }

        @Override
        public void run() {
            try {
                while (!endThread) {
                    Thread.sleep(1000);
                    // Holds the list's monitor for the whole pass. getReserveOrder takes the same
                    // monitor around clear and addAll, so a shrinking list cannot push the index
                    // out of range in the middle of the loop.
                    synchronized (recordBeanList) {
                    for (int i = 0; i < recordBeanList.size(); i++) {
                        if (recordBeanList.get(i).timeRemaining > 0) {
                            recordBeanList.get(i).timeRemaining--;
                        } else {
                            // Anything at or below zero is set to 0, so no countdown goes
                            // negative.
                            recordBeanList.get(i).timeRemaining = 0;
                        }
                    }
                    }
                    // A fresh Message on each tick; what 1 is the only code mHandler acts on.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * on the main looper, where adapter notifications are allowed. The countdown thread reaches
     * the adapter only through this handler.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Redraws the whole list, so every countdown on screen updates at once.
            if (msg.what == 1) {
                reserveOrderAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Wires up the pager and tabs, the order list with its action callbacks, pull-to-refresh,
     * keyboard search and the date strip. No request is sent here; the first load comes from
     * initLoad through changeSelectOption.
     */
    @Override
    public void initView() {
        tv_title.setText("预约管理");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Four tabs, all backed by the same fragment class. The order list itself is rvList in
        // this activity, and it is refilled for each tab.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("预约信息", ReserveManagerFragment.class)
                .add("待接单", ReserveManagerFragment.class)
                .add("历史预约", ReserveManagerFragment.class)
                .add("拒接单", ReserveManagerFragment.class)
                .create());

        nsvp.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive, so switching tabs does not recreate them.
        nsvp.setOffscreenPageLimit(3);
        stl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup viewGroup, int i, androidx.viewpager.widget.PagerAdapter pagerAdapter) {
                View view = inflater.inflate(R.layout.item_tab_text_new, viewGroup, false);
                TextView test = view.findViewById(R.id.tv_text_size);
                // Badge views are found by comparing the page title with the exact strings passed
                // to add(). Renaming a title there without updating these checks leaves the badge
                // field null.
                if (pagerAdapter.getPageTitle(i).toString().equals("预约信息")){
                    tv_tab_reserve_info = view.findViewById(R.id.tv_number);
                }
                if (pagerAdapter.getPageTitle(i).toString().equals("待接单")){
                    tv_tab_wait_receive = view.findViewById(R.id.tv_number);
                }
                test.setText(pagerAdapter.getPageTitle(i));
                return view;
            }
        });
        stl.setViewPager(nsvp);

        //当前选中page改变时调用的监听器
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int j) {
            }

            // Tab changes by swipe or tap arrive here. The new index is stored first, then
            // changeSelectOption resets the filters and reloads page 1 for that tab.
            @Override
            public void onPageSelected(int position) {
                select_position = position;
                changeSelectOption();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(context));
        reserveOrderAdapter = new ReserveOrderAdapter(R.layout.item_reserve_order, dataList);
        reserveOrderAdapter.setAdapterEvent(new ReserveOrderAdapter.AdapterEvent() {
            @Override
            public void openDesk(String id, String deskId) {
                // Opening a table for a reservation passes only the order id to the table-order
                // screen, as bookOrderId.
                startActivity(new Intent(context, TableOrderActivity1.class)
                        .putExtra("bookOrderId", id)
                );
            }

            @Override
            public void cancelReserve(String id) {
                // Cancel and refuse first fetch their reason list for a dictionary type. The first
                // argument later picks the dialog texts and which endpoint confirm calls.
                getReasonList("cancel", "commerce_book_order_cancel_reason",id);
            }

            @Override
            public void receiveReserve(String id, String reserveName, int reservePeopleNum, String reservePhone) {
                // Accepting needs no dialog: the record's name, party size and phone go straight
                // into the request.
                orderReceiving(id, reserveName, reservePeopleNum, reservePhone);
            }

            @Override
            public void refusedReserve(String id) {
                getReasonList("refused", "commerce_book_order_reject_reason",id);

            }

            @Override
            public void onFinish() {
                // Reloads page 1 whenever the adapter fires onFinish.
                pageIndex = 1;
                getReserveOrder(pageIndex, select_position, search_context);
            }

        });
        rvList.setAdapter(reserveOrderAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more runs only when the user pulls the footer, not when the list reaches the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called right after the request is sent, so the header closes
                // before the response arrives; the list itself updates later, in the callback.
                pageIndex = 1;
                getReserveOrder(pageIndex, select_position, search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is increased before the request. If that page returns no
                // records, the footer is marked as having no more data; if the server answers with
                // an error code, the callback resets to page 1.
                pageIndex++;
                getReserveOrder(pageIndex, select_position, search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Shows a search key on the soft keyboard.
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Because && binds tighter than ||, any of the three action ids triggers a search
                // on its own, while the Enter branch needs a non-null event with the Enter key
                // code and ACTION_DOWN. The listener returns true in every case, consuming the
                // action even when no search ran.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // A result that is empty after trim sends no contacts parameter, so a blank
                    // search lists everything for the tab.
                    search_context = edt_search.getText().toString().trim();
                    pageIndex = 1;
                    getReserveOrder(pageIndex, select_position, search_context);
                    hideSoftKeyboard();
                }
                return true;
            }
        });

        //顶部日期选择
        rv_day.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each strip item reports its yyyy-MM-dd date, and the adapter highlights the one passed
        // to setDate.
        localDayAdapter = new LocalDayAdapter(R.layout.item_local_day, dayList);
        localDayAdapter.setClickType(new LocalDayAdapter.ClickType() {
            @Override
            public void getDate(String date) {
                // Highlights the tapped day, then queries it; the date narrows only tab 0, the
                // only tab that sends reserveAt.
                localDayAdapter.setDate(date);
                localDayAdapter.notifyDataSetChanged();
                selectReserveDate = date;
                pageIndex = 1;
                getReserveOrder(pageIndex, select_position, search_context);
            }
        });
        rv_day.setAdapter(localDayAdapter);

    }

    /**
     * Needs the adapters built in initView. Reads the starting tab, starts the countdown thread
     * and prepares speech recognition. Then it loads the store settings, builds the date strip,
     * and finally calls changeSelectOption, which sends the first list request.
     */
    @Override
    public void initLoad() {
        // Defaults to the first tab when the extra is absent.
        select_position = getIntent().getIntExtra("select_position", 0);
        myThread = new MyThread(dataList);
        // One plain thread for the screen's lifetime. It holds dataList from the start, so ticks
        // on an empty list do nothing.
        new Thread(myThread).start();

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        // Only the result callback does work; begin and error events do nothing here.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }
            @Override
            public void onError() {

            }
        });


        getSetInfo();   //获取门店信息
        initDayList();  //初始化顶部日期
        // Runs last because tab 0's query uses selectReserveDate, which initDayList has just set.
        changeSelectOption();
    }

    /**
     * Fits the controls to the current tab and starts it from a clean filter state. Tab 0 shows
     * the auto-accept toggle, date strip and status row; tab 1 shows only the toggle; tab 2 shows
     * search plus the date-range and order-state filters; tab 3 shows search plus the date range
     * only. Status, search text, both sets of date-range fields and the filter labels then return
     * to their placeholders, and page 1 is requested. selectReserveDate is kept.
     */
    private void changeSelectOption() {
        // The adapter gets the new tab index before any data for that tab arrives.
        reserveOrderAdapter.setSelectPosition(select_position);
        nsvp.setCurrentItem(select_position);
        if (select_position == 0) {
            ll_auto.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            rv_day.setVisibility(View.VISIBLE);
            ll_operation.setVisibility(View.VISIBLE);


        } else if (select_position == 1) {
            ll_auto.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            ll_filter.setVisibility(View.GONE);
            rv_day.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);


        } else if (select_position == 2) {
            ll_auto.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            ll_filter.setVisibility(View.VISIBLE);
            rl_order_time.setVisibility(View.VISIBLE);
            rl_order_type.setVisibility(View.VISIBLE);
            rv_day.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);


        } else if (select_position == 3) {
            ll_auto.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            ll_filter.setVisibility(View.VISIBLE);
            rl_order_time.setVisibility(View.VISIBLE);
            rl_order_type.setVisibility(View.GONE);
            rv_day.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);


        }
        // getReserveOrder treats this placeholder as no status filter.
        tv_status.setText("状态");
        tv_status.setTextColor(getResources().getColor(R.color.color_333333));


        edt_search.setText("");
        search_context = "";

        // Drafts and committed values are both cleared, so the picker reopens at today and no
        // range is sent.
        temStartDate = "";
        temEndDate = "";
        showTemStartDate = "";
        showTemEndDate = "";

        startDate = "";
        endDate = "";
        showStartDate = "";
        showEndDate = "";

        // Tab 3 uses its own placeholder text; getReserveOrder treats either placeholder as no
        // date range.
        if (select_position == 3){
            tv_order_time.setText("拒接时间");
        }else {
            tv_order_time.setText("完成时间");
        }
        tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
        Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // from its minimum size first.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        tv_order_time.setCompoundDrawables(null, null, mDrawable, null);

        tv_order_type.setText("订单状态");
        tv_order_type.setTextColor(getResources().getColor(R.color.color_333333));

        // The same drawable instance, with its bounds already set, is reused for the second label.
        tv_order_type.setCompoundDrawables(null, null, mDrawable, null);

        pageIndex = 1;
        getReserveOrder(pageIndex, select_position, search_context);
    }

    /**
     * One handler for all the bound clicks. Most branches drop a second tap that comes too fast
     * through DoubleUtils, so a double tap cannot open two screens or dialogs.
     */
    @OnClick({R.id.rlBack, R.id.iv_search, R.id.ll_add, R.id.iv_auto, R.id.ll_search_reserve,R.id.ll_status, R.id.rl_order_type, R.id.rl_order_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack: //返回
                finish();
                break;
            case R.id.ll_add: //添加预约
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, ReserveUpdateOrAddActivity.class));
                break;
            case R.id.ll_status: //状态筛选
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectReserveType();
                break;
            case R.id.rl_order_type: //订单状态筛选
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectOrderType();
                break;
            case R.id.rl_order_time: //时间筛选
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
            case R.id.ll_search_reserve: //预约搜索
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, ReserveManagerSearchActivity.class));
                break;
            case R.id.iv_auto: //自动接单开关
                // The toggle asks the server for the opposite of is_auto; nothing happens until
                // the store settings have loaded.
                updateReceivingStatus();
                break;
            case R.id.iv_search: //搜索
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Voice input; the recognized text becomes the search query.
                showVoice(); //语音搜索
                break;
        }
    }

    /**
     * Builds 30 entries, today first. Each loop takes a fresh Calendar and adds i days, so entry 0
     * is today and entry 29 is 29 days ahead. Weekday labels come from DAY_OF_WEEK. After the list
     * is built, today is selected and the reservation dots are reloaded.
     */
    private void initDayList() {
        dayList.clear();
        for (int i = 0; i < 30; i++) {
            LocalDayBean localDayBean = new LocalDayBean();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            Date date = calendar.getTime();
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            localDayBean.date = getTime(date);
            // Dots start cleared; refreshMouthDot fills them in from the server.
            localDayBean.haveReserve = false;
            if (weekDay == Calendar.MONDAY) {
                localDayBean.week = "周一";
            } else if (weekDay == Calendar.TUESDAY) {
                localDayBean.week = "周二";
            } else if (weekDay == Calendar.WEDNESDAY) {
                localDayBean.week = "周三";
            } else if (weekDay == Calendar.THURSDAY) {
                localDayBean.week = "周四";
            } else if (weekDay == Calendar.FRIDAY) {
                localDayBean.week = "周五";
            } else if (weekDay == Calendar.SATURDAY) {
                localDayBean.week = "周六";
            } else if (weekDay == Calendar.SUNDAY) {
                localDayBean.week = "周日";
            }
            dayList.add(localDayBean);
        }
        // dayList always holds 30 items at this point, so index 0 exists.
        selectReserveDate = dayList.get(0).date;
        localDayAdapter.setDate(selectReserveDate);
        localDayAdapter.notifyDataSetChanged();
        refreshMouthDot();
    }

    /**
     * Reloads the dots that mark days with reservations. The month key is the date minus its last
     * three characters, so yyyy-MM-dd becomes yyyy-MM. Only the months of the first and last day
     * are requested: once if they are the same month, twice otherwise.
     */
    private void refreshMouthDot() {
        String begin = dayList.get(0).date.substring(0, dayList.get(0).date.length() - 3);
        String end = dayList.get(dayList.size() - 1).date.substring(0, dayList.get(dayList.size() - 1).date.length() - 3);

        for (LocalDayBean localDayBean : dayList) {
            // Flags are cleared before the requests so that a day with no remaining reservations
            // loses its dot. The callbacks only ever set flags to true, so the two months'
            // responses can arrive in either order.
            localDayBean.haveReserve = false;
        }

        if (begin.equals(end)) {
            getStatisticsByMonth(begin);
        } else {
            getStatisticsByMonth(begin);
            getStatisticsByMonth(end);
        }
    }

    /**
     * 预定信息 订单数
     * @param date 日期
     */
    private void getStatisticsByMonth(String date) {
        // The month key is appended to the endpoint path. On success, each returned day with a
        // positive count marks the strip entry whose date string equals its reserveAt; days
        // outside the strip are ignored. The strip is redrawn even when the returned list is
        // empty.
        RetrofitManager.sendGetRequest(CommonService.getStatisticsByMonth + date, StatisticsByMonthBean.class, new RetrofitManager.AbstractResultHandler<StatisticsByMonthBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(StatisticsByMonthBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    if (bean.data.size() > 0) {
                        for (StatisticsByMonthBean.DataBean dataBean : bean.data) {
                            if (dataBean.number > 0) {
                                for (LocalDayBean localDayBean : dayList) {
                                    if (dataBean.reserveAt.equals(localDayBean.date)) {
                                        localDayBean.haveReserve = true;
                                    }
                                }
                            }
                        }
                    }
                    localDayAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取预定订单 列表
     * @param pageIndex 页码
     * @param select_position 预约列表 tab的位置
     * @param search_context 搜索语句
     */
    private void getReserveOrder(int pageIndex, int select_position, String search_context) {
        // The tab badge counts are refreshed alongside every list load.
        getCountReserveOrderTotal();

        // Each query piece is either empty or starts with &, so the pieces can be joined in any
        // order after the fixed size and current parameters.
        String bookStatus = "";
        String reserveAt = "";
        String menuType = "";
        if (select_position == 0) { // 预约/当天预约信息列表
            menuType = "&menuType=4";
            if (!selectReserveDate.isEmpty()) { // 按天改变日历时会有值
                reserveAt = "&reserveAt=" + selectReserveDate;
            }
            // The status label chosen in showSelectReserveType is read back here and mapped to a
            // server code. A label that matches none of these leaves bookStatus empty.
            if (tv_status.getText().toString().equals("状态")) {
                bookStatus = "";
            } else if (tv_status.getText().toString().equals("未到店")) {
                bookStatus = "&bookStatus=2";
            } else if (tv_status.getText().toString().equals("已到店")) {
                bookStatus = "&bookStatus=3";
            } else if (tv_status.getText().toString().equals("已完成")) {
                bookStatus = "&bookStatus=4";
            } else if (tv_status.getText().toString().equals("逾期")) {
                bookStatus = "&bookStatus=6";
            }
        } else if (select_position == 1) { // 待接单/待确认
            bookStatus = "";
            menuType = "&menuType=0";
        } else if (select_position == 2) { // 历史订单
            menuType = "&menuType=1";

            // Tab 2 reads the order-state label set by showSelectOrderType in the same way.
            if (tv_order_type.getText().toString().equals("订单状态")) {
                bookStatus = "";
            }else if (tv_order_type.getText().toString().equals("已完成")) {
                bookStatus = "&bookStatus=4";
            } else  if (tv_order_type.getText().toString().equals("已取消")) {
                bookStatus = "&bookStatus=5";
            }else  if (tv_order_type.getText().toString().equals("逾期未到店")) {
                bookStatus = "&bookStatus=6";
            }
        }else if (select_position == 3) {
            bookStatus = "";
            menuType = "&menuType=3";
        }

        String contacts = "";
        if (!search_context.isEmpty()) {
            contacts = "&contacts=" + search_context;
        }

        // A range is sent only after the date picker's confirm has replaced the placeholder label.
        String time_req = "";
        if (tv_order_time.getText().toString().equals("完成时间")||tv_order_time.getText().toString().equals("拒接时间")) {
        } else {
            time_req = "&startDate=" + startDate + "&endDate=" + endDate;
        }

        showDialog();
        // Example: tab 2, page 2, the order state set to the cancelled label, no search and no
        // range give "?size=10&current=2&menuType=1&bookStatus=5" after the endpoint. The page
        // size is fixed at 10.
        RetrofitManager.sendGetRequest(CommonService.getReserveOrder + "?size=10&current=" + pageIndex + menuType + time_req + bookStatus + contacts + reserveAt, ReserveOrderBean.class, new RetrofitManager.AbstractResultHandler<ReserveOrderBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(ReserveOrderBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // Inside this callback, pageIndex is the method's parameter, which shadows the
                    // field, so this tests the page that was actually requested and not the
                    // field's current value.
                    if (pageIndex == 1) {
                        // Page 1 replaces the list. The empty-state text shows only when page 1
                        // has no records, and the list jumps back to the top.
                        synchronized (dataList) {
                            dataList.clear();
                        }
                        if (bean.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        rvList.scrollToPosition(0);
                    } else {
                        // A later page with no records tells the footer that loading has ended;
                        // the empty page still passes through addAll below.
                        if (bean.data.records.size() <= 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数
                        }
                    }
                    // Appending under the list's monitor keeps the countdown thread from walking
                    // it mid-change.
                    synchronized (dataList) {
                        dataList.addAll(bean.data.records);
                    }
                    // Keeps the countdown pointed at dataList after each load.
                    myThread.endThread = false;
                    myThread.setDataList(dataList);
                    reserveOrderAdapter.notifyDataSetChanged();
                } else {
                    // When the code is not 1, the outer pageIndex is reset. For a later page, page 1
                    // is requested again with the activity's current tab and search, not this call's
                    // arguments. A failed page 1 is not requested again.
                    ReserveManagerActivity.this.pageIndex = 1;
                    if (pageIndex != 1) {
                        getReserveOrder(ReserveManagerActivity.this.pageIndex, ReserveManagerActivity.this.select_position, ReserveManagerActivity.this.search_context);
                    }
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    /**
     * 各预定订单的数量
     */
    private void getCountReserveOrderTotal() {
        // Fills the tab badges. The first tab's badge is always hidden. The second shows
        // waitConfirmNum, written as "99+" above 99 and hidden at zero. Example: 7 shows "7", and
        // 100 shows "99+".
        RetrofitManager.sendGetRequest(CommonService.getCountReserveOrderTotal, CountReserveOrderBean.class, new RetrofitManager.AbstractResultHandler<CountReserveOrderBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(CountReserveOrderBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    tv_tab_reserve_info.setVisibility(View.GONE);
                    if(bean.data.waitConfirmNum>0){
                        tv_tab_wait_receive.setVisibility(View.VISIBLE);
                        if (bean.data.waitConfirmNum>99){
                            tv_tab_wait_receive.setText("99+");
                        }else {
                            tv_tab_wait_receive.setText(bean.data.waitConfirmNum + "");
                        }
                    }else {
                        tv_tab_wait_receive.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private JSONObject getObjectValue(Object object){
        Gson gson=new Gson();
        String jsonStr=gson.toJson(object);
        JSONObject jsonObj= null;
        try {
            jsonObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * Joins the recognizer's pieces into one search string. The text and the sn field of each
     * result are parsed; the text is stored under that sn, replacing any earlier piece with the
     * same sn, and all stored pieces are joined in insertion order. If the JSON cannot be read, sn
     * stays null and the piece is stored under a null key.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final result triggers a search. A result that is only a full stop in either
        // script counts as silence: no search is run for it and the popup is closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())){
                // The trimmed text is shown in the popup first. After 1000 ms the untrimmed text
                // is written into the search box with the cursor at the end and used as the
                // search, and then the popup closes.
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edt_search.setText(resultBuffer.toString());
                        edt_search.setSelection(resultBuffer.toString().length());
                        search_context = resultBuffer.toString();
                        pageIndex = 1;
                        getReserveOrder(pageIndex, select_position, search_context);
                        popWindow.dismiss();
                    }
                },1000);
            }else {
                // Blank final text runs no search and only closes the popup.
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    /**
     * Starts a voice search. Earlier pieces are cleared so they do not join the new text. Both
     * permission paths end the same way, by creating a new popup and then starting recognition, so
     * popWindow exists before any result reaches printResult.
     */
    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }
        mIatResults.clear();
        DeviceUtil.startOrCloseKeyboard(iv_search);
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                // RECORD_AUDIO is requested here. Only when it is granted is the dialog closed and
                // recording started; a refusal goes to CommonUtil.refusePermission with the same
                // "1" tag.
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO)
                        , new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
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
                // This path starts recording without asking for the permission here.
                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                mIatUtil.starIat();
            }
        });
    }

    /**
     * Stops and destroys the recognizer if one exists, and sets the countdown thread's stop flag;
     * the thread finishes after its current one-second sleep. mIatUtil is expected to have been
     * created in initLoad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
        if (myThread != null) {
            myThread.endThread = true;
        }
    }

    /**
     * start and end hold the picker's Dates for the order check in confirm; they are separate from
     * the strings sent to the server.
     */
    private Date start;
    private Date end;
    private TimePickerView pvCustomTime;
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Which side of the range the wheel changes are written to; it is reset to the start side each
     * time the picker opens.
     */
    private boolean selectStart = true;
    /**
     * The committed range, sent as startDate and endDate in yyyy-MM-dd HH:mm:ss form. The start is
     * at 00:00:00 and the end at 23:59:59, so whole days are covered.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Draft values the picker writes while it is open; confirm copies them into the committed
     * fields, and cancel clears both sets.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    /**
     * Display strings in yyyy年MM月dd日 form, shown on the picker labels when it reopens.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";

    /**
     * Opens a date-range picker with year, month and day wheels only. Selection happens live: the
     * change listener writes each date to the start or end side depending on selectStart, so
     * onTimeSelect has nothing to do. Confirm checks that both sides are set and in order, commits
     * the drafts, shows the range on tv_order_time and reloads page 1.
     */
    private void showSelectDate() {
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {

            @Override
            public void onTimeSelectChanged(Date date) {
                // Example: picking day D for the start stores D in yyyy-MM-dd form followed by
                // 00:00:00, and picking the same D for the end stores it followed by 23:59:59, so
                // a range that starts and ends on one day covers that whole day.
                if (selectStart) {
                    start = date;
                    showTemStartDate = getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate = getTime(date) + " 00:00:00";
                } else {
                    end = date;
                    showTemEndDate = getDate(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate = getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_food_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                // When isShowNav is set, a spacer of height navHeight is shown in the picker
                // layout; otherwise it is hidden.
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    layoutParams.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }
                final LinearLayout ll_start = v.findViewById(R.id.ll_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                final LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                final TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                final TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                // Without a committed start, today becomes the draft start, so confirm works
                // without touching the start wheel. The end gets no default, and its label keeps
                // the layout text until a date is chosen.
                if (!showStartDate.isEmpty()) {
                    tv_select_start_date.setText(showStartDate);
                }else {
                    start = new Date();
                    showTemStartDate = getDate(new Date());
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate = getTime(new Date()) + " 00:00:00";
                }
                if (!showEndDate.isEmpty()) {
                    tv_select_end_date.setText(showEndDate);
                }

                // Tapping a side makes it the one that wheel changes are written to, and
                // highlights it.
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
                        // The text compared here must equal the label's initial text in the layout
                        // for these empty checks to work.
                        if (tv_select_start_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择开始时间");
                            return;
                        }
                        if (tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context, "请选择结束时间");
                            return;
                        }

                        // Both Dates are formatted zero-padded from year down to minute, so
                        // comparing the strings orders them the same way as the dates. A compare
                        // value below 0 means the end is before the start and is rejected; equal
                        // values pass.
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat sdateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String FIRST_DAY = sdateformat.format(end);
                        String THRID_DAY = sdateformat.format(start);
                        int compare = FIRST_DAY.compareTo(THRID_DAY);
                        if (compare < 0) {
                            ToastUtils.show(context, "请选择正确的时间");
                            return;
                        }

                        startDate = temStartDate;
                        endDate = temEndDate;
                        showStartDate = showTemStartDate;
                        showEndDate = showTemEndDate;

                        // Characters 5 to 9 of "yyyy-MM-dd HH:mm:ss" are MM-dd. With the dashes
                        // turned into dots, the label reads MM.dd/MM.dd, and any label other than
                        // a placeholder makes getReserveOrder send the range.
                        tv_order_time.setText(startDate.subSequence(5, 10).toString().replace("-", ".") + "/" + endDate.subSequence(5, 10).toString().replace("-", "."));
                        tv_order_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                        Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        tv_order_time.setCompoundDrawables(null, null, mDrawable, null);

                        pageIndex = 1;
                        getReserveOrder(pageIndex, select_position, search_context);

                        pvCustomTime.dismiss();
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel resets the range entirely rather than only closing the picker,
                        // and reloads page 1 without a range.
                        temStartDate = "";
                        temEndDate = "";
                        showTemStartDate = "";
                        showTemEndDate = "";

                        startDate = "";
                        endDate = "";
                        showStartDate = "";
                        showEndDate = "";
                        if (select_position == 3){
                            tv_order_time.setText("拒接时间");
                        }else {
                            tv_order_time.setText("完成时间");
                        }
                        tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
                        Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        tv_order_time.setCompoundDrawables(null, null, mDrawable, null);

                        pageIndex = 1;
                        getReserveOrder(pageIndex, select_position, search_context);
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(true).setDividerColor(0).build();
        pvCustomTime.show();
    }

    /**
     * yyyy-MM-dd in the default locale, the form used by the server range, the date strip and
     * reserveAt.
     */
    private String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Display form, used only on the picker labels.
     */
    private String getDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(date);
    }

    /**
     * Option index chosen in the open filter dialog, with -1 for none. The order-state and status
     * dialogs share it, and each resets it when it opens.
     */
    private int select_type = -1; //选中的类型
    /**
     * Bottom dialog with three order states for tab 2. The current tv_order_type label preselects
     * its option, and taps only move the check mark. Confirm writes the chosen label back, and
     * getReserveOrder maps that label to a status code. The dialog's cancel button resets to the
     * placeholder and reloads; tapping outside only closes the dialog.
     */
    private void showSelectOrderType() {
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_order_type_reserve)
                .setGravity(Gravity.BOTTOM) // 弹框位于底部
                .setDimAmount(0.6f) // 对话框透明度
                .setScreenWidthAspect(this, 1f) // 对话框宽度
                .setCancelOutside(true) // 点击外部关闭弹窗
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RelativeLayout rl_one = viewHolder.getView(R.id.rl_one);
                        ImageView iv_one = viewHolder.getView(R.id.iv_one);
                        RelativeLayout rl_two = viewHolder.getView(R.id.rl_two);
                        ImageView iv_two = viewHolder.getView(R.id.iv_two);

                        RelativeLayout rl_three = viewHolder.getView(R.id.rl_three);
                        ImageView iv_three = viewHolder.getView(R.id.iv_three);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);

                        // A placeholder label matches none of these, so nothing is preselected and
                        // select_type stays -1.
                        if (tv_order_type.getText().toString().equals("已完成")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;
                        } else if (tv_order_type.getText().toString().equals("已取消")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 1;
                        } else if (tv_order_type.getText().toString().equals("逾期未到店")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 2;
                        }

                        rl_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        });

                        rl_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 1;
                            }
                        });

                        rl_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 2;
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_order_type.setText("订单状态");
                                tv_order_type.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                                tv_order_type.setCompoundDrawables(null, null, mDrawable, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getReserveOrder(pageIndex, select_position, search_context);
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Confirming with nothing selected only shows a toast and leaves
                                // the dialog open.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择订单状态");
                                    return;
                                } else if (select_type == 0) {
                                    tv_order_type.setText("已完成");
                                } else if (select_type == 1) {
                                    tv_order_type.setText("已取消");
                                } else if (select_type == 2) {
                                    tv_order_type.setText("逾期未到店");
                                }

                                tv_order_type.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                                tv_order_type.setCompoundDrawables(null, null, mDrawable, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getReserveOrder(pageIndex, select_position, search_context);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }


    /**
     * The same pattern for tab 0's four states, written to tv_status and read back by
     * getReserveOrder when tab 0 loads.
     */
    private void showSelectReserveType() {
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_reserve_type)
                .setGravity(Gravity.BOTTOM) // 弹框位于底部
                .setDimAmount(0.6f) // 对话框透明度
                .setScreenWidthAspect(this, 1f) // 对话框宽度
                .setCancelOutside(true) // 点击外部关闭弹窗
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RelativeLayout rl_one = viewHolder.getView(R.id.rl_one);
                        ImageView iv_one = viewHolder.getView(R.id.iv_one);
                        RelativeLayout rl_two = viewHolder.getView(R.id.rl_two);
                        ImageView iv_two = viewHolder.getView(R.id.iv_two);
                        RelativeLayout rl_three = viewHolder.getView(R.id.rl_three);
                        ImageView iv_three = viewHolder.getView(R.id.iv_three);
                        RelativeLayout rl_four = viewHolder.getView(R.id.rl_four);
                        ImageView iv_four = viewHolder.getView(R.id.iv_four);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);

                        if (tv_status.getText().toString().equals("未到店")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;

                        } else if (tv_status.getText().toString().equals("已到店")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 1;
                        } else if (tv_status.getText().toString().equals("已完成")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 2;
                        } else if (tv_status.getText().toString().equals("逾期")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 3;
                        }

                        rl_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        });

                        rl_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 1;
                            }
                        });

                        rl_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);

                                select_type = 2;
                            }
                        });

                        rl_four.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 3;
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_status.setText("状态");
                                tv_status.setTextColor(getResources().getColor(R.color.color_333333));
                                tDialog.dismiss();
                                pageIndex = 1;
                                getReserveOrder(pageIndex, select_position, search_context);
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // select_type values 0 to 3 map, in order, to the four labels
                                // getReserveOrder checks for tab 0.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择订单状态");
                                    return;
                                } else if (select_type == 0) {
                                    tv_status.setText("未到店");
                                } else if (select_type == 1) {
                                    tv_status.setText("已到店");
                                } else if (select_type == 2) {
                                    tv_status.setText("已完成");
                                } else if (select_type == 3) {
                                    tv_status.setText("逾期");
                                }
                                tv_status.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tDialog.dismiss();
                                pageIndex = 1;
                                getReserveOrder(pageIndex, select_position, search_context);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }


    /**
     * Store settings from getSetInfo. It is null until that call succeeds, and
     * updateReceivingStatus needs its id.
     */
    private StoreSetBean.DataBean dataBean;

    /**
     * Loads the settings for the companyId stored through SpUtils and sets is_auto and the toggle
     * icon from them; automaticOrder 0 means on.
     */
    private void getSetInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId, StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(StoreSetBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    dataBean = bean.data;
                    if (bean.data.automaticOrder == 0) {
                        is_auto = true;
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_open);
                    } else {
                        is_auto = false;
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_close);
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    private void updateReceivingStatus() {
        // Until the settings have loaded there is no id to send, so the tap is ignored.
        if (dataBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("id", dataBean.id);
        // The request asks for the opposite of the current state: on (true) sends "1" and off
        // sends "0", matching getSetInfo, where 0 means on.
        if (is_auto) {
            map.put("automaticOrder", "1");
        } else {
            map.put("automaticOrder", "0");
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateReceivingStatus, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // is_auto and the icon change only after success; on failure both keep their
                    // old state and the server's message is shown.
                    if (is_auto) {
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_close);
                    } else {
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_open);
                    }
                    is_auto = !is_auto;
                    ToastUtils.show(context, "接单设置更新成功");
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    /**
     * Reused for every reason dialog: it is cleared and refilled on each fetch and handed to the
     * dialog's adapter by reference.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    /**
     * Fetches the reason options for dictType and, on success, opens the reason dialog for the
     * given type and order id. On a non-success code no dialog opens.
     */
    private void getReasonList(String type, String dictType, String id) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + dictType, PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    reasonList.clear();
                    reasonList.addAll(bean.data);
                    showCancelReason(type, id);
                }
            }
        });
    }

    private void openDeskRequest(String bookOrderId, String deskId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookOrderId", bookOrderId);
        map.put("deskId", deskId);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.openDesk, map, OpenDeskBean.class, new RetrofitManager.AbstractResultHandler<OpenDeskBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OpenDeskBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    pageIndex = 1;
                    getReserveOrder(pageIndex, select_position, search_context);
                    refreshMouthDot();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    private String select_reason = "";
    /**
     * Reason dialog shared by cancel and refuse. A type of "cancel" picks the cancel texts and
     * endpoint; any other value means refuse. The user may tap a listed reason, type text, or
     * both. Confirm needs at least one, sends both, and closes the dialog without waiting for the
     * response.
     */
    private void showCancelReason(String type, String id) {
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_cancel_reserve_reason)
                .setGravity(Gravity.BOTTOM) // 弹框位于底部
                .setDimAmount(0.6f) // 对话框透明度
                .setScreenWidthAspect(this, 1f) // 对话框宽度
                .setCancelOutside(true) // 点击外部关闭弹窗
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_input_title = viewHolder.getView(R.id.tv_input_title);
                        if (type.equals("cancel")) {
                            tv_title.setText("取消预约");
                            tv_input_title.setText("请输入取消原因");
                        }else {
                            tv_title.setText("拒绝接单");
                            tv_input_title.setText("请输入拒接原因");
                        }
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);

                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);


                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        // Starts with no highlighted reason, matching the reset select_reason.
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                                                                             @Override
                                                                             public void getName(String name) {
                                                                                 // A tap stores the name and redraws the list so the
                                                                                 // tapped reason is highlighted.
                                                                                 select_reason = name;
                                                                                 foodRefundRefusedReasonAdapter.setSelect_reason(name);
                                                                                 foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                                                                             }
                                                                         }
                        );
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
                                // The counter shows the current length over 50.
                                tv_number.setText(edt_content.getText().toString().length() + "/" + 50);
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Example: with no reason tapped and some text typed, confirm
                                // passes and sends an empty reason along with the typed text.
                                if (select_reason.isEmpty() && edt_content.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }

                                if (type.equals("cancel")) {
                                    cancelReserve(id,select_reason,edt_content.getText().toString());
                                }else {
                                    refuseOrder(id,select_reason,edt_content.getText().toString());
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 取消预约
     */
    private void cancelReserve(String id,String cancelReason,String cancelInfo) {
        // The id, free text and reason travel as URL query parameters, and the JSON body is an
        // empty map. On success the list and month dots reload; on failure only the server's
        // message is shown.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.cancelReserve + "?id=" + id+"&cancelInfo="+cancelInfo+"&cancelReason="+cancelReason, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "取消预约成功");
                    pageIndex = 1;
                    getReserveOrder(pageIndex, select_position, search_context);
                    refreshMouthDot();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });
    }

    /**
     *  待接单，可接此单
     * @param id
     * @param reserveName
     * @param reservePeopleNum
     * @param reservePhone
     */
    private void orderReceiving(String id,String reserveName,int reservePeopleNum,String reservePhone) {
        // Sends the record's id, contact name, party size and phone as a JSON body. The list and
        // dots reload after any server answer, success or not, so the record's current state shows
        // either way.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id); //预定订单id
        map.put("reserveName",reserveName); //预定人姓名
        map.put("reservePeopleNum",reservePeopleNum); //预定人数
        map.put("reservePhone",reservePhone); //预定人电话

        RetrofitManager.sendPostRequestJson(CommonService.orderReceiving, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "接单成功");

                } else {
                    ToastUtils.show(context, bean.msg);
                }
                pageIndex = 1;
                getReserveOrder(pageIndex, select_position, search_context);
                refreshMouthDot();
            }
        });
    }

    /**
     * 拒单
     * @param id 预约单id
     * @param cancelReason 原因
     * @param cancelInfo 其他信息
     */
    private void refuseOrder(String id,String cancelReason,String cancelInfo) {
        // Unlike cancelReserve, the reason and text go in the JSON body. The reload happens only
        // on success.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id); //预定订单id
        map.put("cancelInfo",cancelInfo); //其他原因
        map.put("cancelReason",cancelReason); //取消原因
        RetrofitManager.sendPostRequestJson(CommonService.refuseOrder, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "拒接成功");
                        pageIndex = 1;
                        getReserveOrder(pageIndex, select_position, search_context);
                        refreshMouthDot();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_manager;
    }

    /**
     * Reloads page 1 and the month dots when an app event's type string equals the one checked
     * here; other event types reach only the base handler.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新预定信息")) {
            pageIndex = 1;
            getReserveOrder(pageIndex, select_position, search_context);
            refreshMouthDot();
        }
    }
}
