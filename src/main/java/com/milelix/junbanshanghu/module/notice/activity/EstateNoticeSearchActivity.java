/*
 * Searches notices by title, pages the results ten at a time into a RecyclerView, and lets the
 * user act on a notice from a bottom sheet. A query comes from the keyboard's search action or
 * from speech recognition, and either way it reaches getList. getList resets or extends the shared
 * noticeList that the adapter displays. Actions on a notice go from showOperation, sometimes
 * through the showTDialog confirmation, to operation or getDetail, and each of those reloads page
 * one or opens the editor screen. The fields pageIndex and content are shared by refresh,
 * load-more and every reload, so whatever they last held decides what gets fetched.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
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
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeAdapter;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EstateNoticeSearchActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;


    /**
     * One-based page number of the last requested page, reset to 1 by every new search, refresh or
     * post-action reload.
     */
    private int pageIndex = 1;
    private CommonNoticeAdapter commonNoticeAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear and
     * addAll) and followed by notifyDataSetChanged; replacing the reference would disconnect the
     * adapter.
     */
    private List<CommonNoticeBean.DataBean.RecordBean> noticeList = new ArrayList<>();
    /**
     * Last non-blank text typed into the search box, stored untrimmed; refresh, load-more and
     * post-action reloads search with it, and clearing the box does not reset it.
     */
    private String content = "";
    /**
     * Intent extra read in initLoad; the value "show" opens voice input automatically.
     */
    private String showVoice = "";
    private VoicePopWindow1 popWindow;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Wraps the speech recognizer; it is created and set up in initLoad and released in onDestroy.
     */
    private IatUtil mIatUtil;
    /**
     * Holds whichever dialog is currently open, either the action sheet or the confirmation, so
     * button handlers dismiss the right one.
     */
    TDialog tDialog;


    /**
     * 页面布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_search;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // May be null when the extra is absent, which the check further down allows for.
        showVoice = getIntent().getStringExtra("show");

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        commonNoticeAdapter = new CommonNoticeAdapter(R.layout.item_common_notice, noticeList);
        rvList.setAdapter(commonNoticeAdapter);


        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Paging happens only when the user pulls up, never automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts at page one with the stored content, not with
                // the box's current text.
                pageIndex = 1;
                getList(pageIndex, content);
                if (refreshLayout != null) {
                    // The spinner is closed right after the request is sent, without waiting for
                    // the response.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. getList rolls it back if the
                // request fails, but not if the page comes back empty.
                pageIndex++;
                getList(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        commonNoticeAdapter.setClickListener(new CommonNoticeAdapter.ClickListener() {
            @Override
            public void clickType(CommonNoticeBean.DataBean.RecordBean item) {
                showOperation(item);
            }

            @Override
            public void refreshDot(int position) {
                // Marks the item as read only locally so the dot disappears; nothing is sent from
                // here.
                noticeList.get(position).readType = "1";
                commonNoticeAdapter.notifyDataSetChanged();
            }
        });

        et.addTextChangedListener(new TextWatcher() {//et文本监听
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty: the list, the no-result hint and the clear
                // icon are all removed, but content keeps its old value.
                if (et.getText().toString().trim().equals("")) {
                    noticeList.clear();
                    commonNoticeAdapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Only stored here; typing does not start a search, and the request goes out
                    // only from the keyboard action or voice input.
                    content = et.getText().toString();
                }

            }

        });

        /**
         * 输入法完成监听
         */
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard actions search, send and done, or a hardware Enter key-down, start a
                // search. Returning true consumes every editor action, including ones
                // that do not match.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction()) {
                    pageIndex = 1;
                    // The search uses the trimmed text, while the content field set by the watcher
                    // stays untrimmed.
                    getList(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                return true;
            }
        });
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
        // When opened with the "show" extra, voice input starts 500 ms after loading, after the
        // setup above has finished.
        if (showVoice != null && showVoice.equals("show")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }

    }


    @OnClick({R.id.tv_cancle, R.id.iv_voice, R.id.iv_search_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_voice:
                showVoice();
                break;
            case R.id.iv_search_close:
                // Clearing the text triggers afterTextChanged, which also empties the results
                // list.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * Starts voice input. It ignores double taps, hides the soft keyboard, then either requests
     * the microphone permission first (apply) or starts directly (ok), depending on
     * CommonUtil.permissionBefore.
     */
    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }
        DeviceUtil.startOrCloseKeyboard(ivVoice);
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                // Only when RECORD_AUDIO is granted is the popup opened and recognition started; a
                // refusal is handed to CommonUtil.refusePermission.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.RECORD_AUDIO"),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                // Results from an earlier session are cleared before listening, so
                                // the fragments of two utterances are never joined.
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
                // Same start-up as the permission-granted path: new popup, empty result map, start
                // listening.
                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                mIatResults.clear();
                mIatUtil.starIat();
            }
        });

    }

    /**
     * Called for each recognizer callback; it keeps every partial result and only acts on the
     * combined text at the final callback.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // Stays null if the result JSON cannot be parsed; the text is then stored under a null
        // key, which LinkedHashMap allows.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Keyed by sn, so a later result with the same sn replaces the earlier text while keeping
        // its original position.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Joins the fragments in insertion order; for example, sn 1 giving "ab" and sn 2 giving
        // "c" yield "abc".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Only the final callback acts on the text; earlier callbacks just build up the map. A
        // result made of a single "." or "。" returns here, so the popup is not updated, only
        // dismissed.
        if (isLast) {
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {//有说话
                // The recognized text is shown in the popup for one second before the search runs.
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting the text fires afterTextChanged, which stores the untrimmed
                        // result as content, so later refreshes repeat this voice query.
                        et.setText(resultBuffer.toString());
                        et.setSelection(resultBuffer.toString().length());
                        pageIndex = 1;
                        // Searches with the untrimmed recognized text, unlike the keyboard path,
                        // which trims.
                        getList(pageIndex, resultBuffer.toString());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {//没说话
                popWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any listening still running and destroys the recognizer so it is not left alive
        // after the screen closes.
        if(mIatUtil.mIat!=null){
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }

    }

    /**
     * 字符串 指定文字改变颜色
     *
     * @param view      TextView
     * @param keyword   子串
     * @param origin    整串
     * @param highlight 高亮颜色
     */
    private void stringInterceptionChangeColor(TextView view, String keyword, String origin, int highlight) {
        // Colors only the first occurrence of keyword inside origin; blank or null keywords and
        // keywords not found leave the view untouched. Example: keyword "ab" in "x ab y" gives
        // start 2 and end 4.
        if (keyword != null && keyword.trim().length() != 0) {
            if (!origin.contains(keyword)) {
                return;
            } else {
                int startIndex = origin.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                if (endIndex != 0 && startIndex != -1) {
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    style.append(origin);
                    // The builder holds origin unchanged, so the view's text stays the same and
                    // only its color changes.
                    style.setSpan(new ForegroundColorSpan((highlight)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(style);
                }
            }
        }
    }


    /**
     * Fetches a notice's full data and opens the release editor with it, used for both copy and
     * edit; operationName tells the editor which of the two it is.
     */
    private void getDetail(String id, String operationName, String state) {
        // The loading dialog is closed on both failure and result.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // The id is appended directly to the service path, followed by the state parameter; the
        // map body is sent empty.
        RetrofitManager.sendPostRequestJson(CommonService.getNoticeDetailNew + id + "&state=" + state, map, NoticeDetailBean.class, new RetrofitManager.AbstractResultHandler<NoticeDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(NoticeDetailBean response) {
                dissDialog();
                if (1 == response.code) {
                    // The whole response is serialized back to JSON with Gson, so the editor
                    // receives the complete detail object as one string extra.
                    startActivity(new Intent(context, EstateNoticeReleaseStep1Activity.class)
                            .putExtra("detail", new Gson().toJson(response)).putExtra("operationName", operationName)
                            .putExtra("noticeType", "1"));
                } else {
                    ToastUtils.show(context, response.msg);
                    // On a non-success code the message is shown and page one is reloaded, so the
                    // list shows the notice's current state.
                    pageIndex = 1;
                    getList(pageIndex, content);
                }
            }
        });
    }

    /**
     * Loads one page of search results. Both parameters shadow the fields of the same name, so
     * inside the handler pageIndex means the requested page and the field is reached through
     * EstateNoticeSearchActivity.this.
     */
    private void getList(int pageIndex, String content) {
        // An empty string is used when no company id is stored.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String roleName = SystemPermissionUtil.getEstateNoticePermission(context);
        String powerFlag;
        // Only the "xq:all" permission sends powerFlag 2; any other value, including an empty one,
        // sends 1.
        if (roleName.equals("xq:all")) {
            powerFlag = "2";
        } else {
            powerFlag = "1";
        }
        // The title is URL-encoded so that spaces and symbols in the query survive; the page size
        // is fixed at 10.
        RetrofitManager.sendGetRequest(CommonService.getEstateNoticeSearchList + "?companyId=" + companyId + "&title=" + Uri.encode(content) + "&size=10&type=1&current=" + pageIndex + "&powerFlag=" + powerFlag, CommonNoticeBean.class, new RetrofitManager.AbstractResultHandler<CommonNoticeBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // The page number is rolled back only if no newer request has changed it. Example:
                // loading page 3 fails while the field is still 3, so it becomes 2 and the next
                // pull retries page 3; if a refresh has already set it to 1, it is left alone.
                if (pageIndex > 1 && EstateNoticeSearchActivity.this.pageIndex == pageIndex) {
                    EstateNoticeSearchActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onResult(CommonNoticeBean response) {
                // Responses with any other code are ignored, which leaves the current list and
                // hint as they were.
                if (1 == response.code) {
                    if (response.data.records.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        // The "nothing found" hint is shown only when the first page is empty; an
                        // empty later page just means the end of the results.
                        if (pageIndex == 1) {
                            tvResult.setVisibility(View.VISIBLE);
                            tvResult.setText("未搜索到包含“" + content + "”关键字的结果");
                            // Colors the searched keyword inside the hint, matched against the
                            // hint's own text.
                            stringInterceptionChangeColor(tvResult, content, tvResult.getText().toString(), getResources().getColor(R.color.color_0024E1));
                        } else {
                            tvResult.setVisibility(View.GONE);
                        }
                    }
                    if (pageIndex == 1) {
                        // Page one replaces the list and later pages append to it; because the
                        // clear happens before addAll, an empty first page leaves the list empty.
                        noticeList.clear();
                    }

                    noticeList.addAll(response.data.records);
                    // The adapter gets the keyword so it can mark the matches in each item.
                    commonNoticeAdapter.setKeyWord(content);
                    commonNoticeAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Bottom action sheet for one notice. A notice in state "2" gets the top/copy/withdraw
     * actions, and every other state gets send/edit/delete.
     */
    private void showOperation(CommonNoticeBean.DataBean.RecordBean item) {


        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.ll_notice_select_operation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(EstateNoticeSearchActivity.this, 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout llSendStatus = viewHolder.getView(R.id.ll_send_status);
                        LinearLayout llCancelStatus = viewHolder.getView(R.id.ll_cancel_status);
                        LinearLayout llTimeStatus = viewHolder.getView(R.id.ll_time_status);
                        LinearLayout llCancel = viewHolder.getView(R.id.ll_cancel);

                        if ("2".equals(item.state)) {//已发布
                            llSendStatus.setVisibility(View.VISIBLE);
                            llCancelStatus.setVisibility(View.GONE);
                            // The time-status panel is hidden in both branches.
                            llTimeStatus.setVisibility(View.GONE);
                            TextView tvTop = viewHolder.getView(R.id.tv_top);
                            TextView tvCopy = viewHolder.getView(R.id.tv_copy);
                            TextView tvRevocation = viewHolder.getView(R.id.tv_revocation);
                            // The button label shows the current top state, and that label is
                            // passed straight to operation, which picks the request by its exact
                            // text.
                            if ("1".equals(item.topFlag)) {//已经置顶
                                tvTop.setText("取消置顶");
                            } else {//没有置顶
                                tvTop.setText("设为置顶");
                            }
                            tvTop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The sheet is dismissed before anything else, so tDialog is
                                    // free to be reassigned by showTDialog.
                                    tDialog.dismiss();
                                    operation(tvTop.getText().toString(), item.id, item.state);
                                }
                            });
                            tvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    getDetail(item.id, "复制内容", item.state);
                                }
                            });
                            tvRevocation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    showTDialog("撤回", item.id, item.state);
                                }
                            });
                        } else {
                            llSendStatus.setVisibility(View.GONE);
                            llCancelStatus.setVisibility(View.VISIBLE);
                            llTimeStatus.setVisibility(View.GONE);
                            //草稿和送审
                            TextView tvSend = viewHolder.getView(R.id.tv_send);
                            TextView tvEdit = viewHolder.getView(R.id.tv_edit);
                            TextView tvDelete = viewHolder.getView(R.id.tv_delete);

                            tvSend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Before publishing, the notice is checked for a title, a
                                    // subtitle and at least one picture content, in that order;
                                    // the first gap shown stops the check.
                                    if (item.title == null || item.title.isEmpty()) {
                                        ToastUtils.show(context, "请先输入标题");
                                        return;
                                    }
                                    if (item.subtitle == null || item.subtitle.isEmpty()) {
                                        ToastUtils.show(context, "请先输入副标题");
                                        return;
                                    }
                                    if (item.pictureContents == null || item.pictureContents.size() == 0) {
                                        ToastUtils.show(context, "内容不能为空");
                                        return;
                                    }
                                    // For type "1" at least one of roomIds or placeIds must be
                                    // set; every other type needs employeeIds that is neither
                                    // empty nor the literal "[]".
                                    if (item.type.equals("1")) {
                                        if (((item.roomIds == null || item.roomIds.isEmpty()) && (item.placeIds == null || item.placeIds.isEmpty()))) {
                                            ToastUtils.show(context, "请选择发布范围");
                                            return;
                                        }

                                    } else {
                                        if (item.employeeIds == null || item.employeeIds.isEmpty() || item.employeeIds.equals("[]")) {
                                            ToastUtils.show(context, "请选择发布范围");
                                            return;
                                        }
                                    }
                                    tDialog.dismiss();
                                    // Publishing, withdrawing and deleting go through a
                                    // confirmation dialog, while top toggling runs straight away.
                                    showTDialog("发布", item.id, item.state);
                                }
                            });
                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    getDetail(item.id, "编辑", item.state);
                                }
                            });
                            tvDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tDialog.dismiss();
                                    showTDialog("删除", item.id, item.state);
                                }
                            });
                        }
                        // Closes the sheet without starting any action.
                        llCancel.setOnClickListener(v -> {
                            tDialog.dismiss();
                        });
                    }
                })
                .create()                               // 创建TDialog
                .show();                                // 展示

    }

    /**
     * Centered confirmation dialog at 80 percent of the screen width that cannot be closed by
     * tapping outside; operationName picks the message and is passed on unchanged to operation.
     */
    private void showTDialog(String operationName, String id, String state) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(EstateNoticeSearchActivity.this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Only the three names passed here have a message; the confirm button
                        // works the same for each.
                        if ("撤回".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "是否撤销该条公告在用户端的显示？");
                        } else if ("删除".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "是否删除该条公告？");
                        } else if ("发布".equals(operationName)) {
                            viewHolder.setText(R.id.tvMsg, "确认发布？\n发布成功后用户端即可查看");
                        }
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent before the dialog is dismissed; its result
                                // is handled asynchronously in operation.
                                operation(operationName, id, state);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()                               // 创建TDialog
                .show();                                // 展示

    }

    /**
     * Maps the action name to its endpoint and success message, sends the request, and reloads
     * page one whatever code comes back.
     */
    private void operation(String operationName, String id, String state) {
        // Guards against a repeated fast tap sending the same action twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String url = "";
        String showTip = "";
        if ("取消置顶".equals(operationName)) {
            url = CommonService.cancelTop;
            showTip = "取消置顶成功";
        } else if ("设为置顶".equals(operationName)) {
            url = CommonService.top;
            showTip = "设为置顶成功";
        } else if ("撤回".equals(operationName)) {
            url = CommonService.remove;
            showTip = "已撤回";
        } else if ("删除".equals(operationName)) {
            url = CommonService.delete;
            showTip = "删除成功";
        } else if ("发布".equals(operationName)) {
            url = CommonService.published;
            showTip = "发布成功";
        }
        // The local variable is copied into a final one so that the anonymous handler can capture
        // it.
        String finalShowTip = showTip;
        // As in getDetail, the id and state are appended directly to the chosen endpoint, and the
        // body map is empty.
        RetrofitManager.sendPostRequestJson(url + id + "&state=" + state, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(OperationSuccessBean response) {
                dissDialog();
                if (1 == response.code) {
                    // Shows the action's own success message; on a non-success code the server's
                    // message is shown instead.
                    ToastUtils.show(context, finalShowTip);

                } else {
                    ToastUtils.show(context, response.msg);
                }
                // The list is reloaded from page one with the stored content, so a top change,
                // withdrawal, publish or deletion appears in the results.
                pageIndex = 1;
                getList(pageIndex, content);
            }
        });
    }


}
