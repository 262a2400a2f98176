/*
 * Checks the two new-password fields locally. Only when both checks pass does it post the phone,
 * the code proof and the password as JSON to the reset endpoint. The phone and proof are read from
 * the intent in initLoad and used only when the request is built.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Second step of password recovery: the new password, twice. FindPassWordActivity passes the
 * phone ("phone") and the check step's answer ("messgae"), which is sent back as the proof of the
 * checked code. Success returns to the login screen.
 */
public class SetFindPassWordActivity extends BaseActivity {

    private TextView title;
    private EditText etPwd;
    private EditText etPwd2;
    private TextView tvFinish;
    private String phone;
    /**
     * Holds the "messgae" extra. It is sent as validCode, not shown to the user.
     */
    private String message;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_find_pass_word;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        etPwd = findViewById(R.id.etPwd);
        etPwd2 = findViewById(R.id.etPwd2);
        tvFinish = findViewById(R.id.tvFinish);
        title.setText("设置新密码");
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        tvFinish.setOnClickListener(v -> {
            DeviceUtil.startOrCloseKeyboard(tvFinish);
            // Both fields are trimmed, so leading or trailing spaces are neither counted nor
            // included in the password sent.
            String pwd = etPwd.getText().toString().trim();
            String pwd2 = etPwd2.getText().toString().trim();
            // Example: a 7-character entry is rejected here before any comparison; 8 to 16
            // characters also need isPwdRight. Because length is checked first, the mismatch toast
            // only appears when the first password is valid.
            if (pwd.length() < 8 || pwd.length() > 16 || !ValidationUtils.isPwdRight(pwd)) {
                ToastUtils.showShort(context, "请输入8-16位密码");
                return;
            }
            if (!pwd.equals(pwd2)) {
                ToastUtils.showShort(context, "两次输入的密码不一致");
                return;
            }
            resetPassword(pwd);
        });
    }

    @Override
    public void initLoad() {
        phone = getIntent().getStringExtra("phone");
        message = getIntent().getStringExtra("messgae");
    }

    private void resetPassword(String password) {
        Map<String, Object> map = new HashMap<>();
        // A missing extra leaves phone or message null, and the null is placed in the map as it
        // is.
        map.put("phoneNumber", phone);
        map.put("validCode", message);
        map.put("password", password);
        RetrofitManager.sendPostRequestJson(Constant.VALIDCODERESETPASSWORD, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server message is shown for both success and rejection. Only code 1 closes
                // this page.
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    finish();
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
}
