/*
 * initView reads the login phone from preferences, shows it masked and wires three buttons. Asking
 * for a code sends the phone to the server and, on success, starts a 60-second countdown that
 * blocks another request. Finishing checks the code and passwords locally and only then posts them
 * with changePassword. A successful change logs out, exits and restarts the app. disposable ties
 * the countdown to onDestroy, which stops it.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 修改密码: an SMS code sent to the login phone plus the new password twice. After a change the
 * session ends and the app starts again at login, as after a phone change.
 */
public class ChangeMimaActivity extends BaseActivity {

    private EditText etCode;
    private TextView tvGet;
    private EditText etPwd;
    private EditText etPwd2;
    private TextView tvFinish;
    /**
     * Sent with both requests; only the label shows the masked copy.
     */
    private String phone = "";
    /**
     * Latest countdown, kept so onDestroy can stop it.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mima;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.title);
        TextView tvPhone = findViewById(R.id.tvPhone);
        etCode = findViewById(R.id.etCode);
        tvGet = findViewById(R.id.tvGet);
        etPwd = findViewById(R.id.etPwd);
        etPwd2 = findViewById(R.id.etPwd2);
        tvFinish = findViewById(R.id.tvFinish);
        title.setText("修改密码");
        phone = SpUtils.getString(context, "LoginPhone", "");
        // Phones of 11 or more characters keep the first three and everything from the eighth on:
        // 12345678901 shows as 123****8901; shorter values are shown in full.
        if (phone.length() >= 11) {
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvPhone.setText(phone);
        }
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        tvGet.setOnClickListener(v -> getVerifyCode());
        tvFinish.setOnClickListener(v -> {
            DeviceUtil.startOrCloseKeyboard(tvFinish);
            String code = etCode.getText().toString().trim();
            // Both passwords are trimmed before checking and sending, so edge spaces never become
            // part of the password.
            String pwd = etPwd.getText().toString().trim();
            String pwd2 = etPwd2.getText().toString().trim();
            // Checks stop at the first failure: a six-character code, then 8 to 16 characters that
            // isPwdRight accepts, then an equal repeat.
            if (!ValidationUtils.isNotEmpty(code) || code.length() != 6) {
                ToastUtils.showShort(context, "验证码错误");
                return;
            }
            if (pwd.length() < 8 || pwd.length() > 16 || !ValidationUtils.isPwdRight(pwd)) {
                ToastUtils.showShort(context, "请输入8-16位密码");
                return;
            }
            if (!pwd.equals(pwd2)) {
                ToastUtils.showShort(context, "两次输入的密码不一致");
                return;
            }
            // Only input that passed every check reaches the server.
            changePassword(code, pwd);
        });
    }

    @Override
    public void initLoad() {

    }

    private void getVerifyCode() {
        RetrofitManager.sendGetRequest(Constant.GETRESETPASSWORDVALIDCODE1 + "?phoneNumber=" + phone, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The countdown starts only on code 1, while the server's message is shown for
                // every answer.
                if (result.getCode() == 1) {
                    refreshTime(tvGet);
                }
                ToastUtils.show(context, result.getMsg());
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }

    private void changePassword(String code, String password) {
        // Posted as a JSON body: the stored phone, the entered code and the trimmed new password.
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("validCode", code);
        map.put("password", password);
        RetrofitManager.sendPostRequestJson(Constant.VALIDCODERESETPASSWORD, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // Success runs in a fixed order: message, local logout, exitAPP, restartApp, then
                // finishing this screen.
                if (result.getCode() == 1) {
                    ToastUtils.showShort(context, result.getMsg());
                    LogOut.logOut(context);
                    exitAPP(context);
                    restartApp(context);
                    finish();
                } else if (result.getCode() == 100002) {
                    // Among failures, 100002 and 100003 get local texts; any other code falls
                    // through to the server's msg.
                    ToastUtils.showShort(context, "验证码已失效，请重新获取");
                } else if (result.getCode() == 100003) {
                    ToastUtils.showShort(context, "验证码错误");
                } else {
                    ToastUtils.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }

    private void refreshTime(TextView tv) {
        // intervalRange(1, 60, 0, 1 s) emits 1 to 60, the first at once, so the label reads 59s
        // down to 0s before completion re-enables it; the third tick, value 3, shows 57s.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Every tick disables the view, so taps do nothing until completion sets it
                    // back.
                    tv.setEnabled(false);
                    tv.setText(String.format("%ds", 60 - aLong));
                })
                .doOnComplete(() -> {
                    tv.setEnabled(true);
                    tv.setText("重新获取");
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks, so no view is touched after the screen is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
