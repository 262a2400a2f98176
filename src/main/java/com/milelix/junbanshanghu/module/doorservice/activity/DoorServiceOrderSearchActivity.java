/*
 * Lets a user search door-service orders by typed or spoken text and shows the results in a list
 * with pull-to-refresh and pull-up paging. initLoad wires the pieces: text edits track the search
 * term and the clear icon, while the keyboard search action and the refresh and load-more gestures
 * each call getListData with a page number. The voice icon opens a popup and starts speech
 * recognition after an audio permission check. printResult collects recognition fragments in
 * mIatResults and, on the final fragment, puts the joined text into the box and searches page 1
 * after a one-second delay. The recognizer must be created in initLoad before showVoice or
 * onDestroy use it.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.milelix.junbanshanghu.module.doorservice.adapter.DoorServiceOrderAdapter;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorServiceOrderSearchActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Page requested by the next call. It starts at 1, is reset to 1 by refresh, typed search and
     * voice search, and is raised by one per load-more.
     */
    private int pageIndex = 1;

    private DoorServiceOrderAdapter adapter;
    /**
     * Backing list handed to the adapter. Changing it needs a notifyDataSetChanged call before the
     * RecyclerView shows the change.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Last non-blank text of the box, untrimmed. Refresh and load-more search with this value, not
     * with what the box holds now.
     */
    private String content = "";

    private IatUtil mIatUtil;

    /**
     * Keyed by each result's sn, so fragments keep their arrival order and a repeated sn replaces
     * its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Created fresh on each voice start. printResult dismisses it, so recognition is started only
     * after it is assigned.
     */
    private VoicePopWindow1 popWindow;


    @Override
    public int getLayoutId() {
        return R.layout.activity_door_service_order_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        //讯飞
        mIatUtil = new IatUtil();
        // The recognizer is set up before its callback is registered further down.
        mIatUtil.initIat(DoorServiceOrderSearchActivity.this);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DoorServiceOrderAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Paging happens only on an explicit pull-up, not when the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Example: after pages 1 to 3 were loaded, a pull-down resets to 1 and requests
                // page 1 with the stored content.
                pageIndex = 1;
                getListData(pageIndex, content);
                // The indicator is closed right after the request is issued, not when the response
                // arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before the request, so it stays raised whatever the request
                // returns.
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
                // A blank box empties the list and hides the result text and the clear icon, but
                // content is left unchanged. Example: typing "abc " sets content to "abc ".
                // Deleting it all leaves content at "abc ", so a later pull-down still searches
                // "abc ".
                if (et.getText().toString().trim().equals("")) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Stored without trimming, unlike the keyboard search below, which trims.
                    content = et.getText().toString();
                }
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView
                                                  v, int actionId, KeyEvent event) {
                // Matches the send, search and done IME actions, or a hardware Enter press on key
                // down. Enter's key-up and any other action do not search.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.
                        getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    pageIndex = 1;
                    getListData(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                // Returning true consumes every editor action, matched or not, so the keyboard's
                // default handling never runs for this box.
                return true;
            }
        });

        //讯飞
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                // Both intermediate and final results go to printResult. The begin and error
                // callbacks do nothing here.
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {
            }
        });
    }

    @OnClick({R.id.tv_cancle, R.id.iv_search_close, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_search_close:
                // Setting the text to empty fires afterTextChanged, which already clears the list,
                // refreshes the adapter and hides the icons. The clear below repeats it without a
                // notify.
                et.setText("");
                list.clear();
                break;
            case R.id.iv_voice:
                showVoice();
                break;
        }
    }

    private void showVoice() {
        // The rule for isDoubleClick comes from BaseActivity.
        if (isDoubleClick()) {
            return;
        }
        // Cleared so that fragments from an earlier session are not joined to the new one.
        mIatResults.clear();
        DeviceUtil.startOrCloseKeyboard(ivVoice);
        // Two paths follow. apply() asks for RECORD_AUDIO and starts only if it is granted, while
        // ok() starts recording straight away without a request. Both open the popup before
        // starting recognition.
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(android.Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                //允许录音
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,
                                        "说出您想要搜索的内容");
                                // starIat is called only after popWindow is set, because the
                                // results end in popWindow calls.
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
                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,
                        "说出您想要搜索的内容");
                mIatUtil.starIat();
            }
        });
    }

    private void getListData(int pageIndex, String content) {
        showDialog();
        // Both values come from shared preferences, and a missing key falls back to the default
        // given here.
        String roleCode = (String) SpUtils.get(context, "roleCode", "");
        final String companyId = (String) SpUtils.get(context, "companyId", "");
        if (roleCode.contains("4") || roleCode.contains("1")) {

        } else if (roleCode.contains("3")) {

        }
        // Example: page 2 with content "pipe" and stored company id X requests repairList with
        // current=2, companyId=X, size=10, nameOrContent=pipe and empty status and statusTab. The
        // content is concatenated into the query as is.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" +
                        pageIndex + "&companyId=" + companyId + "&size=10&nameOrContent=" +
                        content +
                        "&status=" + "" + "&statusTab="
                , CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(context) {
                    @Override
                    public void onResult(CommonRepairRecordBean response) {
                        // Only the success path closes the loading dialog opened by showDialog
                        // above.
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                }
        );

    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // Text of this fragment. The raw JSON is parsed a second time below just for its sn.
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

        // Joined text of every fragment so far, in arrival order. Example: sn 1 "pipe" then sn 2
        // "." gives "pipe.", which is not a lone full stop and so is searched.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Nothing is shown or searched until the last fragment arrives.
        if (isLast) {
            // A result that is only a full stop, ASCII or Chinese, is dropped and the popup is
            // closed.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The popup shows the trimmed text for one second before the box is filled.
                // Setting the text also fires afterTextChanged, so content becomes the untrimmed
                // result.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString());
                        // Places the cursor at the end of the inserted text.
                        et.setSelection(resultBuffer.toString().length());
                        pageIndex = 1;
                        getListData(pageIndex, et.getText().toString().trim());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
