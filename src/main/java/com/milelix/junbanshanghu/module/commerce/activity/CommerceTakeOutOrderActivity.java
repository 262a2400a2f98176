package com.milelix.junbanshanghu.module.commerce.activity;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceTakeOutOrderAdapter;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceTakeOutOrderFragment;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderCountBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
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

public class CommerceTakeOutOrderActivity extends BaseActivity {

    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private TextView tv_tab_wait_receive,tv_tab_wait_send,tv_tab_send,tv_tab_finish,tv_tab_cancel;
    private CommerceTakeOutOrderAdapter takeOutOrderAdapter;
    private int pageIndex=1;
    private int select_position=0;
    private String search_context="";//搜索内容
    private List<EatInOrderBean.DataBean.RecordBean> dataList=new ArrayList<>();

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private VoicePopWindow1 popWindow;
    @BindView(R.id.ll_auto)
    LinearLayout ll_auto;
    @BindView(R.id.iv_auto)
    ImageView iv_auto;
    private boolean is_auto = false;
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private IatUtil mIatUtil;
    private MyThread myThread;

    /**
     * Receives the tick messages from MyThread so the adapter is refreshed on the main thread;
     * only what == 1 triggers a refresh.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                takeOutOrderAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Every button except back and the auto-accept switch ignores a second tap that comes too
     * soon, so dialogs and voice input are not opened twice.
     */
    @OnClick({R.id.iv_auto, R.id.iv_search, R.id.rlBack, R.id.tv_order_time, R.id.tv_refund_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_auto:
                updateReceivingStatus();
                break;
            case R.id.iv_search:
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                showVoice();
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_order_time:
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                showSelectDate();
                break;
            case R.id.tv_refund_type:
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                showSelectRefundType();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.title)
    TextView tv_title;
    private StoreSetBean.DataBean dataBean;

    @Override
    public void initView() {
        tv_title.setText("外卖订单");

        LayoutInflater inflater = LayoutInflater.from(this);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待接单", CommerceTakeOutOrderFragment.class)
                .add("待配送", CommerceTakeOutOrderFragment.class)
                .add("配送中", CommerceTakeOutOrderFragment.class)
                .add("已完成", CommerceTakeOutOrderFragment.class)
                .add("已取消", CommerceTakeOutOrderFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // All five tabs are kept in memory, so switching tabs never recreates a fragment.
        nsvp.setOffscreenPageLimit(5);
        stl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, androidx.viewpager.widget.PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_text, container, false);
                TextView textView = (TextView) view.findViewById(R.id.tv_text_size);

                // Tabs are matched by title, not position, so the count badges stay attached to
                // the right tab if the order changes; a title that matches none of these leaves
                // its badge field null, and the count callback then fails on it.
                if (adapter.getPageTitle(position).toString().equals("待接单")){
                    tv_tab_wait_receive = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("待配送")){
                    tv_tab_wait_send = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("配送中")){
                    tv_tab_send = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已完成")){
                    tv_tab_finish = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已取消")){
                    tv_tab_cancel = (TextView) view.findViewById(R.id.tv_number);
                }

                textView.setText(adapter.getPageTitle(position));
                return view;
            }
        });
        stl.setViewPager(nsvp);
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Changing tab shows the controls that apply to it and clears the search text, the
            // date range and the refund filter, then reloads page 1. The filter labels must be
            // reset here because the request builders decide whether to send a filter by comparing
            // label text.
            @Override
            public void onPageSelected(int position) {
                select_position=position;
                // Only the pending tab shows the auto-accept switch; the completed and cancelled
                // tabs add the filter bar, and only the completed tab shows the refund filter.
                if (select_position==0){//待接单
                    ll_auto.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position==1){//待配送
                    ll_search.setVisibility(View.VISIBLE);
                    ll_auto.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position==2){//配送中
                    ll_search.setVisibility(View.VISIBLE);
                    ll_auto.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.GONE);
                }else if (select_position==3){//已完成
                    ll_search.setVisibility(View.VISIBLE);
                    ll_auto.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.VISIBLE);
                    tv_order_time.setVisibility(View.VISIBLE);
                    tv_refund_type.setVisibility(View.VISIBLE);
                }else if (select_position==4){//已取消
                    ll_search.setVisibility(View.VISIBLE);
                    ll_auto.setVisibility(View.GONE);
                    ll_filter.setVisibility(View.VISIBLE);
                    tv_order_time.setVisibility(View.VISIBLE);
                    tv_refund_type.setVisibility(View.GONE);
                }
                edt_search.setText("");
                search_context="";

                temStartDate="";
                temEndDate="";
                showTemStartDate="";
                showTemEndDate="";
                startDate="";
                endDate="";
                showStartDate="";
                showEndDate="";
                tv_order_time.setText("下单时间");
                tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
                // One drawable instance is shared by both filter labels, since both get the same
                // black arrow.
                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_order_time.setCompoundDrawables(null,null,drawable,null);//只放右边

                tv_refund_type.setText("退款状态");
                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                tv_refund_type.setCompoundDrawables(null,null,drawable,null);//只放右边

                pageIndex=1;
                getTakeOutOrder(pageIndex,select_position,search_context);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(context));
        takeOutOrderAdapter=new CommerceTakeOutOrderAdapter(R.layout.item_commerce_take_out_order,dataList);
        // Row actions from the adapter: accepting, starting delivery and delivering each go
        // through a confirmation dialog, rejecting opens the reason picker, and a finished
        // countdown reloads page 1.
        takeOutOrderAdapter.setAdapterEvent(new CommerceTakeOutOrderAdapter.AdapterEvent() {
            @Override
            public void onFinish() {
                pageIndex=1;
                getTakeOutOrder(pageIndex,select_position,search_context);
            }

            @Override
            public void refuse(String id) {
                showRefusedReason(id);
            }

            @Override
            public void receive(String id) {
                agree(1,id);
            }

            @Override
            public void reminder(String id) {
                // A reminder only shows a toast; no request is sent.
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
        // Load-more happens only on an explicit pull, never on reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                getTakeOutOrder(pageIndex,select_position,search_context);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up even if the request fails or returns no records, so a
                // later pull asks for the page after that.
                pageIndex=pageIndex+1;
                getTakeOutOrder(pageIndex,select_position,search_context);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Non-short-circuit | is used, so every comparison is evaluated; any matching
                // action or an Enter key-down starts the search. true is returned for every
                // action, so the editor never applies its own default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND | actionId == EditorInfo.IME_ACTION_SEARCH | actionId == EditorInfo.IME_ACTION_DONE | (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // The trimmed text is what is sent; an empty string sends no keyword
                    // parameters.
                    search_context=edt_search.getText().toString().trim();
                    pageIndex=1;
                    getTakeOutOrder(pageIndex,select_position,search_context);
                    hideSoftKeyboard();
                }
                return true;
            }
        });
    }

    @Override
    public void initLoad() {
        // The ticker starts before any data arrives and works on the same list the adapter shows.
        myThread = new MyThread(dataList);
        new Thread(myThread).start();

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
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

        // The first load uses the pending tab, index 0, with no search text.
        pageIndex=1;
        getTakeOutOrder(pageIndex,select_position,search_context);
        getSetInfo();
        getReasonList();
    }

    /**
     * Loads one page of orders for a tab and refreshes the tab badges with the same filters. Page
     * 1 replaces the list; any other page appends.
     */
    private void getTakeOutOrder(int page,int position,String search_context) {
        // The badge counts take the same keyword, time and refund filters as the list but not the
        // tab, because they cover all five states in one call.
        getTakeOutOrderCount(search_context);

        String sellerStatus="";
        // A position outside 0..4 sends no status, so every state is returned.
        if (position==0){
            sellerStatus="&sellerStatus=待接单";
        }else if (position==1){
            sellerStatus="&sellerStatus=待配送";
        }else if (position==2){
            sellerStatus="&sellerStatus=配送中";
        }else if (position==3){
            sellerStatus="&sellerStatus=已完成";
        }else if (position==4){
            sellerStatus="&sellerStatus=已取消";
        }

        String keyword="";
        if (!search_context.isEmpty()){
            // The same text is sent as order serial, buyer name and buyer phone, so a single box
            // matches any of the three. It is appended to the URL without encoding.
            keyword="&serial="+search_context+"&buyerName="+search_context+"&buyerPhone="+search_context;
        }

        String time="";
        // The label text is the filter state: while it shows the placeholder no dates are sent.
        // Example: after confirming a range the label reads like 03.01/03.15 and the full
        // date-time strings are sent.
        if (!tv_order_time.getText().toString().equals("下单时间")){//如果选择了时间
            time="&createDateStart="+startDate+"&createDateEnd="+endDate;
        }
        String refund="";
        if (!tv_refund_type.getText().toString().equals("退款状态")){//如果选择了退款方式
            // Refund label to API value: 全部退款 → 0, 部分退款 → 1, 退订金 → 2.
            if (tv_refund_type.getText().toString().equals("全部退款")){
                refund="&afterSaleState=0";
            }else if (tv_refund_type.getText().toString().equals("部分退款")){
                refund="&afterSaleState=1";
            }else if (tv_refund_type.getText().toString().equals("退订金")){
                refund="&afterSaleState=2";
            }
        }

        showDialog();
        // Pages hold 10 records and are limited to the MARKET order type.
        RetrofitManager.sendGetRequest(CommonService.getEatInOrder+"?size=10&type=MARKET&current="+page+sellerStatus+time+refund+keyword, EatInOrderBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderBean>(context) {
            @Override
            public void onResult(EatInOrderBean bean) {
                dissDialog();
                if (bean.code==1){
                    // A first page clears the old rows before the new ones are added, and the
                    // empty-result hint follows whether that page has records. Later pages never
                    // touch the hint.
                    synchronized (dataList) {
                    if (page==1){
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

                    // Each successful load re-arms the ticker and hands it the same list object
                    // again.
                    if (myThread != null) {
                        myThread.endThread = false;
                        myThread.setDataList(dataList);
                    }

                    takeOutOrderAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.show(context,bean.msg);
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

    //获取标签数量
    private void getTakeOutOrderCount(String search_context){
        String keyword="";
        if (!search_context.isEmpty()){
            keyword="&serial="+search_context+"&buyerName="+search_context+"&buyerPhone="+search_context;
        }

        String time="";
        if (!tv_order_time.getText().toString().equals("下单时间")){//如果选择了时间
            time="&createDateStart="+startDate+"&createDateEnd="+endDate;
        }
        String refund="";
        if (!tv_refund_type.getText().toString().equals("退款状态")){//如果选择了退款方式
            if (tv_refund_type.getText().toString().equals("全部退款")){
                refund="&afterSaleState=0";
            }else if (tv_refund_type.getText().toString().equals("部分退款")){
                refund="&afterSaleState=1";
            }else if (tv_refund_type.getText().toString().equals("退订金")){
                refund="&afterSaleState=2";
            }
        }

        // Badge request; it shares the loading dialog started by the list request and closes it
        // too, so whichever response comes first hides the dialog.
        RetrofitManager.sendGetRequest(CommonService.getEatInOrderCount+"?type=MARKET"+time+refund+keyword, EatInOrderCountBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderCountBean>(context) {
            @Override
            public void onResult(EatInOrderCountBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    //设置数量标签
                    JSONObject jsonObject = getObjectValue(bean.data);
                    try {
                        //待接单
                        if (jsonObject.getInt("待接单")==0){
                            tv_tab_wait_receive.setVisibility(View.GONE);
                        }else {
                            tv_tab_wait_receive.setVisibility(View.VISIBLE);
                            tv_tab_wait_receive.setText(jsonObject.getInt("待接单")+"");
                        }

                        //待配送
                        if (jsonObject.getInt("待配送")==0){
                            tv_tab_wait_send.setVisibility(View.GONE);
                        }else {
                            tv_tab_wait_send.setVisibility(View.VISIBLE);
                            tv_tab_wait_send.setText(jsonObject.getInt("待配送")+"");
                        }

                        //配送中
                        if (jsonObject.getInt("配送中")==0){
                            tv_tab_send.setVisibility(View.GONE);
                        }else {
                            tv_tab_send.setVisibility(View.VISIBLE);
                            tv_tab_send.setText(jsonObject.getInt("配送中")+"");
                        }

                        //已完成
                        if (jsonObject.getInt("已完成")==0){
                            tv_tab_finish.setVisibility(View.GONE);
                        }else {
                            tv_tab_finish.setVisibility(View.VISIBLE);
                            tv_tab_finish.setText(jsonObject.getInt("已完成")+"");
                        }

                        //已取消
                        if (jsonObject.getInt("已取消")==0){
                            tv_tab_cancel.setVisibility(View.GONE);
                        }else {
                            tv_tab_cancel.setVisibility(View.VISIBLE);
                            tv_tab_cancel.setText(jsonObject.getInt("已取消")+"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
     * Turns any Gson-mapped object into a JSONObject by round-tripping through JSON text. Returns
     * null if that text does not parse as a JSON object.
     */
    private JSONObject getObjectValue(Object data) {
        Gson gson = new Gson();
        String putString = gson.toJson(data);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(putString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Collects voice recognition results keyed by sentence number, so a repeated sn replaces its
     * earlier text instead of being added twice. The LinkedHashMap keeps the results in arrival
     * order when they are joined.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Acts only on the final result. A result that is just a full stop, Chinese or ASCII, is
        // treated as no input and the popup is closed.
        if (isLast && !resultBuffer.toString().equals("。") && !resultBuffer.toString().equals(".")) {

            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The recognised text is shown in the popup for one second, then copied into the
                // search box and searched, and the popup is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edt_search.setText(resultBuffer.toString());
                        edt_search.setSelection(resultBuffer.toString().length());
                        // Unlike typed searches, this text is not trimmed before it is sent.
                        search_context=resultBuffer.toString();
                        pageIndex=1;
                        getTakeOutOrder(pageIndex,select_position,search_context);
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                // Blank recognition closes the popup without searching.
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    /**
     * Closes the keyboard and starts voice input after the microphone permission is in place. Both
     * paths create a new popup before starting recognition, since printResult writes to it.
     */
    private void showVoice(){
        if (isDoubleClick()){//没到时间过滤多次点击
            return;
        }
        DeviceUtil.startOrCloseKeyboard(iv_search);
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {

                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {// 已经禁用该权限，并且不再提示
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_take_out_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mIatUtil is created in initLoad, so this assumes initLoad has already run.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }

        if (myThread != null) {
            myThread.endThread = true;
        }
    }

    /**
     * The date filter keeps three kinds of value: tem* hold what the wheel currently shows,
     * start/endDate hold the range sent to the server, and show* hold the Chinese text shown in
     * the picker. Only confirm copies tem* into the applied values.
     */
    private TimePickerView pvCustomTime;
    private boolean selectStart=true;
    private TextView tv_select_start_date,tv_select_end_date;
    private String startDate="";
    private String endDate="";
    private String temStartDate="";
    private String temEndDate="";
    private String showStartDate="";
    private String showEndDate="";
    private String showTemStartDate="";
    private String showTemEndDate="";
    /**
     * Shows a year-month-day picker with start and end slots. The wheel writes into whichever slot
     * is active; the start slot is active on open.
     */
    private void showSelectDate() {
        /*时间选择器 ，自定义布局*/
        selectStart=true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (selectStart){
                            showTemStartDate=getDate(date);
                            tv_select_start_date.setText(showTemStartDate);
                            // The start date is padded to the beginning of the day and the end
                            // date to the end. Example: picking 2024-03-05 as start gives
                            // "2024-03-05 00:00:00"; as end, "2024-03-05 23:59:59".
                            temStartDate=getTime(date)+" 00:00:00";
                        }else {
                            showTemEndDate=getDate(date);
                            tv_select_end_date.setText(showTemEndDate);
                            temEndDate=getTime(date)+" 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_food_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);

                        // Extra space is added at the bottom when a navigation bar is shown, using
                        // its height.
                        if (isShowNav){
                            ll_height.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams linearParams =  ll_height.getLayoutParams();
                            linearParams.height = navHeight;
                        }else {
                            ll_height.setVisibility(View.GONE);
                        }

                        LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);

                        LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);

                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        // Reopening the picker shows the last confirmed range. The tem* values are
                        // not restored, so confirming again without moving the wheel can send
                        // blank or stale dates.
                        if (!showStartDate.isEmpty()){
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()){
                            tv_select_end_date.setText(showEndDate);
                        }

                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectStart=true;
                                ll_start.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                            }
                        });

                        ll_end.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectStart=false;
                                ll_start.setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
                                ll_end.setBackgroundResource(R.drawable.bg_color_e6edff_8);
                            }
                        });

                        //确定
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//确定
                                // Both slots must have been changed from the layout's placeholder
                                // text before a range is applied; start and end are not checked
                                // against each other.
                                if (tv_select_start_date.getText().toString().equals("请选择")){
                                    ToastUtils.show(context,"请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")){
                                    ToastUtils.show(context,"请选择结束时间");
                                    return;
                                }

                                startDate=temStartDate;
                                endDate=temEndDate;
                                showStartDate=showTemStartDate;
                                showEndDate=showTemEndDate;
                                // Characters 5 to 9 of "yyyy-MM-dd HH:mm:ss" are the MM-dd part.
                                // Example: "2024-03-05 00:00:00" and "2024-03-15 23:59:59" give
                                // the label 03.05/03.15.
                                tv_order_time.setText(startDate.subSequence(5,10).toString().replace("-",".")+"/"+endDate.subSequence(5,10).toString().replace("-","."));
                                tv_order_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_order_time.setCompoundDrawables(null,null,drawable,null);//只放右边

                                pageIndex=1;
                                getTakeOutOrder(pageIndex,select_position,search_context);
                                pvCustomTime.dismiss();
                            }
                        });

                        //不限
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {//不限
                                // The no-limit button clears every date value and puts the
                                // placeholder label back, which also stops dates being sent.
                                temStartDate="";
                                temEndDate="";
                                showTemStartDate="";
                                showTemEndDate="";
                                startDate="";
                                endDate="";
                                showStartDate="";
                                showEndDate="";
                                tv_order_time.setText("下单时间");
                                tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_order_time.setCompoundDrawables(null,null,drawable,null);//只放右边

                                pageIndex=1;
                                getTakeOutOrder(pageIndex,select_position,search_context);
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();
    }

    /**
     * Date as yyyy-MM-dd for the API; the time part is added by the caller.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Date in Chinese year-month-day form for the picker slots only.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * -1 means no refund type chosen in the open dialog.
     */
    private int select_type=-1;

    TDialog tDialog;

    /**
     * Bottom dialog for choosing a refund state. It starts from the applied label, so reopening
     * shows the current choice.
     */
    private void showSelectRefundType(){
        select_type=-1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_type_take_out)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RelativeLayout rl_one = (RelativeLayout) viewHolder.getView(R.id.rl_one);
                        ImageView iv_one = (ImageView) viewHolder.getView(R.id.iv_one);

                        RelativeLayout rl_two = (RelativeLayout) viewHolder.getView(R.id.rl_two);
                        ImageView iv_two = (ImageView) viewHolder.getView(R.id.iv_two);

                        TextView tv_cancel = (TextView) viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = (TextView) viewHolder.getView(R.id.tv_confirm);

                        if (tv_refund_type.getText().toString().equals("全部退款")){
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type=0;
                        }else if (tv_refund_type.getText().toString().equals("部分退款")){
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type=1;
                        }else if (tv_refund_type.getText().toString().equals("退订金")){
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type=2;
                        }

                        rl_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type=0;
                            }
                        });

                        rl_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type=1;
                            }
                        });

                        //取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel also clears the applied refund filter and reloads,
                                // instead of just closing.
                                tv_refund_type.setText("退款状态");
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null,null,drawable,null);//只放右边

                                tDialog.dismiss();

                                pageIndex=1;
                                getTakeOutOrder(pageIndex,select_position,search_context);
                            }
                        });

                        //确认
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm is refused until a row is chosen or a saved value was
                                // restored.
                                if (select_type==-1){
                                    ToastUtils.show(context,"请选择退款状态");
                                    return;
                                }

                                if (select_type==0){
                                    tv_refund_type.setText("全部退款");
                                }else if (select_type==1){
                                    tv_refund_type.setText("部分退款");
                                }else if (select_type==2){
                                    tv_refund_type.setText("退订金");
                                }
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null,null,drawable,null);//只放右边

                                tDialog.dismiss();

                                pageIndex=1;
                                getTakeOutOrder(pageIndex,select_position,search_context);
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    //获取商家设置
    private void getSetInfo() {
        showDialog();
        String companyId=SpUtils.getString(context,"companyId","");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail+companyId, StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(context) {
            @Override
            public void onResult(StoreSetBean bean) {
                dissDialog();
                if (bean.code==1){
                    dataBean=bean.data;
                    // 0 means auto-accept is on and 1 means manual.
                    if (bean.data.automaticOrder==0){//接单设置 1：手动接单, 0: 自动接单
                        is_auto=true;
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_open);
                    }else {
                        is_auto=false;
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_close);
                    }
                }else {
                    ToastUtils.show(context,bean.msg);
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

    //切换自动接单设置
    private void updateReceivingStatus() {
        if (dataBean == null) {//商家设置尚未获取
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context,"companyId",""));
        map.put("id", dataBean.id);

        // The value sent is the opposite of the current state: on → 1 (manual), off → 0 (auto).
        if (is_auto){
            map.put("automaticOrder", "1");//1手动接单
        }else {
            map.put("automaticOrder", "0");//0自动接单
        }

        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateReceivingStatus, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // The icon and flag change only after the server confirms, so a failed request
                    // leaves the switch as it was.
                    if (is_auto){
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_close);
                    }else {
                        iv_auto.setImageResource(R.mipmap.icon_food_auto_open);
                    }
                    is_auto=!is_auto;
                    ToastUtils.show(context,"接单设置更新成功");
                } else {
                    ToastUtils.show(context,bean.msg);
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

    private List<PayTypeBean.DataBean> reasonList=new ArrayList<>();
    private String select_reason="";
    //获取拒接原因列表
    private void getReasonList(){
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"Commerce_take_out_refuse_reason", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1==bean.code){
                    reasonList.clear();
                    reasonList.addAll(bean.data);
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

    //接单 1,开始配送 2，送达 3
    private void agree(int type,String id) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_market_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (type==1){
                            viewHolder.setText(R.id.tv_title,"外卖接单");
                            viewHolder.setText(R.id.tv_content,"确认接单，开始备货");
                        }else if (type==2){
                            viewHolder.setText(R.id.tv_title,"开始配送");
                            viewHolder.setText(R.id.tv_content,"确认开始配送吗？");
                        }else {
                            viewHolder.setText(R.id.tv_title,"商品送达");
                            viewHolder.setText(R.id.tv_content,"确认商品送达吗？");
                        }

                        View edit = viewHolder.getView(R.id.btnCancel);
                        edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        View delete = viewHolder.getView(R.id.btnOk);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operation(type,id,"","");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Reject dialog: a listed reason is required, and the free text is optional. The 0/50 counter
     * only reports length; it does not limit it.
     */
    private void showRefusedReason(String id){
        // Cleared on every open, so a reason from an earlier dialog is never sent.
        select_reason="";

        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv_list = (RecyclerView) viewHolder.getView(R.id.rv_list);
                        EditText edt_content = (EditText) viewHolder.getView(R.id.edt_content);
                        TextView tv_number = (TextView) viewHolder.getView(R.id.tv_number);

                        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
                        tv_title.setText("拒接");

                        TextView tv_cancel = (TextView) viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = (TextView) viewHolder.getView(R.id.tv_confirm);

                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter=new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason,reasonList);
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String name) {
                                select_reason=name;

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
                                tv_number.setText(edt_content.getText().toString().length()+"/50");
                            }
                        });

                        //取消
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        //确认
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (select_reason.isEmpty()){
                                    ToastUtils.show(context,"请选择原因");
                                    return;
                                }

                                // The listed reason goes as info and the free text as reason.
                                operation(0,id,select_reason,edt_content.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    //拒接 0,接单 1,开始配送 2，送达 3
    private void operation(int type,String id,String info,String reason){
        String url="";
        Map<String, Object> map = new HashMap<>();
        if (type==0){
            map.put("orderId", id);
            url=CommonService.takeoutDenyMarket;
            map.put("info",info);
            map.put("reason",reason);
        }else if (type==1){
            map.put("id",id);
            url=CommonService.takeoutAcceptMarket+id;
        }else if (type==2){
            map.put("id",id);
            url=CommonService.takeoutDeliverMarket+id;
        }else if (type==3){
            map.put("id",id);
            url=CommonService.takeoutArriveMarket+id;
        }

        showDialog();
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code==1){
                    pageIndex=1;
                    getTakeOutOrder(pageIndex,select_position,search_context);
                    ToastUtils.show(context,"成功");
                }else {
                    ToastUtils.show(context,bean.msg);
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
     * Background ticker that counts down the per-order remaining times once a second while the
     * activity is alive. It mutates the same list the adapter displays, so the adapter sees new
     * values on the next redraw without copying.
     */
    class MyThread implements Runnable {

        private List<EatInOrderBean.DataBean.RecordBean> recordBeanList;

        public void setDataList(List<EatInOrderBean.DataBean.RecordBean> recordBeanList) {
            this.recordBeanList = recordBeanList;
        }

        public boolean endThread;

        public MyThread(List<EatInOrderBean.DataBean.RecordBean> recordBeanList) {
            this.recordBeanList = recordBeanList;
        }

        @Override
        public void run() {
            try {
                // endThread is set false after each successful list load and true in onDestroy;
                // the loop exits only on the next check after it turns true, so at most one more
                // second of ticking follows destruction.
                while (!endThread) {
                    Thread.sleep(1000);
                    // The list is read on this worker thread while the UI thread may clear and
                    // refill it in getTakeOutOrder, so both hold the list's lock while doing so.
                    synchronized (recordBeanList) {
                    for (int i = 0; i < recordBeanList.size(); i++) {
                            // The tab is read on every tick, so switching tabs changes which
                            // counter is decremented from the next second on: pending orders count
                            // down resolveRemain, every other tab counts down arriveRemain.
                            if (select_position==0){//待接单
                                // Counters stop at zero and never go negative; a value already at
                                // or below zero is reset to exactly 0.
                                if (recordBeanList.get(i).resolveRemain > 0) {//未接单
                                    recordBeanList.get(i).resolveRemain = recordBeanList.get(i).resolveRemain - 1;
                                } else {
                                    recordBeanList.get(i).resolveRemain = 0;
                                }
                            }else {
                                if (recordBeanList.get(i).arriveRemain > 0) {//未送到
                                    recordBeanList.get(i).arriveRemain = recordBeanList.get(i).arriveRemain - 1;
                                } else {
                                    recordBeanList.get(i).arriveRemain = 0;
                                }
                            }

                            // One message is posted per record per second, so a page of 10 records
                            // triggers 10 full adapter refreshes each second; an empty list posts
                            // nothing.
                            android.os.Message message = new android.os.Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                    }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A 刷新外卖订单 event reloads page 1 of the current tab with its current filters.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新外卖订单")) {//刷新外卖订单
            pageIndex=1;
            getTakeOutOrder(pageIndex,select_position,search_context);
        }
    }
}
