/*
 * Runs one-key login and sends the resulting token to the backend. initLoginStart shows the
 * loading dialog, installs the ConfigUtils theme and opens the auth page. The first listener
 * reports whether the page opened and toasts some failures; the second gets a login status and
 * passes its code and message to postShanYan. On code 1000, postShanYan posts the token to
 * Constant.SIMCARDCODE and stores the result through AccountFragment.saveSp when the server's code
 * is 1. All callbacks share the one loadingDialog.
 */
package com.milelix.junbanshanghu.module.login.api;

import android.content.Context;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 一键登录回调
 */
public class OneKeyLoginCallBack implements IOneKeyLogin {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Created once in the constructor and reused for every login attempt on this instance.
     */
    private LoadingUtils loadingDialog;

    public OneKeyLoginCallBack(Context context) {
        this.context = context;
        loadingDialog = new LoadingUtils(context);
    }

    @Override
    public void initLoginStart() {
        setShanYanLogin();
    }

    /**
     * 设置一键登录回调
     */
    private void setShanYanLogin() {
        loadingDialog.show();
        // The theme is set before openLoginAuth so that the auth page uses the ConfigUtils layout;
        // a new config is built on each call.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getDialogUiConfig(context));
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.i(TAG, "getAuthCode=" + code + "result=" + result);
                // The dialog is closed on every open status, whether success or failure.
                loadingDialog.dismiss();
                // Only codes other than 1000 are inspected, and matching is by substring of
                // result. A failure without one of the listed substrings returns with no toast.
                if (code != 1000) {
                    if (result.contains("200010")) {
                        ToastUtils.showShort(context, "imsi获取失败或者没有sim卡");
                        return;
                    }
                    if (result.contains("102103") || result.contains("102001") || result.contains("80004")) {
                        ToastUtils.showShort(context, "移动网络未开启");
                        return;
                    }
                    return;
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String msg) {
                // A preference flag is stored and the push channel is initialized on every login
                // status, failures included, before the code is examined.
                SpUtils.put(context,"SDk初始化1","SDk初始化1");
                MyApplication.initCloudChannel(context); //初始化云推送通道
                postShanYan(code, msg);
            }
        });
    }

    private void postShanYan(int code, String msg) {
        // Only 1000 leads to the backend request; 1011 is ignored silently, and any other code
        // shows a generic failure toast.
        switch (code) {
            case 1000:
                try {
                    // msg is parsed as JSON, and optString yields an empty string when token is
                    // missing. A msg that is not JSON throws into the catch below, so the flow
                    // ends with only a stack trace.
                    JSONObject jsonObject = new JSONObject(msg);
                    String token = jsonObject.optString("token");
                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("appToken", token);
                    dataMap.put("appKey", "YOUR_APP_KEY");
                    dataMap.put("appId", "YOUR_APP_ID");
                    RetrofitManager.sendPostRequestJson(Constant.SIMCARDCODE, dataMap, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

                        @Override
                        public void onBeforeResult() {
                        }

                        @Override
                        public void onResult(ExampleResult result) {
                            ToastUtils.showShort(context, result.getMsg());
                            // The server's message is toasted for every result, but session data
                            // is saved only when its code is 1.
                            if (result.getCode() == 1) {
                                AccountFragment.saveSp(context, result);
                            }
                            // Both the result path and the failure path dismiss the shared dialog.
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onAfterFailure() {
                            loadingDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1011:
                break;
            default:
                ToastUtils.showShort(context, "一键登录失败");
                break;
        }
    }
}
