/*
 * Searches users through a server endpoint and lists the matches, with the query typed into the
 * edit box or dictated by voice. Any change to the box calls getData, which sends the box text
 * and, on a code-1 reply, refills the beans list that the adapter shows. The voice icon checks the
 * record-audio permission, opens a VoicePopWindow, clears mIatResults and starts IatUtil.
 * printResult then gathers partial results and, on the last one, puts the joined text into the box
 * after one second and searches. Tapping a row opens UserDetailActivity for that row's IM user id.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.adapter.SearchWorkerAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.SearchWorkerListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWorkerActivity extends BaseActivity {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * The same list object is handed to the adapter in initView and later changed in place before
     * notifyDataSetChanged. The row click listener reads from it by position.
     */
    private List<SearchWorkerListBean.DataBean> beans = new ArrayList<>();
    SearchWorkerAdapter adapter;
    //声音
    private VoicePopWindow popWindow;
    private IatUtil iatUtil;
    /**
     * Created anew for each final voice result and kept in a field so onDestroy can drop a pending
     * delayed update.
     */
    private Handler handler;
    /**
     * Partial voice results keyed by "sn"; the LinkedHashMap keeps insertion order, so joining the
     * values gives the text in the order it arrived. A repeated sn replaces the earlier text.
     * Entries are cleared before each dictation starts, so a second dictation starts afresh.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the list and its row clicks, then attaches two search triggers to the edit box: the
     * keyboard's search action and every text change.
     */
    @Override
    public void initView() {
        tvType.setText("同事");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchWorkerAdapter(R.layout.rv_item_search_worker1, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the IM user id of the bean at the tapped position to the detail page.
                startActivity(new Intent(SearchWorkerActivity.this, UserDetailActivity.class).
                        putExtra("imUserId", beans.get(position).getImUserId()));
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed (returns true), even when the box is empty
                // and nothing is sent. Other actions return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        getData();
                    }
                    return true;
                }
                return false;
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
                // An emptied box clears the list locally without a request. Any other edit,
                // whether typed or set by code, starts a new search.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    beans.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    getData();
                }
            }
        });
    }

    /**
     * Sends a GET whose URL is the searchEmpImUser prefix followed by the raw box text, so typing
     * "li" requests prefix + "li". The box is read again when the reply arrives, and that current
     * text is passed to adapter.setSearchString.
     */
    private void getData() {
        RetrofitManager.
                sendGetRequest(CommonService.searchEmpImUser + et.getText().toString(), SearchWorkerListBean.class,
                        new RetrofitManager.AbstractResultHandler<SearchWorkerListBean>(this) {
                            @Override
                            public void onResult(SearchWorkerListBean bean) {
                                // A reply whose code is not 1 changes nothing on screen. With code
                                // 1, a non-empty data list replaces beans and shows the list. An
                                // empty one shows tvResult and hides the list, leaving beans as
                                // they were.
                                if (1 == bean.getCode()) {
                                    if (bean.getData().size() > 0) {
                                        beans.clear();
                                        beans.addAll(bean.getData());
                                        adapter.setSearchString(et.getText().toString());
                                        adapter.notifyDataSetChanged();
                                        tvResult.setVisibility(View.GONE);
                                        rv.setVisibility(View.VISIBLE);
                                    } else {
                                        tvResult.setVisibility(View.VISIBLE);
                                        rv.setVisibility(View.GONE);
                                    }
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

    @Override
    public void initLoad() {
        // Prepares the dictation engine; the voice button calls starIat on the iatUtil created
        // here.
        setIat();
    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        // Every recognition fragment, including the last one flagged by isLast, is handed to
        // printResult.
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 解析返回字符串
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback carries one JSON fragment: JsonParser extracts its text and the "sn" field
        // keys it. If the JSON cannot be parsed, sn stays null and the text is stored under a null
        // key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // The whole text is rebuilt from every stored fragment on each callback. For example, sn 1
        // → "Zhang" and sn 2 → "San" join to "ZhangSan".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Only the last fragment acts on the UI; earlier ones just accumulate.
        if (isLast) {
            // A result that is only a full stop, ASCII or Chinese, is ignored: the popup is
            // closed and nothing is searched.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // Text that is blank after trimming closes the popup without searching.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The recognised text is shown in the popup first. One second later it is
                    // copied into the box, the popup closes and a search runs. Setting the box
                    // text also fires the text watcher.
                    popWindow.setContent(resultBuffer.toString().trim());
                    handler = new Handler();
                    Runnable updateTask = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                            if (!TextUtils.isEmpty(et.getText().toString())) {
                                getData();
                            }
                        }
                    };
                    handler.postDelayed(updateTask, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed update so it cannot touch the box or the popup after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:

                break;
            case R.id.iv_voice:
                // Both callbacks end the same way: hide the keyboard, open a fresh popup, clear
                // earlier fragments and start dictation. apply first asks for RECORD_AUDIO through
                // SoulPermission, while ok starts straight away.
                CommonUtil.permissionBefore(SearchWorkerActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(SearchWorkerActivity.this, et);
                                //语音识别
                                popWindow = new VoicePopWindow(SearchWorkerActivity.this, R.layout.activity_group_list);
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // A refusal is passed on to CommonUtil.refusePermission with the
                                // refused permissions, and dictation does not start.
                                CommonUtil.refusePermission(SearchWorkerActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(SearchWorkerActivity.this, et);
                        //语音识别
                        popWindow = new VoicePopWindow(SearchWorkerActivity.this, R.layout.activity_group_list);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });


                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_worker;
    }

    /**
     * Runs on the main thread and closes this page when an event with this exact type string
     * arrives.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }
}
