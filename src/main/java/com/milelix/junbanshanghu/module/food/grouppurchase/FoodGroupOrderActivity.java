/*
 * Shows a seller's group-buy orders in a paged, pull-to-refresh list. The list is filtered by a
 * status tab, an order-number search (typed or dictated), and an optional order-date range chosen
 * in a bottom date picker. Every filter change sets page back to 1 and calls getData, which builds
 * a GET query from the shared fields page, orderStatus, name, startDate and endDate. The response
 * replaces beans on page 1 and appends to it otherwise, and the adapter reads that same list. The
 * picker keeps pending dates in the tem fields and copies them into the query fields only when the
 * user confirms.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.food.bean.GroupOrderBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.FoodGroupOrderAdapter;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.utils.CommonIatUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FoodGroupOrderActivity extends BaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.view_all)
    View view_all;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.view_ing)
    View view_ing;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.view_finish)
    View view_finish;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    FoodGroupOrderAdapter adapter;
    /**
     * One-based page sent as current; each reset path sets it back to 1 before requesting, and
     * load-more increments it first.
     */
    private int page = 1;
    /**
     * The adapter holds this very list instance, so it is only cleared and appended in place,
     * never reassigned.
     */
    private List<GroupOrderBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    private CommonIatUtil commonIatUtil;
    private String time = "";
    /**
     * Sent as sellerStatus and passed to the adapter and detail screen; the default matches tab 0,
     * which showTab(0) also selects.
     */
    private String orderStatus = "待使用";
    private int current = 1;
    private String name = "";
    private String isIng = "true";

    /**
     * Confirmed range sent in the query; empty means no date filter, and values carry a
     * time-of-day suffix added in the picker.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Pending range written while the wheels move; it only reaches startDate/endDate on confirm,
     * so cancelling by dismissal leaves the active filter unchanged.
     */
    private String temStartDate = "";
    private String temEndDate = "";
    private TimePickerView pvCustomTime;
    /**
     * Chooses which end of the range the picker's change listener writes to; toggled by tapping
     * the start or end box.
     */
    private boolean selectStart = true;
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    /**
     * Date-only label texts, kept apart from the query values so a reopened picker can show the
     * last confirmed range.
     */
    private String showStartDate = "";
    private String showEndDate = "";
    private String showTemStartDate = "";
    private String showTemEndDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_purchase_order2;
    }

    @Override
    public void initView() {
        title.setText("团购订单");
        // Runs before the text watcher below is attached, so clearing the search box here does not
        // trigger an extra reload.
        showTab(0);

        commonIatUtil = new CommonIatUtil(context);
        commonIatUtil.initIat();
        // Dictated text is written into the box and the cursor moved to its end; setting the text
        // also fires the watcher, which reloads page 1.
        commonIatUtil.setIatUtilCallBack(new CommonIatUtil.IatUtilCallBack() {
            @Override
            public void getText(String strResult) {
                et.setText(strResult);
                et.setSelection(strResult.length());
                name = strResult;
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // getData only sends the request, so the header is closed right away rather than
                // when the response arrives.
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
                // The page is advanced before the request; an empty reply for it is detected in
                // getData and marks the list as fully loaded.
                page++;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

            }
        });
        // Every child click below indexes beans by adapter position, which is valid because the
        // adapter displays this same list.
        adapter = new FoodGroupOrderAdapter(R.layout.rv_item_food_group_order, beans);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                if (view.getId() == R.id.tv_detail) {
                    // The detail screen gets both the current tab status and the record's serial,
                    // so it opens in the state of the tab it was reached from.
                    startActivity(new Intent(context, FoodGroupOrderDetailActivity.class).putExtra("state", orderStatus).putExtra("id", beans.get(position).getSerial()));
                } else if (view.getId() == R.id.tv_title) {
                    startActivity(new Intent(context, FoodGroupDetailActivity.class).putExtra("id", beans.get(position).getCommerceOrderGroupBuyInfo().getGroupBuyId()));

                } else if (view.getId() == R.id.tv_payback) {
                    startActivity(new Intent(context, FoodGroupPayBackActivity.class).putExtra("id", beans.get(position).getSerial()));

                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing, restarts the search from page 1, so results
                // follow the text as it is typed.
                name = et.getText().toString().trim();

                if (name.equals("")) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
                page = 1;
                getData();
            }
        });
        //给输入框加回车监听
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Accepts the IME send, search and done actions as well as a hardware Enter
                // key-down, so any submit gesture triggers the same search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    name = et.getText().toString().trim();
                    page = 1;
                    getData();
                    //关闭键盘软件
                    hideSoftKeyboard();
                }

                // Returning true consumes the action in all cases, so the IME does not run its
                // default handling.
                return true;
            }
        });
    }


    @Override
    public void initLoad() {
    }

    private void getData() {
        showDialog();

        // Filters are appended as-is; for example page 2 on the second tab with no dates and no
        // search gives
        // "&order=desc&size=10&current=2&createDateEnd=&createDateStart=&sellerStatus=已使用&serial="
        // after the base URL.
        RetrofitManager.sendGetRequest(CommonService.groupBuyOrderList
                + "&order=desc&size=10&current=" + page + "&createDateEnd=" + endDate + "&createDateStart=" + startDate
                + "&sellerStatus=" + orderStatus + "&serial=" + name, GroupOrderBean.class, new RetrofitManager.AbstractResultHandler<GroupOrderBean>(context) {
            @Override
            public void onResult(GroupOrderBean bean) {
                dissDialog();
                // Only a code of 1 is treated as success; other codes close the dialog and leave
                // the list untouched.
                if (1 == bean.getCode()) {
                    // A first-page reply replaces the list and toggles the empty-result text
                    // against the list view based on the record count.
                    if (page == 1) {
                        beans.clear();
                        if (bean.getData().getRecords().size() > 0) {
                            tvResult.setVisibility(View.GONE);
                            rv_list.setVisibility(View.VISIBLE);

                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            rv_list.setVisibility(View.GONE);
                        }
                    } else {
                        // On later pages an empty reply switches the footer to its no-more-data
                        // state, which blocks further load-more until showTab resets it.
                        if (bean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    // The status is set before the notify so rows are bound for the tab that
                    // produced this data.
                    adapter.setType(orderStatus);
                    beans.addAll(bean.getData().getRecords());
                    adapter.notifyDataSetChanged();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns to the foreground, for example after a
        // detail or refund screen.
        page = 1;
        getData();
    }

    /**
     * Each tab clears the search text and name, re-enables load-more, highlights its own label and
     * underline, and reloads page 1 with its status; any position other than 0 to 2 only does the
     * clearing.
     */
    private void showTab(int position) {
        et.setText("");
        name = "";
        // Undoes an earlier finishLoadMoreWithNoMoreData so the new tab can page again.
        refreshLayout.setNoMoreData(false);
        if (position == 0) {
            page = 1;
            orderStatus = "待使用";
            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_all.setVisibility(View.VISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            getData();

        } else if (position == 1) {
            page = 1;
            orderStatus = "已使用";
            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_all.setVisibility(View.INVISIBLE);
            tv_ing.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);

            getData();
        } else if (position == 2) {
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


    @OnClick({R.id.rlBack, R.id.iv_search_close, R.id.tv_finish, R.id.tv_all, R.id.tv_ing, R.id.iv, R.id.iv_voice, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            // The date text and the icon share one handler, so either opens the range picker.
            case R.id.tv_time:
            case R.id.iv: {
                showSelectDate();

                break;
            }
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_all:
                showTab(0);
                break;
            case R.id.tv_ing:
                showTab(1);
                break;
            case R.id.tv_finish:
                showTab(2);
                break;
            case R.id.iv_search_close:
                // Clearing the text goes through the watcher, which resets name and reloads page
                // 1.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.iv_voice: {
                hideSoftKeyboard();
                // isDoubleClick filters rapid repeat taps so the voice dialog is not opened twice.
                if (!isDoubleClick()) {

                    commonIatUtil.showVoice();
                }

                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice recognizer created in initView.
        commonIatUtil.destroyParams();
    }


    /**
     * Builds a new picker on every call, so labels are rebuilt from the confirmed show values each
     * time. The final selection callback is empty because confirming is handled by the custom
     * layout's own button.
     */
    private void showSelectDate() {
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Start dates get " 00:00:00" and end dates get " 23:59:59" appended to
                        // the same date string, so the range covers whole days at both ends.
                        if (selectStart) {
                            showTemStartDate = SettlementActivity.getTime(date);
                            tv_select_start_date.setText(showTemStartDate);
                            temStartDate = SettlementActivity.getTime(date) + " 00:00:00";
                        } else {
                            showTemEndDate = SettlementActivity.getTime(date);
                            tv_select_end_date.setText(showTemEndDate);
                            temEndDate = SettlementActivity.getTime(date) + " 23:59:59";
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_history_water_meter_detail, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // The bottom spacer is sized to the navigation bar height when the
                        // activity reports that bar as visible, so the buttons are not hidden
                        // under it, and is removed otherwise.
                        LinearLayout linearLayout = v.findViewById(R.id.ll_height);
                        if (context instanceof BaseActivity) {
                            if (isShowNav) {
                                linearLayout.setVisibility(View.VISIBLE);
                                ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).height = navHeight;
                            } else {
                                linearLayout.setVisibility(View.GONE);
                            }
                        }
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        // Shows the last confirmed dates when present; otherwise the labels keep
                        // the layout's text, which the confirm check treats as "not chosen".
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
                        // The cancel button is relabeled so it acts as a reset of the date filter
                        // rather than a plain close.
                        tvCancel.setText("重置");

                        tvConfirm.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                // A label still holding the placeholder means that end was never
                                // picked, so confirming is refused with a prompt naming the
                                // missing end.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");

                                    return;
                                } else if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");

                                    return;
                                }
                                String start = tv_select_start_date.getText().toString();
                                String end = tv_select_end_date.getText().toString();
                                // The time button then shows the chosen dates as "start-end".
                                tv_time.setText(start + "-" + end);
                                // Only here do the pending values become the active filter and the
                                // remembered labels, before closing and reloading page 1.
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
                            public void onClick(View v) {
                                // Clears the pending and confirmed values and resets both labels to the
                                // placeholder and the time button to its default text, then
                                // reloads from the first page.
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0x00000000)
                .build();

        // Shown immediately; the field is also read by the confirm and reset handlers to dismiss
        // this same instance.
        pvCustomTime.show();
    }


}
