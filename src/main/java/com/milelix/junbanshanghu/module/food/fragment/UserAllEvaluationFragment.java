/*
 * Loads evaluations page by page into a list and starts again from the first page when a filter
 * changes. Refresh, load-more, the keyboard search key, the clear button, a confirmed date and a
 * finished voice result each set pageIndex and then call getEvaluation. That method reads the
 * order text and the two date labels at call time and sends one GET request. Its response handler
 * clears the shared dataList only for page 1 and otherwise appends, and the adapter was built on
 * that same list. Spoken input is gathered chunk by chunk in mIatResults and, after a one-second
 * pause, written into the order box before searching.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.food.adapter.UserEvaluationAdapter;
import com.milelix.junbanshanghu.module.food.bean.EvaluationBean;
import com.milelix.junbanshanghu.module.food.weight.ViewPagerForScrollView;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a paged list of all evaluations of the store (type=1). The list can be filtered by order
 * number, typed or spoken, and by a start and end date.
 */
public class UserAllEvaluationFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.edt_order)
    EditText edt_order;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    /**
     * Start date as yyyy-MM-dd, or empty for no lower bound; getEvaluation appends the time of
     * day.
     */
    @BindView(R.id.tvStart)
    TextView tvStart;
    /**
     * End date as yyyy-MM-dd, or empty for no upper bound.
     */
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    /**
     * Empty-list hint; only a page-1 response changes it.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Page number sent as current, starting at 1; each filter change resets it and only load-more
     * raises it.
     */
    private int pageIndex = 1;
    private UserEvaluationAdapter userEvaluationAdapter;
    /**
     * Shared with the adapter, so it is only cleared and appended to, never replaced.
     */
    private List<EvaluationBean.DataBean.RecordBean> dataList = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * Date that confirm writes; set to now on each picker open and updated on every wheel change,
     * so an untouched picker yields today.
     */
    private Date temDate = null;
    /**
     * Date label in the custom picker layout, looked up in customLayout.
     */
    private TextView tv_select_date;
    /**
     * Replaced for each voice session and closed by printResult after the final chunk.
     */
    private VoicePopWindow1 popWindow;
    private Handler handler;
    private IatUtil mIatUtil;
    /**
     * Voice chunks keyed by sn in arrival order; a repeated sn overwrites its text in place, so
     * the joined values read in spoken order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Null after the no-argument constructor until init finds it in the activity.
     */
    ViewPagerForScrollView viewPagerForScrollView;

    /**
     * The system recreates a fragment through this constructor; init then finds the pager in the
     * activity.
     */
    public UserAllEvaluationFragment() {
    }

    /**
     * Lets the host pass the pager so init does not need to look it up.
     */
    public UserAllEvaluationFragment(ViewPagerForScrollView viewPagerForScrollView) {
        this.viewPagerForScrollView=viewPagerForScrollView;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_all_evaluation;
    }

    @Override
    protected void init(View view) {
        // Looks the pager up in the activity when none was given; the fragment must be attached by
        // now.
        if (viewPagerForScrollView == null) viewPagerForScrollView = getActivity().findViewById(R.id.nsvp);
        // Registers this page's root view with the pager under position 0.
        viewPagerForScrollView.setObjectForPosition(view, 0);
        // The recognizer is prepared here, gets its callback below, and is stopped and destroyed
        // in onDestroyView.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        userEvaluationAdapter = new UserEvaluationAdapter(R.layout.item_user_evaluation, dataList);
        rvList.setAdapter(userEvaluationAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));//设置下拉刷新的头部
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));//设置上拉加载更多的尾部
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onResult clear the list first; the refresh spinner is closed right
                // away rather than when data arrives.
                pageIndex = 1;
                if (refreshLayout != null) refreshLayout.finishRefresh();
                getEvaluation();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended because pageIndex is now above 1; the raised value is
                // kept even when that page is empty or the call fails.
                pageIndex++;
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
                getEvaluation();
            }
        });
        edt_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button appears only for non-blank text; whitespace alone hides it.
                if (edt_order.getText().toString().trim().equals("")) {
                    iv_search_close.setVisibility(View.GONE);
                } else iv_search_close.setVisibility(View.VISIBLE);
            }
        });
        // Shows a search key on the keyboard; done, send and a hardware Enter key-down also
        // trigger the search below.
        edt_order.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_order.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //隐藏键盘
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).hideKeyboard();
                    }
                    pageIndex = 1;
                    getEvaluation();
                }
                // Consumes every editor action, including those that did not search.
                return true;
            }
        });
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Each chunk, partial or final, is handed to printResult; begin and error events
                // do nothing here.
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }
        });
        // First load when the view is created; loadData is empty, so nothing else requests it.
        pageIndex=1;
        getEvaluation();
    }

    /**
     * The date and voice buttons skip a fast repeat tap; the clear button reacts to every tap.
     */
    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tvStart, R.id.tvEnd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStart:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // "0" routes the confirmed date to tvStart; anything else routes it to tvEnd.
                showTimeSelect("0");
                break;
            case R.id.tvEnd:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTimeSelect("1");
                break;
            case R.id.iv_search_close:
                // Empty text also triggers the watcher, which hides the button; the reload then
                // has no order filter.
                edt_order.setText("");
                iv_search_close.setVisibility(View.GONE);
                pageIndex = 1;
                getEvaluation();
                break;
            case R.id.iv_voice:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //隐藏键盘
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideKeyboard();
                }
                showVoice();
                break;
        }
    }

    /**
     * Reads the filters fresh on every call, so callers only set pageIndex beforehand; both the
     * result and failure paths close the dialog.
     */
    private void getEvaluation() {
        showDialog();

        String companyId = SpUtils.getString(getContext(), "companyId", "");
        String orderNo = edt_order.getText().toString();

        // A picked start date becomes the start of that day, yyyy-MM-dd 00:00:00; an empty label
        // is sent as an empty value.
        String startTime = tvStart.getText().toString().isEmpty() ? tvStart.getText().toString() : tvStart.getText().toString() + " 00:00:00";
        // The end date becomes yyyy-MM-dd 23:59:59, so the whole last day is included.
        String endTime = tvEnd.getText().toString().isEmpty() ? tvEnd.getText().toString() : tvEnd.getText().toString() + " 23:59:59";
        // Ten records per request; the order number is sent untrimmed.
        RetrofitManager.sendGetRequest(CommonService.getEvaluation + companyId + "&type=1&size=10&current=" + pageIndex + "&startTime=" + startTime + "&endTime=" + endTime + "&orderNo=" + orderNo, EvaluationBean.class, new RetrofitManager.AbstractResultHandler<EvaluationBean>(getContext()) {
            @Override
            public void onResult(EvaluationBean bean) {
                dissDialog();
                // Any code other than 1 shows the server message and keeps the current list.
                if (bean.code == 1) {
                    // Only page 1 clears the list and sets the empty hint; later pages just add.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (bean.data.records != null && bean.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else tvResult.setVisibility(View.VISIBLE);
                    }
                    // Null records add nothing, yet the adapter is still refreshed.
                    if (bean.data.records != null) {
                        dataList.addAll(bean.data.records);
                    }
                    userEvaluationAdapter.notifyDataSetChanged();
                } else ToastUtils.show(getContext(), bean.msg);
            }

            @Override
            public void onAfterFailure() {
                // A failed request only closes the dialog; the list and pageIndex are untouched.
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Each open builds a new day-only picker. The wheel listener tracks temDate and the custom
     * confirm button applies it, so the library's select callback is left empty.
     */
    private void showTimeSelect(String type) {
        temDate = new Date();
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // customLayout has already set tv_select_date during build, before any
                        // wheel event.
                        tv_select_date.setText(getTime(date));
                        temDate = date;
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        tv_select_date = v.findViewById(R.id.tv_select_date);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type.equals("0")) {
                                    tvStart.setText(getTime(temDate));
                                } else {
                                    tvEnd.setText(getTime(temDate));
                                }
                                // A changed date reloads page 1 with both labels as they now read.
                                pageIndex = 1;
                                getEvaluation();
                                pvTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .isDialog(true)
                .build();
        // Anchors the picker to the bottom edge at full width, on both the container and the
        // dialog window.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        pvTime.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvTime.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pvTime.show();
    }

    /**
     * Gives yyyy-MM-dd in the default time zone, which getEvaluation widens with a time.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Stores each chunk, rebuilds the full text so far, and only acts once the last chunk arrives.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());//解析语音识别的结果
        // A parse failure leaves sn null, so that chunk is stored under the null key.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mIatResults is cleared before each session starts.
        mIatResults.put(sn, text);
        // Joins values in insertion order, e.g. "ab" for sn 1 and "cd" for sn 2 give "abcd".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Partial chunks only fill the map.
        if (!isLast) return;
        // A result that is only a full stop, ASCII or Chinese, is ignored and the popup is
        // closed.
        if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
            popWindow.dismiss();
            return;
        }
        // Whitespace-only text closes the popup and skips the search.
        if (TextUtils.isEmpty(resultBuffer.toString().trim())) {
            popWindow.dismiss();
            return;
        }

        // The trimmed text is shown in the popup during the one-second wait.
        popWindow.setContent(resultBuffer.toString().trim());

        // A fresh Handler bound to the current thread's looper; onDestroyView clears what it still
        // holds.
        handler = new Handler();
        Runnable setResultTask = new Runnable() {
            @Override
            public void run() {
                // Writing the untrimmed text fires the watcher, so the clear button shows; the
                // cursor is then put at the end.
                edt_order.setText(resultBuffer.toString());//输入到输入框
                edt_order.setSelection(resultBuffer.toString().length());
                pageIndex = 1;
                getEvaluation();
                popWindow.dismiss();
            }
        };
        handler.postDelayed(setResultTask, 1000); //延迟1秒后搜索
    }

    /**
     * Left empty because init already loads page 1.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        // Removes a queued voice search so it cannot reach views that are gone, then stops and
        // frees the recognizer.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 移除所有延迟消息
            handler = null; // 清理引用以避免内存泄漏
        }
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * isDoubleClick guards again after the click handler's check. Both permission callbacks open a
     * new popup, clear old chunks and start listening; apply does so only after RECORD_AUDIO is
     * granted.
     */
    private void showVoice() {
        if (isDoubleClick()) return;
        CommonUtil.permissionBefore(getContext(), "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // Closes the dialog shown through CommonUtil before listening
                                // begins.
                                CommonUtil.dissmissDialog();

                                popWindow = new VoicePopWindow1(getContext(), R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                // Clearing before listening keeps keys from the last session out
                                // of the new text.
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal no popup opens and listening never starts.
                                CommonUtil.refusePermission(getContext(), refusedPermissions, "1");
                            }
                        });
            }

            @Override
            public void ok() {
                popWindow = new VoicePopWindow1(getContext(), R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                mIatResults.clear();
                mIatUtil.starIat();
            }
        });
    }
}
