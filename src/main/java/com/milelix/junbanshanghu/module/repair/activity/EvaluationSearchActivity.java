/*
 * Search screen for service evaluations. Typed or spoken text is sent as a paged query, the hits
 * fill a refreshable list, and tapping a hit fetches its detail and shows it in a bottom dialog
 * with a star rating. The query flows from the EditText, or from voice recognition that writes
 * into it, into getListData, which keeps pageIndex and the shared list in step with the adapter.
 * Voice input goes through showVoice, which clears mIatResults and starts the recognizer;
 * printResult then joins the pieces and, on the last one, runs the search. initLoad creates the
 * adapter and recognizer and wires the listeners that the other methods rely on.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.repair.adapter.CommonEvaluationAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationDetailBean;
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
 * context, showDialog, dissDialog, isDoubleClick and hideSoftKeyboard are not declared here and
 * come from BaseActivity.
 */
public class EvaluationSearchActivity extends BaseActivity {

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
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page to request next. A new search or a pull-to-refresh resets it to 1, and load-more
     * increments it, so page 1 replaces the list and later pages append to it.
     */
    private int pageIndex = 1;
    /**
     * The adapter reads this same list object. It is only cleared or appended to in place, each
     * time followed by notifyDataSetChanged, and the field is never reassigned.
     */
    private List<CommonEvaluationBean.DataBean.RecordBean> list = new ArrayList<>();
    private CommonEvaluationAdapter adapter;
    /**
     * Last non-blank text typed in the search box, stored untrimmed by the text watcher; refresh
     * and load-more reuse it as the query.
     */
    private String content = "";
    /**
     * Value of the "show" intent extra; when it equals "show", the voice popup opens on start.
     */
    private String showVoice = "";

    /**
     * Kept in a field so the close button inside the dialog's own bind callback can dismiss it.
     */
    TDialog tDialog;
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_search;
    }

    @Override
    public void initView() {

    }

    /**
     * Reads the launch extra, sets up the recognizer, the list and the refresh header and footer,
     * and wires all input listeners, then optionally opens voice input.
     */
    @Override
    public void initLoad() {
        showVoice = getIntent().getStringExtra("show");
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonEvaluationAdapter(R.layout.item_common_evaluation, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page loads only when the user pulls up past the end,
        // not when scrolling reaches the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reruns the last typed query from page 1. finishRefresh is called right
                // after the request is sent, so the header closes without waiting for the
                // response.
                pageIndex = 1;
                getListData(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page with the same query; the result handler appends because
                // current is no longer 1.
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
                // A blank box clears the shown results, the not-found text and the clear icon.
                // Otherwise the text goes into content for later refresh and load-more calls, but
                // no search starts here.
                if (et.getText().toString().trim().equals("")) {
                    list.clear();
                    adapter.notifyDataSetChanged();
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
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search, send and done IME actions, or a hardware Enter key-down, start a
                // fresh page-1 search with the trimmed text. The method returns true in every
                // case, so the editor event is consumed even when no search runs.
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    getListData(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                return true;
            }
        });

        // Each recognition piece is passed on to printResult, which assembles the pieces; onBegin
        // and onError do nothing.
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

        // A tap on a list item hands back an evaluation id, which is fetched and shown in the
        // detail dialog.
        adapter.setClickPosition(new CommonEvaluationAdapter.ClickPosition() {
            @Override
            public void goDetail(String id) {
                getOrderEvaluationDetail(id);
            }
        });

        // Voice input is opened 500 ms after setup through a Handler, not directly inside
        // initLoad.
        if (showVoice != null && showVoice.equals("show")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }
    }

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            // setText("") fires the text watcher at once, which clears the list, notifies the
            // adapter and hides the clear icon and the result text; the list.clear below runs
            // after that.
            case R.id.iv_search_close://清空
                et.setText("");
                list.clear();
                break;
            case R.id.iv_voice://语音输入
                showVoice();
                break;
            case R.id.tv_cancle://取消
                finish();
                break;
        }
    }

    //申请录音权限后弹出语音窗口并开始识别
    private void showVoice() {
        // Repeated taps are filtered by isDoubleClick. permissionBefore leads down two paths:
        // apply requests RECORD_AUDIO and opens the popup only once it is granted, while ok opens
        // it straight away. Both paths clear mIatResults before starting recognition, so pieces
        // from an earlier session are not joined into the new text.
        if (!isDoubleClick()) {
            DeviceUtil.startOrCloseKeyboard(ivVoice);
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            // The dialog shown through CommonUtil is dismissed before the voice
                            // popup is created.
                            CommonUtil.dissmissDialog();
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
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
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });
        }
    }

    /**
     * Appends the id to the detail endpoint. Code 1 opens the detail dialog with the returned
     * data; any other code shows the server message. The loading dialog is dismissed on both
     * success and failure.
     */
    private void getOrderEvaluationDetail(final String emp_code) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + emp_code, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(context) {
            @Override
            public void onResult(CommonEvaluationDetailBean result) {
                dissDialog();
                if (result.code == 1) {
                    showEvaluation(result.data);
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

    // 显示评价
    private void showEvaluation(final CommonEvaluationDetailBean.DataBean data) {
        // Builds a full-width bottom sheet over a 0.6 dim that a tap outside does not close, so
        // only the close icon dismisses it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        ImageView image_1 = viewHolder.getView(R.id.image_1);
                        ImageView image_2 = viewHolder.getView(R.id.image_2);
                        ImageView image_3 = viewHolder.getView(R.id.image_3);
                        ImageView image_4 = viewHolder.getView(R.id.image_4);
                        ImageView image_5 = viewHolder.getView(R.id.image_5);
                        TextView tv_level_text = viewHolder.getView(R.id.tv_level_text);
                        TextView tv_content = viewHolder.getView(R.id.tv_content);
                        TextView tv_time = viewHolder.getView(R.id.tv_time);

                        // Null or empty content falls back to a fixed placeholder text.
                        if (data.content != null && !data.content.isEmpty()) {
                            tv_content.setText(data.content);
                        } else {
                            tv_content.setText("该用户未填写评价内容");
                        }
                        tv_time.setText(data.evaluateTime);
                        // The score string sets how many of the five stars are filled and which
                        // label shows: "5.0" fills five, "4.0" four, "3.0" three, "2.0" two, and
                        // any other value, such as "1.0" or "4.5", fills one. Matching is exact,
                        // so "5" does not count as "5.0".
                        if (data.score.equals("5.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            tv_level_text.setText("非常满意");
                        } else if (data.score.equals("2.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("不满意");
                        } else if (data.score.equals("3.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("一般");
                        } else if (data.score.equals("4.0")) {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("满意");
                        } else {
                            image_1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image_2.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image_5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tv_level_text.setText("非常不满意");
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Fetches one page of ten evaluations for the saved companyId (empty if none was saved), with
     * type fixed at 0. The query is URI-encoded, so "a b" is sent as "a%20b" and non-ASCII text
     * survives in the URL.
     */
    private void getListData(final int current, final String content) {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationList + "?current=" + current + "&companyId=" + companyId + "&type=0" + "&size=10&text=" + Uri.encode(content), CommonEvaluationBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationBean>(context) {
            @Override
            public void onResult(CommonEvaluationBean result) {
                dissDialog();
                if (1 == result.code) {
                    // A non-empty page hides the not-found text. An empty page 1 shows it with the
                    // query highlighted; an empty later page only hides it and leaves the earlier
                    // pages in place.
                    if (result.data.records.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        if (current == 1) {
                            tvResult.setVisibility(View.VISIBLE);
                            tvResult.setText("未找到“" + content + "”相关评价");
                            stringInterceptionChangeColor(tvResult, content, tvResult.getText().toString(), getResources().getColor(R.color.color_0024E1));
                        } else {
                            tvResult.setVisibility(View.GONE);
                        }
                    }
                    // Clearing only for page 1 is what makes load-more append. The clear happens
                    // after the response arrives, so old results stay visible while the request
                    // runs.
                    if (current == 1) {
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
                dissDialog();
            }
        });
    }

    /**
     * Recognition pieces keyed by their "sn" sequence number. Insertion order is kept, so joining
     * the values rebuilds the sentence, and a repeated sn replaces its earlier piece. The map is
     * cleared before each session starts.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    //语音识别结果回调
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback carries one JSON piece; JsonParser extracts its text, and its sn is read
        // separately. If the JSON fails to parse, sn stays null and the piece is stored under the
        // null key, which LinkedHashMap accepts.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // The whole sentence is rebuilt from every stored piece on each callback, in insertion
        // order.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        //设置识别内容
        if (isLast) {
            //最后
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                //将内容粘贴在输入框中
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // Text is used only on the last piece; a joined result of just "." or "。", or
                    // a blank one, closes the popup with no search. Otherwise the popup shows the
                    // text for one second. Then the box is filled, the cursor moves to its end and
                    // a page-1 search runs; setting the text also fires the watcher, which stores
                    // it in content.
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString());
                            et.setSelection(resultBuffer.toString().length());
                            pageIndex = 1;
                            getListData(pageIndex, et.getText().toString().trim());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is stopped and released only when mIat is non-null.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * 截取字符串改变字符串部分颜色设置span
     */
    private void stringInterceptionChangeColor(TextView callPhone, String contents, String name, int textColor) {
        // Colors the first occurrence of contents inside name and sets the result on the given
        // view. A blank contents, or one not found in name, leaves the view untouched. For
        // contents "空调" and name "未找到“空调”相关评价", start is 4 and end is 6, so only those two
        // characters take the color.
        if (contents == null || contents.trim().length() == 0) {
            return;//如果传入的要匹配的字符串为null跳出方法
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ForegroundColorSpan blueSpan = null;
        blueSpan = new ForegroundColorSpan(textColor);
        if (name.contains(contents)) {
            int start = name.indexOf(contents);
            int end = start + contents.length();
            if (end == 0 || start == -1) {
                return;//如果没找到结束下标或者开始下标结束方法
            }
            builder.append(name);
            builder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            callPhone.setText(builder);
        }
    }
}
