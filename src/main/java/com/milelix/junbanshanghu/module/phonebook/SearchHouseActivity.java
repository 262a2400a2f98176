/*
 * Searches owners by typed or spoken text and lists the matches; tapping a match opens that user's
 * detail screen by IM user id. Typed input triggers a search from the keyboard's search action,
 * and clearing the box empties the list. Voice input asks for record-audio permission, opens a
 * popup and starts speech recognition. Recognizer chunks are collected in mIatResults; on the
 * final chunk, the joined text is copied into the box after a one-second delay and searched. The
 * adapter shows the same userListBeans object this class refills, so every change must be followed
 * by a notify call.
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
import com.milelix.junbanshanghu.module.phonebook.adapter.SearchHouseAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.SearchHouseListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHouseActivity extends BaseActivity {


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Passed to the adapter by reference, so clear and addAll here change what the adapter shows
     * once it is notified.
     */
    private List<SearchHouseListBean.DataBean> userListBeans = new ArrayList<>();
    private SearchHouseAdapter searchUserAdapter;
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Kept so that onDestroy can cancel the delayed copy-and-search posted after the last voice
     * result.
     */
    private Handler handler;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        searchUserAdapter = new SearchHouseAdapter(R.layout.rv_item_search_worker, userListBeans);
        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes userListBeans directly, which matches the rows because the
                // adapter displays that same list.
                startActivity(new Intent(SearchHouseActivity.this, UserDetailActivity.class).putExtra("imUserId", userListBeans.get(position).getImUserId()));
            }
        });
        rv.setAdapter(searchUserAdapter);

        tvType.setText("业主");
        et.setHint("搜索业主");

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed. It returns true even when the box is empty,
                // so the keyboard action then does nothing, while other actions fall through to
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        getUserList();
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
            public void afterTextChanged(Editable s) {
                // Fires on any edit, including the close button setting the box to an empty
                // string, so clearing the box always empties the list.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    userListBeans.clear();
                    searchUserAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Appends the current box text directly to the owner-search URL. On a non-empty result, the
     * list is replaced and the adapter is given the query text. On an empty result, the no-result
     * label takes the list's place, and the old rows stay in userListBeans but hidden.
     */
    private void getUserList() {
        RetrofitManager.sendGetRequest(CommonService.searchOwnerImUser + et.getText().toString(), SearchHouseListBean.class, new RetrofitManager.AbstractResultHandler<SearchHouseListBean>(this) {
            @Override
            public void onResult(SearchHouseListBean bean) {
                if (bean.getData().size() > 0) {
                    userListBeans.clear();
                    userListBeans.addAll(bean.getData());
                    // Set before notifying, so that rows rebind with the current query.
                    searchUserAdapter.setSearchString(et.getText().toString());
                    searchUserAdapter.notifyDataSetChanged();

                    tvResult.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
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
    public int getLayoutId() {
        return R.layout.activity_search_worker;
    }

    @Override
    public void initLoad() {
        setIat();
    }

    /**
     * Creates the recognizer once per screen. Results arrive through printResult, and onError does
     * nothing.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(SearchHouseActivity.this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }
        });
    }

    /**
     * Rebuilds the full transcript on every chunk but acts only on the last one. Example: chunks
     * with sn 1 as "ab" and sn 2 as "cd" join to "abcd". When isLast is true and that trimmed text
     * is not blank, it is shown in the popup. One second later it is written into the box, the
     * popup closes and getUserList runs.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null. LinkedHashMap accepts a null key, so
            // such chunks all share one entry and overwrite each other.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        if (isLast) {
            // A result that is just a full stop in either script is ignored and the popup is
            // closed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // A blank transcript closes the popup without touching the box.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // A new handler is made for each final result and stored, so that onDestroy
                    // can remove its pending callback.
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                            // Checked again because the text just set here is what getUserList
                            // reads.
                            if (!TextUtils.isEmpty(et.getText().toString())) {
                                getUserList();
                            }
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }

        }
    }

    /**
     * Removes any pending copy-and-search so it does not run after the screen is gone, then stops
     * and releases the recognizer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    @OnClick({R.id.iv_search_close, R.id.tv_cancle, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                et.setText("");
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_voice:
                // Both callbacks end the same way: hide the keyboard, open the voice popup, clear
                // earlier chunks and start listening. apply does this only after RECORD_AUDIO is
                // granted and its dialog is dismissed, while ok does it directly.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                //语音搜索
                                HideSoftKeyboard.hideSoftKeyboard(SearchHouseActivity.this, et);
                                // The popup must exist before recognition starts, because
                                // printResult writes to it and dismisses it.
                                popWindow = new VoicePopWindow(SearchHouseActivity.this, R.layout.activity_group_list);
                                // Cleared before starting, so chunks from an earlier session are
                                // not joined into this transcript.
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal nothing starts, and the refused permissions are
                                // handed to the common handler.
                                CommonUtil.refusePermission(SearchHouseActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        //语音搜索
                        HideSoftKeyboard.hideSoftKeyboard(SearchHouseActivity.this, et);
                        popWindow = new VoicePopWindow(SearchHouseActivity.this, R.layout.activity_group_list);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });

                break;
            default:
                break;
        }
    }


}
