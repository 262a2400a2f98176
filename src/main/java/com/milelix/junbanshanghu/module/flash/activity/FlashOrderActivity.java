/*
 * Shows a rider's delivery orders in four tabs (pending, awaiting pickup, awaiting delivery,
 * history), loading them ten per page into a RecyclerView and keeping a countdown that reloads the
 * pending tab. Tab choice, the history filters and pageIndex live in fields that every reload
 * reads; each reload on page 1 clears the list, fetches the per-tab counts and restarts or cancels
 * the countdown. Adapter callbacks open bottom dialogs that post pickup or delivery actions and
 * then switch tabs. A settings dialog edits the rider's area, auto-accept flag, order limit and
 * deadline through the same update endpoint. A header tip switches the rider between resting and
 * taking orders.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.flash.adapter.FlashOrderAdapter;
import com.milelix.junbanshanghu.module.flash.bean.DetailByEmployeeIdBean;
import com.milelix.junbanshanghu.module.flash.bean.RiderOrderListCountBean;
import com.milelix.junbanshanghu.module.flash.bean.RiderPageBean;
import com.milelix.junbanshanghu.module.flash.util.FlashFreshTimeCount;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.login.bean.FlashEmployeeDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields, not arguments: masterOrderStatus selects the tab,
 * historyOrderStatus and createEndTime filter the history tab, and pageIndex is the page the next
 * request asks for. The tv_set_* and iv_auto fields are filled only while the settings dialog
 * binds, so later callbacks can update those views.
 */
public class FlashOrderActivity extends BaseActivity {
    /**
     * Built in initView over dataList, so adding to or clearing dataList and then calling
     * notifyDataSetChanged is the only way the rows change.
     */
    private FlashOrderAdapter flashOrderAdapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1; a value of 1 tells getFlashOrderRider to replace the list instead
     * of appending to it.
     */
    private int pageIndex = 1;
    private TimePickerView pvCustomTime;
    private OptionsPickerView pvCustomOptions;
    /**
     * The server status for the selected tab: PENDING (tab 0), WAIT_PICKED (1), WAIT_DELIVERED (2)
     * or HISTORY (3). It starts on PENDING so the first load matches the tab that is initially
     * bold.
     */
    private String masterOrderStatus = "PENDING";
    /**
     * Empty means no status filter. showFilterStatus sets it to COMPLETE or CANCEL, and it is only
     * sent with a value while the history tab is active.
     */
    private String historyOrderStatus = "";
    @BindView(R.id.tv_pick)
    TextView tv_pick;
    @BindView(R.id.iv_pick)
    ImageView iv_pick;
    @BindView(R.id.tv_arrived)
    TextView tv_arrived;
    @BindView(R.id.iv_arrived)
    ImageView iv_arrived;
    @BindView(R.id.tv_do_task)
    TextView tv_do_task;
    @BindView(R.id.iv_do_task)
    ImageView iv_do_task;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.iv_history)
    ImageView iv_history;
    @BindView(R.id.ll_history_filter)
    LinearLayout ll_history_filter;
    @BindView(R.id.tv_filter_status)
    TextView tv_filter_status;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    /**
     * A day in yyyy-MM-dd form chosen in showSelectDate, or empty for no date filter; it is sent
     * as both the start and the end of the creation range.
     */
    private String createEndTime = "";
    private List<RiderPageBean.DataBean.RecordBean> dataList = new ArrayList<>();
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * A countdown whose finish reloads page 1. getFlashOrderRider starts it again after each
     * successful first-page load on the pending tab, so the pending list keeps refreshing while
     * that tab is shown.
     */
    private FlashFreshTimeCount flashFreshTimeCount;
    @BindView(R.id.tv_right_button)
    TextView tv_right_button;
    private TransformersTip transformersTip;
    /**
     * Shared by every bottom dialog in this class. Each show method replaces it, and the close and
     * confirm listeners dismiss through this field, so they act on whichever dialog was created
     * last.
     */
    TDialog tDialog;
    TextView tv_set_area;
    ImageView iv_auto;
    TextView tv_set_limit;
    TextView tv_set_time;
    /**
     * Local copy of the rider's auto-accept flag. It is set when the settings dialog binds and
     * after a successful toggle, and the toggle's click listener reads it to choose the opposite
     * value.
     */
    private boolean isAuto = false;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    /**
     * Values and display labels of the order-limit dictionary. getReasonList appends to both lists
     * in step, so index i of one pairs with index i of the other; the settings dialog and the
     * limit picker look labels up by that index.
     */
    private List<String> orderLimitList = new ArrayList<>();
    private List<String> orderLimitNameList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_order;
    }

    @Override
    public void initView() {
        // Constructed with 20 * 1000 and 1 * 1000 milliseconds and the refresh TextView. When it
        // finishes, the callback below resets to page 1 and reloads the current tab.
        flashFreshTimeCount = new FlashFreshTimeCount(20 * 1000, 1 * 1000, tv_refresh);
        flashFreshTimeCount.setTimeIsFinish(new FlashFreshTimeCount.TimeIsFinish() {
            @Override
            public void onFinish() {
                pageIndex = 1;
                getFlashOrderRider(pageIndex);
            }
        });
        title.setText("骑手订单");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        flashOrderAdapter = new FlashOrderAdapter(R.layout.item_flash_order, dataList);
        // Maps the adapter's row actions to dialogs: goPhone opens the call dialog, pick opens the
        // confirmation that posts riderPickupGoods, and receive opens the code entry that posts
        // riderReceiveGoods.
        flashOrderAdapter.setOperation(new FlashOrderAdapter.Operation() {
            @Override
            public void goPhone(String phone) {
                showContact(phone);
            }

            @Override
            public void pick(String id) {
                showReceiveGood(id);
            }

            @Override
            public void receive(String id) {
                showPickGood(id);
            }
        });
        rvList.setAdapter(flashOrderAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is turned off, so the next page is only requested when the user pulls up
        // past the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() { //刷新
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                pageIndex = 1;
                getFlashOrderRider(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //加载
            @Override
            public void onLoadMore(@Nullable RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getFlashOrderRider(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initLoad() {
        MyApplication.setLocation();
        pageIndex = 1;
        getFlashOrderRider(pageIndex);
        getReasonList();
        detailByEmployeeIdFlash();
    }

    /**
     * Clicks that open a dialog or a picker first check DoubleUtils.isFastDoubleClick and return
     * early on a rapid second tap, so two copies are not stacked.
     */
    @OnClick({R.id.rlBack, R.id.ll_pick, R.id.ll_arrived, R.id.ll_do_task, R.id.tv_filter_status, R.id.tv_filter_time, R.id.tv_set, R.id.ll_history, R.id.tv_refresh, R.id.tv_right_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_pick:
                setSelect(1);
                break;
            case R.id.ll_arrived:
                setSelect(2);
                break;
            case R.id.ll_do_task:
                setSelect(0);
                break;
            case R.id.ll_history:
                setSelect(3);
                break;
            case R.id.tv_filter_status:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showFilterStatus();
                break;
            case R.id.tv_filter_time:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
            case R.id.tv_set:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Settings are fetched fresh on each tap; showOrderSet opens only after the detail
                // request succeeds.
                getDetailByEmployeeId();
                break;
            case R.id.tv_refresh:
                // Manual refresh: reloads page 1 of the current tab. On the pending tab this also
                // restarts the countdown once the load succeeds.
                pageIndex = 1;
                getFlashOrderRider(pageIndex);
                break;
            case R.id.tv_right_button:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipOperation(tv_right_button);
                break;
        }
    }

    /**
     * Highlights one tab and sets masterOrderStatus from type: 0 is PENDING, 1 is WAIT_PICKED, 2
     * is WAIT_DELIVERED, 3 is HISTORY. Any other value changes nothing but still reloads. The bold
     * typeface and the visible indicator mark the chosen tab, and every other tab is set back to
     * normal and INVISIBLE.
     */
    private void setSelect(int type) {
        if (type == 0) {
            tv_do_task.setTypeface(Typeface.DEFAULT_BOLD);
            iv_do_task.setVisibility(View.VISIBLE);
            tv_pick.setTypeface(Typeface.DEFAULT);
            iv_pick.setVisibility(View.INVISIBLE);
            tv_arrived.setTypeface(Typeface.DEFAULT);
            iv_arrived.setVisibility(View.INVISIBLE);
            tv_history.setTypeface(Typeface.DEFAULT);
            iv_history.setVisibility(View.INVISIBLE);
            masterOrderStatus = "PENDING";
            ll_history_filter.setVisibility(View.GONE);
            // Only the pending tab shows ll_operation. Every non-history tab hides the history
            // filter bar and resets both filters and their labels, so returning to history always
            // starts with no filter.
            ll_operation.setVisibility(View.VISIBLE);
            historyOrderStatus = "";
            tv_filter_status.setText("订单状态");
            createEndTime = "";
            tv_filter_time.setText("送达时间");
        } else if (type == 1) {
            tv_do_task.setTypeface(Typeface.DEFAULT);
            iv_do_task.setVisibility(View.INVISIBLE);
            tv_pick.setTypeface(Typeface.DEFAULT_BOLD);
            iv_pick.setVisibility(View.VISIBLE);
            tv_arrived.setTypeface(Typeface.DEFAULT);
            iv_arrived.setVisibility(View.INVISIBLE);
            tv_history.setTypeface(Typeface.DEFAULT);
            iv_history.setVisibility(View.INVISIBLE);
            masterOrderStatus = "WAIT_PICKED";
            ll_history_filter.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);
            historyOrderStatus = "";
            tv_filter_status.setText("订单状态");
            createEndTime = "";
            tv_filter_time.setText("送达时间");
        } else if (type == 2) {
            tv_do_task.setTypeface(Typeface.DEFAULT);
            iv_do_task.setVisibility(View.INVISIBLE);
            tv_pick.setTypeface(Typeface.DEFAULT);
            iv_pick.setVisibility(View.INVISIBLE);
            tv_arrived.setTypeface(Typeface.DEFAULT_BOLD);
            iv_arrived.setVisibility(View.VISIBLE);
            tv_history.setTypeface(Typeface.DEFAULT);
            iv_history.setVisibility(View.INVISIBLE);
            masterOrderStatus = "WAIT_DELIVERED";
            ll_history_filter.setVisibility(View.GONE);
            ll_operation.setVisibility(View.GONE);
            historyOrderStatus = "";
            tv_filter_status.setText("订单状态");
            createEndTime = "";
            tv_filter_time.setText("送达时间");
        } else if (type == 3) {
            tv_do_task.setTypeface(Typeface.DEFAULT);
            iv_do_task.setVisibility(View.INVISIBLE);
            tv_pick.setTypeface(Typeface.DEFAULT);
            iv_pick.setVisibility(View.INVISIBLE);
            tv_arrived.setTypeface(Typeface.DEFAULT);
            iv_arrived.setVisibility(View.INVISIBLE);
            tv_history.setTypeface(Typeface.DEFAULT_BOLD);
            iv_history.setVisibility(View.VISIBLE);
            masterOrderStatus = "HISTORY";
            ll_history_filter.setVisibility(View.VISIBLE);
            ll_operation.setVisibility(View.GONE);
        }
        // Whatever the tab, switching always restarts at page 1, so the response replaces the list
        // rather than appending to another tab's rows.
        pageIndex = 1;
        getFlashOrderRider(pageIndex);
    }

    /**
     * Builds a GET query from the current tab fields and the stored companyId, with a fixed page
     * size of 10. The history tab adds historyOrderStatus and sends createEndTime as both
     * createEndTime and createStartTime, which limits results to that one day; other tabs send an
     * empty historyOrderStatus. For example, page 2 of the pickup tab yields
     * current=2&size=10&historyOrderStatus=&masterOrderStatus=WAIT_PICKED&companyId= followed by
     * the stored id.
     */
    private void getFlashOrderRider(int pageI) {
        String companyId = SpUtils.getString(context, "companyId", "");
        showDialog();
        String param;
        if ("HISTORY".equals(masterOrderStatus)) {
            param = "current=" + pageI + "&size=10&historyOrderStatus=" + historyOrderStatus + "&masterOrderStatus=" + masterOrderStatus + "&companyId=" + companyId + "&createEndTime=" + createEndTime + "&createStartTime=" + createEndTime;
        } else {
            param = "current=" + pageI + "&size=10&historyOrderStatus=&masterOrderStatus=" + masterOrderStatus + "&companyId=" + companyId;
        }
        RetrofitManager.sendGetRequest(CommonService.getRiderOrderList + param, RiderPageBean.class,
                new RetrofitManager.AbstractResultHandler<RiderPageBean>(context) {
                    @Override
                    public void onResult(RiderPageBean bean) {
                        dissDialog();
                        // Only code 1 changes the list; any other code leaves the rows as they
                        // were after the loading dialog closes.
                        if (bean.code == 1) {
                            // The first page replaces the list, shows tvResult when it holds no
                            // records, and scrolls back to the top, so stale rows from an earlier
                            // tab or filter disappear.
                            if (pageI == 1) {
                                dataList.clear();
                                if (bean.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                rvList.scrollToPosition(0);
                                // The countdown runs only when the tab is not history,
                                // WAIT_DELIVERED or WAIT_PICKED, which in practice is PENDING.
                                // Loading any other tab cancels it, so the automatic reload never
                                // touches those lists.
                                if (!"HISTORY".equals(masterOrderStatus) && !"WAIT_DELIVERED".equals(masterOrderStatus) && !"WAIT_PICKED".equals(masterOrderStatus)) {
                                    flashFreshTimeCount.start();
                                } else {
                                    flashFreshTimeCount.cancel();
                                }
                            }
                            // The tab counts are refreshed after every successful page, appended
                            // pages included, so the badges follow order changes made elsewhere.
                            getRiderOrderListCount();
                            dataList.addAll(bean.data.records);
                            flashOrderAdapter.notifyDataSetChanged();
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
     * Fetches the order counts and writes them into the pickup and delivery tab labels. A count of
     * 0 shows the bare label and any other value adds it in brackets; for example, WAIT_PICKED = 3
     * makes the pickup tab read 待取货(3). Other codes leave the labels unchanged.
     */
    private void getRiderOrderListCount() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getRiderOrderListCount, RiderOrderListCountBean.class, new RetrofitManager.AbstractResultHandler<RiderOrderListCountBean>(context) {
            @Override
            public void onResult(RiderOrderListCountBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    if (bean.data.WAIT_PICKED == 0) {
                        tv_pick.setText("待取货");
                    } else {
                        tv_pick.setText("待取货(" + bean.data.WAIT_PICKED + ")");
                    }
                    if (bean.data.WAIT_DELIVERED == 0) {
                        tv_arrived.setText("待送达");
                    } else {
                        tv_arrived.setText("待送达(" + bean.data.WAIT_DELIVERED + ")");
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
     * Opens the bottom settings dialog for the rider record in dataBean. Binding stores the
     * dialog's views in fields so later callbacks can update them. Tapping area, limit or time
     * dismisses this dialog and opens an editor; after a successful save, getDetailByEmployeeId
     * opens a fresh copy that shows the new values.
     */
    private void showOrderSet(DetailByEmployeeIdBean.DataBean dataBean) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_order_set)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        tv_set_area = viewHolder.getView(R.id.tv_set_area);
                        iv_auto = viewHolder.getView(R.id.iv_auto);
                        tv_set_limit = viewHolder.getView(R.id.tv_set_limit);
                        tv_set_time = viewHolder.getView(R.id.tv_set_time);
                        // residentArea 3 shows the under-5-km label, 2 shows the over-5-km label,
                        // and any other value, including 0, falls back to the either-distance
                        // label.
                        if (dataBean.residentArea == 3) {
                            tv_set_area.setText("5公里以下");
                        } else if (dataBean.residentArea == 2) {
                            tv_set_area.setText("5公里以上");
                        } else {
                            tv_set_area.setText("远近皆可");
                        }
                        // Only 0 counts as off; any other flag value shows the checked icon and
                        // sets isAuto to true.
                        if (dataBean.autoReceiveOrderFlag == 0) {
                            isAuto = false;
                            iv_auto.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                        } else {
                            isAuto = true;
                            iv_auto.setImageResource(R.mipmap.icon_new_question_answer_must);
                        }
                        // receiveLimit is matched as a string against the dictionary values. If
                        // none matches, the label keeps its layout text; if several match, the
                        // last one wins.
                        for (int i = 0; i < orderLimitList.size(); i++) {
                            if (orderLimitList.get(i).equals("" + dataBean.receiveLimit)) {
                                tv_set_limit.setText(orderLimitNameList.get(i));
                            }
                        }
                        if (dataBean.deadline != null) {
                            tv_set_time.setText(dataBean.deadline);
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_set_area.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                tDialog.dismiss();
                                // Opens the area editor with the rider record id and the current
                                // area under request code 99. onActivityResult reopens this dialog
                                // only when that activity returns a non-null Intent.
                                startActivityForResult(new Intent(context, ResidentAreaActivity.class)
                                        .putExtra("id", dataBean.id)
                                        .putExtra("residentArea", dataBean.residentArea), 99);
                            }
                        });
                        iv_auto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the opposite of the current flag. The icon and isAuto
                                // change only after the server accepts, so a failed request leaves
                                // the dialog showing the old state.
                                if (isAuto) {
                                    updateRiderSetAuto(dataBean.id, 0);
                                } else {
                                    updateRiderSetAuto(dataBean.id, 1);
                                }
                            }
                        });
                        tv_set_limit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                tDialog.dismiss();
                                // receiveLimit is turned into a string so it can be compared with
                                // the dictionary values that showMaxOrder selects from.
                                showMaxOrder(dataBean.id, dataBean.receiveLimit + "");
                            }
                        });
                        tv_set_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                tDialog.dismiss();
                                showSelectTime(dataBean.id);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99, from the area editor, is handled, and only when it returns data;
        // in that case the settings are re-read and the dialog is shown again with the new area.
        if (data != null) {
            switch (requestCode) {
                case 99:
                    getDetailByEmployeeId();
                    break;
            }
        }
    }

    /**
     * Opens a wheel picker over the limit labels with the current limit pre-selected. select is
     * the last index whose value equals limit and stays 0 when nothing matches; for values 1, 3, 5
     * and a limit of 3 it is 1. Confirm calls returnData, which fires onOptionsSelect and posts
     * the value at that index.
     */
    private void showMaxOrder(String id, String limit) {
        int select = 0;
        for (int i = 0; i < orderLimitList.size(); i++) {
            if (orderLimitList.get(i).equals(limit)) {
                select = i;
            }
        }
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                updateRiderSetReceiveLimit(id, orderLimitList.get(options1));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        tv_set_limit.setText(orderLimitNameList.get(options1));
                    }
                })
                .setLayoutRes(R.layout.dialog_show_order_max, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without confirming re-reads the settings, which opens
                                // the settings dialog again with the values the server holds.
                                getDetailByEmployeeId();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(false)
                .setSelectOptions(select)
                .setContentTextSize(18)
                .build();
        pvCustomOptions.setPicker(orderLimitNameList);
        pvCustomOptions.show();
    }

    /**
     * An hour-and-minute picker for the rider's deadline: setType enables only the hour and minute
     * wheels. Confirm passes the time through getTime, so 9:05 is posted as 09:05. Close re-reads
     * the settings so that the settings dialog comes back.
     */
    private void showSelectTime(String id) {
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                updateRiderSetDeadline(id, getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setLayoutRes(R.layout.pickerview_reserve_food_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // isShowNav and navHeight are not declared in this class. When isShowNav
                        // is set, the spacer ll_height is shown and given navHeight as its height;
                        // otherwise it is hidden.
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height
                                    .getLayoutParams();
                            layoutParams.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailByEmployeeId();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * A year-month-day picker for the history filter. Its range ends today, and today is also the
     * initial selection. On confirm the chosen day becomes both the button text and createEndTime,
     * and the list reloads from page 1.
     */
    private void showSelectDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The current time is formatted as comma-separated fields and split. The month is reduced
        // by one because Calendar months count from 0, so a month field of 03 becomes Calendar
        // month 2, which is March.
        String todayMinute = getDateAndTime(new Date());
        String[] split = todayMinute.split(",");
        startDate.set(1970, 0, 1);
        endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_filter_time.setText(getDate(date));
                createEndTime = getDate(date);
                pageIndex = 1;
                getFlashOrderRider(pageIndex);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setLayoutRes(R.layout.pickerview_reserve_food_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_height
                                    .getLayoutParams();
                            layoutParams.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing this picker only dismisses it; the date filter and the
                                // list stay as they were.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * A new SimpleDateFormat is created on each call and uses the device's default time zone. The
     * result is a 24-hour HH:mm string.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Produces yyyy,MM,dd,HH,mm so that showSelectDate can split on commas and parse the first
     * three fields as year, month and day.
     */
    private String getDateAndTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return format.format(date);
    }

    /**
     * Loads the rider's settings by the stored userId. On code 1 it opens showOrderSet; otherwise
     * it toasts the server message. Every settings save, and closing a settings picker, comes back
     * through here to show the dialog again.
     */
    private void getDetailByEmployeeId() {
        String userId = SpUtils.getString(context, "userId", "");
        RetrofitManager.sendGetRequest(CommonService.getDetailByEmployeeId + userId, DetailByEmployeeIdBean.class,
                new RetrofitManager.AbstractResultHandler<DetailByEmployeeIdBean>(context) {
                    @Override
                    public void onResult(DetailByEmployeeIdBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            showOrderSet(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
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
     * Loads the dictionary of type delivery_receive_num into the parallel value and label lists
     * that the limit picker and the settings dialog index into. It runs once from initLoad, so the
     * lists are empty until that response arrives.
     */
    private void getReasonList() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "delivery_receive_num", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
            @Override
            public void onResult(ReasonBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    orderLimitList.clear();
                    for (ReasonBean.DataBean dataBean : bean.data) {
                        orderLimitList.add(dataBean.dictValue);
                        orderLimitNameList.add(dataBean.dictLabel);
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
     * Posts the new limit string for the rider record to updateRiderSet. On success it re-reads
     * the settings so the dialog reopens with the saved limit; on failure it shows the server
     * message.
     */
    private void updateRiderSetReceiveLimit(String id, String receiveLimit) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("receiveLimit", receiveLimit);
        RetrofitManager.sendPostRequestJson(CommonService.updateRiderSet, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    getDetailByEmployeeId();
                } else {
                    ToastUtils.show(context, bean.msg);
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
     * Posts the HH:mm deadline to the same update endpoint and, on success, reopens the settings
     * dialog through getDetailByEmployeeId.
     */
    private void updateRiderSetDeadline(String id, String deadline) {
        Map<String, Object> map = new HashMap<>();
        map.put("deadline", deadline);
        map.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.updateRiderSet, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    getDetailByEmployeeId();
                } else {
                    ToastUtils.show(context, bean.msg);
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
     * The isAuto parameter shadows the field, so the field is written through
     * FlashOrderActivity.this. Unlike the other settings saves, success updates the open dialog in
     * place instead of fetching the settings again.
     */
    private void updateRiderSetAuto(String id, int isAuto) {
        Map<String, Object> map = new HashMap<>();
        map.put("autoReceiveOrderFlag", isAuto);
        map.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.updateRiderSet, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    if (isAuto == 0) {
                        FlashOrderActivity.this.isAuto = false;
                        iv_auto.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                    } else {
                        FlashOrderActivity.this.isAuto = true;
                        iv_auto.setImageResource(R.mipmap.icon_new_question_answer_must);
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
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
     * Reacts to broadcast events named by their type string. The order-accepted event switches to
     * the pickup tab, which reloads it. The abnormal-detail, cancel-abnormal, pickup-refresh and
     * accept-failed events reload page 1 of whichever tab is current.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("跑腿接单成功")) {
            setSelect(1);
        }
        if (event.getType().equals("刷新异常详情") || event.getType().equals("刷新取消异常") || event.getType().equals("刷新取货") || event.getType().equals("跑腿接单失败")) {
            pageIndex = 1;
            getFlashOrderRider(pageIndex);
        }

    }

    /**
     * Confirmation dialog for the adapter's pick action. Only the confirm button posts
     * riderPickupGoods for this order id; close and cancel just dismiss it.
     */
    private void showReceiveGood(String id) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_receive_good)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                riderPickupGoods(id);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts the order id as a pickup. On success it switches to the awaiting-delivery tab, which
     * reloads it. Unlike most requests here, it neither shows nor dismisses the loading dialog.
     */
    private void riderPickupGoods(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        RetrofitManager.sendPostRequestJson(CommonService.riderPickupGoods, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                if (bean.code == 1) {
                    setSelect(2);
                } else {
                    ToastUtils.show(context, bean.msg);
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
     * Code-entry dialog for the adapter's receive action. Confirm with an empty code shows a
     * prompt and keeps the dialog open; any non-empty text is posted as is, and the dialog closes
     * before the response arrives.
     */
    private void showPickGood(String id) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pick_good)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        EditText edt_code = viewHolder.getView(R.id.edt_code);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (edt_code.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入取货码");
                                    return;
                                }
                                riderReceiveGoods(id, edt_code.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts the order id together with the entered code. On success it switches to the history
     * tab; on failure it toasts the server message and the rider must reopen the dialog to try
     * again.
     */
    private void riderReceiveGoods(String id, String receiveCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("receiveCode", receiveCode);
        RetrofitManager.sendPostRequestJson(CommonService.riderReceiveGoods, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                if (bean.code == 1) {
                    setSelect(3);
                } else {
                    ToastUtils.show(context, bean.msg);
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
     * Reads the rider's receive status and labels the header button. Only status 2 shows 接单中
     * (taking orders); any other value shows 休息中 (resting).
     */
    private void detailByEmployeeIdFlash() {
        String userId = SpUtils.getString(context, "userId", "");
        RetrofitManager.sendGetRequest(CommonService.detailByEmployeeIdFlash + userId, FlashEmployeeDetailBean.class,
                new RetrofitManager.AbstractResultHandler<FlashEmployeeDetailBean>(context) {
                    @Override
                    public void onResult(FlashEmployeeDetailBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            if (2 == bean.data.receiveStatus) {
                                tv_right_button.setText("接单中");
                            } else {
                                tv_right_button.setText("休息中");
                            }
                        } else {
                            ToastUtils.show(context, bean.msg);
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
     * Anchors a popup to the header button with fixed gravity flags, an 8 dp arrow shifted 40 dp
     * to the left, and a dimmed background that closes on an outside touch. Its two entries post
     * status 1 for rest and status 2 for work, then close the popup.
     */
    private void showTipOperation(View view) {
        transformersTip = new TransformersTip(view, R.layout.layout_flash_status_select) {
            @Override
            protected void initView(View view) {
                TextView tv_rest = view.findViewById(R.id.tv_rest);
                TextView tv_work = view.findViewById(R.id.tv_work);
                tv_rest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyReceiveStatusFlash(1);
                        transformersTip.dismissTip();
                    }
                });
                tv_work.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modifyReceiveStatusFlash(2);
                        transformersTip.dismissTip();
                    }
                });
            }
        }.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(0);
        transformersTip.setArrowOffsetXDp(-40);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Posts the stored userId as employeeId together with the chosen status. On success it toasts
     * and re-reads the status, so the button text comes from the server, not from the tapped
     * option.
     */
    private void modifyReceiveStatusFlash(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", SpUtils.getString(context, "userId", ""));
        map.put("receiveStatus", status);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.modifyReceiveStatusFlash, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "修改成功");
                    detailByEmployeeIdFlash();
                } else {
                    ToastUtils.show(context, bean.msg);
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
     * The call dialog cannot be dismissed by tapping outside. Tapping the number uses ACTION_DIAL,
     * which opens the dialer with tel: and the number filled in but does not start the call.
     */
    private void showContact(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_call_phone)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvPhone = viewHolder.getView(R.id.tv_phone);
                        tvPhone.setText("呼叫  " + phone);
                        View tvCancel = viewHolder.getView(R.id.tvCancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Filters the history tab by status: COMPLETE or CANCEL is stored, the filter button is
     * relabelled, and page 1 reloads. The sheet offers no way to clear the filter; leaving and
     * re-entering the history tab resets it through setSelect.
     */
    private void showFilterStatus() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_filter_flash_status)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_complete_status).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                historyOrderStatus = "COMPLETE";
                                tv_filter_status.setText("已完成");
                                pageIndex = 1;
                                getFlashOrderRider(pageIndex);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel_status).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                historyOrderStatus = "CANCEL";
                                tv_filter_status.setText("已取消");
                                pageIndex = 1;
                                getFlashOrderRider(pageIndex);
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before destruction so that its finish callback does not start a
        // reload on this activity after it is gone.
        if (flashFreshTimeCount != null) {
            flashFreshTimeCount.cancel();
        }
        super.onDestroy();
    }
}
