/*
 * Lists reservation records for verification and looks up a single record by its verification
 * code, then opens VerificationConfirmActivity for it. The list is fetched ten records per
 * request. onResume and pull-to-refresh reload page 1 and replace the list, and load-more appends
 * the next page. A code can come from tapping a list item, from the keyboard search action, or
 * from speech recognition. Each of these paths ends in getDetailByVerificationCode, which passes
 * the found record on as JSON. Speech arrives in segments that printResult joins in order before
 * searching, and a success event from the confirm page clears the search box.
 */
package com.milelix.junbanshanghu.module.food.activity;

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
import com.milelix.junbanshanghu.module.food.adapter.VerificationManagerAdapter;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderDetailBean;
import com.milelix.junbanshanghu.module.food.bean.VerificationPageListBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName:VerificationManagerActivity
 * Package:com.milelix.junbanshanghu.module.food.activity
 * Description: 核销管理页面
 */
public class VerificationManagerActivity extends BaseActivity {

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
     * Page last requested; a value of 1 makes the next response replace dataList instead of
     * appending to it.
     */
    private int pageIndex = 1;
    private String search_context = "";
    /**
     * A new popup is created each time listening starts in showVoice. printResult writes to it and
     * dismisses it, so it has to exist before any recognition result arrives.
     */
    private VoicePopWindow1 popWindow;
    /**
     * 语音识别工具
     **/
    private IatUtil mIatUtil;
    // 按 sn 顺序保存的语音识别分段结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private VerificationManagerAdapter verificationManagerAdapter;
    /**
     * The list handed to the adapter. getVerificationPageList clears and fills this same object
     * and then notifies the adapter.
     */
    private List<VerificationPageListBean.DataBean.RecordBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_manager;
    }

    @Override
    public void initView() {
        tv_title.setText("核销管理");
        rvList.setLayoutManager(new LinearLayoutManager(context));
        verificationManagerAdapter = new VerificationManagerAdapter(R.layout.item_verification_manager, dataList);
        // A tapped item supplies its verification code, which goes through the same lookup as a
        // typed code.
        verificationManagerAdapter.setClickType(new VerificationManagerAdapter.ClickType() {
            @Override
            public void getId(String verificationCode) {
                getDetailByVerificationCode(verificationCode);
            }
        });
        rvList.setAdapter(verificationManagerAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto-load is off, so the next page is fetched only when the user pulls up, and that is
        // the only place pageIndex grows.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so that the response clears the list before adding
                // records.
                pageIndex = 1;
                getVerificationPageList(pageIndex, search_context);
                if (refreshLayout != null) {
                    // finishRefresh is called right after the request is sent, so the header
                    // closes while the loading dialog covers the request.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a refresh pageIndex is 1, so the first pull-up requests current=2
                // and appends those records.
                pageIndex++;
                getVerificationPageList(pageIndex, search_context);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        //添加文本内容改变监听
        eft_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the trimmed text is non-empty, so a box holding
                // only spaces shows no icon.
                if (eft_search.getText().toString().trim().equals("")) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }
        });
        //soft键盘搜索
        eft_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        eft_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Accepts the search, done or send IME actions, or a hardware Enter key-down, and
                // looks up the trimmed text as a verification code. Returning true consumes every
                // editor action, including ones that matched nothing.
                if (keyCode == EditorInfo.IME_ACTION_DONE || keyCode == EditorInfo.IME_ACTION_SEARCH
                        || keyCode == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    getDetailByVerificationCode(eft_search.getText().toString().trim());
                    hideSoftKeyboard();
                }
                return true;
            }
        });

    }

    @Override
    public void initLoad() {
        // The recognizer is set up once here; onDestroy reads mIatUtil.mIat and so depends on this
        // having run.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Each partial result goes to printResult, and isLast marks the final segment of
                // one utterance.
                printResult(results, isLast);
            }


            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, so returning from the confirm page fetches the
        // records again.
        pageIndex = 1;
        getVerificationPageList(pageIndex, search_context);
    }

    @OnClick({R.id.rlBack, R.id.iv_search_close, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text also hides the clear icon through afterTextChanged.
                eft_search.setText("");
                break;
            case R.id.iv_search:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showVoice();
                break;
            default:
                break;
        }
    }

    /**
     * 语音识别结果返回
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The plain text of this segment is extracted first; the same JSON is parsed again below
        // only to read sn.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的 sn 字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Segments are keyed by sn, so a repeated sn overwrites earlier text, while LinkedHashMap
        // keeps first-insertion order for the join. Example: sn 1 "12" then sn 2 "34" gives
        // "1234". If parsing failed, sn is null and the text is stored under a null key.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final segment starts a search; earlier segments just accumulate.
        if (isLast) {
            // A lone "." or "。" is ignored, and in that case the popup is just dismissed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // Text that is blank after trimming closes the popup without searching.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The trimmed text stays in the popup for one second, then the search runs and
                    // the popup closes. The untrimmed text is what fills the box and goes to the
                    // lookup.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            eft_search.setText(resultBuffer.toString());
                            eft_search.setSelection(resultBuffer.toString().length());
                            getDetailByVerificationCode(resultBuffer.toString());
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
     * 语音识别,开启
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            DeviceUtil.startOrCloseKeyboard(iv_search);
            // Segments from the previous utterance are dropped so that the new result does not
            // start with old text.
            mIatResults.clear();
            // permissionBefore takes one of two routes: apply() requests RECORD_AUDIO and starts
            // listening only once it is granted, while ok() starts at once. Both routes create a
            // fresh popup before listening.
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
                            // When the permission is denied, handling is left to CommonUtil; no
                            // popup is created and listening does not start.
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
        // The recognizer is stopped before it is destroyed, and only if it exists.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * 核销管理列表
     */
    private void getVerificationPageList(int pageIndex, String info) {
        showDialog();
        // Only the paging parameters are sent, with the page size fixed at 10.
        RetrofitManager.sendGetRequest(CommonService.getVerificationPageList + "?current=" + pageIndex +
                        "&size=10", VerificationPageListBean.class,
                new RetrofitManager.AbstractResultHandler<VerificationPageListBean>(context) {
                    @Override
                    public void onResult(VerificationPageListBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            // Only page 1 resets the list, toggles the empty-result view and
                            // scrolls to the top. Later pages just append, so tvResult reflects
                            // page 1 alone.
                            if (pageIndex == 1) {
                                dataList.clear();
                                if (result.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                rvList.scrollToPosition(0);
                            }
                            dataList.addAll(result.data.records);
                            verificationManagerAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(context, result.msg);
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
     * 根据核销码获取核销详情
     */
    private void getDetailByVerificationCode(String info) {
        showDialog();
        // The code is appended straight onto the endpoint path.
        RetrofitManager.sendGetRequest(CommonService.getDetailByVerificationCode + info, ReserveOrderDetailBean.class, new RetrofitManager.AbstractResultHandler<ReserveOrderDetailBean>(context) {
            @Override
            public void onResult(ReserveOrderDetailBean result) {
                dissDialog();
                if (result.code == 1) {
                    // A success code with no data means that no order matches the code, and a
                    // toast says so.
                    if (result.data != null) {
                        // The record goes over as Gson JSON in the "detail" extra, which
                        // VerificationConfirmActivity decodes into the same DataBean type.
                        startActivity(new Intent(context, VerificationConfirmActivity.class).putExtra("detail", new Gson().toJson(result.data)));
                    } else {
                        ToastUtils.show(context, "暂无预约单");
                    }
                } else {
                    ToastUtils.show(context, result.msg);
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
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Posted by VerificationConfirmActivity after a successful verification; clearing the box
        // drops the code that was just used.
        if (event.getType().equals("核销成功")) {
            eft_search.setText("");
        }
    }
}
