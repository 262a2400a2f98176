/*
 * Shows group-buy orders in a paged list. The list is filtered by one of three status tabs, a
 * serial search box (typed or filled by voice input) and an optional creation-date range. Every
 * filter change sets page back to 1 and calls getData, which builds a GET query from the shared
 * fields page, orderStatus, name, startDate and endDate. A page-1 response replaces the list and
 * later pages append to it, and each successful response also runs getDataCount to refresh the
 * three per-status badges. The date picker edits working copies of the range, which are copied
 * into the live filters only on confirm, or cleared together with them on reset.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGroupOrderAdapter;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderCountBean;
import com.milelix.junbanshanghu.module.food.bean.GroupOrderBean;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.utils.CommonIatUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommerceGroupOrderActivity extends BaseActivity {



    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent as current. At 1 the next response replaces the list, and any higher value
     * appends to it; every filter change and refresh sets it back to 1 before fetching.
     */
    private int page = 1;

    /**
     * Backing list shared with the adapter by reference, so getData changes it in place and then
     * notifies the adapter. Item clicks index into it by adapter position.
     */
    private List<GroupOrderBean.DataDTO.RecordsDTO> beans = new ArrayList<>();

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvResult)
    TextView tvResult;


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.view_all)
    View view_all;
    @BindView(R.id.tv_all_number)
    TextView tv_all_number;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.view_ing)
    View view_ing;
    @BindView(R.id.tv_ing_number)
    TextView tv_ing_number;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.view_finish)
    View view_finish;
    @BindView(R.id.tv_finish_number)
    TextView tv_finish_number;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private String time = "";
    /**
     * Status sent as sellerStatus, handed to the adapter and passed to the detail screen; showTab
     * sets one of three values, starting with the first tab's.
     */
    private String orderStatus = "未使用";
    /**
     * Serial search term sent as serial. The TextWatcher, the voice callback and the search action
     * keep it in step with the text box, and it is empty when no search is set.
     */
    private String name = "";
    private String isIng = "true";
    /**
     * Applied range sent as createDateStart and createDateEnd; when unset, both are still sent, as
     * empty values.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Working copies edited while the picker is open, so moving the wheels without confirming
     * never changes the applied range.
     */
    private String temStartDate = "";
    private String temEndDate = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_group_order;
    }

    @Override
    public void initLoad() {

    }

    CommerceGroupOrderAdapter adapter;



    @Override
    public void initView() {
        title.setText("团购订单");

        // Selecting the first tab sets orderStatus, clears the search and sends the first list
        // request, so the bound views must already be in place here.
        showTab(0);

        commonIatUtil = new CommonIatUtil(context);
        commonIatUtil.initIat();
        // Voice input fills the search box and name but does not run a search. Setting the text
        // also fires the TextWatcher below, which shows the clear icon.
        commonIatUtil.setIatUtilCallBack(data -> {
            et.setText(data);
            et.setSelection(data.length());
            name = data;
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. The header is closed as soon as the request
                // is sent, not when the response arrives.
                page = 1;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and getData appends its records. Example:
                // after two load-mores page is 3 and the list holds up to 30 records.
                page++;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter = new CommerceGroupOrderAdapter(R.layout.item_commerce_group_order,beans);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);
        // Child clicks are routed by view id. tv_detail and tv_payback pass the order serial as
        // id, while tv_title passes the group-buy id from the order's group-buy info, so these
        // screens receive different kinds of id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_detail){
                    startActivity(new Intent(context, CommerceGroupOrderDetailActivity.class).putExtra("state",orderStatus).putExtra("id",beans.get(position).getSerial()));
                }else if (view.getId() == R.id.tv_title) {
                    startActivity(new Intent(context, CommerceGroupDetailActivity.class).putExtra("id", beans.get(position).getCommerceOrderGroupBuyInfo().getGroupBuyId()));
                }else if (view.getId() == R.id.tv_payback) {
                    startActivity(new Intent(context, CommerceGroupPayBackActivity.class).putExtra("id",beans.get(position).getSerial()));
                }
            }
        });

        et.addTextChangedListener(
                new TextWatcher() {//给这个edittext设置文本监听事件
                    public void afterTextChanged(Editable arg0) {//文本改变之后回调
                        // Copies the trimmed text into name on every edit and shows the clear icon
                        // only when it is non-empty; editing alone never refetches.
                        name = et.getText().toString().trim();
                        if (name.equals("")) {
                            iv_search_close.setVisibility(View.GONE);
                        } else {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search, done or a hardware Enter key-down runs the search from page 1 with
                // the trimmed text. Returning true consumes every editor action, including ones
                // not matched here.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //按搜索键时按订单号查询
                    name = et.getText().toString().trim();
                    page = 1;
                    getData();
                    hideSoftKeyboard();
                }
                return true;
            }
        });

    }

    /**
     * The list reloads from page 1 each time the screen returns to the foreground, keeping the
     * current tab and filters. On first display this request follows the one already sent from showTab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    private void getData() {
        // The query is built by string concatenation: newest first, ten records per page, with
        // page, range, status and serial appended as they stand.
        RetrofitManager.sendGetRequest(CommonService.groupBuyOrderList+"&order=desc&size=10&current=" + page + "&createDateEnd="+endDate+"&createDateStart="+startDate+"&sellerStatus="+ orderStatus+"&serial="+name, GroupOrderBean.class, new RetrofitManager.AbstractResultHandler<GroupOrderBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GroupOrderBean bean) {
                // Only code 1 is handled; any other code leaves the list and the badges unchanged.
                if (1 == bean.getCode()){
                    // Badge counts are refreshed after every successful page, load-more pages
                    // included.
                    getDataCount();
                    // A first-page response clears the old records and turns load-more back on,
                    // which an earlier empty page may have switched off. When no records came
                    // back, it swaps the list for the empty-result text.
                    if (page == 1){
                        beans.clear();
                        refreshLayout.setNoMoreData(false);
                        if (bean.getData().getRecords().size() > 0){
                            tvResult.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);
                        }else {
                            tvResult.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    }else if (bean.getData().getRecords().size() == 0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The adapter gets the current status before notifyDataSetChanged, so the
                    // redrawn rows use it.
                    adapter.setType(orderStatus);
                    beans.addAll(bean.getData().getRecords());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                // On failure only dissDialog runs, and the list keeps its previous contents.
                dissDialog();
            }
        });
    }

    private void getDataCount() {
        // The count request adds no query parameters, so the badges ignore the current search and
        // date range.
        RetrofitManager.sendGetRequest(CommonService.groupBuyOrderListCount, EatInOrderCountBean.class, new RetrofitManager.AbstractResultHandler<EatInOrderCountBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(EatInOrderCountBean bean) {
                if (1 == bean.code){
                    // bean.data is converted to a JSONObject so that each count can be read by its
                    // status name.
                    JSONObject object =  getObjectValue(bean.data);
                    try {
                        // Each badge is hidden at zero and shows the number otherwise. "待使用" feeds
                        // the first tab's badge, "已使用" the second and "已取消" the third. A missing
                        // key throws JSONException, which is caught and skips that badge and every
                        // one after it.
                        if ( object.getInt("待使用") == 0){
                            tv_all_number.setVisibility(View.GONE);
                        }else {
                            tv_all_number.setVisibility(View.VISIBLE);
                            tv_all_number.setText(object.getInt("待使用")+"");
                        }
                        if ( object.getInt("已使用") == 0){
                            tv_ing_number.setVisibility(View.GONE);
                        }else {
                            tv_ing_number.setVisibility(View.VISIBLE);
                            tv_ing_number.setText(object.getInt("已使用")+"");
                        }
                        if ( object.getInt("已取消") == 0){
                            tv_finish_number.setVisibility(View.GONE);
                        }else {
                            tv_finish_number.setVisibility(View.VISIBLE);
                            tv_finish_number.setText(""+object.getInt("已取消"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Serializes the value back to JSON with Gson and parses the text with org.json, so a field of
     * loose runtime type can be read by key. It returns null when the text does not parse as a
     * JSON object.
     */
    private JSONObject getObjectValue(Object value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Switches the status filter: clears the search box and name, highlights the chosen tab with
     * its underline and fetches page 1. The setText also fires the TextWatcher, which hides the
     * clear icon. The date range is kept across tabs, and an index other than 0, 1 or 2 only
     * clears the search.
     */
    private void showTab(int index){
        et.setText("");
        name = "";
        if (index == 0){
            page = 1;
            orderStatus = "未使用";
            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_all.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            getData();
        }else if (index == 1){
            page = 1;
            orderStatus = "已使用";
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_all.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            getData();
        }else if (index == 2){
            page = 1;
            orderStatus = "已取消";
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_all.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_finish.setVisibility(View.VISIBLE);
            getData();
        }
    }


    @OnClick({R.id.rlBack,R.id.rl_all,R.id.rl_ing,R.id.rl_finish,R.id.iv_voice,R.id.iv_search_close,R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_all:
                showTab(0);
                break;
            case R.id.rl_ing:
                showTab(1);
                break;
            case R.id.rl_finish:
                showTab(2);
                break;
            case R.id.iv_voice:
                hideSoftKeyboard();
                // The voice dialog opens only when isDoubleClick returns false; the keyboard is
                // hidden either way.
                if (!isDoubleClick()) {
                    commonIatUtil.showVoice();
                }
                break;
            case R.id.iv_search_close:
                // Clears the box, and through the TextWatcher clears name, but sends no request.
                // The list keeps the old results until the next fetch.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.tv_time:
                showSelectDate();
                break;
        }
    }

    private CommonIatUtil commonIatUtil;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the voice-input helper created in initView.
        commonIatUtil.destroyParams();
    }

    /**
     * A new picker is built on each showSelectDate. The two label fields are rebound in
     * customLayout and read by the listeners.
     */
    private TimePickerView pvCustomTime;
    /**
     * Which end of the range the wheel edits. It is set true on every open and toggled by tapping
     * the start or end field.
     */
    private boolean selectStart = true;
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;

    /**
     * Date text shown in the picker labels, without the time suffix. The show pair is the
     * committed text, and the showTem pair is the working copy.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";

    private void showSelectDate(){
        // Copies the committed range into the working fields first. A dismissed picker then leaves
        // the filters untouched, and confirming without moving a wheel keeps the previous range.
        selectStart = true;
        temStartDate = startDate;
        temEndDate = endDate;
        showTemStartDate = showStartDate;
        showTemEndDate = showEndDate;
        // The select callback is empty; choices are captured only by the change listener, so a
        // date counts only after the wheel has moved while that end is selected.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The picker shows only year, month and day. The start bound gets "
                        // 00:00:00" and the end bound " 23:59:59" appended to the getTime text, so
                        // the start is the beginning of its day and the end is that day's last
                        // second.
                        if (selectStart) {
                            showTemStartDate = SettlementActivity.getTime(date);
                            tv_select_start_date.setText(showTemStartDate);
                            temStartDate = SettlementActivity.getTime(date)+" 00:00:00";
                        } else {
                            showTemEndDate = SettlementActivity.getTime(date);
                            tv_select_end_date.setText(showTemEndDate);
                            temEndDate = SettlementActivity.getTime(date)+" 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                        // When isShowNav is set, the spacer is shown with navHeight as its height;
                        // otherwise it is removed from the layout.
                        if (context instanceof BaseActivity) {
                            if (isShowNav) {
                                ll_height.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                                params.height = navHeight;
                            } else {
                                ll_height.setVisibility(View.GONE);
                            }
                        }
                        final LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                        tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                        final LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                        tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        // Labels start from the committed text, so reopening shows the last
                        // confirmed dates. With nothing committed, the layout's own label text
                        // stays.
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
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
                        tvCancel.setText("重置");
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Confirm refuses while either label still reads "请选择", the text
                                // Reset writes. It checks the visible labels, not the working date
                                // strings.
                                if (tv_select_start_date.getText().toString().equals("请选择")){
                                    ToastUtils.show(context,"请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")){
                                    ToastUtils.show(context,"请选择结束时间");
                                    return;
                                }
                                String startTime = tv_select_start_date.getText().toString();
                                String endTime = tv_select_end_date.getText().toString();
                                // Commits the working copies to the live filters, shows the range
                                // on tv_time as start-end, and reloads from page 1.
                                tv_time.setText(startTime+"-"+endTime);
                                startDate = temStartDate;
                                endDate = temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                pvCustomTime.dismiss();
                                page = 1;
                                getData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reset needs no dates. It clears both the working and the
                                // committed range, restores the placeholder labels and reloads
                                // page 1 with no date filter.
                                temStartDate = "";
                                temEndDate = "";
                                showTemStartDate = "";
                                showTemEndDate = "";
                                startDate = "";
                                endDate = "";
                                showStartDate = "";
                                showEndDate = "";
                                tv_time.setText("下单时间");
                                tv_select_start_date.setText("请选择");
                                tv_select_end_date.setText("请选择");
                                pvCustomTime.dismiss();
                                page = 1;
                                getData();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }
}
