package com.milelix.junbanshanghu.module.food.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.milelix.junbanshanghu.module.food.adapter.TakeOutOrderAdapter;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderCountBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
import com.milelix.junbanshanghu.module.food.fragment.TakeOutOrderFragment;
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
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing take-out orders in six status tabs that share one list below the tabs, with
 * counts, search, date and refund filters, voice search and the auto-accept switch.
 */
public class TakeOutOrderActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    private TextView tv_tab_wait_receive;
    private TextView tv_tab_wait_make;
    private TextView tv_tab_wait_send;
    private TextView tv_tab_send;
    private TextView tv_tab_finish;
    private TextView tv_tab_cancel;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private TakeOutOrderAdapter takeOutOrderAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int pageIndex = 1;

    private int select_position = 0;

    private String search_context = "";

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.rl_order_time)
    RelativeLayout rl_order_time;
    @BindView(R.id.rl_refund_type)
    RelativeLayout rl_refund_type;

    private List<EatInOrderBean.DataBean.RecordBean> dataList = new ArrayList<>();

    @BindView(R.id.iv_search)
    ImageView iv_search;
    private VoicePopWindow1 popWindow;

    private IatUtil mIatUtil;

    private StoreSetBean.DataBean dataBean;

    private boolean is_auto = false;

    @BindView(R.id.iv_auto)
    ImageView iv_auto;

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;

    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    TDialog tDialog;

    /**
     * Runs on the main thread. Messages with what == 1 come from MyThread and redraw the list so
     * the countdowns show the new values.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                takeOutOrderAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    private MyThread myThread;

    private TimePickerView pvCustomTime;

    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    private String startDate = "";

    private String endDate = "";

    private String temStartDate = "";

    private String temEndDate = "";

    private boolean selectStart = true;

    private String showStartDate = "";

    private String showEndDate = "";

    private String showTemStartDate = "";

    private String showTemEndDate = "";

    private int select_type = -1;

    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    private String select_reason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_out_order;
    }

    @Override
    public void initView() {
        tv_title.setText("外卖订单");
        LayoutInflater inflater = LayoutInflater.from(this);

        PagerAdapter adapter = new PagerAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待接单", TakeOutOrderFragment.class)
                .add("待出餐", TakeOutOrderFragment.class)
                .add("待配送", TakeOutOrderFragment.class)
                .add("配送中", TakeOutOrderFragment.class)
                .add("已完成", TakeOutOrderFragment.class)
                .add("已取消", TakeOutOrderFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // With a limit of 5, all six pages stay in memory.
        nsvp.setOffscreenPageLimit(5);
        stl.setCustomTabView(new SmartTabLayout.TabProvider(){


            @Override
            public View createTabView(ViewGroup container,final int position, androidx.viewpager.widget.PagerAdapter adapter) {
                View itemView = inflater.inflate(R.layout.item_tab_text_new, container, false);
                TextView tv_text = itemView.findViewById(R.id.tv_text_size);
                if (adapter.getPageTitle(position).toString().equals("待接单")){
                    tv_tab_wait_receive = itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("待出餐")){
                    tv_tab_wait_make = itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("待配送")){
                    tv_tab_wait_send = itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("配送中")){
                    tv_tab_send = itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已完成")){
                    tv_tab_finish = itemView.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已取消")){
                    tv_tab_cancel = itemView.findViewById(R.id.tv_number);
                }
                tv_text.setText(adapter.getPageTitle(position));
                return itemView;
            }
        });
        stl.setViewPager(nsvp);
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only the 已完成 and 已取消 tabs show search and filters, and the refund filter appears
            // only on 已完成. Changing tab clears the keyword and every date value, resets both
            // filter labels and reloads page 1.
            @Override
            public void onPageSelected(int position) {
                select_position = position;
                if (select_position == 0){
                    ll_search.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position == 1){
                    ll_search.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position == 2){
                    ll_search.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position == 3){
                    ll_search.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position == 4){
                    ll_search.setVisibility(View.VISIBLE);
                    ll_filter.setVisibility(View.VISIBLE);
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_refund_type.setVisibility(View.VISIBLE);
                }else if (select_position == 5){
                    ll_search.setVisibility(View.VISIBLE);
                    ll_filter.setVisibility(View.VISIBLE);
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_refund_type.setVisibility(View.GONE);
                }
                edt_search.setText("");
                search_context = "";

                temStartDate = "";
                temEndDate = "";

                showTemStartDate = "";
                showTemEndDate = "";

                startDate = "";
                endDate = "";

                showStartDate = "";
                showEndDate = "";
                tv_order_time.setText("下单时间");
                tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
                Drawable drawable_one = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
                tv_order_time.setCompoundDrawables(null, null, drawable_one, null);
                tv_refund_type.setText("退款状态");
                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                tv_refund_type.setCompoundDrawables(null, null, drawable_one, null);

                pageIndex = 1;
                getTakeOutOrder(pageIndex,select_position,search_context);
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(context));
        takeOutOrderAdapter = new TakeOutOrderAdapter(R.layout.item_take_out_order,dataList);
        takeOutOrderAdapter.setAdapterEvent(new TakeOutOrderAdapter.AdapterEvent() {
            @Override
            public void onFinish() {
                // The adapter calls this when an item finishes, and the list then reloads from
                // page 1.
                pageIndex = 1;
                getTakeOutOrder(pageIndex,select_position,search_context);
            }


            @Override
            public void refuse(String id) {
                showRefusedReason(id);
            }

            @Override
            public void receive(String id) {
                // The agree types are 1 for accept, 2 for start delivery and 3 for delivered. They
                // are passed on to operation.
                agree(1,id);
            }

            @Override
            public void reminder(String id) {
                ToastUtils.show(context,"已催单");
            }

            @Override
            public void begin_send(String id) {
                agree(2,id);
            }

            @Override
            public void send_finish(String id) {
                agree(3,id);
            }

        });
        rvList.setAdapter(takeOutOrderAdapter);


        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getTakeOutOrder(pageIndex,select_position,search_context);
                // The refresh is ended at once, without waiting for the request. The loading
                // dialog is what shows progress.
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request and is not put back if the request
                // fails.
                pageIndex=pageIndex+1;
                getTakeOutOrder(pageIndex,select_position,search_context);
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                }
            }
        });

        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any send, search or done action, or a physical Enter key-down, runs the search.
                // The action is reported as handled in every case.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    search_context = edt_search.getText().toString().trim();

                    pageIndex = 1;
                    getTakeOutOrder(pageIndex,select_position,search_context);
                    hideSoftKeyboard();
                }
                return true;
            }
        });
    }

    @Override
    public void initLoad() {

        // The countdown thread is started before the first load. It holds dataList, the same list
        // object the adapter shows, so it works on whatever records have been loaded.
        myThread=new MyThread(dataList);
        new Thread(myThread).start();

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results,isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {

            }
        });
        pageIndex = 1;
        getTakeOutOrder(pageIndex,select_position,search_context);

        getSetInfo();

        getReasonList();
    }

    @OnClick({R.id.rlBack,R.id.iv_search,R.id.rl_order_time,R.id.rl_refund_type,R.id.iv_auto})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_auto:
                updateReceivingStatus();
                break;
            case R.id.iv_search:
                // A fast second tap is dropped so the popup or dialog does not open twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showVoice();
                break;
            case R.id.rl_order_time:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
            case R.id.rl_refund_type:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectRefundType();
                break;
        }
    }

    /**
     * Every list load also reloads the tab counts with the same keyword, date and refund filters.
     * position picks the sellerStatus value in tab order.
     */
    private void getTakeOutOrder(int pageIndex,int position,String keyWord){
        getTakeOutOrderCount(keyWord);
        String orderStatus = "";
        if (position == 0){
            orderStatus = "&sellerStatus=待接单";
        }else if (position == 1){
            orderStatus = "&sellerStatus=待出餐";
        }else if (position == 2){
            orderStatus = "&sellerStatus=待配送";
        }else if (position == 3){
            orderStatus = "&sellerStatus=配送中";
        }else if (position == 4){
            orderStatus = "&sellerStatus=已完成";
        }else if (position == 5){
            orderStatus = "&sellerStatus=已取消";
        }
        String keyWordStr = "";
        // One keyword is sent as serial, buyerName and buyerPhone together.
        if (!keyWord.isEmpty()){
            keyWordStr = "&serial=" + keyWord + "&buyerName=" + keyWord + "&buyerPhone=" + keyWord;
        }
        String dateStr = "";
        // The date filter is sent only once the label no longer shows its placeholder, which
        // happens only after a confirmed date range.
        if (tv_order_time.getText().toString().equals("下单时间")){
            dateStr = "";
        }else {
            dateStr = "&createDateStart=" + startDate + "&createDateEnd=" + endDate;
        }
        String refundMethodStr = "";
        // The refund filter is read back from the label text. 全部退款, 部分退款 and 退订金 map to
        // afterSaleState 0, 1 and 2, and any other text sends no filter.
        if (tv_refund_type.getText().toString().equals("退款状态")){
            refundMethodStr = "";
        }else if (tv_refund_type.getText().toString().equals("全部退款")){
            refundMethodStr = "&afterSaleState=0";
        }else if (tv_refund_type.getText().toString().equals("部分退款")){
            refundMethodStr = "&afterSaleState=1";
        }else if (tv_refund_type.getText().toString().equals("退订金")){
            refundMethodStr = "&afterSaleState=2";
        }
        showDialog();
        // Each page holds 10 records. The list request sends type=TakeOut, while the count request
        // sends type=TAKEOUT.
        RetrofitManager.sendGetRequest(CommonService.getEatInOrder + "?size=10&type=TakeOut&current=" + pageIndex + orderStatus + dateStr + refundMethodStr + keyWordStr
                , EatInOrderBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(EatInOrderBean bean) {
                dissDialog();
                if (bean.code==1){
                    // This pageIndex is the method parameter. Page 1 replaces the list, shows the
                    // empty hint when there are no records and scrolls to the top. Later pages
                    // only append.
                    synchronized (dataList) {
                    if (pageIndex == 1){
                        dataList.clear();
                        if (bean.data.records.size()>0){
                            tvResult.setVisibility(View.GONE);
                        }else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        rvList.scrollToPosition(0);
                    }
                    dataList.addAll(bean.data.records);
                    }
                    // The thread is given the list again and started up, so countdowns keep
                    // running on the new records.
                    if (myThread!=null){
                        myThread.endThread=false;
                        myThread.setDataList(dataList);
                    }
                    takeOutOrderAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.show(context,bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void getTakeOutOrderCount(String keyWord){
        String keyWordStr = "";
        if (!keyWord.isEmpty()){
            keyWordStr = "&serial=" + keyWord + "&buyerName=" + keyWord + "&buyerPhone=" + keyWord;
        }
        String dateStr = "";
        if (tv_order_time.getText().toString().equals("下单时间")){
            dateStr = "";
        }else {
            dateStr = "&createDateStart=" + startDate + "&createDateEnd=" + endDate;
        }
        String refundMethodStr = "";
        if (tv_refund_type.getText().toString().equals("退款状态")){
            refundMethodStr = "";
        }else if (tv_refund_type.getText().toString().equals("全部退款")){
            refundMethodStr = "&afterSaleState=0";
        }else if (tv_refund_type.getText().toString().equals("部分退款")){
            refundMethodStr = "&afterSaleState=1";
        }else if (tv_refund_type.getText().toString().equals("退订金")){
            refundMethodStr = "&afterSaleState=2";
        }
        // Each count key must be a tab title. A missing key throws JSONException, and then the
        // badges after it are not updated.
        RetrofitManager.sendGetRequest(CommonService.getEatInOrderCount + "?type=TAKEOUT" + dateStr + refundMethodStr + keyWordStr,
                EatInOrderCountBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderCountBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(EatInOrderCountBean bean) {
                dissDialog();
                if (bean.code==1){
                    // getObjectValue returns null if the data cannot be turned into a JSON object.
                    JSONObject jsonObject = getObjectValue(bean.data);
                    try {
                        if (jsonObject.getInt("待接单") == 0){
                            tv_tab_wait_receive.setVisibility(View.GONE);
                        }else {
                            tv_tab_wait_receive.setVisibility(View.VISIBLE);
                            tv_tab_wait_receive.setText("" + jsonObject.getInt("待接单"));
                        }
                        if (jsonObject.getInt("待出餐") == 0){
                            tv_tab_wait_make.setVisibility(View.GONE);
                        }else {
                            tv_tab_wait_make.setVisibility(View.VISIBLE);
                            tv_tab_wait_make.setText("" + jsonObject.getInt("待出餐"));
                        }
                        if (jsonObject.getInt("待配送") == 0){
                            tv_tab_wait_send.setVisibility(View.GONE);
                        }else {
                            tv_tab_wait_send.setVisibility(View.VISIBLE);
                            tv_tab_wait_send.setText("" + jsonObject.getInt("待配送"));
                        }
                        if (jsonObject.getInt("配送中") == 0){
                            tv_tab_send.setVisibility(View.GONE);
                        }else {
                            tv_tab_send.setVisibility(View.VISIBLE);
                            tv_tab_send.setText("" + jsonObject.getInt("配送中"));
                        }
                        if (jsonObject.getInt("已完成") == 0){
                            tv_tab_finish.setVisibility(View.GONE);
                        }else {
                            tv_tab_finish.setVisibility(View.VISIBLE);
                            tv_tab_finish.setText("" + jsonObject.getInt("已完成"));
                        }
                        if (jsonObject.getInt("已取消") == 0){
                            tv_tab_cancel.setVisibility(View.GONE);
                        }else {
                            tv_tab_cancel.setVisibility(View.VISIBLE);
                            tv_tab_cancel.setText("" + jsonObject.getInt("已取消"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Turns the Gson-mapped data back into JSON so that the Chinese keys can be read by name.
     * Returns null when parsing fails.
     */
    private JSONObject getObjectValue(Object data){
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        String returnTag = gson.toJson(data);
        try {
            jsonObject = new JSONObject(returnTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The recognizer sends results in pieces. Each piece is stored under its sn, and the
     * LinkedHashMap keeps them in arrival order, so joining the values gives the whole sentence so
     * far.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        final String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces that piece rather than adding it again. Pieces from earlier voice
        // sessions are cleared in showVoice before a new session starts.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the last piece acts. A result that is only a full stop, either "." or "。", is
        // ignored and the popup is closed.
        if (isLast) {
            if(resultBuffer.toString().equals(".")||resultBuffer.toString().equals("。")){
                popWindow.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                //显示在UI
                popWindow.setContent(resultBuffer.toString().trim());

                // The recognised text stays in the popup for 1000 ms. Then it fills the search
                // box, runs a page-1 search and closes the popup.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edt_search.setText(resultBuffer.toString());
                        edt_search.setSelection(resultBuffer.toString().length());
                        search_context =  resultBuffer.toString();
                        pageIndex = 1;
                        getTakeOutOrder(pageIndex,select_position,search_context);
                        popWindow.dismiss();
                    }
                }, 1000);
            }else{
                popWindow.dismiss();
            }
        }
    }

    /**
     * 显示语音识别
     */
    private void showVoice() {

        // The keyboard is toggled off so the voice popup is not hidden. The popup and recognizer
        // start only once RECORD_AUDIO is granted: through ok() when it was granted before, or
        // after the request in apply().
        if (!isDoubleClick()) {
            DeviceUtil.startOrCloseKeyboard(iv_search);
            mIatResults.clear();

            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context,R.layout.activity_feedback_shouli,"说出您想要搜索的内容");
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
                    popWindow = new VoicePopWindow1(context,R.layout.activity_feedback_shouli,"说出您想要搜索的内容");
                    mIatUtil.starIat();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recognizer is stopped and destroyed first, then the countdown thread is told to
        // stop.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
        if(myThread!=null){
            myThread.endThread=true;
        }
    }

    /**
     * Picked dates go into the tem and showTem fields. They become startDate, endDate and the
     * label only on confirm. Start dates get 00:00:00 and end dates 23:59:59, so the range covers
     * whole days.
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
                if (selectStart) {
                    showTemStartDate = getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    temStartDate = getTime(date) + " 00:00:00";
                }else{
                    showTemEndDate = getDate(date);
                    tv_select_end_date.setText(showTemEndDate);
                    temEndDate = getTime(date) + " 23:59:59";
                }
            }
        }).setLayoutRes(R.layout.pickerview_food_date, new CustomListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void customLayout(View v) {
                LinearLayout ll_parent_height = v.findViewById(R.id.ll_height);
                // Bottom padding the size of the navigation bar, shown only when that bar is
                // visible.
                if (isShowNav) {
                    ll_parent_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_parent_height.getLayoutParams();
                    layoutParams.height = navHeight;
                } else {
                    ll_parent_height.setVisibility(View.GONE);
                }

                LinearLayout ll_start = v.findViewById(R.id.ll_start);

                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);

                LinearLayout ll_end = v.findViewById(R.id.ll_end);

                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);

                TextView confirmView = v.findViewById(R.id.tv_confirm);
                TextView cancelView = v.findViewById(R.id.tv_cancel);

                if (!showStartDate.isEmpty()){
                    tv_select_start_date.setText(showStartDate);
                }
                if (!showEndDate.isEmpty()){
                    tv_select_end_date.setText(showEndDate);
                }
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
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "请选择" is the layout's text for a date not yet picked, so both ends must
                        // be picked before confirming.
                        if (tv_select_start_date.getText().toString().equals("请选择")){
                            ToastUtils.show(context,"请选择开始时间");
                            return;
                        }
                        if (tv_select_end_date.getText().toString().equals("请选择")){
                            ToastUtils.show(context,"请选择结束时间");
                            return;
                        }
                        startDate = temStartDate;
                        endDate = temEndDate;
                        showStartDate = showTemStartDate;
                        showEndDate = showTemEndDate;
                        //当前选中时间
                        tv_order_time.setText(startDate.subSequence(5,10).toString().replace("-",".") + "/" + endDate.subSequence(5,10).toString().replace("-","."));
                        tv_order_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                        Drawable drawable_one = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                        drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
                        tv_order_time.setCompoundDrawables(null, null, drawable_one, null);

                        pageIndex = 1;
                        getTakeOutOrder(pageIndex,select_position,search_context);

                        pvCustomTime.dismiss();
                    }
                });
                // Cancel in the picker clears the date filter completely and reloads, rather than
                // only closing the picker.
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        temStartDate = "";
                        temEndDate = "";

                        showTemStartDate = "";
                        showTemEndDate = "";

                        startDate = "";
                        endDate = "";

                        showStartDate = "";
                        showEndDate = "";

                        tv_order_time.setText("下单时间");
                        tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
                        Drawable drawable_one = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                        drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
                        tv_order_time.setCompoundDrawables(null, null, drawable_one, null);

                        pageIndex = 1;
                        getTakeOutOrder(pageIndex,select_position,search_context);
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();

        pvCustomTime.show();
    }

    private String getTime(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    private void showSelectRefundType(){
        // select_type is -1 until an option is chosen, and confirm refuses while it is still -1.
        // The current label sets the starting selection.
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_type_take_out)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this,1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        RelativeLayout rlOne = viewHolder.getView(R.id.rl_one);
                        ImageView iv_one = viewHolder.getView(R.id.iv_one);
                        RelativeLayout rlTwo = viewHolder.getView(R.id.rl_two);
                        ImageView iv_two = viewHolder.getView(R.id.iv_two);
                        TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                        TextView confirmView = viewHolder.getView(R.id.tv_confirm);

                        if (tv_refund_type.getText().toString().equals("全部退款")){
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;
                        }else if (tv_refund_type.getText().toString().equals("部分退款")){
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 1;
                        }else if (tv_refund_type.getText().toString().equals("退订金")){
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 2;
                        }

                        rlOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        });
                        rlTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 1;
                            }
                        });

                        // Cancel here clears the refund filter and reloads.
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_refund_type.setText("退款状态");
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable_one = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable_one, null);

                                tDialog.dismiss();
                                pageIndex = 1;
                                getTakeOutOrder(pageIndex,select_position,search_context);
                            }
                        });

                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (select_type == -1){
                                    ToastUtils.show(context,"请选择退款状态");
                                    return;
                                }
                                if (select_type == 0){
                                    tv_refund_type.setText("全部退款");
                                }else if (select_type == 1){
                                    tv_refund_type.setText("部分退款");
                                }else if (select_type == 2){
                                    tv_refund_type.setText("退订金");
                                }
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable_one = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable_one, null);

                                tDialog.dismiss();
                                pageIndex = 1;
                                getTakeOutOrder(pageIndex,select_position,search_context);
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    private void getSetInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId, StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(StoreSetBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    dataBean = bean.data;

                    // automaticOrder 0 means auto-accept is on.
                    if (bean.data.automaticOrder == 0){
                        is_auto = true;
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_open);
                    }else {
                        is_auto = false;
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_close);
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Sends the opposite of the current state. The icon and is_auto change only when the server
     * reports success. dataBean comes from getSetInfo, so it has to have loaded first.
     */
    private void updateReceivingStatus(){
        Map<String, Object> params = new HashMap<>();
        params.put("companyId",SpUtils.getString(context,"companyId",""));
        if (dataBean == null){
            return;
        }
        params.put("id",dataBean.id);
        if (is_auto){
            params.put("automaticOrder","1");
        }else {
            params.put("automaticOrder","0");
        }

        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateReceivingStatus, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            if (is_auto){
                                iv_auto.setImageResource(R.mipmap.icon_food_auto_close);
                            }else {
                                iv_auto.setImageResource(R.mipmap.icon_food_auto_open);
                            }
                            is_auto = !is_auto;
                            ToastUtils.show(context,"接单设置更新成功");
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
     * Background countdown: once a second it takes one off each record's remaining seconds, never
     * going below zero. Tab 0 counts down resolveRemain and every other tab counts down
     * arriveRemain, so the field that ticks follows select_position as it is at that moment.
     */
    class MyThread implements Runnable{
        public boolean endThread;

        private List<EatInOrderBean.DataBean.RecordBean> recordBeanList;

        public MyThread(List<EatInOrderBean.DataBean.RecordBean> recordBeancList) {
            this.recordBeanList= recordBeancList;
        }

        public void setDataList(List<EatInOrderBean.DataBean.RecordBean> recordBeancList){
            this.recordBeanList=recordBeancList;
        }

        @Override
        public void run() {
            try{
                // The loop runs until endThread is set. onDestroy sets it, and each successful
                // load sets it back to false.
                while(!endThread){
                    Thread.sleep(1000);
                    synchronized (recordBeanList) {
                    for (int i = 0; i < recordBeanList.size();i++) {
                        if (select_position == 0){
                            if (recordBeanList.get(i).resolveRemain > 0){
                                recordBeanList.get(i).resolveRemain = recordBeanList.get(i).resolveRemain - 1;
                            }else {
                                recordBeanList.get(i).resolveRemain = 0;
                            }
                        }else {
                            if (recordBeanList.get(i).arriveRemain > 0){
                                recordBeanList.get(i).arriveRemain = recordBeanList.get(i).arriveRemain - 1;
                            }else {
                                recordBeanList.get(i).arriveRemain = 0;
                            }
                        }
                        // One message is posted per record on every tick, and each one makes the
                        // handler redraw the whole adapter.
                        Message message=new Message();
                        message.what=1;
                        mHandler.sendMessage(message);
                    }
                    }
                }
            }catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void getReasonList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "Commerce_take_out_refuse_reason",
                PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }
                    @Override
                    public void onResult(PayTypeBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            reasonList.clear();
                            reasonList.addAll(bean.data);
                        }
                    }
                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * One confirm dialog serves all three actions, with its message chosen by type. Confirming
     * calls operation with that type.
     */
    private void agree(int type,String orderId) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more_two)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        if (type == 1){
                            viewHolder.setText(R.id.tvMsg, "确认接单，并通知后厨制作");
                        }else if (type == 2){
                            viewHolder.setText(R.id.tvMsg, "确认开始配送吗？");
                        }else {
                            viewHolder.setText(R.id.tvMsg, "确认菜品已送达吗？");
                        }

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operation(type,orderId,"","");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * A reason must be picked from the list before confirming. The free text is optional and its
     * counter shows "n/50".
     */
    private void showRefusedReason(String orderId){
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this,1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        RecyclerView rvReason = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tvTitle = viewHolder.getView(R.id.tv_title);
                        tvTitle.setText("拒接");
                        TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                        TextView confirmView = viewHolder.getView(R.id.tv_confirm);

                        rvReason.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason,reasonList);
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String reasonName) {
                                select_reason = reasonName;
                                foodRefundRefusedReasonAdapter.setSelect_reason(reasonName);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        rvReason.setAdapter(foodRefundRefusedReasonAdapter);

                        edt_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                tv_number.setText(edt_content.getText().toString().length() + "/50");
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (select_reason.isEmpty()){
                                    ToastUtils.show(context,"请选择原因");
                                    return;
                                }
                                // The chosen reason name goes in info and the typed text goes in
                                // reason.
                                operation(0,orderId,select_reason,edt_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Type 0 posts the deny request with info and reason. Types 1 to 3 add orderId to the path and
     * also send it in the body. Success reloads page 1.
     */
    private void operation(int type,String orderId,String info,String reason){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        String takeoutString = "";
        switch (type) {
            case 0:
                takeoutString = CommonService.takeoutDeny;
                params.put("info",info);
                params.put("reason",reason);
                break;
            case 1:
                takeoutString = CommonService.takeoutAccept + orderId;
                break;
            case 2:
                takeoutString = CommonService.takeoutDeliver + orderId;
                break;
            case 3:
                takeoutString = CommonService.takeoutArrive + orderId;
                break;
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(takeoutString,
                params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }
            @Override
            public void onResult(OperationSuccessBean operationSuccessBean) {
                dissDialog();
                if (operationSuccessBean.code==1){
                    pageIndex = 1;
                    getTakeOutOrder(pageIndex,select_position,search_context);
                    ToastUtils.show(context,"成功");
                }else{
                    ToastUtils.show(context, operationSuccessBean.msg);
                }
            }
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    public void onEvent(MessageEvent s) {
        super.onEvent(s);
        // An event of type "刷新外卖订单" from elsewhere in the app reloads page 1.
        if (s.getType().equals("刷新外卖订单")){
            pageIndex = 1;
            getTakeOutOrder(pageIndex,select_position,search_context);
        }
    }

}
