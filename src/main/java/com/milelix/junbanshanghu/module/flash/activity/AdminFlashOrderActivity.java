/*
 * Shows an admin's errand-delivery orders in four tabs: PENDING, WAIT_PICKED, WAIT_DELIVERED and
 * HISTORY. Each tab is loaded page by page from the server and reloaded by pull-to-refresh,
 * load-more, the refresh text, a countdown on the pending tab and event-bus messages. Every load
 * goes through getFlashOrderMaster, which reads the shared fields pageIndex, masterOrderStatus,
 * historyOrderStatus and createEndTime, so callers set these fields before calling it. A
 * background MyThread counts down each record's resolveRemain once a second on the main thread,
 * and the adapter then redraws. Row actions from the adapter open either a rider chooser, which
 * dispatches or reassigns the order, or a dialer sheet.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.flash.adapter.AdminFlashOrderAdapter;
import com.milelix.junbanshanghu.module.flash.adapter.ChangeRiderAdapter;
import com.milelix.junbanshanghu.module.flash.bean.ListDispatchRiderBean;
import com.milelix.junbanshanghu.module.flash.bean.MasterPageBean;
import com.milelix.junbanshanghu.module.flash.bean.RiderOrderListCountBean;
import com.milelix.junbanshanghu.module.flash.util.FlashFreshTimeCount;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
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

public class AdminFlashOrderActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tvResult)
    TextView tvResult;


    @BindView(R.id.ll_history_filter)
    LinearLayout ll_history_filter;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;


    @BindView(R.id.tv_do_task)
    TextView tv_do_task;
    @BindView(R.id.tv_pick)
    TextView tv_pick;
    @BindView(R.id.tv_arrived)
    TextView tv_arrived;
    @BindView(R.id.tv_history)
    TextView tv_history;

    @BindView(R.id.tv_filter_status)
    TextView tv_filter_status;
    @BindView(R.id.tv_filter_time)
    TextView tv_filter_time;


    @BindView(R.id.iv_do_task)
    ImageView iv_do_task;
    @BindView(R.id.iv_pick)
    ImageView iv_pick;
    @BindView(R.id.iv_arrived)
    ImageView iv_arrived;
    @BindView(R.id.iv_history)
    ImageView iv_history;
    /**
     * Page number starting at 1, sent as the current query parameter; every reload that replaces
     * the list resets it to 1, and only load-more raises it.
     */
    private int pageIndex = 1;
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTime;
    /**
     * Server status of the selected tab; the start value PENDING matches tab 0. It also picks the
     * dispatch endpoint and decides whether the refresh countdown runs.
     */
    private String masterOrderStatus = "PENDING";
    /**
     * History-tab status filter, set to COMPLETE or CANCEL by the filter sheet; when nothing is
     * picked the empty string is sent as is. Tabs 0 to 2 reset it to empty.
     */
    private String historyOrderStatus = "";
    /**
     * Day chosen in the history date filter as yyyy-MM-dd, or empty for no day; it supplies both
     * ends of the created-time range.
     */
    private String createEndTime = "";

    /**
     * Single list shared by the adapter and the countdown thread; it is cleared and appended in
     * place, never replaced, so both keep working on the same object.
     */
    private List<MasterPageBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private AdminFlashOrderAdapter adminFlashOrderAdapter;
    /**
     * Message 1, sent each second by MyThread, redraws all rows so the decremented countdowns
     * appear; other message codes are only passed on to the superclass.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adminFlashOrderAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    private MyThread myThread;
    private FlashFreshTimeCount flashFreshTimeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_admin_flash_order;
    }

    @Override
    public void initView() {
        // Countdown built with a 20,000 ms span and 1,000 ms steps and handed tv_refresh.
        // getFlashOrderMaster's result handler starts and cancels it, and its finish callback
        // reloads page 1. A successful reload on the pending tab starts it again, so the pending
        // list keeps refetching while that tab is shown.
        flashFreshTimeCount = new FlashFreshTimeCount(20 * 1000, 1000, tv_refresh);
        flashFreshTimeCount.setTimeIsFinish(new FlashFreshTimeCount.TimeIsFinish() {
            @Override
            public void onFinish() {
                pageIndex = 1;
                getFlashOrderMaster(pageIndex);

            }
        });
        tv_title.setText("跑腿服务");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adminFlashOrderAdapter = new AdminFlashOrderAdapter(R.layout.item_flash_order_admin, dataList);
        rvList.setAdapter(adminFlashOrderAdapter);
        // Change rider fetches riders near the order's source coordinates and then opens the
        // chooser; phone opens the call sheet.
        adminFlashOrderAdapter.setOperation(new AdminFlashOrderAdapter.Operation() {
            @Override
            public void changeRider(String orderId, String sourceLatitude, String sourceLongitude, String abandonRiderEmployeeId) {
                listDispatchRiderList(orderId, sourceLatitude, sourceLongitude, abandonRiderEmployeeId);
            }

            @Override
            public void goPhone(String phone) {
                showContact(phone);
            }

        });


        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        // The header is closed right after the request is sent, not when the reply comes back; the
        // progress dialog from showDialog covers the wait.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getFlashOrderMaster(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Moves to the next page; because pageIndex is then above 1, the reply is appended without
        // clearing. Auto load-more is turned off above, so this runs only when the user pulls up.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getFlashOrderMaster(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void initLoad() {
        // The ticker starts before the first load, so it walks an empty list until records arrive.
        myThread = new MyThread(dataList);    // 创建Runnable子类对象
        new Thread(myThread).start();  //开始线程
        pageIndex = 1;
        getFlashOrderMaster(pageIndex);
    }

    @Override
    protected void onDestroy() {
        // Setting endThread lets the thread leave its loop after its current one-second sleep.
        // Cancelling the countdown stops a reload from firing after the screen is gone.
        if (myThread != null) {
            myThread.endThread = true;
        }
        if(flashFreshTimeCount!=null){
            flashFreshTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Tab rows call setSelect with index 0 to 3. The three sheet openers ignore a quick second tap
     * so two sheets are not stacked. tv_refresh reloads page 1 of the current tab.
     */
    @OnClick({R.id.ll_do_task, R.id.ll_pick, R.id.ll_arrived, R.id.ll_history, R.id.tv_set, R.id.rlBack, R.id.tv_refresh, R.id.tv_filter_status, R.id.tv_filter_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_do_task:
                setSelect(0);
                break;
            case R.id.ll_pick:
                setSelect(1);
                break;
            case R.id.ll_arrived:
                setSelect(2);
                break;
            case R.id.ll_history:
                setSelect(3);
                break;
            case R.id.tv_set:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showOrderSet();
                break;
            case R.id.tv_filter_status:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showFilterStatus();
                break;

            case R.id.rlBack:
                finish();
                break;


            case R.id.tv_refresh:
                pageIndex = 1;
                getFlashOrderMaster(pageIndex);
                break;
            case R.id.tv_filter_time:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectDate();
                break;
        }
    }

    /**
     * Switches tabs: index 0 is PENDING, 1 is WAIT_PICKED, 2 is WAIT_DELIVERED and 3 is HISTORY.
     * The chosen label turns bold with its indicator visible, and the other three return to normal
     * with indicators invisible. The operation bar shows only for tab 0 and the history filter bar
     * only for tab 3. Tabs 0 to 2 clear the status and date filters and restore their labels,
     * while tab 3 keeps the filters chosen earlier. An index outside 0 to 3 changes nothing but
     * still reloads.
     */
    private void setSelect(int index) {
        if (index == 0) {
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
            ll_operation.setVisibility(View.VISIBLE);

            historyOrderStatus = "";
            tv_filter_status.setText("订单状态");
            createEndTime = "";
            tv_filter_time.setText("创建时间");

        } else if (index == 1) {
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
            tv_filter_time.setText("创建时间");
        } else if (index == 2) {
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
            tv_filter_time.setText("创建时间");
        } else if (index == 3) {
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
        // Every tab switch starts again from page 1, which the result handler treats as a list
        // replacement.
        pageIndex = 1;
        getFlashOrderMaster(pageIndex);
    }

    /**
     * Builds the GET query for page pageIndex with 10 records per page. Only the history tab sends
     * the status and date filters; the other tabs send an empty historyOrderStatus.
     */
    private void getFlashOrderMaster(final int pageIndex) {
        // Company id from shared preferences, or an empty string when none is stored.
        String companyId = SpUtils.getString(context, "companyId", "");
        String httpContent = "";
        showDialog();
        if ("HISTORY".equals(masterOrderStatus)) {
            // A chosen day D covers the whole day: createStartTime is D 00:00:00 and createEndTime
            // is D 23:59:59. For example, page 2 of that day's history asks for current=2&size=10
            // with this range.
            if (createEndTime != null && !createEndTime.isEmpty()) {
                httpContent = "current=" + pageIndex + "&size=10&historyOrderStatus=" + historyOrderStatus + "&masterOrderStatus=" + masterOrderStatus + "&companyId=" + companyId + "&createEndTime=" + createEndTime + " 23:59:59&createStartTime=" + createEndTime + " 00:00:00";
            } else {
                httpContent = "current=" + pageIndex + "&size=10&historyOrderStatus=" + historyOrderStatus + "&masterOrderStatus=" + masterOrderStatus + "&companyId=" + companyId + "&createEndTime=" + createEndTime + "&createStartTime=" + createEndTime;
            }
        } else {
            httpContent = "current=" + pageIndex + "&size=10&historyOrderStatus=&masterOrderStatus=" + masterOrderStatus + "&companyId=" + companyId;
        }

        RetrofitManager.sendGetRequest(CommonService.masterPage + httpContent, MasterPageBean.class, new RetrofitManager.AbstractResultHandler<MasterPageBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MasterPageBean result) {

                dissDialog();
                // A reply with any code other than 1 leaves the list untouched; the progress
                // dialog is closed in either case.
                if (result.code == 1 && net_call_back) {
                    // Page 1 replaces the list. It clears the list, shows the empty-result text
                    // only when the new page has no records, and scrolls to the top so the view
                    // does not keep an old offset.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (result.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        rvList.scrollToPosition(0);
                    }

                    // Only the pending tab keeps the auto-refresh countdown running; the other
                    // three tabs cancel it.
                    if ("HISTORY".equals(masterOrderStatus) || "WAIT_DELIVERED".equals(masterOrderStatus) || "WAIT_PICKED".equals(masterOrderStatus)) {
                        flashFreshTimeCount.cancel();
                    } else {
                        flashFreshTimeCount.start();
                    }
                    // Tab badge counts are fetched again after each successful page.
                    masterPageCount();
                    myThread.endThread = false;
                    // The thread's list is pointed at dataList before the records are appended; it
                    // is the same object, so the countdown covers the new rows from its next tick.
                    myThread.setDataList(dataList);
                    dataList.addAll(result.data.records);
                    adminFlashOrderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Fetches per-status counts and writes them into the pickup and delivery tab labels. A count
     * of zero shows the bare label, otherwise the count follows in parentheses; for example,
     * WAIT_PICKED 3 gives 待取货(3). A failed request leaves the labels as they were.
     */
    private void masterPageCount() {
        RetrofitManager.sendGetRequest(CommonService.masterPageCount, RiderOrderListCountBean.class, new RetrofitManager.AbstractResultHandler<RiderOrderListCountBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(RiderOrderListCountBean result) {
                if (result.code == 1 && net_call_back) {
                    if (result.data.WAIT_PICKED == 0) {
                        tv_pick.setText("待取货");
                    } else {
                        tv_pick.setText("待取货(" + result.data.WAIT_PICKED + ")");
                    }
                    if (result.data.WAIT_DELIVERED == 0) {
                        tv_arrived.setText("待送达");
                    } else {
                        tv_arrived.setText("待送达(" + result.data.WAIT_DELIVERED + ")");
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }


    /**
     * Holds whichever bottom sheet was built last: settings, call, status filter or rider chooser.
     * Each sheet's buttons dismiss through this field.
     */
    TDialog tDialog;


    /**
     * Settings sheet that only displays fixed text for the end time and the range; its close icon
     * dismisses it and no value is stored.
     */
    private void showOrderSet() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_order_set_admin)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);

                        TextView tv_set_end_time = viewHolder.getView(R.id.tv_set_end_time);
                        TextView tv_set_range = viewHolder.getView(R.id.tv_set_range);

                        tv_set_end_time.setText("全天");
                        tv_set_range.setText("全城");
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })

                .create();

        tDialog.show();

    }

    private void showRange() {
        List<String> rangeList = new ArrayList<>();
        rangeList.add("全程");
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setLayoutRes(R.layout.dialog_show_order_max, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                                if (tDialog != null) {
                                    tDialog.show();
                                }
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                                if (tDialog != null) {
                                    tDialog.show();
                                }
                            }
                        });
                    }
                })

                .setOutSideCancelable(false)
                .setSelectOptions(0)
                .setContentTextSize(18)
                .build();
        pvCustomOptions.setPicker(rangeList);
        pvCustomOptions.show();
    }


    /**
     * Date filter for the history tab: year, month and day wheels limited to 1 January 1970
     * through today and opened on today.
     */
    private void showSelectDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Today is formatted as year,month,day,hour,minute and split on commas to get the upper
        // bound; only the first three parts are used.
        String time = getDateAndTime(new Date());
        String[] times = time.split(",");
        startDate.set(1970, 0, 1);
        // Calendar months count from 0, so a month part of 05 becomes 4, which is May.
        endDate.set(Integer.valueOf(times[0]), Integer.valueOf(times[1]) - 1, Integer.valueOf(times[2]));
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            // The picked day fills both the label and createEndTime as yyyy-MM-dd, then the list
            // reloads from page 1.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_filter_time.setText(getDate(date));
                createEndTime = getDate(date);
                pageIndex = 1;
                getFlashOrderMaster(pageIndex);

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setLayoutRes(R.layout.pickerview_reserve_food_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll = v.findViewById(R.id.ll_height);
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        tv_title.setText("请选择创建时间");
                        // isShowNav and navHeight come from the base class; when isShowNav is
                        // true, the spacer ll_height is shown and its current layout params get
                        // navHeight as their height.
                        if (isShowNav) {
                            ll.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams para = ll.getLayoutParams();
                            para.height = navHeight;
                        } else {
                            ll.setVisibility(View.GONE);
                        }
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_close);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current date to the
                                // OnTimeSelectListener above before the picker closes. The close
                                // icon dismisses without calling it, so the filter stays as it
                                // was.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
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

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Day format used both for the filter label and for the createEndTime query value.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Separated by commas so showSelectDate can split the result into numeric parts.
     */
    private String getDateAndTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return format.format(date);
    }

    /**
     * A dispatch-success event switches to the awaiting-pickup tab, and setSelect reloads it. The
     * three refresh events reload page 1 of the current tab.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("跑腿转派成功")) {
            setSelect(1);
        }

        if (event.getType().equals("刷新转派成功") || event.getType().equals("刷新取消异常") || event.getType().equals("刷新取货")) {
            pageIndex = 1;
            getFlashOrderMaster(pageIndex);
        }
    }

    /**
     * Call sheet for a phone number taken from a row. Tapping outside does not close it; only the
     * cancel text or dialing does.
     */
    private void showContact(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_call_phone)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_phone = viewHolder.getView(R.id.tv_phone);
                        tv_phone.setText("呼叫  " + phone);
                        View cancel = viewHolder.getView(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        tv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL with a tel: URI opens the dialer with the number
                                // filled in; the user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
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
     * History status filter sheet. COMPLETE or CANCEL sets historyOrderStatus and its label,
     * reloads page 1 and closes the sheet. Cancel closes it without change, keeping the current
     * filter.
     */
    private void showFilterStatus() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_filter_flash_status)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        View tv_complete_status = viewHolder.getView(R.id.tv_complete_status);
                        tv_complete_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                historyOrderStatus = "COMPLETE";
                                tv_filter_status.setText("已完成");
                                pageIndex = 1;
                                getFlashOrderMaster(pageIndex);
                                tDialog.dismiss();
                            }
                        });
                        View tv_cancel_status = viewHolder.getView(R.id.tv_cancel_status);
                        tv_cancel_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                historyOrderStatus = "CANCEL";
                                tv_filter_status.setText("已取消");
                                pageIndex = 1;
                                getFlashOrderMaster(pageIndex);
                                tDialog.dismiss();
                            }
                        });
                        View cancel = viewHolder.getView(R.id.tvCancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();

        tDialog.show();


    }

    /**
     * Loads the company's riders near the order's source point, passing sourceLatitude and
     * sourceLongitude unchanged as query values. A reply with code 1 opens the chooser with that
     * list; any other code shows the server message.
     */
    private void listDispatchRiderList(String orderId, String sourceLatitude, String sourceLongitude, String abandonRiderEmployeeId) {
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.listDispatchRiderList + "?companyId=" + companyId + "&latitude=" + sourceLatitude + "&longitude=" + sourceLongitude, ListDispatchRiderBean.class, new RetrofitManager.AbstractResultHandler<ListDispatchRiderBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ListDispatchRiderBean result) {
                if (result.code == 1) {
                    showChangeRider(orderId, result.data, abandonRiderEmployeeId);
                } else {
                    ToastUtils.show(context, result.msg);
                }

            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 选中的位置
     */
    int select_position = -1;

    /**
     * Rider chooser for one order. select_position is reset to -1 so that a choice from an earlier
     * sheet does not carry over; -1 means no rider is chosen.
     */
    private void showChangeRider(String orderId, List<ListDispatchRiderBean.DataBean> data, String abandonRiderEmployeeId) {
        select_position = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_show_change_rider)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);

                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        RecyclerView rv_rider = viewHolder.getView(R.id.rv_rider);
                        rv_rider.setLayoutManager(new LinearLayoutManager(context));
                        ChangeRiderAdapter changeRiderAdapter = new ChangeRiderAdapter(R.layout.item_change_rider, data);
                        changeRiderAdapter.setSelectPosition(select_position);
                        rv_rider.setAdapter(changeRiderAdapter);
                        changeRiderAdapter.setOperation(new ChangeRiderAdapter.Operation() {
                            // Tapping a rider stores its index and redraws the list so that only
                            // that row shows as selected.
                            @Override
                            public void selectPosition(int position) {
                                select_position = position;
                                changeRiderAdapter.setSelectPosition(select_position);
                                changeRiderAdapter.notifyDataSetChanged();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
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
                                // Confirm needs a chosen rider; at -1 it shows a toast and keeps
                                // the sheet open. Otherwise the rider at that index in the shown
                                // list goes to dispatch, and the sheet closes only when dispatch
                                // succeeds.
                                if (select_position == -1) {
                                    ToastUtils.show(context, "请选择骑手");
                                    return;
                                }
                                dispatch(orderId, data.get(select_position), abandonRiderEmployeeId);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts a JSON body with the order id and the chosen rider's id, name, phone and vehicle.
     */
    private void dispatch(String orderId, ListDispatchRiderBean.DataBean dataBean, String abandonRiderEmployeeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("riderEmployeeId", dataBean.employeeId);
        params.put("riderName", dataBean.name);
        params.put("riderPhone", dataBean.phone);
        params.put("riderVehicle", dataBean.vehicle);
        String httpContent = "";
        // The endpoint follows the current tab. On pending, the order is dispatched for the first
        // time. On any other tab, it is a reassignment that also sends the current rider as
        // nowRiderId.
        if ("PENDING".equals(masterOrderStatus)) {
            httpContent = CommonService.dispatch;
        } else {
            params.put("nowRiderId", abandonRiderEmployeeId);
            httpContent = CommonService.changeRider;
        }
        RetrofitManager.sendPostRequestJson(httpContent, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean result) {
                // Success closes the chooser and reloads page 1 of the current tab. Failure shows
                // the server message and leaves the sheet open for another pick.
                if (result.code == 1) {
                    if (tDialog != null) {
                        tDialog.dismiss();
                    }
                    pageIndex = 1;
                    getFlashOrderMaster(pageIndex);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Ticker that runs on its own thread until endThread is set. Every second it posts a countdown
     * step to the main thread, followed by a redraw message.
     */
    class MyThread implements Runnable {
        /**
         * Set to true in onDestroy to end the loop; it is read once per one-second cycle.
         */
        public boolean endThread;
        private List<MasterPageBean.DataBean.RecordBean> recordBeanList;

        public MyThread(List<MasterPageBean.DataBean.RecordBean> list) {
            recordBeanList = list;
        }

        public void setDataList(List<MasterPageBean.DataBean.RecordBean> list) {
            recordBeanList = list;
        }

        @Override
        public void run() {
            try {
                while (!endThread) {
                    Thread.sleep(1000);
                    // This walks the same list object the adapter shows. The walk is posted to
                    // the main thread, so it never overlaps a clear or append of the list.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Lowers each record's resolveRemain by one per tick and stops at 0; a
                            // value that is already 0 or below is set to 0. For example, 3 becomes
                            // 2, 1 and then 0 over three ticks, and then stays 0.
                            for (int i = 0; i < recordBeanList.size(); i++) {
                                if (recordBeanList.get(i).resolveRemain > 0) {
                                    recordBeanList.get(i).resolveRemain = recordBeanList.get(i).resolveRemain - 1;
                                } else {
                                    recordBeanList.get(i).resolveRemain = 0;
                                }
                            }
                        }
                    });
                    // Sent after the post to the same main-thread queue, so the redraw runs after
                    // that tick's decrements.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            } catch (InterruptedException e) {
                // An interrupted sleep ends the loop and the thread after the stack trace is
                // printed.
                e.printStackTrace();
            }
        }
    }

}
