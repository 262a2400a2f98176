/*
 * Searches settlement records by order number as the user types or speaks. Every text change calls
 * getUserList, which first fetches the pay_order_type dictionary and gives it to both adapters,
 * then requests records filtered by status, the stored companyId and the typed order number. The
 * response is converted by recordsDTOS into userListBeans, the single list behind both
 * RecyclerViews. The status field, set by a sticky LoginEvent, decides which RecyclerView is
 * shown: rv1 for "1", rv otherwise. Voice input checks the recording permission, opens a
 * VoicePopWindow and starts recognition; printResult joins the result segments and, on the final
 * one, writes the text into the field after a delay.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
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
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.home.adapter.ShouzhiAdapterNew;
import com.milelix.junbanshanghu.module.home.adapter.ShouzhiAdapterNew1;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBeanNew;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBeanSearch;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LoginEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShouzhiSearchActivity extends BaseActivity {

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
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private VoicePopWindow popWindow;
    /**
     * Shared by both adapters and refilled in place on every search, so the two RecyclerViews
     * always hold the same rows, drawn with different item layouts.
     */
    private List<ShouzhiBeanNew.DataDTO.RecordsDTO> userListBeans = new ArrayList<>();//收支数据
    private List<ShouzhiBeanSearch.DataDTO> dataDTOS = new ArrayList<>();//收支数据
    private ShouzhiAdapterNew searchUserAdapter;
    private ShouzhiAdapterNew1 searchUserAdapter1;
    /**
     * Defaults to "2", so rv is used unless an event sets "1". It is appended directly after
     * SETTLEMFINDLIST in the request URL.
     */
    private String status = "2";
    /**
     * Incremented once per getUserList call. For example, typing "A" and then "AB" gives sequence
     * numbers 1 and 2; if the response for 1 arrives after the one for 2, it is discarded.
     */
    private int searchSeq;

    @Override
    public void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        searchUserAdapter = new ShouzhiAdapterNew(R.layout.shouzhi_list_item_new, userListBeans);
        rv.setAdapter(searchUserAdapter);

        rv1.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are given the same list instance, so a single clear-and-fill updates both.
        searchUserAdapter1 = new ShouzhiAdapterNew1(R.layout.shouzhi_list_item_new1, userListBeans);
        rv1.setAdapter(searchUserAdapter1);

        et.setHint("请输入订单编号");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, fires a new request pair, so an empty
                // query is also sent; only the latest request's results are shown.
                getUserList();
            }
        });
    }

    @Override
    public void initLoad() {
        setIat();
    }

    private void getUserList() {
        // The number is captured before the two asynchronous requests so the final callback can
        // tell whether a newer search has started since.
        final int seq = ++searchSeq;

        // The dictionary request always runs first, and the list request is only sent from inside
        // it when its code is 1. Both failure callbacks are empty, so on failure the current
        // results stay on screen.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "pay_order_type", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(PayTypeBean searchSomeoneBean) {
                dissDialog();
                if (1 == searchSomeoneBean.code) {
                    searchUserAdapter.setList(searchSomeoneBean.data);
                    searchUserAdapter1.setList(searchSomeoneBean.data);
                    // The URL is built by concatenation. companyId defaults to "" when nothing is
                    // stored, and the order number is read from the field when the dictionary
                    // response arrives, not when the user typed it.
                    RetrofitManager.sendGetRequest(Constant.SETTLEMFINDLIST + status + "&companyId=" + SpUtils.getString(context, "companyId", "") + "&businessOrderNo=" + et.getText().toString(), ShouzhiBeanSearch.class, new RetrofitManager.AbstractResultHandler<ShouzhiBeanSearch>(context) {
                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onResult(ShouzhiBeanSearch result) {
                            // Drops responses from superseded searches so that an older, slower
                            // reply cannot overwrite newer results.
                            if (seq != searchSeq) {
                                return;
                            }
                            userListBeans.clear();
                            userListBeans.addAll(recordsDTOS(result.getData()));
                            searchUserAdapter.notifyDataSetChanged();
                            searchUserAdapter1.notifyDataSetChanged();
                            // The list data is replaced even while the activity is finishing; only
                            // the visibility changes are skipped.
                            if (!isFinishing()) {
                                // With results, the empty-state text is hidden and rv1 or rv is
                                // chosen by status; with none, tvResult is shown and both lists
                                // are hidden.
                                if (result.getData().size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                    if (status.equals("1")) {
                                        rv1.setVisibility(View.VISIBLE);
                                        rv.setVisibility(View.GONE);
                                    } else {
                                        rv.setVisibility(View.VISIBLE);
                                        rv1.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                    rv1.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Copies each search DTO field by field into the RecordsDTO type that the list adapters
     * render. It copies twelve fields, and any other RecordsDTO field is left unset. An empty
     * input yields an empty list.
     */
    private List<ShouzhiBeanNew.DataDTO.RecordsDTO> recordsDTOS(List<ShouzhiBeanSearch.DataDTO> dataDTOS) {
        List<ShouzhiBeanNew.DataDTO.RecordsDTO> recordsDTOS = new ArrayList<>();
        for (ShouzhiBeanSearch.DataDTO recordsDTO : dataDTOS) {
            ShouzhiBeanNew.DataDTO.RecordsDTO recordsDTO1 = new ShouzhiBeanNew.DataDTO.RecordsDTO();
            recordsDTO1.setBusinessOrderNo(recordsDTO.getBusinessOrderNo());
            recordsDTO1.setOrderStatus(recordsDTO.getOrderStatus());
            recordsDTO1.setType(recordsDTO.getType());
            recordsDTO1.setTotalPrice(recordsDTO.getTotalPrice());
            recordsDTO1.setPrice(recordsDTO.getPrice());
            recordsDTO1.setDiscountPrice(recordsDTO.getDiscountPrice());
            recordsDTO1.setPlatformDiscountPrice(recordsDTO.getPlatformDiscountPrice());
            recordsDTO1.setRefundAmount(recordsDTO.getRefundAmount());
            recordsDTO1.setServerAmount(recordsDTO.getServerAmount());
            recordsDTO1.setCompanyAmount(recordsDTO.getCompanyAmount());
            recordsDTO1.setPaymentReceivingTime(recordsDTO.getPaymentReceivingTime());
            recordsDTO1.setPayTime(recordsDTO.getPayTime());
            recordsDTOS.add(recordsDTO1);
        }
        return recordsDTOS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shouzhi_search;
    }

    private IatUtil iatUtil;

    /**
     * Creates the recognizer helper and forwards every result to printResult; the begin and error
     * callbacks do nothing.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(ShouzhiSearchActivity.this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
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

    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private void printResult(RecognizerResult results, boolean isLast) {
        // The sn field is read from the same JSON as the text. If parsing fails, sn stays null and
        // the text is stored under the single null key that a HashMap allows.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The map is keyed by sn, so a repeated sn replaces its earlier text. Because it is a
        // LinkedHashMap, concatenation follows first-arrival order: segments "ab" then "cd" give
        // "abcd".
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Partial results only accumulate; only the final one updates the UI. popWindow must
        // already exist, which the voice click handler ensures before starting recognition.
        if (isLast) {
            // A final result made up only of a period is ignored and closes the popup.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // A new Handler, bound to the calling thread's Looper, is created for each
                    // final result. It is kept in a field so onDestroy can remove the pending
                    // runnable.
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // setText already fires the TextWatcher, which starts a search, and
                            // the explicit getUserList below starts another. searchSeq makes the
                            // later of the two decide what is shown.
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                            if (!TextUtils.isEmpty(et.getText().toString())) {
                                getUserList();

                            }

                        }
                    };
                    // The one-second delay keeps the recognized text visible in the popup before
                    // it is moved into the search field and the popup is closed.
                    handler.postDelayed(runnable, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }

        }
    }

    private Handler handler;

    /**
     * Removing pending callbacks stops the delayed runnable from touching views after destruction.
     * iatUtil is created in initLoad, so this method expects that to have run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != iatUtil.mIat) {
            // 退出时释放连接
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }


    /**
     * These clicks are routed here through ShouzhiSearchActivity_ViewBinding. Clearing the field
     * fires the TextWatcher, which searches with an empty order number.
     */
    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                et.setText("");
                break;
            case R.id.iv_voice:
                // In both branches, recognition starts only after the keyboard is hidden, a new
                // popup is created and earlier segments are cleared. Without that clearing, text
                // from the previous utterance would be prepended to the new one.
                CommonUtil.permissionBefore(ShouzhiSearchActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //动态请求录音权限
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                //用户允许后的权限
                                // 更新权限弹窗状态
                                CommonUtil.dissmissDialog();
                                // 隐藏软键盘
                                HideSoftKeyboard.hideSoftKeyboard(ShouzhiSearchActivity.this, et);
                                // 显示语音识别弹窗
                                popWindow = new VoicePopWindow(ShouzhiSearchActivity.this, R.layout.activity_group_list);
                                // 开始识别
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(ShouzhiSearchActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        // 隐藏软键盘
                        HideSoftKeyboard.hideSoftKeyboard(ShouzhiSearchActivity.this, et);
                        // 显示语音识别弹窗
                        popWindow = new VoicePopWindow(ShouzhiSearchActivity.this, R.layout.activity_group_list);
                        // 开始识别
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

    /**
     * Because the subscription is sticky, the last matching event is delivered even if it was
     * posted before this activity subscribed. Only the listed type string changes status, and the
     * new value takes effect on the next search without refreshing the current results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LoginEvent event) {
        if (event.getType().equals("账单明细搜索页面状态传值")) {
            status = event.getContect();
        }
    }
}
