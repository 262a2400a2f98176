/*
 * Lets the user enter a repair fee amount and a text description for a repair sheet, either to
 * change an existing fee or to report a new one, and sends them to the server. The intent supplies
 * the sheet id and a type string. That string sets the title, decides whether the fields are
 * prefilled, picks the endpoint and picks the success toast. The description can also be dictated:
 * the voice button leads to a microphone permission check, opens a popup and starts recognition,
 * and the recognizer callbacks feed printResult, which gathers the partial results and inserts the
 * final text at the cursor. On a successful submit a needRefreshOrder event is posted and the
 * screen closes.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.home.utils.MyTextWatcher;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维修费用说明、维修重新计价
 */
public class InputPriceActivity extends BaseActivity {
    @BindView(R.id.edt_price)
    EditText edt_price;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.title)
    TextView tv_title;
    /**
     * Both values come from the intent in initView; type is compared with "修改费用" (change fee) and
     * "填报费用" (report fee) throughout the class.
     */
    private String sheetId = "";
    private String type = "";

    /**
     * A new popup is created each time dictation starts; printResult dismisses it once the final
     * result arrives.
     */
    private VoicePopWindow1 popWindow;
    /**
     * Holds recognition fragments keyed by their "sn" field. LinkedHashMap keeps arrival order, so
     * joining the values rebuilds the sentence, and a repeated sn replaces its text in place. The
     * map is cleared before each dictation session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Created in initLoad, so initLoad must run before a voice click or onDestroy uses it.
     */
    private IatUtil mIatUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_price;
    }

    @Override
    public void initView() {
        edt_price.addTextChangedListener(new MyTextWatcher(2, edt_price));
        sheetId = getIntent().getStringExtra("sheetId");
        type = getIntent().getStringExtra("type");
        // The raw type string doubles as the screen title.
        tv_title.setText(type);
    }

    @Override
    public void initLoad() {
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows a toast when the length equals 200; this listener does not shorten
                // the text.
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });

        // Every recognizer result, partial or final, goes to printResult; begin and error events
        // are not handled here.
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
        // In change mode the current amount and description are passed in the intent and prefill
        // both fields.
        if (type.equals("修改费用")) {
            String expensesAmount = getIntent().getStringExtra("expensesAmount");
            String expensesDescription = getIntent().getStringExtra("expensesDescription");
            edt_price.setText(expensesAmount);
            etText.setText(expensesDescription);
        }
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvVoiceClick})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // An empty amount blocks submission, while an empty description is allowed.
                if (edt_price.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入费用金额");
                    return;
                }
                if (!isDoubleClick())
                    inputPrice();
                break;
            case R.id.tvVoiceClick:
                if (!isDoubleClick()){
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // Both permissionBefore callbacks end the same way: a new popup, cleared
                    // results and a started recognizer. apply first requests RECORD_AUDIO through
                    // SoulPermission and starts only when it is granted, while ok starts at once.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的费用说明");
                                            // Clearing drops the fragments of the previous session
                                            // so they are not joined into this one.
                                            mIatResults.clear();
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // A refusal is passed on with the same "1" code given
                                            // to permissionBefore, and recognition is not started.
                                            CommonUtil.refusePermission(context, refusedPermissions, "1");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的费用说明");
                            mIatResults.clear();
                            mIatUtil.starIat();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 提交费用（修改或填报）
     */
    private void inputPrice() {
        String url = "";
        Map<String, Object> parmas = new HashMap<>();
        // Both modes send the same three fields; only the endpoint differs, updateRepairPrice for
        // a change and addRepairPrice for a new report.
        if (type.equals("修改费用")) {
            parmas.put("expensesAmount", edt_price.getText().toString());
            parmas.put("expensesDescription", etText.getText().toString());
            parmas.put("repairSheetId", sheetId);
            url = CommonService.updateRepairPrice;
        } else if (type.equals("填报费用")) {
            parmas.put("expensesAmount", edt_price.getText().toString());
            parmas.put("expensesDescription", etText.getText().toString());
            parmas.put("repairSheetId", sheetId);
            url = CommonService.addRepairPrice;
        }
        RetrofitManager.sendPostRequestJson(url, parmas, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {
                // dissDialog runs before the code check, so it runs for both success and a
                // server-side refusal.
                dissDialog();
                // Code 1 means success. Any other code shows the server's msg and keeps the screen
                // open so the user can submit again.
                if (1 == result.code) {
                    if (type.equals("修改费用")) {
                        ToastUtils.show(context, "修改费用成功");
                    } else if (type.equals("填报费用")) {
                        ToastUtils.show(context, "填报费用成功");
                    }
                    // Posted before finish so that subscribers can reload the order.
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Called for each recognizer result. It records the fragment, rebuilds the full text from all
     * fragments so far, and acts only when isLast is true.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the fragment is stored under the
            // null key, which LinkedHashMap permits.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // Example: sn 1 "fix the" and sn 2 " pipe" join to "fix the pipe"; if sn 2 later arrives
        // as " tap", it replaces in place, giving "fix the tap".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // A final result made up only of "." or "。" is ignored, and the popup is closed in that
        // case.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A blank or whitespace-only result closes the popup without touching the description
            // field.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The popup shows the trimmed text, while the field receives the untrimmed joined
                // text.
                popWindow.setContent(resultBuffer.toString().trim());
                // The one-second delay leaves the recognized text visible in the popup before it
                // is inserted and the popup is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 得到当前光标
                        int index = etText.getSelectionStart();
                        // 获取输入框内容
                        Editable editable = etText.getEditableText();
                        // A cursor of -1, or one at the end (index 5 in a 5-character text),
                        // appends. Index 2 in "abcde" inserts between "ab" and "cde".
                        if (index < 0 || index >= editable.length()) {
                            editable.append(resultBuffer.toString());
                        } else {
                            editable.insert(index, resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any listening in progress is stopped before the recognizer is destroyed, so no session
        // outlives the activity.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
