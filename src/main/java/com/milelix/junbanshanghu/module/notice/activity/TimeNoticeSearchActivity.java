/*
 * Searches scheduled notices by title, either from typed text or from speech, and lists the
 * results ten at a time from a GET endpoint with pull-to-refresh and pull-to-load-more. The fields
 * pageIndex, content and noticeList are shared by the search box, the refresh listeners, the voice
 * callback and the request callbacks, and noticeList is the same list the adapter draws from.
 * Tapping a result opens a bottom sheet that can pin or unpin it, reschedule its send time through
 * a date picker, or cancel the scheduled send after a confirmation dialog. Each of these
 * operations posts a request, shows a toast and then reloads page 1 with the current keyword.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.Manifest;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeAdapter;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeNoticeSearchActivity extends BaseActivity {
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * One-based page number for the next list request. Search, refresh and operations reset it to
     * 1, load-more increments it, and a failed load rolls it back.
     */
    private int pageIndex = 1;

    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * The adapter is built with this same list instance, so results are cleared or appended here
     * and then followed by notifyDataSetChanged rather than handed to the adapter again.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Keyword reused by refresh, load-more and post-operation reloads. It is updated from the
     * search box whenever the box is non-blank, and it is stored untrimmed.
     */
    private String content = "";
    private String showVoice = "";
    /**
     * Holds whichever dialog was shown last. The click handlers in both dialogs dismiss through
     * this field, so it always refers to the dialog currently on screen.
     */
    TDialog tDialog;
    private String noticeType = "";

    private IatUtil mIatUtil;

    private VoicePopWindow1 popWindow;

    /**
     * Speech segments keyed by their sn value. The LinkedHashMap keeps arrival order, so
     * concatenating the values gives the sentence in order, and a repeated sn replaces its text
     * without moving position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    @Override
    public void initView() {

    }

    /**
     * Reads the launch extras, prepares the recognizer, and wires the list, refresh layout, search
     * box and voice callback. Either extra may be null.
     */
    @Override
    public void initLoad() {
        showVoice = getIntent().getStringExtra("show");
        noticeType = getIntent().getStringExtra("noticeType");
        mIatUtil = new IatUtil();
        mIatUtil.initIat(TimeNoticeSearchActivity.this);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        // Puts the shared notice adapter into its timed-notice display mode.
        commonNoticeAdapter.setIsTimeNotice(true);
        rvList.setAdapter(commonNoticeAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is off, so the next page is requested only when the user actually pulls
        // up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always goes back to page 1 with the stored keyword, which replaces the
                // list in getList.
                pageIndex = 1;
                getList(pageIndex, content);

                if (refreshLayout != null) {
                    // The spinner is stopped right after the request is sent, not when the
                    // response arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex goes up before the request; getList moves it back if the request fails,
                // so the next pull asks for the same page again.
                pageIndex++;
                getList(pageIndex, content);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        commonNoticeAdapter.setClickListener(new CommonNoticeAdapter.ClickListener() {
            @Override
            public void clickType(CommonNoticeBean.DataBean.RecordBean item) {
                showOperation(item);
            }

            @Override
            public void refreshDot(int position) {
                // Marks the item read only in local state and redraws; no request is made here.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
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
            public void afterTextChanged(Editable editable) {
                // A blank box clears the results and hides the no-result label without sending a
                // request. content keeps its previous value, so a later refresh would search the
                // old keyword again.
                if (et.getText().toString().trim().equals("")) {
                    noticeList.clear();
                    commonNoticeAdapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Each non-blank edit, including text set by the voice path, becomes the
                    // keyword that refresh and load-more use.
                    content = et.getText().toString();
                }
            }
        });

        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的搜索按钮
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search or done actions, or an Enter key-down, all start a fresh page-1
                // search with the trimmed text. The method returns true for every action, so the
                // editor never falls back to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    pageIndex = 1;
                    getList(pageIndex, et.getText().toString().trim());

                    hideSoftKeyboard();
                }
                return true;
            }
        });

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

        // Launching with the "show" extra opens voice input on its own after a 500 ms delay.
        if (showVoice != null && showVoice.equals("show")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_notice_search;
    }

    @OnClick({R.id.tv_cancle, R.id.iv_voice, R.id.iv_search_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_voice:
                showVoice();
                break;
            case R.id.iv_search_close:
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Guards against double taps, toggles the soft keyboard, and then goes through
     * CommonUtil.permissionBefore. The apply callback first requests RECORD_AUDIO and only starts
     * listening once it is granted, while the ok callback starts listening directly.
     */
    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }

        DeviceUtil.startOrCloseKeyboard(ivVoice);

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

                                // Old segments are cleared before each session so that printResult
                                // concatenates only this session's speech.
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

    private void printResult(RecognizerResult results, boolean isLast) {
        // The displayed text and the sn key both come from the same result JSON. If sn cannot be
        // read it stays null, and the segment is stored under the null key, which HashMap allows.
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
        // The whole sentence is rebuilt from every stored segment on each callback, not just the
        // latest one.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final callback triggers a search, and a result that is only a full stop (ASCII
        // or Chinese) is ignored. mIatResults is cleared before the next session starts.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {// 结果仅为句号时不处理
            // A blank final result only closes the popup. A non-blank one is shown in the popup
            // first.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());

                // After one second the text is put into the box, which also updates content
                // through the text watcher. A page-1 search follows and the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString());
                        et.setSelection(resultBuffer.toString().length());
                        pageIndex = 1;
                        getList(pageIndex, resultBuffer.toString());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops and destroys the recognizer so it does not keep listening after the screen is
        // gone.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Colors only the first occurrence of keyword in str and sets the result on tv. For example,
     * with str "未搜索到包含“ab”关键字的结果" and keyword "ab", start is 7 and end is 9, so only "ab" inside
     * the quotes is colored.
     */
    private void stringInterceptionChangeColor(TextView tv, String keyword, String str, int color) {
        //关键字不为空 && 关键字trim.length != 0
        if (keyword == null || keyword.trim().length() == 0)
            return;
        if (!str.contains(keyword))
            return;

        //记录关键字下表始末
        int start = str.indexOf(keyword);
        int end = start + keyword.length();

        if (end != 0 && start != -1) {
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

            style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //开始修改
            tv.setText(style);
        }
    }

    /**
     * The parameters shadow the fields, so the callbacks see the page and keyword of this
     * particular request. companyId comes from SpUtils with "" as its default, and the title is
     * URL-encoded with Uri.encode.
     */
    private void getList(int pageIndex, String content) {
        String companyId = (String) SpUtils.get(context, "companyId", "");

        RetrofitManager.sendGetRequest(CommonService.getEstateTimeNoticeList +
                        "?companyId=" + companyId +
                        "&title=" + Uri.encode(content) +
                        "&size=" + 10 +
                        "&type=" + noticeType +
                        "&current=" + pageIndex,

                CommonNoticeBean.class,
                new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(context) {
                    @Override
                    public void onResult(CommonNoticeBean response) {
                        // Only code 1 is handled; any other code leaves the list and the label as
                        // they were.
                        if (1 == response.code) {
                            if (response.data.records.size() > 0) {
                                tvResult.setVisibility(View.GONE);
                            } else {
                                // An empty first page shows the no-result message with the keyword
                                // highlighted. An empty later page just hides the label and leaves
                                // the list as it is.
                                if (pageIndex == 1) {
                                    tvResult.setVisibility(View.VISIBLE);
                                    tvResult.setText("未搜索到包含“" + content + "”关键字的结果");
                                    stringInterceptionChangeColor(tvResult,
                                            content,
                                            tvResult.getText().toString(),
                                            getResources().getColor(R.color.color_0024E1));
                                } else {
                                    tvResult.setVisibility(View.GONE);
                                }
                            }

                            // Page 1 replaces the list and later pages append to it, so the order
                            // of records across pages is the order in which they arrived.
                            if (pageIndex == 1) {
                                noticeList.clear();
                            }
                            noticeList.addAll(response.data.records);

                            // The keyword is handed to the adapter so rows can show matches for
                            // this search.
                            commonNoticeAdapter.setKeyWord(content);
                            commonNoticeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Rolls back only when this was a later page and the field still holds
                        // that page. For example, a failed page 3 sets the field back to 2, but if
                        // a refresh has already reset the field to 1 it stays at 1.
                        if (pageIndex > 1 && TimeNoticeSearchActivity.this.pageIndex == pageIndex) {
                            TimeNoticeSearchActivity.this.pageIndex = pageIndex - 1;
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Bottom sheet for one item. Only the timed-notice group is shown, and the pin label is chosen
     * from topFlag.
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        LinearLayout llSendStatus = (LinearLayout) holder.getView(R.id.ll_send_status);
                        LinearLayout llCancelStatus = (LinearLayout) holder.getView(R.id.ll_cancel_status);
                        LinearLayout llTimeStatus = (LinearLayout) holder.getView(R.id.ll_time_status);
                        LinearLayout llCancel = (LinearLayout) holder.getView(R.id.ll_cancel);

                        llSendStatus.setVisibility(View.GONE);
                        llCancelStatus.setVisibility(View.GONE);
                        llTimeStatus.setVisibility(View.VISIBLE);

                        TextView tv_time_top = (TextView) holder.getView(R.id.tv_time_top);
                        TextView tv_update_time = (TextView) holder.getView(R.id.tv_update_time);
                        TextView tv_cancel_time = (TextView) holder.getView(R.id.tv_cancel_time);

                        if ("1".equals(item.topFlag)) {
                            tv_time_top.setText("取消置顶");
                        } else {
                            tv_time_top.setText("设为置顶");
                        }

                        if ("1".equals(item.topFlag)) {
                            tv_time_top.setText("取消置顶");
                        } else {
                            tv_time_top.setText("设为置顶");
                        }
                        // The label text itself is passed to operation, which matches it against
                        // the same literal strings, so the two places must keep identical text.
                        tv_time_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                operation(tv_time_top.getText().toString(), item.id, item.state);
                            }
                        });

                        tv_update_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // Rescheduling opens the date-time picker seeded with the item's
                                // current timingTime.
                                showSelectDate(item);
                            }
                        });

                        tv_cancel_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();

                                // Cancelling the scheduled send first asks for confirmation in a
                                // second dialog.
                                showTDialog(item.id, item.state);
                            }
                        });

                        llCancel.setOnClickListener(v -> tDialog.dismiss());
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Confirmation dialog that cannot be dismissed by tapping outside. Only its OK button calls
     * operation, with the cancel-schedule label.
     */
    private void showTDialog(String id, String state) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.common_cancel_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        holder.setText(R.id.tvMsg, "确认取消定时发送吗？");
                        holder.setText(R.id.tvContent, "取消定时发送直接存入草稿箱");
                        holder.setText(R.id.btnCancel, "取消");
                        holder.setText(R.id.btnOk, "确认");

                        holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operation("取消定时发送", id, state);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Maps the action label to an endpoint, a success toast and a body. Only the four labels below
     * are handled. id is appended directly after the endpoint string, followed by "&state=". For a
     * reschedule, state carries the new "yyyy-MM-dd HH:mm:ss" time, and that time is also sent as
     * timingTime.
     */
    private void operation(String val, String id, String state) {

        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        String url = "";
        String showDesc = "";
        Map<String, Object> params = new HashMap<>();
        if ("取消置顶".equals(val)) {
            url = CommonService.cancelTop;
            showDesc = "取消置顶成功";
        } else if ("设为置顶".equals(val)) {
            url = CommonService.top;
            showDesc = "设为置顶成功";
        } else if ("取消定时发送".equals(val)) {
            url = CommonService.cancelNoticeTime;
            showDesc = "已取消定时发送";
            params.put("id", id);
        } else if ("修改定时发送时间".equals(val)) {
            url = CommonService.updateNoticeTime;
            showDesc = "已修改定时发送时间";
            params.put("id", id);
            params.put("timingTime", state);
        }

        // A progress dialog is shown here; both the result path and the failure path hide it
        // again.
        showDialog();

        // Copied into an effectively final local so the anonymous handler can read it.
        String finalShowDesc = showDesc;
        RetrofitManager.sendPostRequestJson(
                url + id + "&state=" + state,
                params,

                OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean response) {
                        dissDialog();
                        if (1 == response.code) {
                            ToastUtils.show(context, finalShowDesc);

                            // Posts a MessageEvent on the default EventBus after a successful
                            // operation.
                            EventBus.getDefault().post(new MessageEvent("新增内部公告成功", ""));
                        } else {
                            ToastUtils.show(context, response.msg);
                        }
                        // The list is reloaded from page 1 whatever the response code was, so the
                        // pin state and schedule shown match the server.
                        pageIndex = 1;
                        getList(pageIndex, content);
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure the progress dialog is hidden and no reload happens.
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Picker state shared between the layout callback, the change listener and the confirm button.
     * tv_today and tv_time are assigned in customLayout before the change listener uses them.
     */
    private TimePickerView pvCustomTime;
    private TextView tv_today;
    private TextView tv_time;
    /**
     * Records whether tv_time currently holds only "HH:mm" for today or a full "yyyy-MM-dd HH:mm".
     * The confirm button relies on this to rebuild the full timestamp.
     */
    private boolean isToday;//页面文字是否为 今天

    private void showSelectDate(CommonNoticeBean.DataBean.RecordBean item) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // The current date is split into year, month, day, hour and minute. One is subtracted from
        // the month because Calendar months are zero-based, so a month of "03" becomes index 2.
        String[] today = getDateAndTime(new Date()).split(",");

        startDate.set(Integer.parseInt(today[0]),
                Integer.parseInt(today[1]) - 1,
                Integer.parseInt(today[2]),
                Integer.parseInt(today[3]),
                Integer.parseInt(today[4]));

        // The picker's latest allowed time is the current moment plus 100 years.
        endDate.set(Integer.parseInt(today[0]) + 100,
                Integer.parseInt(today[1]) - 1,
                Integer.parseInt(today[2]),
                Integer.parseInt(today[3]),
                Integer.parseInt(today[4]));

        final String todayDate = getDate(new Date());
        // timingTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern of strToDate.
        final String beforeDate = getDate(strToDate(item.timingTime));

        // The select callback is empty; the chosen time is read back from tv_time when the custom
        // confirm button is pressed.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        String select = getDate(date);

                        // A time on today's date shows only "HH:mm" next to the today label; any
                        // other date shows the date and the time.
                        if (todayDate.equals(select)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(date));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(date) + " " + getTime(date));
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_notice_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        tv_today = v.findViewById(R.id.tv_today);
                        tv_time = v.findViewById(R.id.tv_time);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);

                        // The header starts from the item's existing scheduled time, using the
                        // same today/other-day rule as the change listener.
                        if (todayDate.equals(beforeDate)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(strToDate(item.timingTime)));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(strToDate(item.timingTime)) + " " + getTime(strToDate(item.timingTime)));
                        }

                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // isShowNav and navHeight are inherited. When the navigation bar is
                        // present, a spacer of that height is shown so the buttons are not
                        // covered.
                        if (isShowNav) {//判断是否有虚拟按键
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            params.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }

                        tv_cancel.setOnClickListener(v1 -> pvCustomTime.dismiss());
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String time;
                                Date selectDate = new Date();
                                // Rebuilds a "yyyy-MM-dd HH:mm:ss" string. For today, "09:30"
                                // becomes today's date plus " 09:30:00"; otherwise the date is
                                // already in the text and only ":00" is appended.
                                if (isToday) {//选择的时间是今天
                                    String date = getDate(new Date());
                                    time = date + " " + tv_time.getText().toString() + ":00";
                                } else {
                                    time = tv_time.getText().toString() + ":00";
                                }

                                // The time is accepted when the current moment is not after it,
                                // and it then goes to operation as the state value. An earlier
                                // time only shows a toast, and the picker stays open.
                                if (!selectDate.after(strToDate(time))) {//选择时间是否在当前时间之前
                                    operation("修改定时发送时间", item.id, time);

                                    pvCustomTime.dismiss();
                                } else {
                                    ToastUtils.show(context,"请选择未来时间");
                                }

                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .setRangDate(startDate, endDate)
                .build();
        pvCustomTime.show();

    }

    /**
     * A new formatter is created on each call, using the default locale and time zone, to give
     * "HH:mm".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * Gives the "yyyy-MM-dd" form, which is compared as a string to decide whether a time falls on
     * today.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * A comma-separated form that showSelectDate splits into Calendar fields.
     */
    private String getDateAndTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return sdf.format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss". On a ParseException it prints the stack trace and returns
     * null.
     */
    private Date strToDate(String startDate) {
        SimpleDateFormat arg = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = arg.parse(startDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

}
