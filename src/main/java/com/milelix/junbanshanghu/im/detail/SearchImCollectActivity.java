/*
 * Searches the user's collected chat messages. Every change to the search box, every pull to
 * refresh and every load-more request sends a paged GET request with the current text and page
 * number. A first-page response replaces the shown records and a later page adds to them. Voice
 * input goes through an IatUtil recognizer: once recording is allowed, a VoicePopWindow is created
 * and recognition starts. The partial results are joined in order of their sn keys, and the final
 * text is written into the search box after one second, which starts a new search. pageCount is
 * shared by the listeners and loadList, and each request captures its own page number.
 */
package com.milelix.junbanshanghu.im.detail;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.milelix.junbanshanghu.im.bean.ImCollectList;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchImCollectActivity extends BaseActivity {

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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; refresh and every text change reset it to 1, and load
     * more increases it.
     */
    int pageCount = 1;
    /**
     * Holds the records from every page loaded so far; a new adapter is built from it after each
     * non-empty response.
     */
    private List<ImCollectList.DataBean.RecordsBean> beans=new ArrayList<>();
    @BindView(R.id.emptyLinearLayout)
    LinearLayout emptyLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // The recognizer is created first because the voice click path calls iatUtil.starIat with
        // no null check.
        setIat();
        rv.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setRefreshHeader(new MyHeaderView(this));

        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageCount = 1;
                loadList();
                if (refreshLayout != null) {
                    // finishRefresh runs right after the request is sent rather than when it
                    // returns, so the header closes while data may still be loading.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After the first page, this makes the request ask for current=2.
                pageCount++;
                loadList();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Each character change resets to page 1 and sends a request at once, with no delay
            // between keystrokes.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                pageCount = 1;
                loadList();


            }
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    private void loadList() {
        // Asks for 30 records per page in descending order with businessType=1 and appends the
        // search text as typed; for page 2 and text "abc" the query ends with
        // current=2&size=30&order=desc&searchContent=abc.
        String url = CommonService.queryMyCollectionList + "?businessType=1&current=" + pageCount + "&size=30&order=desc&searchContent=" + et.getText().toString();
        // The page is captured so that onResult uses the page this request asked for, even if
        // pageCount changes before the response arrives.
        final int page = pageCount;
        RetrofitManager.sendGetRequest(url, ImCollectList.class, new RetrofitManager.AbstractResultHandler<ImCollectList>(this) {
            @Override
            public void onBeforeResult() {

            }
            @Override
            public void onResult(ImCollectList imCollectList) {
              // The first page replaces the shown records and later pages are appended to them.
              if (page == 1) {
                  beans.clear();
              }
              // An empty page that comes after records are already shown changes nothing on
              // screen.
              if(imCollectList.getData().getRecords().size()>0){
                  beans.addAll(imCollectList.getData().getRecords());
                  // A new adapter over a copy of beans is set each time, so the list on screen
                  // changes only when a response arrives.
                  MyCollectAdapter myCollectAdapter = new MyCollectAdapter(SearchImCollectActivity.this, new ArrayList<>(beans));
                  rv.setAdapter(myCollectAdapter);
                  emptyLinearLayout.setVisibility(View.GONE);
                  refreshLayout.setVisibility(View.VISIBLE);
              }else if (beans.isEmpty()){
                  // An empty result with nothing shown hides the whole list and shows the empty view.
                  emptyLinearLayout.setVisibility(View.VISIBLE);
                  refreshLayout.setVisibility(View.GONE);
              }
            }
            @Override
            public void onAfterFailure() {

            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_search_im_collect;
    }



    /**
     * 语音转文字
     */
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Partial recognition texts keyed by sn; a LinkedHashMap keeps arrival order, and putting an
     * existing sn again replaces its text without moving it.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Created only when a final result is posted, and kept so onDestroy can drop the pending
     * update.
     */
    private Handler handler;

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Clearing the text fires the text watcher, which loads page 1 with an empty
                // search.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                // Both paths, apply after RECORD_AUDIO is granted and ok, create the popup and
                // then start recognition.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO)
                                ,
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // popWindow has to be assigned before recognition starts,
                                        // because printResult uses it once the final result
                                        // arrives.
                                        popWindow = new VoicePopWindow(SearchImCollectActivity.this, R.layout.activity_search_im_collect);
                                        iatUtil.starIat();
                                    }
                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(SearchImCollectActivity.this, refusedPermissions, "1");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(SearchImCollectActivity.this, R.layout.activity_search_im_collect);
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }


    /**
     * 语音录入文字
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin","onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // JsonParser extracts this piece's text, and sn is read separately from the same JSON; if
        // parsing fails, sn stays null and such pieces share the null key.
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

        // The pieces are joined in key order, so {1:"hello", 2:" world"} gives "hello world".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn","sn====="+mIatResults.get(key));
        }
        if (isLast) {
            // The map is cleared on the last piece so the next recognition starts empty.
            mIatResults.clear();
            // A final result made only of a single period, in either punctuation form, is ignored
            // and the popup is closed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")){
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())){
                    popWindow.setContent(resultBuffer.toString().trim());

                    // A new Handler replaces any earlier one, and onDestroy clears only the
                    // latest.
                    handler = new Handler();

                    Runnable updateTask = new Runnable() {
                        public void run() {
                            // Setting the text fires the text watcher, which starts a page-1
                            // search with the recognized words; the one-second delay leaves them
                            // visible in the popup until then.
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(updateTask, 1000);
                }else{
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
        // Stops and releases the recognizer engine when it exists, and drops the pending delayed
        // update so it cannot touch views after the activity is gone.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
