/*
 * Drives the code check on the current reserved phone. initLoad reads and masks the phone and ties
 * the finish button's enabled state to the code field. tvGet requests a code and starts a
 * countdown when the request succeeds. tvFinish sends the code, together with the stored
 * companyId, to be checked before the next screen opens. The countdown's Disposable is the only
 * state shared between refreshTime and onDestroy.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of changing the settlement centre's reserved phone ("phone" from the intent): a code
 * is sent to the current phone and checked, then MakesureChangePhoneActivity takes the new phone.
 * This screen closes once that one reports "结算中心预留手机号修改成功".
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Stays "" when the intent has no "phone" extra, and then tvGet shows a toast instead of
     * requesting a code.
     */
    private String phone = "";
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        title.setText("修改预留手机号");
    }

    @Override
    public void initLoad() {
        // The null check keeps phone non-null for the length and substring calls below.
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }
        // The middle four digits are masked, e.g. 138****5678.
        if (phone.length() == 11) {
            // substring(7) keeps the last four of the eleven digits.
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            tvPhone.setText(phone);
        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input that is only whitespace counts as empty, so the button stays disabled.
                if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                    tvFinish.setEnabled(true);
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        });
        // Disabled up front because the watcher runs only once the text changes.
        tvFinish.setEnabled(false);
    }

    @OnClick({R.id.rlBack, R.id.tvGet, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvGet:
                // Runs before either request; the keyboard handling itself is done in DeviceUtil.
                DeviceUtil.startOrCloseKeyboard(tvGet);
                if (ValidationUtils.isNotEmpty(phone)) {
                    getVerifyCode();
                } else {
                    ToastUtils.showShort(context, "未获取到预留手机号");
                }
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                String code = etCode.getText().toString().trim();
                // The button is enabled for any non-blank text, so the length is checked here; a
                // 5- or 7-character code is rejected without sending a request.
                if (ValidationUtils.isNotEmpty(code) && code.length() == 6) {
                    judgeCode(code);
                } else {
                    ToastUtils.showShort(context, "验证码错误");
                }
                break;
        }
    }

    /**
     * 获取验证码（原手机号）
     */
    private void getVerifyCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // Form post carrying only the phone. The server message is shown whatever the result code,
        // and the countdown starts only when the code is 1.
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETGETNUMOLD, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    refreshTime(tvGet);
                }
                ToastUtils.showShort(context, result.getMsg());
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * 校验原手机号验证码，通过后填写新手机号
     */
    private void judgeCode(String code) {
        Map<String, Object> map = new HashMap<>();
        // A missing companyId is sent as "".
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("phone", phone);
        map.put("code", code);
        // Sent as JSON, unlike the form post in getVerifyCode.
        RetrofitManager.sendPostRequestJson(Constant.ACCOUNTNUMBERGETJUDGEOLDCODE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    // This screen stays open under the next one and is closed later through
                    // onEvent.
                    startActivity(new Intent(context, MakesureChangePhoneActivity.class));
                } else if (result.getCode() == 100002) {
                    ToastUtils.showShort(context, "验证码已失效，请重新获取");
                } else if (result.getCode() == 100003) {
                    ToastUtils.showShort(context, "验证码错误");
                } else {
                    ToastUtils.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * 60 s countdown on the get-code button.
     */
    public void refreshTime(final TextView tv) {
        // Emits 1 to 60 one second apart, the first at once, so the label counts from 59s down to
        // 0s. On completion the button is enabled again and reads 重新获取.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Set on every tick, so the button stays disabled for the whole countdown.
                        tv.setEnabled(false);
                        tv.setText(String.format("%ds", 60 - aLong));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tv.setEnabled(true);
                        tv.setText("重新获取");
                    }
                }).subscribe();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The base class handles every event first.
        super.onEvent(event);
        if (event.getType().equals("结算中心预留手机号修改成功")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it never writes to the button after the screen is gone.
        if (disposable != null)
            disposable.dispose();
    }
}
