/*
 * Lets the user edit an option's description and returns it to the screen that opened it. initLoad
 * reads the option key and current text from the intent and puts the text in the editor. The voice
 * button checks the microphone permission, opens a popup and starts dictation through IatUtil.
 * Each recognizer callback goes to printResult, which collects segments and, on the last one,
 * inserts the joined text at the cursor. Confirming posts an EventBus MessageEvent carrying the
 * edited text and closes the screen, and onDestroy releases the recognizer.
 */
package com.milelix.junbanshanghu.module.question.activity;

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
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName : 问卷  修改选项描述
 */
public class EditOptionInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_info)
    EditText edt_info;
    @BindView(R.id.tv_info_num)
    TextView tv_info_num;

    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;

    /**
     * Appended to the event key when confirming, so the receiver can tell which option the text
     * belongs to. It stays empty until initLoad reads the extra.
     */
    private String position = "";//选项标识
    /**
     * initLoad calls length() on this value, so callers must always put an "option_info" extra.
     */
    String option_info = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_option_info;
    }

    @Override
    public void initView() {
        tv_title.setText("说明");

        //听写 相关
        mIatUtil = new IatUtil();
        // Must run before the recognizer callback is set and before any starIat call; onDestroy
        // also reads mIatUtil.mIat.
        mIatUtil.initIat(context);

        //编辑框输入数字统计
        edt_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 50, for example 12 characters gives "(12/50)";
                // the watcher itself only displays the count.
                tv_info_num.setText("(" + editable.length() + "/50)");
            }
        });
        hideSoftKeyboard();

        //听写回调
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void callBack(RecognizerResult result, boolean b) {
                // Both partial and final results arrive here, and the flag tells printResult
                // whether the session has ended.
                printResult(result, b);
            }
        });
    }

    @Override
    public void initLoad() {
        position = getIntent().getStringExtra("position");
        option_info = getIntent().getStringExtra("option_info");
        edt_info.setText(option_info);
        // With the cursor at the end, dictated text is appended after the existing description
        // unless the user moves the cursor.
        edt_info.setSelection(option_info.length());//将光标移至文字末尾
    }

    @OnClick({R.id.rlBack, R.id.tv_ok, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick:
                // Ignores a quick repeat tap so that two dictation sessions and popups are not
                // started.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                DeviceUtil.startOrCloseKeyboard(tvVoiceClick); //打开或关闭键盘

                // Both branches do the same start-up: apply() first asks for RECORD_AUDIO and
                // starts only once it is granted, while ok() starts at once. Clearing mIatResults
                // before starting keeps segments from an earlier session out of the new text.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_edit_title, "请开始说出您的内容");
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
                        popWindow = new VoicePopWindow1(context, R.layout.activity_edit_title, "请开始说出您的内容");
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }
                });
                break;
            case R.id.tv_ok:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // With position "2" the key is "选项刷新说明2", and the value is the whole editor text,
                // which may be empty.
                EventBus.getDefault().post(new MessageEvent("选项刷新说明" + position, edt_info.getText().toString()));
                finish();
                break;
        }
    }

    /**
     * Replaced at each dictation start; printResult shows the recognized text in the current popup
     * and dismisses it.
     */
    private VoicePopWindow1 popWindow;
    private IatUtil mIatUtil;
    /**
     * A LinkedHashMap keeps segments in arrival order, so concatenating the values rebuilds the
     * sentence in spoken order. Entries are cleared before each session starts.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // "sn" is the segment's serial number and becomes its map key. If the JSON fails to
            // parse, sn stays null and the segment is stored under the single null key that
            // LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A segment that arrives again with the same sn replaces the old text instead of adding a
        // duplicate.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Only the final callback writes text. A result that is just an English or Chinese full
        // stop is ignored, and the popup is closed.
        if (isLast && (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。"))) {
            // If the joined text is blank or only spaces, nothing is inserted and the popup just
            // closes.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The 1000 ms delay keeps the recognized text visible in the popup before it is
                // inserted and the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int cursor = edt_info.getSelectionStart();
                        Editable editable = edt_info.getEditableText();
                        // A cursor inside the text inserts there; for example, "abc" with the
                        // cursor at 1 and "X" gives "aXbc". A cursor at the end (equal to length)
                        // or -1 appends. The untrimmed text is inserted, even though the popup
                        // showed the trimmed form.
                        if (cursor >= 0 && cursor < editable.length()) {
                            editable.insert(cursor, resultBuffer.toString());
                        } else {
                            editable.append(resultBuffer.toString());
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

    protected void onDestroy() {
        super.onDestroy();
        // Stops any session still running and frees the recognizer; the null check covers a
        // recognizer that was never created.
        if (null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
