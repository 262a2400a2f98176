/*
 * Runs voice input for search: showVoice obtains microphone permission, opens a VoicePopWindow1
 * prompt and starts recognition through IatUtil. Each recognizer callback reaches printResult,
 * which stores the piece and rebuilds the full text. On the final piece it shows the text in the
 * pop window, hands it to the registered IatUtilCallBack one second later, and closes the window.
 * initIat must run before showVoice or destroyParams, because both use the IatUtil it creates;
 * destroyParams cancels a pending hand-off and releases the recognizer.
 */
package com.milelix.junbanshanghu.utils;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonIatUtil {
    /**
     * Pieces of the current recognition collect here; they are cleared before each session
     * starts.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Created by initIat; showVoice and destroyParams fail with a null reference if initIat was
     * never called.
     */
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;
    private Context mContext;
    /**
     * Held so destroyParams can cancel the delayed hand-off scheduled in printResult.
     */
    private Handler handler;

    public CommonIatUtil(Context context) {
        this.mContext = context;
    }

    public void initIat() {
        mIatUtil = new IatUtil();
        mIatUtil.initIat(mContext);
        // Only callBack does work; onBegin and onError are no-ops, so an error leaves the pop
        // window open.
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
    }

    public void showVoice() {
        // Both branches open a new pop window, clear old pieces and start listening: apply after a
        // runtime RECORD_AUDIO request succeeds, ok directly.
        CommonUtil.permissionBefore(mContext, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(mContext, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // Denial never creates the pop window or starts recognition.
                                CommonUtil.refusePermission(mContext, refusedPermissions, "1");
                            }
                        });
            }

            @Override
            public void ok() {
                popWindow = new VoicePopWindow1(mContext, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                mIatResults.clear();
                mIatUtil.starIat();
            }
        });
    }

    //把语音识别的结果转换成文字
    private void printResult(RecognizerResult results, boolean isLast) {
        // The recognized text of this piece; the same result string is parsed again below for its
        // serial number.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If parsing fails, sn stays null and the piece is stored under a null key, which
            // LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A piece whose serial number repeats replaces the earlier text instead of adding to it.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Only the final callback publishes text, and a result that is just a full stop (ASCII or
        // Chinese) is ignored, and the pop window is closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // Whitespace-only text closes the window without calling back.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // A new Handler on the looper of the thread delivering the final result.
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        if (iatUtilCallBack != null) {
                            // The caller gets the untrimmed text, although the window showed the
                            // trimmed text.
                            iatUtilCallBack.getText(resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                };
                // The one-second delay leaves the recognized text visible in the pop window before
                // it is handed on and closed.
                handler.postDelayed(runnable, 1000);//延迟1s执行
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    private IatUtilCallBack iatUtilCallBack;

    public interface IatUtilCallBack {
        void getText(String reslut);
    }

    public void setIatUtilCallBack(IatUtilCallBack iatUtilCallBack) {
        this.iatUtilCallBack = iatUtilCallBack;
    }

    /**
     * After this, a pending getText call no longer fires and the recognizer stops listening and is
     * destroyed.
     */
    public void destroyParams() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
