/*
 * Searches feedback records by text typed or spoken into the search box and shows them in a
 * pageable list. It also shows confirm dialogs for finishing or cancelling an item. Every text
 * change, search key, pull-to-refresh, load-more and post-action reload leads into getListData,
 * which replaces the shared list on page 1 and appends on later pages. Speech results pass through
 * printResult, which writes the final text into the box; that edit fires the text watcher, so
 * spoken input reaches the search by the same path as typing. The pageIndex and content fields
 * carry the last query between these entry points.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.module.home.adapter.FeedAllAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.FeedAllBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSearchActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Page of the most recent request: each new query resets it to 1 and load-more increments it,
     * so pull gestures continue from the last query.
     */
    private int pageIndex = 1;
    private FeedAllAdapter adapter;
    /**
     * Backing list handed to the adapter at creation; it is cleared and refilled in place, never
     * replaced, so the adapter keeps the same object and only needs notifyDataSetChanged.
     */
    private List<FeedAllBean.DataBean.RecordBean> list = new ArrayList<>();
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Query reused by refresh, load-more and the reload after finishing or cancelling; only the
     * text watcher assigns it, and it stores the untrimmed box text.
     */
    private String content = "";
    /**
     * Intent extra read in initLoad; the value showVoice opens speech input shortly after the
     * screen starts.
     */
    private String type = "";
    private IatUtil mIatUtil;
    /**
     * Partial speech results keyed by the sn field of each result JSON. Insertion order is kept,
     * so joining the values rebuilds the sentence, and a repeated sn overwrites its text without
     * moving its position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private VoicePopWindow1 popWindow;
    /**
     * Created for each final result to post the delayed fill of the search box; onDestroy removes
     * its pending callbacks.
     */
    private Handler handler;

    /**
     * Most recent confirm dialog; its button listeners dismiss whatever this field holds at the
     * time of the click.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        type = getIntent().getStringExtra("type");
        // The recognizer is set up here, before any showVoice call, including the delayed one at
        // the end of this method, because showVoice starts listening on this instance.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        list.clear();
        adapter = new FeedAllAdapter(R.layout.feedall_item, list, 3);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is off, so further pages load only when the user drags up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Refresh reruns page 1 with the stored query; finishRefresh is called as soon as
                // the request is sent, so the header closes before the answer arrives.
                getListData(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request: from page 1 it asks for page 2 with the
                // same query, and that response is appended.
                pageIndex++;
                getListData(pageIndex, content);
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
                // An empty or all-whitespace box clears the results and hides the no-result
                // message, count row and clear button without calling the server; the clear button
                // reaches this branch by emptying the box.
                if (et.getText().toString().trim().equals("")) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    rlNum.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Any other edit, including text set by speech recognition, stores the query
                    // and reloads from page 1 with the trimmed text.
                    content = et.getText().toString();
                    pageIndex = 1;
                    getListData(pageIndex, et.getText().toString().trim());
                }
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Search, send, done and a hardware Enter key-down all run the same page-1 search;
                // the listener returns true for every action, so the keyboard's default handling
                // is skipped.
                if (i == EditorInfo.IME_ACTION_SEND ||
                        i == EditorInfo.IME_ACTION_SEARCH ||
                        i == EditorInfo.IME_ACTION_DONE ||
                        keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    pageIndex = 1;
                    getListData(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                return true;
            }
        });
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                // Every recognizer result, partial or final, goes to printResult; b marks the last
                // one.
                printResult(recognizerResult, b);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });
        // When launched with type showVoice, speech input opens after 500 ms; a null extra skips
        // this.
        if (type != null) {
            if (type.equals("showVoice")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showVoice();
                    }
                }, 500);
            }
        }
    }

    /**
     * Handles the two event types ending in -3 by showing a centred confirm dialog that an outside
     * tap does not close. The event type picks the message, the button labels, and whether btnOk
     * calls wuyeComplate in finish mode (false) or cancel mode (true). event.getContect() supplies
     * the id appended to the URL. Other types only reach the superclass handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // UI线程
        if (event.getType().equals("标注完成-3") || event.getType().equals("取消-3")) {
            tDialog = new TListDialog.Builder(getSupportFragmentManager())

                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            if (event.getType().equals("标注完成-3")) {
                                holder.setText(R.id.tvMsg, "是否结束该条反馈事项？");
                                holder.setText(R.id.btnCancel, "暂不结束");
                                holder.setText(R.id.btnOk, "结束");
                            } else if (event.getType().equals("取消-3")) {
                                holder.setText(R.id.tvMsg, "您确定要取消此反馈吗？");
                                holder.setText(R.id.btnCancel, "暂不取消");
                                holder.setText(R.id.btnOk, "取消");
                            }
                            holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialog.dismiss();
                                }
                            });
                            // btnOk sends the request and dismisses at once; the list reloads
                            // later, when the server answers.
                            holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (event.getType().equals("标注完成-3")) {
                                        wuyeComplate(event.getContect(), false);
                                    } else if (event.getType().equals("取消-3")) {
                                        wuyeComplate(event.getContect(), true);
                                    }
                                    tDialog.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        }
    }

    /**
     * Posts an empty JSON body to the cancel or finish endpoint, with str appended to the path. On
     * result code 1 it shows the matching toast and reloads page 1 of the stored query so the
     * item's new state appears; any other code shows the server's msg.
     */
    private void wuyeComplate(String str, boolean iscancle) {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(iscancle ? CommonService.cancelFeedback + str : CommonService.finishFeedback + str, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    if (iscancle) {
                        ToastUtils.show(context, "取消成功");
                    } else {
                        ToastUtils.show(context, "标记完成");
                    }
                    pageIndex = 1;
                    getListData(pageIndex, content);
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
     * Fetches one page of 30 records matching content for the estate id saved in preferences and
     * merges it into the shared list. The pageIndex parameter hides the field, so the callback
     * checks the page this request was made for. Page 1 clears the list before adding and later
     * pages append. An empty page 1 shows the not-found message with the term highlighted; an
     * empty later page only hides the message and keeps the earlier rows. A code other than 1
     * changes nothing.
     */
    private void getListData(int pageIndex, String content) {
        String estateId = (String) SpUtils.get(context, "estateId", "");//小区ID
        RetrofitManager.sendGetRequest(CommonService.getFeedback + "?current=" + pageIndex + "&content=" + content +
                "&size=30" + "&estateId=" + estateId, FeedAllBean.class, new RetrofitManager.AbstractResultHandler<FeedAllBean>(context) {
            @Override
            public void onResult(FeedAllBean result) {
                if (1 == result.code) {
                    if (result.data.records.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        if (pageIndex == 1) {
                            tvResult.setVisibility(View.VISIBLE);
                            tvResult.setText("未找到“" + content + "”相关订单");
                            // The message is set again as a span so that only the searched term
                            // takes the highlight colour.
                            stringInterceptionChangeColor(tvResult, content, tvResult.getText().toString(), getResources().getColor(R.color.color_0024E1));
                        } else {
                            tvResult.setVisibility(View.GONE);
                        }
                    }
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    list.addAll(result.data.records);
                    adapter.notifyDataSetChanged();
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
     * Clear empties the box, which triggers the text watcher's empty branch; voice opens speech
     * input; cancel closes the screen.
     */
    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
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

    /**
     * Returns at once when isDoubleClick reports a repeat tap. CommonUtil.permissionBefore then
     * calls either apply, which requests RECORD_AUDIO and starts listening once it is granted, or
     * ok, which starts listening directly. Both start paths create a new popup and clear
     * mIatResults first, so fragments from an earlier session are not joined to the new text.
     */
    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }
        DeviceUtil.startOrCloseKeyboard(ivVoice);
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] permissions) {
                        CommonUtil.dissmissDialog();
                        popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,
                                "说出您想要搜索的内容");
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // A denial goes to CommonUtil with the same "1" code that was passed to
                        // permissionBefore.
                        CommonUtil.refusePermission(context, refusedPermissions, "1");
                    }
                });
            }

            @Override
            public void ok() {
                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,
                        "说出您想要搜索的内容");
                mIatResults.clear();
                mIatUtil.starIat();
            }
        });
    }

    /**
     * Merges one recognizer result into mIatResults and, on the last result, decides what to do
     * with the joined text. Example: sn 1 "find" and sn 2 " leak" join to "find leak". That text
     * shows in the popup; after 1000 ms it is written into the box with the cursor at its end,
     * which triggers the search, and the popup closes. Blank text closes the popup at once.
     * Results that are not last only update the map.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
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
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // A result of only "." or "。" is dropped, and in that case the popup is closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    // start actions
                    @Override
                    public void run() {
                        // first call et.getSelectionStart()
                        et.getSelectionStart();
                        // setText fires afterTextChanged, which runs the search; setSelection uses
                        // the length of the same untrimmed text, so the cursor lands at its end.
                        et.setText(resultBuffer.toString());
                        et.setSelection(resultBuffer.toString().length());
                        popWindow.dismiss();
                    }
                };
                // The one-second delay keeps the recognized text visible in the popup before it
                // closes.
                handler.postDelayed(runnable, 1000);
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
        // Removes a pending fill of the search box so it cannot run after the screen is destroyed.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The recognizer is stopped and destroyed only if IatUtil holds one.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Colours the first occurrence of string inside str and puts the result into textView; a null,
     * blank or absent term leaves the view's text unchanged. Example: for the term abc, the
     * not-found message has four characters before it, so start is 4 and end is 7, and characters
     * 4 to 6 get the colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * uncoloured.
     */
    private void stringInterceptionChangeColor(TextView textView, String string, String str, int colout) {
        if (string == null || string.trim().length() == 0) {
            return;
        }
        if (!str.contains(string)) {
            return;
        }
        //第一个出现的字符串的位置
        int start = str.indexOf(string);
        //该字符串结束的位置
        int end = start + string.length();
        if (end == 0 || start == -1) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan bule;
        builder.append(str);
        //构造一个改变字体颜色的Span
        bule = new ForegroundColorSpan(colout);
        //将这个Span应用于指定范围的字体
        builder.setSpan(bule, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将处理后的SpannableStringBuilder装载进textView里
        textView.setText(builder);
    }

}
