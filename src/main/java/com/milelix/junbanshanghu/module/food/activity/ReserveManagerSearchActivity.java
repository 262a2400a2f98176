/*
 * Shows a searchable, paged list of reservation orders and lets the operator act on each one. Each
 * reload goes through getReserveOrder, which builds the query from shared state: the page number,
 * the submitted search text, the committed date range, and the status label currently shown in
 * tv_order_type. Search text can be typed or dictated. Dictation fragments collect in mIatResults
 * and start a search once the final fragment arrives. The date picker, the status dialog and every
 * successful order action reset pageIndex to 1 and reload. Cancel and reject first fetch a reason
 * list, then open the reason dialog, and only then post the action.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.module.food.adapter.ReserveOrderAdapter;
import com.milelix.junbanshanghu.module.food.bean.OpenDeskBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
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
 * Activity for searching reservation orders with a contact filter, a completion-date range and a
 * status filter. BaseActivity supplies context, showDialog/dissDialog, the navigation-bar fields
 * and the layout/init lifecycle hooks.
 */
public class ReserveManagerSearchActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    @BindView(R.id.tv_order_type)
    TextView tv_order_type;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * A new popup is created each time dictation starts; printResult writes the final text into it
     * and dismisses it.
     */
    private VoicePopWindow1 popWindow;

    private ReserveOrderAdapter reserveOrderAdapter;

    /**
     * The page to request next, starting at 1. Page 1 replaces the list; any higher page is
     * appended to it. Refresh, new filters and completed actions all reset it to 1.
     */
    private int pageIndex = 1;

    /**
     * The last submitted search text, not the live contents of edt_search. Typing without pressing
     * search leaves it unchanged, so paging keeps using the old term.
     */
    private String search_context = "";
    /**
     * When non-empty, it is sent as the reserveAt parameter. Nothing in this class assigns it, so
     * it stays empty here.
     */
    private String selectReserveDate = "";
    /**
     * The same list instance is handed to the adapter. Rows change by clearing or adding to it,
     * followed by notifyDataSetChanged.
     */
    private List<ReserveOrderBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private IatUtil mIatUtil;

    /**
     * Dictation fragments keyed by their sn value. LinkedHashMap keeps arrival order, so joining
     * the values gives the phrase in spoken order, and a repeated sn replaces its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * The committed range sent as startDate/endDate, formatted "yyyy-MM-dd HH:mm:ss". Each is set
     * only when the picker is confirmed and cleared when it is cancelled.
     */
    private String startDate="";
    private String endDate="";

    /**
     * Values picked in the open picker but not yet confirmed; confirm copies them into
     * startDate/endDate.
     */
    private String temStartDate="";
    private String temEndDate="";

    private TimePickerView pvCustomTime;  //选择时间段
    /**
     * Decides whether a wheel change updates the start date (true) or the end date (false). It
     * resets to true each time the picker opens.
     */
    private boolean selectStart = true;
    private TextView tv_select_start_date, tv_select_end_date;  //开始时间，结束时间

    /**
     * The committed dates in display form, used to pre-fill the picker labels when it opens again.
     */
    private String showStartDate = "";
    private String showEndDate = "";

    /**
     * Display-form dates that mirror temStartDate/temEndDate while the picker is open.
     */
    private String showTemStartDate = "";
    private String showTemEndDate = "";

    TDialog tDialog;
    /**
     * Status chosen in the dialog: -1 means none, and 0 to 3 map to the four labels in order.
     * Confirm turns it back into label text.
     */
    private int select_type = -1;

    //取消原因
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * The reason picked in the reason dialog. It is cleared each time the dialog opens, and
     * confirm refuses to go on while it is empty.
     */
    private String select_reason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_manager_search;
    }

    @Override
    public void initView() {

        tv_title.setText("预约");

        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reports row actions through AdapterEvent. Each one is routed to the matching
        // request or dialog below.
        reserveOrderAdapter = new ReserveOrderAdapter(R.layout.item_reserve_order, dataList);
        reserveOrderAdapter.setAdapterEvent(new ReserveOrderAdapter.AdapterEvent() {
            @Override
            public void openDesk(String id, String deskId) {
//              跳转预约开桌界面，传预约单ID
                startActivity(new Intent(context, TableOrderActivity1.class).putExtra("bookOrderId", id));
            }

            @Override
            public void cancelReserve(String orderId) {
                // Cancel and reject share one flow. The first argument picks the dialog wording
                // and the request sent; the second names the dictionary that supplies the reasons.
                getReasonList("cancel", "commerce_book_order_cancel_reason", orderId);
            }

            @Override
            public void receiveReserve(String id, String name, int peopleNum, String phone) {
                // Accepting goes straight to the request, with no confirmation dialog.
                orderReceiving(id, name, peopleNum, phone);
            }

            @Override
            public void refusedReserve(String orderId) {
                getReasonList("refused", "commerce_book_order_reject_reason", orderId);
            }

            @Override
            public void onFinish() {
                // The adapter signals that a row has finished, so the list reloads from page 1.
                pageIndex = 1;
                getReserveOrder(pageIndex, search_context);
            }
        });
        rvList.setAdapter(reserveOrderAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);//是否在滚动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // The header is closed straight after the request is sent, not when it returns;
                // the rows update later, when the response arrives.
                getReserveOrder(pageIndex, search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page. The response is appended to dataList instead of
                // replacing it.
                pageIndex++;
                getReserveOrder(pageIndex, search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Any send, search or done action, and an Enter key press, all submit the trimmed text and
        // reload from page 1.
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                ) {
                    search_context = edt_search.getText().toString().trim();
                    pageIndex = 1;
                    getReserveOrder(pageIndex, search_context);
                    hideSoftKeyboard();  //隐藏软键盘
                }
                // Returns true for every action, so the editor never runs its default handling,
                // even for actions that do not trigger a search.
                return true;
            }
        });
    }

    @Override
    public void initLoad() {

        // Speech recognition is set up once here. Only the result callback does any work; begin
        // and error are ignored.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {

            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult, b);
            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.rl_order_time, R.id.rl_order_type, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search:
                // Each button drops taps that come too quickly after the previous one, so a dialog
                // or popup is not opened twice.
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
            case R.id.rl_order_type:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectReserveType();
                break;
        }
    }

    /**
     * 获取预约单列表
     */
    private void getReserveOrder(int pageIndex, String searchContent) {
        // Builds optional query parts that are left out when unused. Date and search apply only
        // when non-empty; the status applies when the label is not the placeholder 订单状态.
        String selectDate = !selectReserveDate.isEmpty() ? ("&reserveAt=" + selectReserveDate) : "";
        String selectType = "";
        String selectTime= "";
        // The status filter is read from the label text set by the status dialog. So the label
        // strings here must match the ones that dialog writes exactly, or no bookStatus is sent.
        if (!tv_order_type.getText().toString().equals("订单状态")) {
            if (tv_order_type.getText().toString().equals("未到店")) {
                selectType = "&bookStatus=2";
            } else if (tv_order_type.getText().toString().equals("已到店")) {
                selectType = "&bookStatus=3";
            } else if (tv_order_type.getText().toString().equals("已完成")) {
                selectType = "&bookStatus=4";
            } else if (tv_order_type.getText().toString().equals("逾期")) {
                selectType = "&bookStatus=6";
            }
        }
        // The search text is percent-encoded, so spaces or & in a name cannot break the query
        // string.
        String selectSearch = !searchContent.isEmpty() ? ("&contacts=" + Uri.encode(searchContent)) : "";
        // The range is sent whenever the label differs from the placeholder 完成时间. Confirm sets
        // both dates before changing the label, and cancel clears them while restoring it.
        if(!tv_order_time.getText().toString().equals("完成时间")){
            selectTime= "&startDate="+startDate+"&endDate="+endDate;
        }
        showDialog();
        // Example: page 2, status 已到店, search "abc", no range →
        // "?size=10&current=2&menuType=2&bookStatus=3&contacts=abc". The page size is fixed at 10.
        RetrofitManager.sendGetRequest(CommonService.getReserveOrder + "?size=10&current=" + pageIndex + "&menuType=2" + selectTime + selectType + selectSearch + selectDate,
                ReserveOrderBean.class, new RetrofitManager.AbstractResultHandler<ReserveOrderBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ReserveOrderBean bean) {
                        dissDialog();

                        // Any code other than 1 shows the server message and leaves the current
                        // rows as they are.
                        if (bean.code == 1) {
                            // Only page 1 clears the list, toggles the empty hint and scrolls to
                            // the top. An empty later page adds nothing and leaves the hint
                            // unchanged.
                            if (pageIndex == 1) {
                                dataList.clear();
                                if (bean.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                rvList.scrollToPosition(0);
                            }
                            for (ReserveOrderBean.DataBean.RecordBean recordBean : bean.data.records) {
                                // Every row received gets timeRemaining set to 13 before it is
                                // shown.
                                recordBean.timeRemaining = 13;
                            }
                            dataList.addAll(bean.data.records);
                            reserveOrderAdapter.notifyDataSetChanged();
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
     * 讯飞
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Called once for each recognition fragment. The text is stored under its sn, and the
        // whole phrase is rebuilt from all stored fragments each time.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If parsing fails, sn stays null and the fragment is stored under the null key, which
        // LinkedHashMap accepts.
        mIatResults.put(sn, text);

        // Example: fragments sn "1" → "hello" and sn "2" → "world" give "helloworld".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Only the final callback acts on the text. A result that is just a full stop ("." or "。")
        // is skipped, and it or whitespace-only text just closes the popup.
        if (isLast) {
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The recognised text stays in the popup for one second. Then it becomes the
                    // search text, the list reloads from page 1 and the popup closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The untrimmed text is written to the field and used as
                            // search_context, while the popup shows the trimmed form.
                            edt_search.setText(resultBuffer.toString());
                            edt_search.setSelection(resultBuffer.toString().length());
                            search_context = resultBuffer.toString();
                            pageIndex = 1;
                            getReserveOrder(pageIndex, search_context);
                            popWindow.dismiss();
                        }
                    }, 1000);

                } else {
                    popWindow.dismiss();
                }

            } else {
                popWindow.dismiss();
            }
        }
    }

    /**
     * 调语音助手
     */
    private void showVoice() {
        // Also guarded against quick repeat taps. The keyboard is toggled before dictation starts.
        if (isDoubleClick()) {
            return;
        }
        DeviceUtil.startOrCloseKeyboard(iv_search);
        // apply() asks for microphone permission and starts dictation only when it is granted.
        // ok() starts dictation directly, without that request.
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        // A fresh popup and an empty fragment map for each session, so fragments
                        // from an earlier dictation are never joined to the new one.
                        popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the recogniser when the activity ends, if one was created.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * 选择完成时间
     */
    private void showSelectDate() {
        // Each call builds a new picker showing year, month and day only. Wheel changes go into
        // the temporary fields; the custom layout's confirm and cancel buttons commit or clear the
        // range.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

                // Fires on each wheel change. The selected side gets both a display string and a
                // query string.
                if (selectStart) {
                    showTemStartDate = getDate(date);
                    tv_select_start_date.setText(showTemStartDate);
                    // The start is set to midnight and the end to 23:59:59, so both chosen days
                    // are fully inside the range.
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
                        LinearLayout llHeight = v.findViewById(R.id.ll_height);
                        // When the navigation bar shows, a spacer of navHeight is shown so the
                        // picker buttons stay clear of it.
                        if (isShowNav) {
                            llHeight.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
                            linearParams.height = navHeight;
                        } else {
                            llHeight.setVisibility(View.GONE);
                        }

                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        // Labels are pre-filled with the committed dates. The temporary fields are
                        // not reloaded, though, so they still hold whatever the last session left.
                        if (!showStartDate.isEmpty()) {
                            tv_select_start_date.setText(showStartDate);
                        }
                        if (!showEndDate.isEmpty()) {
                            tv_select_end_date.setText(showEndDate);
                        }

                        ll_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps on the two boxes choose which date the wheel edits, and
                                // swap the backgrounds to mark it.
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
                                // Confirm is rejected while either label still reads 请选择, meaning
                                // that side was never chosen in this or an earlier committed
                                // session.
                                if (tv_select_start_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择开始时间");
                                    return;
                                }
                                if (tv_select_end_date.getText().toString().equals("请选择")) {
                                    ToastUtils.show(context, "请选择结束时间");
                                    return;
                                }
                                // The temporary values become the committed filter only here;
                                // closing the picker any other way commits nothing.
                                startDate=temStartDate;
                                endDate=temEndDate;
                                showStartDate = showTemStartDate;
                                showEndDate = showTemEndDate;
                                // Characters 5 to 9 of "yyyy-MM-dd HH:mm:ss" are "MM-dd", so the
                                // label reads "MM.dd/MM.dd". That non-placeholder text is what
                                // switches on the range in getReserveOrder.
                                tv_order_time.setText(startDate.subSequence(5,10).toString().replace("-",".") + "/" + endDate.subSequence(5,10).toString().replace("-","."));
                                tv_order_time.setTextColor(getResources().getColor(R.color.color_0024E1));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_blue);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_order_time.setCompoundDrawables(null, null, drawable, null);
                                // A new range restarts paging from page 1.
                                pageIndex=1;
                                getReserveOrder(pageIndex,search_context);
                                //关闭dialog
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel does more than close: it clears the temporary and
                                // committed range, restores the placeholder label and arrow, and
                                // reloads without a date filter.
                                temStartDate="";
                                temEndDate="";
                                showTemStartDate = "";
                                showTemEndDate = "";
                                startDate="";
                                endDate="";
                                showStartDate = "";
                                showEndDate = "";
                                tv_order_time.setText("完成时间");
                                tv_order_time.setTextColor(getResources().getColor(R.color.color_333333));
                                Drawable drawable= getResources().getDrawable(R.mipmap.icon_new_line_arrow_black);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_order_time.setCompoundDrawables(null, null, drawable, null);
                                pageIndex=1;
                                getReserveOrder(pageIndex,search_context);
                                //关闭dialog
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

        // Shows the picker built above.
        pvCustomTime.show();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Query form of a date, "yyyy-MM-dd", to which the time of day is appended.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    private String getDate(Date date) {//可根据需要自行截取数据显示
        // Display form of a date, with year, month and day markers, shown in the picker labels.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }

    /**
     * 选择订单类型
     */
    private void showSelectReserveType() {
        // Reset before building, so the dialog starts with nothing chosen unless the current label
        // matches one of the four statuses.
        select_type = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_reserve_type)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {//绑定控件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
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
                        // Pre-selects the row whose label is already applied, and sets select_type
                        // to match, so confirm works without a new tap.
                        if (tv_order_type.getText().toString().equals("未到店")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 0;
                        } else if (tv_order_type.getText().toString().equals("已到店")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 1;
                        } else if (tv_order_type.getText().toString().equals("已完成")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_select);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                            select_type = 2;
                        } else if (tv_order_type.getText().toString().equals("逾期")) {
                            iv_one.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                            iv_four.setImageResource(R.mipmap.icon_new_cb_select);
                            select_type = 3;
                        }

                        // The four row listeners work the same way: tick one box, clear the other
                        // three, and record the index 0 to 3.
                        View.OnClickListener onOneClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iv_one.setImageResource(R.mipmap.icon_new_cb_select);
                                iv_two.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_three.setImageResource(R.mipmap.icon_new_cb_unselect);
                                iv_four.setImageResource(R.mipmap.icon_new_cb_unselect);
                                select_type = 0;
                            }
                        };

                        rlOne.setOnClickListener(onOneClick);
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

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel removes the status filter by restoring the placeholder
                                // label, then reloads from page 1.
                                tv_order_type.setText("订单状态");
                                tv_order_type.setTextColor(getResources().getColor(R.color.color_333333));
                                tDialog.dismiss();
                                pageIndex = 1;
                                getReserveOrder(pageIndex, search_context);
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm needs a choice. Example: tapping the third row sets 2,
                                // which writes 已完成, which getReserveOrder then sends as
                                // bookStatus=4.
                                if (select_type == -1) {
                                    ToastUtils.show(context, "请选择订单状态");
                                    return;
                                }
                                if (select_type == 0) {
                                    tv_order_type.setText("未到店");
                                } else if (select_type == 1) {
                                    tv_order_type.setText("已到店");
                                } else if (select_type == 2) {
                                    tv_order_type.setText("已完成");
                                } else if (select_type == 3) {
                                    tv_order_type.setText("逾期");
                                }
                                // The blue text color marks the filter as active. Reloading from
                                // page 1 applies it.
                                tv_order_type.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tDialog.dismiss();
                                pageIndex = 1;
                                getReserveOrder(pageIndex, search_context);
                            }
                        });
                    }
                })
                .create();

        tDialog.show();

    }

    /**
     * 获取原因列表
     */
    private void getReasonList(String type, String dictType, String orderId) {
        // Fetches the dictionary entries named by dictType. Only a successful response refills
        // reasonList and opens the reason dialog; any other response shows nothing.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + dictType, PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayTypeBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    reasonList.clear();
                    reasonList.addAll(bean.data);
                    // type ("cancel" or "refused") is passed through so the dialog shows the right
                    // wording and sends the right request.
                    showCancelReason(type, orderId);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 开桌
     *
     * @param id     预约单Id
     * @param deskId 桌号Id
     */
    private void openDeskRequest(String id, String deskId) {
        // Posts the reservation id and desk id as a JSON body, and reloads from page 1 on success.
        Map<String, Object> params = new HashMap<>();
        params.put("bookOrderId", id);
        params.put("deskId", deskId);

        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.openDesk, params, OpenDeskBean.class, new RetrofitManager.AbstractResultHandler<OpenDeskBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OpenDeskBean bean) {

                dissDialog();
                // On success the list reloads from page 1; otherwise the server message is shown.
                if (bean.code == 1) {
                    pageIndex = 1;
                    getReserveOrder(pageIndex, search_context);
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
     * 显示取消原因
     */
    private void showCancelReason(String type, String id) {
        // Shared by cancel and reject. type chooses the headings and which request confirm sends.
        select_reason = "";
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_cancel_reserve_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {//绑定控件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_title = viewHolder.getView(R.id.tv_title);
                        TextView tv_input_title = viewHolder.getView(R.id.tv_input_title);
                        // Any type other than "cancel" is treated as a rejection.
                        if (type.equals("cancel")) {
                            //取消预约
                            tv_title.setText("取消预约");
                            tv_input_title.setText("请输入取消原因");
                        } else {
                            //拒绝接单
                            tv_title.setText("拒绝接单");
                            tv_input_title.setText("请输入拒接原因");
                        }

                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        EditText edt_content = viewHolder.getView(R.id.edt_content);
                        TextView tv_number = viewHolder.getView(R.id.tv_number);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);

                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter shares reasonList and starts with nothing selected. A tap
                        // stores the name in select_reason and redraws the list to show the
                        // choice.
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        foodRefundRefusedReasonAdapter.setSelect_reason("");
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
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
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // The counter shows the current length out of 50. The field's own
                                // limit, if any, is set in the layout.
                                tv_number.setText(edt_content.getText().toString().length() + "/50");
                            }
                        });


                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A listed reason is required; the typed note is optional and may
                                // be empty.
                                if (select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                }
                                // The dialog closes right after the request is sent, so a failure
                                // is only reported by toast.
                                if (type.equals("cancel")) {
                                    cancelReserve(id, select_reason, edt_content.getText().toString());
                                } else {
                                    refuseOrder(id, select_reason, edt_content.getText().toString());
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
    private void cancelReserve(String orderId, String reason, String info) {
        HashMap<String, Object> params = new HashMap<>();
        // The id, note and reason travel in the query string, each value encoded, with an empty
        // JSON body. Success shows a toast and reloads from page 1.
        RetrofitManager.sendPostRequestJson(CommonService.cancelReserve + "?id=" + orderId + "&cancelInfo=" + Uri.encode(info) + "&cancelReason=" + Uri.encode(reason),
                params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            ToastUtils.show(context, "取消预约成功");
                            pageIndex = 1;
                            getReserveOrder(pageIndex, search_context);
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
     * 接单
     */
    private void orderReceiving(String id, String name, int num, String phone) {
        // Sends the reservation's id, name, party size and phone as a JSON body. Success shows a
        // toast and reloads from page 1.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("reserveName", name);
        params.put("reservePeopleNum", num);
        params.put("reservePhone", phone);

        RetrofitManager.sendPostRequestJson(CommonService.orderReceiving, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {

                dissDialog();
                // Any code other than 1 shows the server's message, and the list is not reloaded.
                if (bean.code == 1) {
                    ToastUtils.show(context, "接单成功");
                    pageIndex = 1;
                    getReserveOrder(pageIndex, search_context);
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
     * 拒绝接单
     */
    private void refuseOrder(String id, String reason, String info) {
        // Unlike cancelReserve, the reason and note go in the JSON body rather than the query
        // string.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("cancelInfo", info);
        params.put("cancelReason", reason);

        RetrofitManager.sendPostRequestJson(CommonService.refuseOrder, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {

                dissDialog();
                // Success shows a toast and reloads from page 1; otherwise the server's message is
                // shown.
                if (bean.code == 1) {
                    ToastUtils.show(context, "拒接成功");
                    pageIndex = 1;
                    getReserveOrder(pageIndex, search_context);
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
}
