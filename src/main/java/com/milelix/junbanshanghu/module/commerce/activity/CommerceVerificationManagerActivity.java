/*
 * Shows a paged list of verification records for the stored company, filtered by a code typed into
 * the search box or spoken through the speech recognizer. Every load goes through
 * getVerificationPageList, which rebuilds the list for page 1 and appends for later pages;
 * pull-to-refresh, the keyboard search action, onResume and a finished voice query all reset
 * pageIndex to 1 first, while load-more increments it. search_context is shared state, kept equal
 * to the trimmed box text by the TextWatcher, so any query sends whatever the box held when the
 * load started. Voice input collects partial results in mIatResults and only acts on the last one.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceVerificationManagerAdapter;
import com.milelix.junbanshanghu.module.commerce.bean.OperateListBean;
import com.milelix.junbanshanghu.module.food.activity.VerificationConfirmActivity;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderDetailBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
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
 * 核销管理列表页
 */
public class CommerceVerificationManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.eft_search)
    EditText eft_search;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Adapter is built over dataList itself, so loads mutate dataList and then call
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private CommerceVerificationManagerAdapter verificationManagerAdapter;
    // 当前页
    private int pageIndex = 1;
    /**
     * Trimmed search text sent as the code parameter; empty means no filter. Only the TextWatcher
     * writes it.
     */
    private String search_context = "";

    private List<OperateListBean.DataBean.RecordBean> dataList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_verification_manager;
    }

    private VoicePopWindow1 popWindow;
    private IatUtil mIatUtil;

    @Override
    public void initView() {
        tv_title.setText("核销管理");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        verificationManagerAdapter = new CommerceVerificationManagerAdapter(R.layout.item_commerce_verification_manager, dataList);
        verificationManagerAdapter.setClickType(new CommerceVerificationManagerAdapter.ClickType() {
            @Override
            public void getId(String code) {
            }
        });
        rvList.setAdapter(verificationManagerAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        // A refresh always restarts from page 1 with the current search text; finishRefresh is
        // called as soon as the request is sent, not when it returns.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getVerificationPageList(pageIndex,search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        // Advances the page before requesting, so after pages 1 and 2 are loaded the next pull
        // asks for current=3 and its records are appended.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex += 1;
                getVerificationPageList(pageIndex,search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        eft_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including programmatic setText from voice input, the clear
                // icon and the verification event, so search_context is updated before any load
                // that follows the edit.
                search_context = eft_search.getText().toString().trim();
                if (eft_search.getText().toString().trim().equals("")) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }
        });

        eft_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        eft_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done IME actions as well as a hardware Enter
                // key-down, since keyboards differ in which action they report; returning true
                // consumes the event in every case.
                if(actionId== EditorInfo.IME_ACTION_SEND||actionId==EditorInfo.IME_ACTION_SEARCH||actionId==EditorInfo.IME_ACTION_DONE||((event!=null)&&(KeyEvent.KEYCODE_ENTER==event.getKeyCode())&&(KeyEvent.ACTION_DOWN==event.getAction()))){
                    pageIndex = 1;
                    getVerificationPageList(pageIndex,search_context);
                    hideSoftKeyboard();
                }
                return true;
            }
        });
    }

    @Override
    public void initLoad() {
        // Recognizer is created here, once, and onDestroy relies on it existing; results arrive
        // through callBack and go to printResult.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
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
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including first display and return from another screen,
        // keeping the current search text.
        pageIndex = 1;
        getVerificationPageList(pageIndex,search_context);
    }

    @OnClick({R.id.iv_search_close, R.id.iv_search, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Clearing the text also clears search_context and hides this icon through the
                // TextWatcher, but starts no new load by itself.
                eft_search.setText("");
                break;
            case R.id.iv_search:
                // Ignores a second tap in quick succession so two recognition sessions are not
                // started; showVoice applies its own double-click check as well.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showVoice();
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * Partial recognition texts keyed by each result's sn value; LinkedHashMap keeps arrival order
     * so joining the values rebuilds the sentence, and a repeated sn replaces its earlier text
     * instead of duplicating it.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * If the result JSON cannot be parsed, sn stays null and the text is stored under the null
     * key, which LinkedHashMap allows.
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
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final result ends the session; partial results just accumulate.
        if (isLast) {
            // A result that is only a full stop, ASCII or Chinese, is ignored: the popup is
            // closed and no search runs.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                //判断需不需要输入
                if (TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.dismiss();
                } else {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // Waits one second so the recognized text stays visible in the popup before it
                    // fills the box. setText fires the TextWatcher, which sets search_context
                    // before the page-1 load below, so that load uses the spoken text (trimmed).
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            eft_search.setText(resultBuffer.toString());
                            eft_search.setSelection(resultBuffer.toString().length());
                            pageIndex = 1;
                            getVerificationPageList(pageIndex,search_context);
                            popWindow.dismiss();
                        }
                    }, 1000);
                }
            } else {
                popWindow.dismiss();
            }
        }
    }


    /**
     * Closes the keyboard and clears the previous session's partial results so a new query does
     * not start with old text. Recognition starts on two paths: ok() opens the popup and starts
     * immediately, while apply() first requests RECORD_AUDIO and only starts once it is granted.
     * popWindow is always created before recognition starts because printResult dismisses it.
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            DeviceUtil.startOrCloseKeyboard(iv_search);
            mIatResults.clear();
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            CommonUtil.dissmissDialog();
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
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
                    mIatUtil.starIat();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }


    /**
     * Requests ten records per page for the companyId stored in preferences; current and code go
     * into the query string as given.
     */
    private void getVerificationPageList(int current,String code) {
        showDialog();
        RetrofitManager.sendGetRequest(
                CommonService.getOperateList + "?current=" + current
                        + "&size=10"
                        + "&companyId=" + SpUtils.getString(context,"companyId","")
                        + "&code=" + code,
                OperateListBean.class,
                new RetrofitManager.AbstractResultHandler<OperateListBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperateListBean bean) {
                        dissDialog();
                        // A code of 1 means success; any other code shows the server message and
                        // leaves the list unchanged.
                        if (bean.code == 1) {
                            // Page 1 replaces the list: it is cleared, the empty label shows only
                            // when no records came back, and the view jumps to the top. Later
                            // pages just append, e.g. page 2 adds up to ten rows after the first
                            // ten.
                            if (current == 1) {
                                dataList.clear();
                                if (bean.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                rvList.scrollToPosition(0);
                            }
                            dataList.addAll(bean.data.records);
                            verificationManagerAdapter.notifyDataSetChanged();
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
     * Fetches the reservation order for a verification code and, when the data is present, opens
     * the confirmation screen with the data passed as JSON under the "detail" extra; null data
     * shows a "no reservation" toast instead.
     */
    private void getDetailByVerificationCode(String verificationCode) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDetailByVerificationCode + verificationCode, ReserveOrderDetailBean.class, new RetrofitManager.AbstractResultHandler<ReserveOrderDetailBean>(context) {
            @Override
            public void onResult(ReserveOrderDetailBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    if (bean.data != null) {
                        startActivity(new Intent(context, VerificationConfirmActivity.class).putExtra("detail",new Gson().toJson(bean.data)));
                    }else {
                        ToastUtils.show(context, "暂无预约单");
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    @Override
    public void onEvent(MessageEvent message) {
        super.onEvent(message);
        // After a successful verification the search box is emptied, which through the TextWatcher
        // resets search_context, so the next page-1 load is unfiltered.
        if(message.getType().equals("核销成功")){
            eft_search.setText("");
        }
    }
}
