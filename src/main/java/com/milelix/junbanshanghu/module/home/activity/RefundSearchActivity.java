/*
 * Searches refunds page by page as the user types, presses the search key or dictates. Typing
 * stores the trimmed text in content and requests page 1, and refresh and load-more reuse content;
 * a reply is applied only while its keyword still equals content. Dictation runs through IatUtil:
 * showVoice obtains microphone permission, opens the prompt and starts listening, and printResult
 * joins the fragments and inserts the final text into the box, which starts the same search. Rows
 * can open a chat with the refund's user, and onDestroy releases the recognizer.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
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

import cn.wildfirechat.model.Conversation;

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
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.RefundAllAdapter;
import com.milelix.junbanshanghu.module.home.bean.RefundAllBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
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

/*
 * 退款/售后搜索
 * */
/**
 * Searches the door-to-door service refunds of the company as the keyword is typed (or spoken:
 * with "type" "showVoice" the voice prompt opens right away). Rows open the refund details.
 */
public class RefundSearchActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * The page last requested, shared by the refresh, load-more and text listeners; each request's
     * callback uses the page it was called with, not this field.
     */
    private int pageIndex = 1;
    private RefundAllAdapter adapter;
    private List<RefundAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Last non-blank keyword, reused by refresh and load-more.
     */
    private String content = "";
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;
    /**
     * Keyed by fragment sn in insertion order, so partial results join in the order they arrived;
     * a repeated sn overwrites its earlier text instead of adding it twice.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        String type = getIntent().getStringExtra("type");

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RefundAllAdapter(R.layout.refundall_item, list);
        rvList.setAdapter(adapter);
        // The contact callback passes the row's user id to inContact, which looks up that user
        // before opening a chat.
        adapter.setClickType(new RefundAllAdapter.ClickType() {
            @Override
            public void contactUser(String userId) {
                inContact(userId);
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is off, so the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the stored keyword, so an empty content searches
                // with an empty title.
                pageIndex = 1;
                getListData(pageIndex, content);
                if (refreshLayout != null) {
                    // The indicator is closed right after sending, without waiting for the
                    // response.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; for example, after pages 1 and 2, pulling
                // up asks for current=3.
                pageIndex = pageIndex + 1;
                getListData(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box empties the list, hides the no-result line and the clear icon,
                // and resets content, so the keyword check discards a late response for the old
                // text.
                if (et.getText().toString().trim().equals("")) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                    content = "";
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Every change that leaves non-blank text sends a new page-1 request; only the
                    // reply whose keyword still equals content is applied.
                    content = et.getText().toString().trim();
                    pageIndex = 1;
                    getListData(pageIndex, content);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key, Done, or a hardware Enter key-down all rerun page 1 with the
                // current text and hide the keyboard; returning true consumes every editor action,
                // whether handled or not.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    pageIndex = 1;
                    getListData(pageIndex, et.getText().toString().trim());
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

        // When opened with type showVoice, the voice prompt opens on its own half a second after
        // setup.
        if (type != null && type.equals("showVoice")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }
    }

    private void getListData(int pageIndex, String keyword) {
        String companyId = (String) SpUtils.get(context, "companyId", "");
        // Asks for 10 rows with refundStatus 0 for the cached companyId and passes the keyword
        // unchanged as title; for example, page 2 with keyword 空调 asks for
        // current=2&size=10&…&title=空调.
        RetrofitManager.sendGetRequest(CommonService.refundList + "?current=" + pageIndex + "&size=10&refundStatus=0&companyId=" + companyId + "&title=" + keyword,
                RefundAllBean.class, new RetrofitManager.AbstractResultHandler<RefundAllBean>(context) {
                    @Override
                    public void onResult(RefundAllBean bean) {
                        // Replies are matched by text, not by arrival order: a reply for "ab" that
                        // arrives after the user typed "abc" is ignored.
                        if (!keyword.equals(content)) {
                            return;
                        }
                        if (1 == bean.code) {
                            // Only page 1 replaces the list and decides whether the no-result line
                            // shows; later pages append and leave that line as it is.
                            if (pageIndex == 1) {
                                list.clear();
                                if (bean.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                    tvResult.setText("未找到“" + keyword + "”相关订单");
                                }
                            }
                            list.addAll(bean.data.records);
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

    private void inContact(String id) {
        // The id is the IM user id from the row; on code 1 a single conversation with that id is
        // opened, passing the looked-up profile's number, name, phone and avatar to
        // StartConversationUtils.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + id,
                UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
                    @Override
                    public void onResult(UserDetailBean bean) {
                        if (1 == bean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
                            StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), bean.getData().getNickname(),
                                    bean.getData().getPhone(), bean.getData().getAvatarUrl(), conversation, RefundSearchActivity.this);
                        } else {
                            ToastUtils.show(context, bean.getMsg());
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

    @OnClick({R.id.iv_search_close, R.id.tv_cancle, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Setting empty text runs afterTextChanged, which does the clearing.
                et.setText("");
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_voice:
                showVoice();
                break;
        }
    }

    /**
     * Joins the dictated fragments (keyed by their "sn") and, on the last one, shows the text in
     * the prompt for a second before inserting it into the search box, which starts the search.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        // sn stays null if the result is not valid JSON, and the fragment is then stored under a
        // null key.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // The whole text is rebuilt from all stored fragments on every callback, not just from the
        // latest one.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // A final result that is only a period, or is blank after trimming, closes the prompt
            // without touching the search box.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The text goes in at the cursor when the cursor sits inside the text;
                            // a cursor at the end, or no cursor at all, appends instead. Either
                            // edit fires afterTextChanged, which starts the search.
                            int start = et.getSelectionStart();
                            Editable edit = et.getEditableText();
                            if (start < 0 || start >= edit.length()) {
                                edit.append(resultBuffer.toString());
                            } else {
                                edit.insert(start, resultBuffer.toString());
                            }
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

    private void showVoice() {
        // Nothing happens when isDoubleClick reports true.
        if (!isDoubleClick()) {
            // Both paths create a fresh prompt, clear earlier fragments and start listening; apply
            // first requests RECORD_AUDIO, while ok makes no request.
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context,
                                            R.layout.activity_refund_search,
                                            "说出您想要搜索的内容");
                                    // Old fragments are cleared before listening, so a new
                                    // dictation does not begin with the previous one's text.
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
                    popWindow = new VoicePopWindow1(context,
                            R.layout.activity_refund_search,
                            "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the recognizer held by IatUtil when one exists, so listening does not
        // outlive the screen.
        if (null != mIatUtil && null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
