/*
 * Collects a return-visit note for one work sheet, typed or dictated, and submits it. initLoad
 * reads the sheet id from the intent and wires the speech recognizer so that each result reaches
 * printResult. Tapping voice input hides the keyboard, passes a permission check for audio
 * recording, then opens a prompt popup, clears earlier partial results and starts listening.
 * printResult joins the partial results, and on the last one it inserts the text at the cursor and
 * closes the popup. Finish posts the note with the sheet id; on success the screen closes and a
 * refresh event is broadcast. onDestroy stops and releases the recognizer.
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
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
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

public class ReturnVisitActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    private IatUtil mIatUtil;//声音转语音工具类
    private VoicePopWindow1 popWindow;//提示窗
    /**
     * Maps each result segment's sn to its text. Insertion order is kept, so joining the values
     * rebuilds the sentence in the order the segments arrived. A repeated sn overwrites that
     * segment's earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * getStringExtra returns null when the extra is missing, so after initLoad this can be null,
     * and it is sent as is.
     */
    private String sheetId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_visit;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        sheetId = getIntent().getStringExtra("sheetId");
        title.setText("回访");
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires only when the length after an edit is exactly 500. An edit that jumps
                // straight past 500 shows nothing.
                if (editable.toString().length() == 500) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });

        // Only the result callback does work here; begin and error events are left empty.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult, b);
            }

            @Override
            public void onError() {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                //完成
                review();
                break;
            case R.id.tvVoiceClick:
                //语音输入
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // Both branches do the same thing: create the prompt popup first so
                    // printResult has it, clear old segments so they don't prefix the new
                    // dictation, then start recognition. apply additionally runs the runtime
                    // RECORD_AUDIO request first.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.RECORD_AUDIO),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                            mIatResults.clear();
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // On denial no popup is created and recognition is not
                                            // started.
                                            CommonUtil.refusePermission(context, refusedPermissions, "1");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                            mIatResults.clear();
                            mIatUtil.starIat();
                        }
                    });

                }
                break;
        }
    }

    /**
     * 提交回访
     */
    private void review() {
        Map<String, Object> params = new HashMap<>();
        // Blank or whitespace-only input is rejected. Otherwise the untrimmed text is sent as
        // addition.
        if (etText.getText().toString().trim() == null || etText.getText().toString().trim().isEmpty()) {
            ToastUtils.show(context, "请输入备注");
        } else {
            params.put("addition", etText.getText().toString());
            params.put("sheetId", sheetId);
            RetrofitManager.sendPostRequestJson(CommonService.review, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(AddFeedbackSuccessBean result) {
                    dissDialog();
                    // Code 1 means success. The screen closes and needRefreshOrder is posted so
                    // subscribers can reload orders. Any other code shows the server's msg and
                    // keeps the screen open.
                    if (1 == result.code) {
                        ToastUtils.show(context, "回访完成");
                        finish();
                        EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    } else {
                        ToastUtils.show(context, result.msg);
                    }
                }

                @Override
                public void onAfterFailure() {

                }
            });
        }
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The display text comes from JsonParser. The sn segment number is read separately from
        // the same raw JSON.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString yields an empty string when sn is absent. If parsing throws, sn stays
            // null, which the map also accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        // The full text is rebuilt on every callback. Example: sn 1 to "今天" and then sn 2 to "下雨"
        // gives "今天下雨".
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // A final result that is only a full stop, ASCII or Chinese, is treated as silence and
        // closes the dialog.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A whitespace-only final result closes the popup without touching the EditText.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The recognized text stays visible in the popup for 1000 ms before it is
                // inserted.
                popWindow.setContent(resultBuffer.toString().trim());
                // The no-argument Handler posts to the looper of the thread this callback runs on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //如果_editText存在文本内容，语音识别结果插入到光标后面；如果不存在文本内容直接追加；
                        int index = etText.getSelectionStart(); //获取光标所在位置
                        Editable edit = etText.getEditableText(); //获取EditText的文字
                        // getSelectionStart is -1 with no cursor. At the end of the text,
                        // appending gives the same result as inserting. Example: text "ab" with
                        // the cursor at 1 and result "X" gives "aXb".
                        if (index < 0 || index >= edit.length()) {
                            edit.append(resultBuffer.toString());
                        } else {
                            edit.insert(index, resultBuffer.toString());  //光标所在位置插入文字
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
        // Stopping before destroying ends any listening still running when the screen closes.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
