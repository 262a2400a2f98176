/*
 * Searches questionnaires by title and lets the user act on each result: text typed in the field,
 * or speech from the recognizer, becomes a keyword that getList sends with a page number, and each
 * reply replaces or extends dataList, which the adapter displays. When the adapter reports a
 * tapped item, showOperation opens a picker of operation labels. The chosen label opens a detail,
 * editor or statistics screen, opens a time picker, or goes through the confirmation dialog in
 * showTDialog before a POST request. Every change request that returns a result reloads page 1
 * with search_content. pageIndex, dataList, search_content and the picker state fields are shared
 * by these callbacks.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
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
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.question.adapter.QuestionnaireAdapter;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireDetailBean;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireListBean;
import com.milelix.junbanshanghu.module.question.bean.StatisticsBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses context, showDialog, dissDialog, isDoubleClick, hideSoftKeyboard, isShowNav and navHeight
 * from BaseActivity; none of them is declared here.
 */
public class QuestionnaireListSearchActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Rebuilt on every showOperation call. It is a field so that the OK and cancel listeners in
     * the custom layout can dismiss the picker they belong to.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * One-based page number sent as current. It is reset to 1 for each new search, for each
     * pull-to-refresh and before each reload that follows an operation.
     */
    private int pageIndex = 1;
    private QuestionnaireAdapter questionnaireAdapter = null;
    /**
     * Backs the adapter directly, so an adapter position is also an index into this list. It must
     * be followed by notifyDataSetChanged after each change.
     */
    private List<QuestionnaireListBean.DataBean.RecordBean> dataList = new ArrayList<>();
    /**
     * Holds the last non-blank text of the field, untrimmed. Refresh, load-more and post-operation
     * reloads use it. It keeps its old value when the field is cleared.
     */
    private String search_content = "";
    /**
     * Intent extra "show". When it equals "show", voice input opens by itself shortly after
     * loading.
     */
    private String showVoice = "";
    private VoicePopWindow1 popWindow;
    private IatUtil mIatUtil;
    /**
     * Recognized text keyed by the segment number "sn". Because it is a LinkedHashMap, joining the
     * values follows insertion order, and a repeated sn overwrites the earlier segment in its
     * original slot.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Index of the option wheel's current item. It is only set when the wheel moves, so
     * showOperation resets it to 0 to match the picker's default first item.
     */
    private int operationPosition = 0;
    TDialog tDialog;
    private TimePickerView pvCustomTime;
    /**
     * Assigned in the time picker's custom layout. tv_time shows "HH:mm" when the chosen day is
     * today and "yyyy-MM-dd HH:mm" otherwise. The confirm handler rebuilds the full timestamp from
     * this text.
     */
    private TextView tv_today, tv_time;
    /**
     * Records which of the two tv_time formats is showing. The time picker's change listener and
     * custom layout keep it in step.
     */
    private boolean isToday = false;

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // May be null when the extra is absent. The check before showVoice handles that.
        showVoice = getIntent().getStringExtra("show");
        mIatUtil = new IatUtil();
        // The recognizer is created before its callback is attached, and onDestroy only releases
        // it when mIat exists.
        mIatUtil.initIat(this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        questionnaireAdapter = new QuestionnaireAdapter(R.layout.item_questionnaire, dataList);
        rvList.setAdapter(questionnaireAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page loads only when the user pulls up at the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex, search_content);
                // The indicator is closed right after the request starts, not when the reply
                // arrives.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request and is rolled back on a network
                // failure. It is not rolled back for an empty page.
                pageIndex++;
                getList(pageIndex, search_content);
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }
        });
        // The adapter passes the labels allowed for one row together with that row's position.
        questionnaireAdapter.setOperation(new QuestionnaireAdapter.Operation() {
            @Override
            public void getOperationList(List<String> operationList, int position) {
                showOperation(operationList, position);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // A blank field empties the result list and hides the no-result message and the
                // close icon. search_content is left unchanged.
                if (et.getText().toString().trim().equals("")) {
                    dataList.clear();
                    questionnaireAdapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // Stored untrimmed. The keyboard search path trims before requesting, but
                    // later reloads send this untrimmed value; for example, "abc " is searched as
                    // "abc" but refreshed as "abc ".
                    search_content = et.getText().toString();
                }
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done IME actions, or a hardware Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    getList(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                // Returns true for every action, so the editor's default handling never runs, even
                // for actions that start no search.
                return true;
            }
        });
        // Each partial or final recognition result is passed to printResult with its isLast flag.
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
        if (showVoice != null && showVoice.equals("show")) {
            // The 500 ms delay runs on the looper of the thread that calls initLoad, after the
            // screen has set up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_list_search;
    }

    @OnClick({R.id.tv_cancle, R.id.iv_search_close, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_search_close:
                // Setting empty text also fires afterTextChanged, which clears the list and hides
                // the result message.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                showVoice();
                break;
        }
    }

    private void showVoice() {
        // Ignored when isDoubleClick reports a repeated tap. The keyboard is toggled through the
        // voice icon before any permission step.
        if (isDoubleClick() == false) {
            DeviceUtil.startOrCloseKeyboard(ivVoice);
            // CommonUtil decides the route. apply asks for RECORD_AUDIO before starting. ok starts
            // at once.
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.RECORD_AUDIO"), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            CommonUtil.dissmissDialog();
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                            // Clearing the previous session's segments before starIat keeps old
                            // text out of the new result.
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

    private void printResult(RecognizerResult results, boolean isLast) {
        // The text comes from JsonParser, and the sn comes from a separate parse of the same JSON.
        // If that parse fails, sn stays null and the segment is stored under the null key, which
        // HashMap permits.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // The full text is rebuilt from every stored segment on each callback. For example, sn 1
        // "abc" and sn 2 "def" give "abcdef".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // A result that is only a full stop, in ASCII or CJK form, counts as silence. The
            // popup is closed and no search runs.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            // Blank recognized text just closes the popup.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The recognized text stays in the popup for 1000 ms before the search. Setting
                // the field fires afterTextChanged, so search_content also becomes this untrimmed
                // text.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString());
                        et.setSelection(resultBuffer.toString().length());
                        pageIndex = 1;
                        getList(pageIndex, resultBuffer.toString());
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
        // The recognizer is stopped before it is destroyed, and only if it was created.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Colors only the first occurrence of string inside allString. For example, string "ab" in
     * "xxab" gives span 2 to 4. A blank or absent string leaves the TextView unchanged.
     */
    private void stringInterceptionChangeColor(TextView textView, String string, String allString, int color) {
        if (string == null || string.trim().length() == 0) return;
        if (!allString.contains(string)) return;
        int startIndex = allString.indexOf(string);
        int endIndex = startIndex + string.length();
        if (endIndex != 0 && startIndex != -1) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(allString);
            spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }
    }

    /**
     * The pageIndex parameter shadows the field. The callbacks use the captured value, and the
     * failure path compares it with the field. The page size is fixed at 10, and companyId comes
     * from SpUtils with an empty default.
     */
    private void getList(final int pageIndex, final String content) {
        RetrofitManager.sendGetRequest(CommonService.getQuestionList + "current=" + pageIndex + "&size=10&titleName=" + content + "&companyId=" + SpUtils.getString(context, "companyId", ""), QuestionnaireListBean.class, new RetrofitManager.AbstractResultHandler<QuestionnaireListBean>(context) {
            @Override
            public void onResult(QuestionnaireListBean baseModel) {
                dissDialog();
                // Only code 1 changes the screen. Any other code leaves the list and the message
                // as they were.
                if (baseModel.code == 1) {
                    if (baseModel.data.records.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the no-result message with the keyword
                        // colored. An empty later page just ends the list.
                        if (pageIndex == 1) {
                            tvResult.setVisibility(View.VISIBLE);
                            tvResult.setText("未搜索到包含“" + content + "”关键字的结果");
                            stringInterceptionChangeColor(tvResult, content, tvResult.getText().toString(), getResources().getColor(R.color.color_0024E1));
                        } else {
                            tvResult.setVisibility(View.GONE);
                        }
                    }
                    // Page 1 replaces the list and later pages append. For example, 10 records on
                    // page 1 plus 3 on page 2 leave 13 rows.
                    if (pageIndex == 1)
                        dataList.clear();
                    dataList.addAll(baseModel.data.records);
                    questionnaireAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // The rollback only applies while the field still holds this request's page, so a
                // search started meanwhile is not overwritten. For example, page 3 fails while the
                // field is 3, and the field becomes 2; if a search has already reset the field to
                // 1, it stays 1.
                if (pageIndex > 1 && QuestionnaireListSearchActivity.this.pageIndex == pageIndex) {
                    QuestionnaireListSearchActivity.this.pageIndex = pageIndex - 1;
                }
            }
        });
    }

    /**
     * A new picker is built on each call. The library's select listener is left empty because the
     * custom layout's OK button does the confirming.
     */
    private void showOperation(final List<String> operationList, final int position) {
        operationPosition = 0;
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(final int options1, int options2, int options3) {
                operationPosition = options1;
            }
        }).setLayoutRes(R.layout.select_question_condition, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tvCancel);
                final TextView tvOK = (TextView) v.findViewById(R.id.tvOK);
                tv_title.setText("操作按钮");
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the picker opened, and dataList is only read
                        // here on OK. Labels are matched by exact string equality.
                        String operation = operationList.get(operationPosition);
                        if (operation.equals("查看问卷")) {
                            startActivity(new Intent(context, QuestionnaireDetailActivity.class).putExtra("id", dataList.get(position).id));
                        } else if (operation.equals("删除")) {
                            // Deletion first fetches a server message to show in the confirmation
                            // dialog.
                            getDeleteBefore(dataList.get(position).id);
                        } else if (operation.equals("修改时间")) {
                            // A null timingTime makes showSelectDate start from the current time.
                            showSelectDate(dataList.get(position).id, dataList.get(position).timingTime);
                        } else if (operation.equals("发布问卷")) {
                            showTDialog("发布问卷", "确定发布问卷？", dataList.get(position).id);
                        } else if (operation.equals("复制")) {
                            showTDialog("复制", "确定复制此问卷？", dataList.get(position).id);
                        } else if (operation.equals("编辑")) {
                            // Edit opens the editor without a confirmation dialog. Copy reaches
                            // the same detail request only after its dialog.
                            getQuestionnaireDetail(dataList.get(position).id, "编辑");
                        } else if (operation.equals("结束问卷")) {
                            showTDialog("结束问卷", "确定结束该问卷？", dataList.get(position).id);
                        } else if (operation.equals("取消发布")) {
                            showTDialog("取消发布", "确定取消定时发送吗？", dataList.get(position).id);
                        } else if (operation.equals("公示结果")) {
                            showTDialog("公示结果", "确定公示此问卷结果？", dataList.get(position).id);
                        } else if (operation.equals("取消公示")) {
                            showTDialog("取消公示", "确定取消公示结果？", dataList.get(position).id);
                        } else if (operation.equals("统计结果")) {
                            getStatistics(dataList.get(position).id);
                        }
                        // The picker closes after any label, including one that matches no branch.
                        pvCustomOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).build();
        pvCustomOptions.setPicker(operationList);
        pvCustomOptions.show();
    }

    /**
     * On code 1 the reply's data string becomes the dialog content. On any other code, or on
     * failure, nothing is shown.
     */
    private void getDeleteBefore(final String id) {
        RetrofitManager.sendGetRequest(CommonService.getDeleteBefore + id, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean baseModel) {
                if (baseModel.code == 1) {
                    showTDialog("删除", baseModel.data, id);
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
     * operation chooses the dialog texts and what OK does. For every label except delete, title is
     * the heading. For delete the heading is fixed and title fills the content line. Touching
     * outside does not close the dialog.
     */
    private void showTDialog(final String operation, final String title, final String id) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.common_dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder holder) {
                        // Each branch sets tvContent visible or gone itself, because the layout's
                        // default visibility is not relied on.
                        if (operation.equals("删除")) {
                            holder.setText(R.id.tvTitle, "确认删除此问卷？");
                            holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvContent, title);
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "确定");
                        } else if (operation.equals("发布问卷")) {
                            holder.setText(R.id.tvTitle, title);
                            holder.getView(R.id.tvContent).setVisibility(View.GONE);
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "发布");
                        } else if (operation.equals("复制")) {
                            holder.setText(R.id.tvTitle, title);
                            holder.getView(R.id.tvContent).setVisibility(View.GONE);
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "确定");
                        } else if (operation.equals("结束问卷")) {
                            holder.setText(R.id.tvTitle, title);
                            holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvContent, "结束的问卷，用户端仍可查看到，但不能再填写");
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "结束");
                        } else if (operation.equals("取消发布")) {
                            holder.setText(R.id.tvTitle, title);
                            holder.getView(R.id.tvContent).setVisibility(View.GONE);
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "确定");
                        } else if (operation.equals("公示结果")) {
                            holder.setText(R.id.tvTitle, title);
                            holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvContent, "公示后，所有人都可查看问卷结果");
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "公示");
                        } else if (operation.equals("取消公示")) {
                            holder.setText(R.id.tvTitle, title);
                            holder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvContent, "取消后，问卷结果不再公示");
                            holder.setText(R.id.btnCancel, "取消");
                            holder.setText(R.id.btnOk, "确定");
                        }
                        holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Uses the tDialog field, which holds the dialog built most
                                // recently.
                                tDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Delete and copy have their own requests. The other five labels
                                // share updateQuestionnaireStatus, which turns the same label into
                                // the request body.
                                if (operation.equals("删除")) {
                                    deleteQuestionnaire(id);
                                } else if (operation.equals("发布问卷")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("复制")) {
                                    getQuestionnaireDetail(id, "复制");
                                } else if (operation.equals("结束问卷")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("取消发布")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("公示结果")) {
                                    updateQuestionnaireStatus(operation, id);
                                } else if (operation.equals("取消公示")) {
                                    updateQuestionnaireStatus(operation, id);
                                }
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The id and content go in the query string, and the JSON body map is empty. The list reloads
     * from page 1 on any reply, successful or not; a failure only closes the loading dialog.
     */
    private void deleteQuestionnaire(final String id) {
        Map<String, Object> map = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.deleteQuestionnaire + "?content=删除了问卷&id=" + id, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean baseModel) {
                dissDialog();
                if (baseModel.code == 1) {
                    ToastUtils.show(context, "删除成功");
                } else {
                    ToastUtils.show(context, baseModel.msg);
                }
                pageIndex = 1;
                getList(pageIndex, search_content);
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
     * The picker allows times from the current minute up to the same moment 100 years later. The
     * month field is reduced by one because Calendar months count from 0; for example, "07"
     * becomes 6.
     */
    private void showSelectDate(final String id, final String time) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String currentTime = getDateAndTime(new Date());
        String[] split = currentTime.split(",");
        startDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        endDate.set(Integer.parseInt(split[0]) + 100, Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        String currentDate = getDate(new Date());
        String tempTime = null;
        // timingTime must be in "yyyy-MM-dd HH:mm:ss" form; strToDate returns null for any other
        // form. A null time is replaced by the current time in that form.
        if (time == null) {
            tempTime = getDateAndTime1(new Date());
        } else {
            tempTime = time;
        }
        String oldDate = getDate(strToDate(tempTime));
        // An effectively final copy is made so the anonymous listener can read it.
        String finalTempTime = tempTime;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                String selectDate = getDate(date);
                // Today's date shows only hours and minutes next to the today marker. Any other
                // date shows the full date too.
                if (currentDate.equals(selectDate)) {
                    isToday = true;
                    tv_today.setVisibility(View.VISIBLE);
                    tv_time.setText(getTime(date));
                } else {
                    isToday = false;
                    tv_today.setVisibility(View.GONE);
                    tv_time.setText(getDate(date) + " " + getTime(date));
                }
            }
        }).setLayoutRes(R.layout.pickerview_question_time, new CustomListener() {

            @Override
            public void customLayout(View v) {

                tv_today = v.findViewById(R.id.tv_today);
                tv_time = v.findViewById(R.id.tv_time);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                // The initial label is built from the stored time, using the same today rule as
                // the change listener.
                if (currentDate.equals(oldDate)) {
                    isToday = true;
                    tv_today.setVisibility(View.VISIBLE);
                    tv_time.setText(getTime(strToDate(finalTempTime)));
                } else {
                    isToday = false;
                    tv_today.setVisibility(View.GONE);
                    tv_time.setText(getDate(strToDate(finalTempTime)) + " " + getTime(strToDate(finalTempTime)));
                }

                // Shows a spacer as tall as navHeight when the base class reports a navigation
                // bar.
                LinearLayout llheight = v.findViewById(R.id.ll_height);
                if (isShowNav) {
                    llheight.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) llheight.getLayoutParams();
                    mParams.height = navHeight;
                } else {
                    llheight.setVisibility(View.GONE);
                }
                tvCancel.setOnClickListener(view -> pvCustomTime.dismiss());
                // The timestamp is rebuilt from the label, not from the picker's Date. For
                // example, a today label "09:30" becomes today's date plus " 09:30:00", and a full
                // label gets ":00" appended. A past time shows a toast and keeps the picker open.
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Date currentTime = new Date();
                        String endTime = null;
                        if (isToday) {
                            endTime = getDate(new Date()) + " " + tv_time.getText().toString() + ":00";
                        } else {
                            endTime = tv_time.getText().toString() + ":00";
                        }
                        if (currentTime.after(strToDate(endTime))) {
                            ToastUtils.show(context, "请选择未来时间");
                            return;
                        }
                        updateQuestionnaireTime(id, endTime);
                        pvCustomTime.dismiss();
                    }
                });

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .setRangDate(startDate, endDate)
                .build();
        pvCustomTime.show();
    }

    /**
     * A new formatter is made for each call in the default locale. The other formatting helpers
     * below work the same way.
     */
    private String getTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    private String getDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;
    }

    private String getDateAndTime(Date date) {
        // The comma-separated form lets showSelectDate split the current time into the numeric
        // fields that Calendar.set takes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    private String getDateAndTime1(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }


    /**
     * Returns null when sDate does not match "yyyy-MM-dd HH:mm:ss". The parse error is only
     * printed.
     */
    private Date strToDate(String sDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The new time goes in the query string as "yyyy-MM-dd HH:mm:ss". The list reloads from page 1
     * on any reply.
     */
    private void updateQuestionnaireTime(final String id, final String time) {
        Map<String, Object> map = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateQuestionnaireTime + "?content=修改了时间&id=" + id + "&timingTime=" + time, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean baseModel) {
                dissDialog();
                if (baseModel.code == 1) {
                    ToastUtils.show(context, "修改成功");
                } else {
                    ToastUtils.show(context, baseModel.msg);
                }
                pageIndex = 1;
                getList(pageIndex, search_content);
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
     * Each label maps to fixed content, operateEvent and status strings that are sent as the JSON
     * body. A label outside these five sends an empty body.
     */
    private void updateQuestionnaireStatus(final String operation, final String id) {
        Map<String, Object> map = new HashMap<>();
        if (operation.equals("发布问卷")) {
            map.put("content", "发布了问卷");
            map.put("id", id);
            map.put("operateEvent", "1");
            map.put("status", "3");
        } else if (operation.equals("结束问卷")) {
            map.put("content", "结束了问卷");
            map.put("id", id);
            map.put("operateEvent", "5");
            map.put("status", "4");
        } else if (operation.equals("取消发布")) {
            map.put("content", "取消了问卷");
            map.put("id", id);
            map.put("operateEvent", "2");
            map.put("status", "1");
        } else if (operation.equals("公示结果")) {
            map.put("content", "公示结果");
            map.put("id", id);
            map.put("operateEvent", "6");
            map.put("status", "5");
        } else if (operation.equals("取消公示")) {
            map.put("content", "取消公示");
            map.put("id", id);
            map.put("operateEvent", "7");
            map.put("status", "6");
        }
        showDialog();
        // Shows a toast for the operation on code 1 and the server's msg otherwise, then reloads
        // page 1 in both cases.
        RetrofitManager.sendPostRequestJson(CommonService.updateQuestionnaireStatus, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean baseModel) {
                dissDialog();
                if (baseModel.code == 1) {
                    if (operation.equals("发布问卷")) {
                        ToastUtils.show(context, "发布成功");
                    } else if (operation.equals("结束问卷")) {
                        ToastUtils.show(context, "已结束");
                    } else if (operation.equals("取消发布")) {
                        ToastUtils.show(context, "取消成功");
                    } else if (operation.equals("公示结果")) {
                        ToastUtils.show(context, "公示结果");
                    } else if (operation.equals("取消公示")) {
                        ToastUtils.show(context, "取消公示");
                    }
                } else {
                    ToastUtils.show(context, baseModel.msg);
                }
                pageIndex = 1;
                getList(pageIndex, search_content);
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
     * The editor receives the operation label and the reply's data serialized to JSON by Gson. On
     * any other code only the server message is shown.
     */
    private void getQuestionnaireDetail(final String id, final String operation) {
        RetrofitManager.sendGetRequest(CommonService.getQuestionnaireDetail + id, QuestionnaireDetailBean.class, new RetrofitManager.AbstractResultHandler<QuestionnaireDetailBean>(context) {
            @Override
            public void onResult(QuestionnaireDetailBean baseModel) {
                dissDialog();
                if (baseModel.code == 1) {
                    startActivity(new Intent(context, EditQuestionnaireActivity.class).putExtra("operation", operation).putExtra("questionnaire_detail", new Gson().toJson(baseModel.data)));
                } else {
                    ToastUtils.show(context, baseModel.msg);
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
     * The statistics screen opens only when data is non-null and non-empty. It receives the
     * questionnaire id and the whole reply serialized to JSON, not just data.
     */
    private void getStatistics(final String id) {
        RetrofitManager.sendGetRequest(CommonService.getStatistics + id, StatisticsBean.class, new RetrofitManager.AbstractResultHandler<StatisticsBean>(context) {
            @Override
            public void onResult(StatisticsBean baseModel) {
                dissDialog();
                if (baseModel.code == 1) {
                    if(baseModel.data != null && baseModel.data.size() > 0){
                        startActivity(new Intent(context, StatisticsResultActivity.class).putExtra("questionnaireId", id).putExtra("result", new Gson().toJson(baseModel)));
                    }else {
                        ToastUtils.show(context, "该问卷暂无统计结果");
                    }
                } else {
                    ToastUtils.show(context, baseModel.msg);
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
}
