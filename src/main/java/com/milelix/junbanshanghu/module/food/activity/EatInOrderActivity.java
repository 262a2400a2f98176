/*
 * Shows a merchant's dine-in reservation orders in six status tabs, with a keyword search, voice
 * search and filters for order time, order source and refund state. Each filter lives in the text
 * of its label view. getEatInOrder and getEatInOrderCount read those labels back to build their
 * query strings, so a label that still shows its placeholder means no filter. A change of tab,
 * keyword or filter, a pull to refresh or a refresh event resets pageIndex to 1 and calls
 * getEatInOrder, which also refreshes the per-tab count badges; load-more appends the next page to
 * dataList. Cancelling an order runs from the adapter's callback through a reason dialog, filled
 * by getReasonList, to a POST, and page 1 is then reloaded.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.Manifest;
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
import com.milelix.junbanshanghu.module.food.adapter.EatInOrderAdapter;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderCountBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.fragment.EatInOrderFragment;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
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
 * 堂食订单
 */
public class EatInOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Filter rows. onPageSelected decides which of the three are visible for the selected tab, and
     * each click goes to onClick, which opens the matching picker or dialog.
     */
    @BindView(R.id.rl_order_time)
    RelativeLayout rl_order_time;
    @BindView(R.id.rl_order_source)
    RelativeLayout rl_order_source;
    @BindView(R.id.rl_refund_type)
    RelativeLayout rl_refund_type;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.stl)
    SmartTabLayout stl;

    /**
     * These three labels are the filter state itself. Their text is compared with placeholders and
     * option names when queries are built. Any change to option wording must be matched in
     * getEatInOrder, getEatInOrderCount, the dialogs and onPageSelected.
     */
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_source)
    TextView tv_order_source;
    @BindView(R.id.tv_refund_type)
    TextView tv_refund_type;

    /**
     * Count badges, one per tab. The tab provider in initView stores each one by matching the page
     * title, and getEatInOrderCount writes them. They stay null until the tab strip has built its
     * views.
     */
    private TextView tv_tab_wait_use;
    private TextView tv_tab_wait_pay;
    private TextView tv_tab_wait_pay_final;
    private TextView tv_tab_pay;
    private TextView tv_tab_refund;
    private TextView tv_tab_cancel;

    private EatInOrderAdapter eatInOrderAdapter;
    /**
     * 1-based page number sent as current. A value of 1 means the response replaces the list;
     * larger values append to it.
     */
    private int pageIndex = 1;
    /**
     * Index of the selected tab, 0 to 5, in the order the pages are added in initView.
     * getEatInOrder maps it to a sellerStatus value.
     */
    private int select_position = 0;
    /**
     * Keyword from the search box or from voice input. An empty string sends no search parameters
     * at all.
     */
    private String search_context = "";
    /**
     * Rows shown by eatInOrderAdapter. The list is cleared when page 1 arrives and extended by
     * later pages, and after each change notifyDataSetChanged redraws it.
     */
    private List<EatInOrderBean.DataBean.RecordBean> dataList = new ArrayList<>();

    /**
     * Voice prompt popup. showVoice creates a new one for each recording, and printResult fills
     * and dismisses it.
     */
    private VoicePopWindow1 popWindow;
    private IatUtil mIatUtil;
    /**
     * Partial recognition texts keyed by their sn field. The LinkedHashMap keeps arrival order, so
     * joining its values rebuilds the spoken sentence, and a piece with a repeated sn replaces the
     * earlier text. It is cleared before each recording.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_eat_in_order;
    }

    @Override
    public void initView() {
        tv_title.setText("堂食订单");

        final LayoutInflater inflater = LayoutInflater.from(this);

        // Six pages, all EatInOrderFragment. Their order fixes tab positions 0 to 5, which
        // onPageSelected and getEatInOrder switch on: 0 待使用, 1 待结账, 2 待付尾款, 3 已结账, 4 已退单, 5 已取消.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("待使用", EatInOrderFragment.class)
                .add("待结账", EatInOrderFragment.class)
                .add("待付尾款", EatInOrderFragment.class)
                .add("已结账", EatInOrderFragment.class)
                .add("已退单", EatInOrderFragment.class)
                .add("已取消", EatInOrderFragment.class)
                .create());
        nsvp.setAdapter(pagerAdapter);
        // A limit of 5 pages on each side keeps all six pages in memory, whichever one is
        // selected.
        nsvp.setOffscreenPageLimit(5);

        // Inflates each tab with its title and keeps that tab's tv_number view in the matching
        // badge field. Matching is by title string, so renaming a title here means renaming it in
        // these comparisons too, or its badge field stays null.
        stl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, androidx.viewpager.widget.PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_text_new, container, false);
                TextView number = (TextView) view.findViewById(R.id.tv_text_size);
                if (adapter.getPageTitle(position).toString().equals("待使用")) {
                    tv_tab_wait_use = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("待结账")) {
                    tv_tab_wait_pay = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("待付尾款")) {
                    tv_tab_wait_pay_final = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已结账")) {
                    tv_tab_pay = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已退单")) {
                    tv_tab_refund = (TextView) view.findViewById(R.id.tv_number);
                }
                if (adapter.getPageTitle(position).toString().equals("已取消")) {
                    tv_tab_cancel = (TextView) view.findViewById(R.id.tv_number);
                }
                number.setText(adapter.getPageTitle(position));
                return view;
            }
        });

        // The tab provider is set before this call because setViewPager builds the tab views from
        // it.
        stl.setViewPager(nsvp);

        // The listener is set on the tab layout, which forwards the pager's page events to it.
        stl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select_position = position;
                // Time filter is shown on every tab, order source on tabs 1, 3 and 4, and refund
                // state only on tab 3.
                if (select_position == 0) {
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_order_source.setVisibility(View.GONE);
                    rl_refund_type.setVisibility(View.GONE);
                } else if (select_position == 1) {
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_order_source.setVisibility(View.VISIBLE);
                    rl_refund_type.setVisibility(View.GONE);
                } else if (select_position == 2) {
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_order_source.setVisibility(View.GONE);
                    rl_refund_type.setVisibility(View.GONE);
                } else if (select_position == 3) {
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_order_source.setVisibility(View.VISIBLE);
                    rl_refund_type.setVisibility(View.VISIBLE);
                } else if (select_position == 4) {
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_order_source.setVisibility(View.VISIBLE);
                    rl_refund_type.setVisibility(View.GONE);
                } else if (select_position == 5) {
                    rl_order_time.setVisibility(View.VISIBLE);
                    rl_order_source.setVisibility(View.GONE);
                    rl_refund_type.setVisibility(View.GONE);
                }

                // The tem, committed and show date pairs are all cleared, so a reopened picker
                // starts empty. The labels are reset below because getEatInOrder treats only the
                // placeholder text as no filter; a hidden row that kept a value would still filter
                // the query.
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
                Drawable drawable_order_time = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                drawable_order_time.setBounds(0, 0, drawable_order_time.getMinimumWidth(), drawable_order_time.getMinimumHeight());
                tv_order_time.setCompoundDrawables(null, null, drawable_order_time, null);

                tv_order_source.setText("订单来源");
                tv_order_source.setTextColor(getResources().getColor(R.color.color_333333));
                Drawable drawable_order_source = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                drawable_order_source.setBounds(0, 0, drawable_order_source.getMinimumWidth(), drawable_order_source.getMinimumHeight());
                tv_order_source.setCompoundDrawables(null, null, drawable_order_source, null);

                tv_refund_type.setText("退款状态");
                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                Drawable drawable_refund_type = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                drawable_refund_type.setBounds(0, 0, drawable_refund_type.getMinimumWidth(), drawable_refund_type.getMinimumHeight());
                tv_refund_type.setCompoundDrawables(null, null, drawable_refund_type, null);

                // Reload from page 1 of the newly selected tab, with all filters now off.
                pageIndex = 1;
                getEatInOrder(pageIndex, select_position, search_context);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Orders are listed in the activity's own rvList; switching tabs only changes the query
        // that fills it.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        eatInOrderAdapter = new EatInOrderAdapter(R.layout.item_eat_in_order, dataList);
        // The adapter's cancel callback passes an order id, which opens the cancel-reason dialog
        // for that order.
        eatInOrderAdapter.setOperation(new EatInOrderAdapter.Operation() {
            @Override
            public void cancelOrder(String orderId) {
                showRefusedReason(orderId);
            }
        });
        rvList.setAdapter(eatInOrderAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // More data loads only on an explicit pull-up, not when the list reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull to refresh reloads page 1 with the current tab, filters and keyword.
                pageIndex = 1;
                getEatInOrder(pageIndex, select_position, search_context);
                // finishRefresh is called right after the request is sent, so the header closes
                // before the response arrives; the list changes later in onResult.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex advances before the request, and the response for a page above 1 is
                // appended to dataList.
                pageIndex++;
                getEatInOrder(pageIndex, select_position, search_context);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });


        // Shows a search action on the soft keyboard.
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search, send or done action, or an Enter key-down, runs a search from page 1
                // with the trimmed text and hides the keyboard. Returning true consumes every
                // editor action, matched or not.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    search_context = edt_search.getText().toString().trim();
                    pageIndex = 1;
                    getEatInOrder(pageIndex, select_position, search_context);
                    hideSoftKeyboard();
                }
                return true;
            }
        });
    }

    @Override
    public void initLoad() {
        // Sets up speech recognition before any recording can start. Each recognized piece goes to
        // printResult; the begin and error callbacks do nothing.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
                //开始录音后
            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                //回调录音识别的结果
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                //录音识别出现异常
            }
        });
        // Reasons are fetched once, here, for the cancel dialog. If this request fails, that
        // dialog's list stays empty for the life of the activity.
        getReasonList();
        pageIndex = 1;
        // The first page of tab 0 is requested directly here; onPageSelected covers later tab
        // changes.
        getEatInOrder(pageIndex, select_position, search_context);
    }

    /**
     * Each button except back ignores a quick second tap via DoubleUtils.isFastDoubleClick.
     * iv_search starts voice input, not a text search.
     */
    @OnClick({R.id.rlBack, R.id.iv_search, R.id.rl_order_time, R.id.rl_order_source, R.id.rl_refund_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search:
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
            case R.id.rl_order_source:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectOrderSource();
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
     * Builds the list query from the tab index, the three filter labels and the keyword, and first
     * refreshes the badges through getEatInOrderCount. The URL is joined as size=10, type=RESERVE
     * and current=pageIndex, then the status, time, refund, source and search parts, each empty
     * when unused. On code 1 the records are merged into dataList; any other code shows msg as a
     * toast.
     */
    private void getEatInOrder(int pageIndex, int position, String searchContext) {
        getEatInOrderCount(searchContext);
        String status = "";
        // Maps tab index to sellerStatus. Tab 0 also restricts initTypeList to PRE_ORDER and
        // PAY_DOWN, and tab 2, titled 待付尾款, sends 待结尾款. An index outside 0 to 5 sends no status.
        if (position == 0) {
            status = "&sellerStatus=待使用&initTypeList=PRE_ORDER,PAY_DOWN";
        } else if (position == 1) {
            status = "&sellerStatus=待结账";
        } else if (position == 2) {
            status = "&sellerStatus=待结尾款";
        } else if (position == 3) {
            status = "&sellerStatus=已结账";
        } else if (position == 4) {
            status = "&sellerStatus=已退单";
        } else if (position == 5) {
            status = "&sellerStatus=已取消";
        }

        // One keyword fills serial, buyerName and buyerPhone together. Searching 1380, for
        // example, appends &serial=1380&buyerName=1380&buyerPhone=1380.
        String searchStr = "";
        if (!searchContext.isEmpty()) {
            searchStr = "&serial=" + searchContext + "&buyerName=" + searchContext + "&buyerPhone=" + searchContext;
        }

        // The time filter applies only once the label has left its placeholder, which happens on a
        // confirmed pick. startDate and endDate then carry whole-day bounds from the picker.
        String time = "";
        if (tv_order_time.getText().toString().equals("下单时间")) {
            time = "";
        } else {
            time = "&createDateStart=" + startDate + "&createDateEnd=" + endDate;
        }

        // Maps refund label to afterSaleState: 全部退款 gives 0, 部分退款 1 and 退订金 2. Any other text
        // sends nothing.
        String type = "";
        if (tv_refund_type.getText().toString().equals("退款状态")) {
            type = "";
        } else {
            if (tv_refund_type.getText().toString().equals("全部退款")) {
                type = "&afterSaleState=0";
            } else if (tv_refund_type.getText().toString().equals("部分退款")) {
                type = "&afterSaleState=1";
            } else if (tv_refund_type.getText().toString().equals("退订金")) {
                type = "&afterSaleState=2";
            }
        }

        // Maps source label to buyFrom: 线下点餐 gives IN_HOUSE and 线上预约 gives PRE_ORDER.
        String buyFrom = "";
        if (tv_order_source.getText().toString().equals("订单来源")) {
            buyFrom = "";
        } else {
            if (tv_order_source.getText().toString().equals("线下点餐")) {
                buyFrom = "&buyFrom=IN_HOUSE";
            } else if (tv_order_source.getText().toString().equals("线上预约")) {
                buyFrom = "&buyFrom=PRE_ORDER";
            }
        }

        // The loading dialog opened here is closed in both onResult and onAfterFailure.
        showDialog();
        // Example: tab 1, page 2, no filters and no keyword give
        // ?size=10&type=RESERVE&current=2&sellerStatus=待结账 after the getEatInOrder path.
        RetrofitManager.sendGetRequest(CommonService.getEatInOrder + "?size=10&type=RESERVE&current=" + pageIndex + status + time + type + buyFrom + searchStr, EatInOrderBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(EatInOrderBean customerGKLBean) {
                dissDialog();
                if (customerGKLBean.code == 1) {
                    // This pageIndex is the method parameter captured when the request was sent,
                    // not the field, so later changes to the field do not change how this response
                    // is merged.
                    if (pageIndex == 1) {
                        dataList.clear();
                        // On page 1, tvResult is shown only when the server returns no records,
                        // and the list jumps back to its top.
                        if (customerGKLBean.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        rvList.scrollToPosition(0);
                    }
                    dataList.addAll(customerGKLBean.data.records);
                    eatInOrderAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, customerGKLBean.msg);
                }
            }
        });
    }

    /**
     * Sends the same time, refund, source and keyword parts as getEatInOrder, but no tab status
     * and no paging, so one response holds counts for all six statuses. Each badge is hidden at
     * zero and shows its number otherwise. Its handler also calls dissDialog on result and on
     * failure.
     */
    private void getEatInOrderCount(String searchContext) {
        String searchStr = "";
        if (!searchContext.isEmpty()) {
            searchStr = "&serial=" + searchContext + "&buyerName=" + searchContext + "&buyerPhone=" + searchContext;
        }
        String time = "";
        if (tv_order_time.getText().toString().equals("下单时间")) {
            time = "";
        } else {
            time = "&createDateStart=" + startDate + "&createDateEnd=" + endDate;
        }

        String type = "";
        if (tv_refund_type.getText().toString().equals("退款状态")) {
            type = "";
        } else {
            if (tv_refund_type.getText().toString().equals("全部退款")) {
                type = "&afterSaleState=0";
            } else if (tv_refund_type.getText().toString().equals("部分退款")) {
                type = "&afterSaleState=1";
            } else if (tv_refund_type.getText().toString().equals("退订金")) {
                type = "&afterSaleState=2";
            }
        }

        String buyFrom = "";
        if (tv_order_source.getText().toString().equals("订单来源")) {
            buyFrom = "";
        } else {
            if (tv_order_source.getText().toString().equals("线下点餐")) {
                buyFrom = "&buyFrom=IN_HOUSE";
            } else if (tv_order_source.getText().toString().equals("线上预约")) {
                buyFrom = "&buyFrom=PRE_ORDER";
            }
        }

        RetrofitManager.sendGetRequest(CommonService.getEatInOrderCount + "?type=RESERVE" + time + type + buyFrom + searchStr, EatInOrderCountBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderCountBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(EatInOrderCountBean eatInOrderCountBean) {
                dissDialog();
                if (eatInOrderCountBean.code == 1) {
                    // data is turned back into JSON with Gson and read as a JSONObject keyed by
                    // status name. The 待结尾款 count feeds the 待付尾款 tab's badge.
                    JSONObject jsonObject = getObjectValue(eatInOrderCountBean.data);
                    // getInt throws JSONException for a missing or non-numeric key. It is caught
                    // and printed, so the badges from that key onward keep their old state.
                    try {
                        if (jsonObject.getInt("待使用") == 0) {
                            tv_tab_wait_use.setVisibility(View.GONE);
                        } else {
                            tv_tab_wait_use.setVisibility(View.VISIBLE);
                            tv_tab_wait_use.setText("" + jsonObject.getInt("待使用"));
                        }
                        if (jsonObject.getInt("待结账") == 0) {
                            tv_tab_wait_pay.setVisibility(View.GONE);
                        } else {
                            tv_tab_wait_pay.setVisibility(View.VISIBLE);
                            tv_tab_wait_pay.setText("" + jsonObject.getInt("待结账"));
                        }
                        if (jsonObject.getInt("待结尾款") == 0) {
                            tv_tab_wait_pay_final.setVisibility(View.GONE);
                        } else {
                            tv_tab_wait_pay_final.setVisibility(View.VISIBLE);
                            tv_tab_wait_pay_final.setText("" + jsonObject.getInt("待结尾款"));
                        }
                        if (jsonObject.getInt("已结账") == 0) {
                            tv_tab_pay.setVisibility(View.GONE);
                        } else {
                            tv_tab_pay.setVisibility(View.VISIBLE);
                            tv_tab_pay.setText("" + jsonObject.getInt("已结账"));
                        }
                        if (jsonObject.getInt("已退单") == 0) {
                            tv_tab_refund.setVisibility(View.GONE);
                        } else {
                            tv_tab_refund.setVisibility(View.VISIBLE);
                            tv_tab_refund.setText("" + jsonObject.getInt("已退单"));
                        }
                        if (jsonObject.getInt("已取消") == 0) {
                            tv_tab_cancel.setVisibility(View.GONE);
                        } else {
                            tv_tab_cancel.setVisibility(View.VISIBLE);
                            tv_tab_cancel.setText("" + jsonObject.getInt("已取消"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Serializes any object with Gson and parses the text into a JSONObject. Returns null when
     * that parse fails.
     */
    private JSONObject getObjectValue(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //回调返回结果
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback brings one piece of recognized text. The piece is stored under its sn, and
        // the whole sentence is rebuilt by joining every stored piece in arrival order.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject obj = new JSONObject(results.getResultString());
            // If the result string cannot be parsed, sn stays null, and the piece is stored under
            // the null key, which LinkedHashMap accepts.
            sn = obj.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the last result acts. A result that is just a full stop, in either ASCII or Chinese
        // form, is ignored and closes the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A non-blank final text is shown in the popup first. One second later it is copied
            // into the search box with the cursor at its end, used as the keyword for a page-1
            // search, and the popup is closed. search_context takes the untrimmed text here,
            // unlike a typed search.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edt_search.setText(resultBuffer.toString());
                        edt_search.setSelection(resultBuffer.toString().length());
                        search_context = resultBuffer.toString();
                        pageIndex = 1;
                        getEatInOrder(pageIndex, select_position, search_context);
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                // A final text that is blank after trimming closes the popup without searching.
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    /**
     * isDoubleClick is a second guard on top of the one in onClick. The method calls
     * DeviceUtil.startOrCloseKeyboard on iv_search and clears the pieces stored from any earlier
     * recording, so the new sentence starts empty.
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            DeviceUtil.startOrCloseKeyboard(iv_search);
            mIatResults.clear();
            // CommonUtil.permissionBefore decides which callback runs. apply requests RECORD_AUDIO
            // through SoulPermission; ok opens the prompt and starts recognition at once.
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // With the microphone granted, CommonUtil's dialog is closed,
                                    // the prompt popup is opened and listening starts.
                                    CommonUtil.dissmissDialog();
                                    // popWindow must exist before recognition starts, because
                                    // printResult calls setContent and dismiss on it.
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // A refusal is passed to CommonUtil.refusePermission; no popup
                                    // is created and recognition does not start.
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                @Override
                public void ok() {
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatUtil.starIat();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the recognizer when mIat holds one, after the base class has run its
        // own teardown.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Built anew by each showSelectDate call; the picker's confirm and cancel buttons dismiss it.
     */
    private TimePickerView pvCustomTime;
    /**
     * True while the start side of the picker is active. onTimeSelectChanged writes to the start
     * or the end values according to it.
     */
    private boolean selectStart = true;
    private TextView tv_select_start_date, tv_select_end_date;
    /**
     * Committed bounds sent as createDateStart and createDateEnd, in yyyy-MM-dd HH:mm:ss form.
     */
    private String startDate = "", endDate = "";
    /**
     * Dates picked but not yet confirmed. Confirm copies them into startDate and endDate; they are
     * otherwise left in place until cancel or a tab change clears them.
     */
    private String temStartDate = "", temEndDate = "";
    /**
     * Committed display text, put back on the picker's labels when it opens again.
     */
    private String showStartDate = "", showEndDate = "";
    /**
     * Display text of dates picked but not yet confirmed.
     */
    private String showTemStartDate = "", showTemEndDate = "";

    /**
     * Builds a new picker with only year, month and day wheels and a custom layout holding start
     * and end fields, confirm and cancel. onTimeSelect does nothing; dates flow only through
     * onTimeSelectChanged, which fills the tem values for the side selectStart names. Confirm
     * commits them and reloads; cancel clears the time filter and reloads.
     */
    private void showSelectDate() {
        // Each opening starts on the start side.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (selectStart) {
                            showTemStartDate = getDate(date);
                            tv_select_start_date.setText(showTemStartDate);
                            // Start is widened to the first second of its day and end to the last.
                            // Picking day D as both start and end gives D 00:00:00 to D 23:59:59,
                            // which covers that whole day.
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
                        // isShowNav and navHeight come from BaseActivity. When isShowNav is set,
                        // ll_height is shown and its layout height is set to navHeight; otherwise
                        // it is removed.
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
                        TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                        // Committed display dates are put back onto the labels, so confirm accepts
                        // them even if no wheel is moved.
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }

                        // Tapping a side chooses which value later wheel changes write and
                        // highlights that side's background.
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
                                // Confirm checks the label text, not the tem values: a side still
                                // reading 请选择 has not been picked.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");
                                } else {
                                    startDate = temStartDate;
                                    endDate = temEndDate;
                                    showStartDate = showTemStartDate;
                                    showEndDate = showTemEndDate;
                                    // The label becomes MM.dd/MM.dd. Characters 5 to 9 of
                                    // yyyy-MM-dd HH:mm:ss are MM-dd, and the dash becomes a dot.
                                    // Any label text other than 下单时间 turns the time filter on in
                                    // both queries.
                                    tv_order_time.setText(startDate.subSequence(5, 10).toString().replace("-", ".") + "/" + endDate.subSequence(5, 10).toString().replace("-", "."));
                                    tv_order_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    Drawable drawable_order_time = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                    drawable_order_time.setBounds(0, 0, drawable_order_time.getMinimumWidth(), drawable_order_time.getMinimumHeight());
                                    tv_order_time.setCompoundDrawables(null, null, drawable_order_time, null);
                                    pageIndex = 1;
                                    getEatInOrder(pageIndex, select_position, search_context);
                                    pvCustomTime.dismiss();
                                }
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel clears the time filter completely, including dates
                                // confirmed earlier, and reloads page 1.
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
                                Drawable drawable_order = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable_order.setBounds(0, 0, drawable_order.getMinimumWidth(), drawable_order.getMinimumHeight());
                                tv_order_time.setCompoundDrawables(null, null, drawable_order, null);
                                pageIndex = 1;
                                getEatInOrder(pageIndex, select_position, search_context);
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * Request form of the date, yyyy-MM-dd, using the device's default time zone and locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Display form with 年, 月 and 日 after the parts, shown on the picker's labels.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Holds the bottom dialog most recently opened. The refund, source and reason dialogs each
     * replace it, and their buttons dismiss whatever it holds at that moment.
     */
    TDialog tDialog;
    /**
     * Option index inside the refund and source dialogs, shared by both; -1 means nothing chosen.
     * It is reset on each opening and preset from the current label.
     */
    private int select_type = -1;

    /**
     * Bottom sheet with three refund options. Confirm writes the chosen option's text into
     * tv_refund_type, marks it active in blue and reloads page 1. Cancel resets the label to 退款状态
     * and reloads. Tapping outside only closes the sheet and leaves the filter unchanged.
     */
    private void showSelectRefundType() {
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_refund_type_eat_in)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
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

                        // Preselects from the label. The placeholder leaves select_type at -1,
                        // with the boxes as the layout draws them.
                        if (tv_refund_type.getText().toString().equals("全部退款")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;
                        } else if (tv_refund_type.getText().toString().equals("部分退款")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 1;
                        } else if (tv_refund_type.getText().toString().equals("退订金")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 2;
                        }

                        // Each row makes its own box the only selected one and records its index.
                        rl_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        });

                        rl_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 1;
                            }
                        });

                        rl_three.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 2;
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_refund_type.setText("退款状态");
                                tv_refund_type.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable_refund_type = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable_refund_type.setBounds(0, 0, drawable_refund_type.getMinimumWidth(), drawable_refund_type.getMinimumHeight());
                                tv_refund_type.setCompoundDrawables(null, null, drawable_refund_type, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getEatInOrder(pageIndex, select_position, search_context);
                            }
                        });

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm needs a choice: -1 shows a toast and keeps the dialog
                                // open.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择退款状态");
                                } else {
                                    // Index 0 gives 全部退款, 1 gives 部分退款 and 2 gives 退订金.
                                    // getEatInOrder later turns these same texts into
                                    // afterSaleState 0, 1 and 2.
                                    if (select_type == 0) {
                                        tv_refund_type.setText("全部退款");
                                    } else if (select_type == 1) {
                                        tv_refund_type.setText("部分退款");
                                    } else if (select_type == 2) {
                                        tv_refund_type.setText("退订金");
                                    }
                                    tv_refund_type.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    Drawable drawable_refund_type = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                    drawable_refund_type.setBounds(0, 0, drawable_refund_type.getMinimumWidth(), drawable_refund_type.getMinimumHeight());
                                    tv_refund_type.setCompoundDrawables(null, null, drawable_refund_type, null);
                                    tDialog.dismiss();

                                    pageIndex = 1;
                                    getEatInOrder(pageIndex, select_position, search_context);
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Same pattern as the refund dialog with two options, 线下点餐 at index 0 and 线上预约 at index 1,
     * written into tv_order_source. Cancel resets the label to 订单来源, and both buttons reload page
     * 1 of the current tab.
     */
    private void showSelectOrderSource() {
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_order_source)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RelativeLayout rl_one = viewHolder.getView(R.id.rl_one);
                        ImageView iv_one = viewHolder.getView(R.id.iv_one);
                        RelativeLayout rl_two = viewHolder.getView(R.id.rl_two);
                        ImageView iv_two = viewHolder.getView(R.id.iv_two);

                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);

                        // Preselects from the label. The placeholder leaves select_type at -1, so
                        // confirm asks for a choice.
                        if (tv_order_source.getText().toString().equals("线下点餐")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;
                        } else if (tv_order_source.getText().toString().equals("线上预约")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 1;
                        }

                        rl_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        });

                        rl_two.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                                select_type = 1;
                            }
                        });


                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tv_order_source.setText("订单来源");
                                tv_order_source.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable_order_source = getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable_order_source.setBounds(0, 0, drawable_order_source.getMinimumWidth(), drawable_order_source.getMinimumHeight());
                                tv_order_source.setCompoundDrawables(null, null, drawable_order_source, null);
                                tDialog.dismiss();
                                pageIndex = 1;
                                getEatInOrder(pageIndex, select_position, search_context);
                            }
                        });

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Nothing chosen shows a toast and keeps the dialog open.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择订单来源");
                                } else {
                                    // These texts are what getEatInOrder maps to buyFrom IN_HOUSE
                                    // and PRE_ORDER.
                                    if (select_type == 0) {
                                        tv_order_source.setText("线下点餐");
                                    } else if (select_type == 1) {
                                        tv_order_source.setText("线上预约");
                                    }
                                    tv_order_source.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    Drawable drawable_order_source = getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                    drawable_order_source.setBounds(0, 0, drawable_order_source.getMinimumWidth(), drawable_order_source.getMinimumHeight());
                                    tv_order_source.setCompoundDrawables(null, null, drawable_order_source, null);
                                    tDialog.dismiss();

                                    pageIndex = 1;
                                    getEatInOrder(pageIndex, select_position, search_context);
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Cancel reasons loaded by getReasonList. Each reason dialog builds its adapter on this list.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Reason name picked in the open dialog; empty means none, which blocks confirm.
     */
    private String select_reason = "";

    /**
     * Bottom sheet for cancelling one order: a single-choice reason list, a remark box with a
     * length counter, cancel and confirm. The adapter reports a tapped name through getName, which
     * is stored and the adapter redrawn to mark it. Confirm needs a reason, passes orderId, reason
     * and remark text to cancelEatInOrder, and closes without waiting for the reply.
     */
    private void showRefusedReason(final String orderId) {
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
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        tv_title.setText("取消订单");
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);

                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        final FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        // Starts with no reason marked, to match select_reason cleared above.
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String selectName) {
                                select_reason = selectName;
                                foodRefundRefusedReasonAdapter.setSelect_reason(select_reason);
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
                            public void afterTextChanged(Editable s) {
                                // Shows the current remark length out of 50; twelve typed
                                // characters read 12/50.
                                tv_number.setText(edt_content.getText().toString().length() + "/" + 50);
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the dialog; the order is not touched.
                                tDialog.dismiss();
                            }
                        });

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                } else {
                                    cancelEatInOrder(orderId, select_reason, edt_content.getText().toString());
                                    tDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts the cancel as JSON with orderId, shopCancelReason and shopCancelRemark. On code 1 the
     * current tab reloads from page 1 with its filters and keyword; otherwise the server's msg is
     * shown.
     */
    private void cancelEatInOrder(String orderId, String reason, String remarks) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("shopCancelReason", reason);
        params.put("shopCancelRemark", remarks);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.cancelEatInOrder, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(OperationSuccessBean operationSuccessBean) {
                dissDialog();
                if (operationSuccessBean.code == 1) {
                    pageIndex = 1;
                    getEatInOrder(pageIndex, select_position, search_context);
                } else {
                    ToastUtils.show(context, operationSuccessBean.msg);
                }
            }
        });
    }

    /**
     * Reads dictionary entries of type miniCancelReason, whose name is appended to the URL. On
     * code 1 they replace reasonList. A failure leaves the list as it was, which is empty on first
     * load.
     */
    private void getReasonList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "miniCancelReason", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(PayTypeBean customerGKLBean) {
                dissDialog();
                if (1 == customerGKLBean.code) {
                    reasonList.clear();
                    reasonList.addAll(customerGKLBean.data);
                }
            }
        });
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("刷新堂食订单")) {
            pageIndex = 1;
            getEatInOrder(1, select_position, search_context);
        }
    }
}
