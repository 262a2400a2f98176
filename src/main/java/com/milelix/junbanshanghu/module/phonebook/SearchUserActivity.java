/*
 * Searches a user list that is downloaded once and then filtered in memory. initView attaches the
 * adapter and a text watcher, then makes a GET request that fills userListBeans. Every text change
 * rebuilds searchbBeans, the adapter's own list, by case-sensitive substring matching on five
 * fields. The voice button checks permission, opens a pop-up and starts the speech recognizer.
 * Recognised pieces are collected in mIatResults, and the final text is written into the field
 * after one second, so the same watcher runs the search. iatUtil is created in initLoad and is
 * used by the voice button and by onDestroy.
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
import android.view.View;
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
import com.milelix.junbanshanghu.module.phonebook.adapter.SearchUserAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索员工
 */
public class SearchUserActivity extends BaseActivity  {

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
    /**
     * Every user from the server; this list is the source that each search filters.
     */
    private List<UserListBean.DataBean> userListBeans = new ArrayList<>();
    private SearchUserAdapter searchUserAdapter;
    /**
     * The same list instance the adapter displays; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough to refresh the view.
     */
    private List<UserListBean.DataBean> searchbBeans = new ArrayList<>();
    @BindView(R.id.tv_type)
    TextView tvType;
    private VoicePopWindow popWindow;
    private IatUtil iatUtil;
    private Handler handler;
    /**
     * Recognition pieces keyed by their sn value; insertion order keeps the joined text in arrival
     * order, and a repeated sn replaces its text where it stands.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    @BindView(R.id.tvResult)
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_worker;
    }


    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given searchbBeans itself rather than a copy, which is why the watcher
        // edits that list directly.
        searchUserAdapter = new SearchUserAdapter(R.layout.rv_item_search_worker2, searchbBeans);
        rv.setAdapter(searchUserAdapter);
        searchUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes searchbBeans, the list the adapter shows, so the tapped row
                // and the opened user match.
                startActivity(new Intent(SearchUserActivity.this, UserDetailActivity.class)
                        .putExtra("imUserId", searchbBeans.get(i).getImUserId()));
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared first so each edit rebuilds the results from scratch; when the field is
                // empty the list simply stays empty.
                searchbBeans.clear();

                if (!TextUtils.isEmpty(et.getText().toString())) {
                    tvType.setVisibility(View.VISIBLE);
                    for (UserListBean.DataBean userListBean : userListBeans) {
                        // A user is added once even if several fields match; for example, typing
                        // "13" keeps every user whose dummy phone, company, dummy name, name or
                        // number contains "13".
                        if (userListBean.getDummyPhone().contains(et.getText().toString())
                                || userListBean.getCompanyName().contains(et.getText().toString())
                        ||userListBean.getDummyName().contains(et.getText().toString())
                                || userListBean.getName().contains(et.getText().toString())
                                || userListBean.getJunbanNumber().contains(et.getText().toString())) {
                            searchbBeans.add(userListBean);
                        }
                    }
                    // The adapter gets the current query before it refreshes.
                    searchUserAdapter.setSearchString(et.getText().toString());
                    searchUserAdapter.notifyDataSetChanged();
                    rv.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.VISIBLE);
                } else {
                    // With an empty query the results are hidden and tvResult is shown instead.
                    tvType.setVisibility(View.GONE);
                    searchUserAdapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                }
            }
        });
        // The list is fetched once, so a search typed before the reply arrives finds nothing and
        // is not run again when the data lands.
        getUserList();
    }

    private void getUserList() {
        // The request URL is CommonService.userAllList with the query parameters appended
        // directly.
        RetrofitManager.sendGetRequest(CommonService.userAllList + "=0&friendFlag=1",
                UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(SearchUserActivity.this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UserListBean userListBean) {
                        // Only a non-empty reply replaces the cached users; an empty one keeps any
                        // earlier list and shows tvResult.
                        if (userListBean.getData().size() > 0) {
                            userListBeans.clear();
                            userListBeans.addAll(userListBean.getData());
                            tvResult.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public void initLoad() {
        setIat();
    }

    /**
     * Sends every recognizer result to printResult; onBegin only logs and onError does nothing.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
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
     * Each call adds one recognition piece and rebuilds the full text; only the last call acts on
     * it.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // If the JSON cannot be read, sn stays null and the piece is stored under the null key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The map is cleared before each recognition run starts.
        mIatResults.put(sn, text);
        // The whole text is joined again on each call; for example, pieces "hel" under sn 1 and
        // "lo" under sn 2 give "hello".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // A final result that is only a full stop, Latin or Chinese, is ignored, and the
            // pop-up is closed in that case.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The text is shown in the pop-up first; after 1000 ms it is written into et,
                    // which runs the search through the watcher, and the pop-up closes.
                    popWindow.setContent(resultBuffer.toString().trim());
                    // A new Handler is made for each final result, and onDestroy clears whichever
                    // one was stored last so its runnable cannot touch views after destroy.
                    handler = new Handler();
                    Runnable updateRunnable = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(updateRunnable, 1000);
                }else{
                    // A result that is blank after trimming closes the pop-up without changing the
                    // search text.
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
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops and releases the recognizer engine if it was created.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Emptying the field makes the watcher hide the results and the close icon.
                et.setText("");
                break;
            case R.id.iv_voice:
                // CommonUtil chooses the path: apply first requests RECORD_AUDIO, while ok starts
                // recognition at once; both hide the keyboard and make a new pop-up.
                CommonUtil.permissionBefore(this, "1",
                        new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                HideSoftKeyboard.hideSoftKeyboard(SearchUserActivity.this, et);
                                                // The pop-up must exist before recognition starts,
                                                // because printResult updates and dismisses it.
                                                popWindow = new VoicePopWindow(SearchUserActivity.this, R.layout.activity_group_list);
                                                mIatResults.clear();
                                                iatUtil.starIat();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(SearchUserActivity.this, refusedPermissions, "1");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                HideSoftKeyboard.hideSoftKeyboard(SearchUserActivity.this, et);
                                popWindow = new VoicePopWindow(SearchUserActivity.this, R.layout.activity_group_list);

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
}
