/*
 * Searches history water meter records by pay account number, typed or spoken, and shows them in a
 * paged list. initLoad wires the adapter, pull-to-refresh and load-more, the text watcher, the IME
 * search action and the speech callback. Every path ends in getList, which requests one page of 10
 * records for the stored estate and merges them into resultList. pageIndex and content are shared
 * between the listeners and getList: a refresh or new search resets pageIndex to 1 so the response
 * replaces the list, while load-more increments it so the response is appended. Speech fragments
 * collect in mIatResults until the last one arrives, which fills the field and starts a page-1
 * search.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.metermanager.adapter.HistoryWaterMeterAdapter;
import com.milelix.junbanshanghu.module.metermanager.bean.HistoryWaterMeterBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout views below are bound by HistoryWaterMeterSearchActivity_ViewBinding, which also
 * sends clicks on the close, voice and cancel views to onClick.
 */
public class HistoryWaterMeterSearchActivity extends BaseActivity {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as current. It is reset to 1 for every new query and refresh and
     * incremented by load-more.
     */
    private int pageIndex = 1;
    /**
     * Backing list held by the adapter, so it must be changed in place rather than replaced. It is
     * cleared on a page-1 response or an emptied field, and appended to otherwise.
     */
    private List<HistoryWaterMeterBean.DataBean.RecordBean> resultList = new ArrayList<>();
    private HistoryWaterMeterAdapter historyWaterMeterAdapter;
    /**
     * Last non-blank text seen in the field, untrimmed. Refresh and load-more reuse it so paging
     * continues the same query; emptying the field does not clear it.
     */
    private String content = "";
    private VoicePopWindow1 popWindow;
    private IatUtil mIatUtil;
    /**
     * Speech fragments keyed by their sn value. Insertion order rebuilds the sentence, and a
     * repeated sn overwrites its earlier fragment. It is cleared before each recognition session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_water_meter_search;
    }

    @Override
    public void initLoad() {
        // The recognizer is initialised here, before its callback is set below and before
        // showVoice can start it.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(HistoryWaterMeterSearchActivity.this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        historyWaterMeterAdapter = new HistoryWaterMeterAdapter(R.layout.item_history_water_meter, resultList);
        rvList.setAdapter(historyWaterMeterAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more fires only on an explicit pull, not when the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads page 1 with the saved content. The indicator is finished at once rather
                // than in the response handler.
                pageIndex = 1;
                getList(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2, a pull requests current=3, and the response is
                // appended because pageIndex is not 1.
                pageIndex++;
                getList(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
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
                // Blank or whitespace-only input empties the list and hides both the no-result
                // message and the clear button, with no request. Non-blank input only records
                // content; searching waits for the IME action.
                if (et.getText().toString().trim().equals("")) {
                    resultList.clear();
                    historyWaterMeterAdapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    content = et.getText().toString();
                }
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search, done or a hardware Enter key-down each start a page-1 search with
                // the trimmed text. Returning true consumes every editor action, including ones
                // that match none of these.
                if (actionId == EditorInfo.IME_ACTION_SEND //发送键
                        || actionId == EditorInfo.IME_ACTION_SEARCH //搜索键
                        || actionId == EditorInfo.IME_ACTION_DONE //完成键
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    getList(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                return true;
            }
        });
        // Only callBack acts on recognition output; the begin and error events do nothing here.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Clearing the text also fires afterTextChanged, which empties the list and hides
                // the result message.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                showVoice();
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }
        DeviceUtil.startOrCloseKeyboard(ivVoice);
        // Two routes lead to the same start sequence: apply asks for RECORD_AUDIO through
        // SoulPermission and starts only once it is granted, while ok starts directly. In both,
        // the popup is created before recognition starts, because printResult updates and
        // dismisses that popup.
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal no popup is created and recognition is not started.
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
        // Each callback carries one fragment. Its text comes from JsonParser, and its sequence
        // number comes from the sn field of the same JSON.
        String message = JsonParser.parseIatResult(results.getResultString());
        // sn stays null if the JSON cannot be parsed, so all such fragments share a single null
        // key in the map.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, message);
        // The full text is rebuilt from every stored fragment in insertion order on each callback.
        // Example: sn 1 → "12" then sn 2 → "345" gives "12345".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Intermediate fragments only update the map. The popup and the field change only when the
        // last fragment arrives.
        if (!isLast) {
        } else {
            // A result that is only a full stop, ASCII or Chinese, is ignored and the popup is
            // closed.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                // Non-blank text is shown in the popup. One second later it is written to the
                // field with the cursor at its end and searched as page 1. The search uses the
                // untrimmed buffer, and setText also updates content through the text watcher.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString());
                            et.setSelection(resultBuffer.toString().length());
                            pageIndex = 1;
                            getList(pageIndex, resultBuffer.toString());
                            popWindow.dismiss();
                        }
                    }, 1000); // 延时1秒
                } else {
                    popWindow.dismiss();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is stopped and destroyed only if IatUtil created one.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * 对指定字段变色
     *
     * @param textView             需要改变颜色的textview
     * @param startSearchStr       想要变色的字段
     * @param originalText         原始文本
     * @param changeStringTextSize 变色所用的颜色值
     */
    private void stringInterceptionChangeColor(TextView textView, String startSearchStr,
                                               String originalText, int changeStringTextSize) {
        //如果search不存在直接返回，判空
        if (startSearchStr != null && startSearchStr.trim().length()!= 0 ) {

            //如果原始字段不包含search字段，直接返回，不需要变色
            if (!originalText.contains(startSearchStr)) {
                return;
            }
            //截取 单字颜色变化
            int startIndex = originalText.indexOf(startSearchStr);
            // Only the first occurrence is coloured. Example: the no-result message puts the
            // keyword after a seven-character prefix, so for content "123" startIndex is 7 and
            // endIndex is 10.
            int endIndex = startIndex + startSearchStr.length();

            if (endIndex == 0 || startIndex == -1) {
                return;
            }
            // A new builder holds the same characters plus one colour span.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(originalText);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(changeStringTextSize),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }


    /**
     * 获取列表
     */
    private void getList(int pageIndex, String content) {
        // The estate id saved in SpUtils under estateId goes into the query. An absent value
        // yields an empty id.
        String estateId = SpUtils.getString(context, "estateId", "");
        // The query is concatenated onto the URL: current is the page, size is fixed at 10, and
        // payAccountNumber carries the search text.
        RetrofitManager.sendGetRequest(CommonService.getHistoryWaterMeter + estateId + "&current=" + pageIndex + "&size=10&payAccountNumber=" + content, HistoryWaterMeterBean.class,
                new RetrofitManager.AbstractResultHandler<HistoryWaterMeterBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(HistoryWaterMeterBean bean) {
                        dissDialog();
                        // Code 1 is handled as success. Any other code shows bean.msg in a toast
                        // and leaves the list unchanged.
                        if (bean.code == 1) {
                            if (bean.data.records.size() > 0) {
                                tvResult.setVisibility(View.GONE);
                            } else {
                                // An empty first page shows the no-result message with the keyword
                                // coloured. An empty later page only hides the message, so paging
                                // past the end shows nothing new.
                                if (pageIndex == 1) {
                                    tvResult.setVisibility(View.VISIBLE);
                                    tvResult.setText("未搜索到包含“" + content + "”关键字的结果");
                                    stringInterceptionChangeColor(tvResult, content, tvResult.getText().toString(), getResources().getColor(R.color.color_0024E1));
                                } else {
                                    tvResult.setVisibility(View.GONE);
                                }
                            }
                            // Page 1 replaces the list and later pages append to it, which is how
                            // refresh, search and load-more share this handler.
                            if (pageIndex == 1) {
                                resultList.clear();
                            }
                            resultList.addAll(bean.data.records);
                            // The adapter gets the current keyword before the redraw.
                            historyWaterMeterAdapter.setKeyWord(content);
                            historyWaterMeterAdapter.notifyDataSetChanged();


                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the loading dialog is closed; the list and pageIndex
                        // keep their current values.
                        dissDialog();
                    }

                });
    }

}
