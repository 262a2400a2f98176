/*
 * Drives an SMS-code login form. One TextWatcher on both fields enables the code button and the
 * login button as the input becomes valid. A click on the code button requests a code, and a
 * success starts a 60-second countdown. A click on login validates the input and posts phone and
 * code. The countdown's Disposable is shared state: the watcher leaves the code button alone while
 * it runs, and onDestroyView disposes it. EventBus is registered in onCreateView and unregistered
 * in onDestroyView, and its events set the agreement flag or close the progress dialog that
 * showDialog opens before login.
 */
package com.milelix.junbanshanghu.module.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone-and-SMS-code login page. A code is sent to the phone (Constant.GETCODE), then phone and
 * code log in (Constant.OAUTHTOKEN); success goes on through AccountFragment.saveSp like the
 * password login. Login is blocked until the agreement is ticked ("securityAgree").
 */
public class SecurityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts true, so login is refused until a "securityAgree" event arrives with content other
     * than "1".
     */
    private boolean agreementPending = true;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGet;
    private Button btnLogin;
    /**
     * Null until the first code is sent; the watcher and onDestroyView both check it before use.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void init(View view) {
        etPhone = view.findViewById(R.id.etPhone);
        etCode = view.findViewById(R.id.etCode);
        tvGet = view.findViewById(R.id.tvGet);
        btnLogin = view.findViewById(R.id.btnLogin);
        tvGet.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same check runs after an edit to either field, so both buttons track the
                // current contents of both.
                boolean phoneOk = ValidationUtils.isPhone(etPhone.getText().toString().trim());
                // The code button follows the phone only while no countdown is running.
                if (disposable == null || disposable.isDisposed()) {
                    tvGet.setEnabled(phoneOk);
                }
                // Login needs a valid phone and any non-blank code. The six-character rule is
                // applied only on click, so a 4-digit code enables the button and is then rejected
                // there with a toast.
                if (phoneOk && ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
                    btnLogin.setBackgroundResource(R.mipmap.finish_bg);
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                    btnLogin.setEnabled(false);
                }
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        // Both start disabled because the watcher fires only on the first edit.
        tvGet.setEnabled(false);
        btnLogin.setEnabled(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Read once for both branches; the code field is read only in the login branch.
        String strPhone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                if (ValidationUtils.isPhone(strPhone)) {
                    getVerifyCode(strPhone);
                } else {
                    ToastUtils.showShort(getContext(), "请输入正确的手机号");
                }
                break;
            case R.id.btnLogin:
                // The agreement check comes before the keyboard is closed and before any field is
                // checked, so an unticked agreement is reported even when the phone is also wrong.
                if (agreementPending) {
                    ToastUtils.showShort(getContext(), "请阅读并勾选用户协议");
                    return;
                }
                DeviceUtil.startOrCloseKeyboard(btnLogin);
                String strCode = etCode.getText().toString().trim();
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(getContext(), "请输入正确的手机号");
                    return;
                }
                // The trimmed code must be exactly six characters: "12345" or "1234567" stops here
                // without a request.
                if (!ValidationUtils.isNotEmpty(strCode) || strCode.length() != 6) {
                    ToastUtils.showShort(getContext(), "验证码错误");
                    return;
                }
                // The dialog opened here is closed by dissDialog in both the reply and the failure
                // callbacks of login.
                showDialog();
                login(strPhone, strCode);
                break;
        }
    }

    private void getVerifyCode(String phone) {
        // The phone goes into a phoneNumber query parameter; onClick calls this only after isPhone
        // has accepted it.
        RetrofitManager.sendGetRequest(Constant.GETCODE + "?phoneNumber=" + phone, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                // The countdown starts only on code 1, but the server's msg is shown in every
                // case, so refusals are reported too.
                if (result.getCode() == 1) {
                    refreshTime(tvGet);
                }
                ToastUtils.show(getContext(), result.getMsg());
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void login(String phone, String code) {
        // Sent as a JSON body with the keys phoneNumber and validCode.
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("validCode", code);
        RetrofitManager.sendPostRequestJson(Constant.OAUTHTOKEN, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                dissDialog();
                // Code 1 completes the login; 100002 and 100003 get fixed messages instead of the
                // server text; any other code shows the server's msg.
                if (result.getCode() == 1) {
                    ToastUtils.showShort(getActivity(), result.getMsg());
                    AccountFragment.saveSp(getContext(), result);
                } else if (result.getCode() == 100002) {
                    ToastUtils.showShort(getContext(), "验证码已失效，请重新获取");
                } else if (result.getCode() == 100003) {
                    ToastUtils.showShort(getContext(), "验证码错误");
                } else {
                    ToastUtils.showShort(getContext(), result.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // Closing the dialog on failure keeps the form usable for another attempt.
                dissDialog();
            }
        });
    }

    /**
     * 60-second countdown on the code button, then "重新获取".
     */
    private void refreshTime(TextView tv) {
        // intervalRange(1, 60, 0, 1s) emits 1 to 60, the first at once. The label shows 60 minus
        // the value: "59s" at 0 s, down to "0s" at 59 s. Completion then restores the button.
        int count = 60;
        // Stored in the field so the watcher skips the code button while ticks run, and
        // onDestroyView can stop them.
        disposable = Flowable.intervalRange(1, count, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Disabling on every tick keeps the button off for the whole countdown.
                    tv.setEnabled(false);
                    tv.setText(String.format("%ds", count - aLong));
                })
                .doOnComplete(() -> {
                    // Re-enabled whether or not the phone is still valid; the watcher corrects it
                    // on the next edit.
                    tv.setEnabled(true);
                    tv.setText("重新获取");
                })
                .subscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Stops the ticks so they no longer write to the TextView of a destroyed view.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "securityAgree":
                // "1" = agreement not ticked.
                agreementPending = event.getContect().equals("1");
                break;
            // Closes the progress dialog when this event type arrives, a path besides the login
            // callbacks.
            case "该账号已被封停":
                dissDialog();
                break;
        }
    }
}
