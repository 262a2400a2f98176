/*
 * Screen for changing the reserved phone number: the user types a phone number, requests a
 * verification code, then submits the number and the code together. Two text watchers enable the
 * finish button only while the inputs look valid. The phone watcher also drives the get-code
 * button. onClick checks the same rules again before calling getVerifyCode or getPhoneNum. A
 * successful code request starts a 60-second countdown held in disposable, which onDestroy
 * disposes; a successful submit posts a MessageEvent on EventBus and closes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.greenrobot.eventbus.EventBus;

public class MakesureChangePhoneActivity extends BaseActivity {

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
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * The field initializer runs when the activity is constructed, so context is the activity
     * itself, used for toasts and as the request handlers' context.
     */
    private Context context = this;
    /**
     * Both are overwritten with the trimmed field text on each button click, just before
     * validation.
     */
    private String strPhone,strCode;
    /**
     * Holds the countdown subscription so onDestroy can stop the ticks; refreshTime assigns a new
     * one after each successful code request.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_makesure_change_phone;
    }

    @Override
    public void initView() {
        title.setText("修改预留手机号");
    }

    @Override
    public void initLoad() {
        // Re-evaluates the button states on every phone edit. With non-empty text, the get-code
        // button follows isPhone alone, while finish also needs a non-empty code field.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ValidationUtils.isNotEmpty(editable.toString())) {
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())){
                        tvGet.setEnabled(true);
                        tvGet.setTextColor(getResources().getColor(R.color.a777CE3));
                    }else {
                        tvGet.setEnabled(false);
                        tvGet.setTextColor(getResources().getColor(R.color.color_9));
                    }
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())&&ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    } else {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        });
        // Counterpart of the phone watcher for the code field: finish is enabled only while the
        // trimmed code is non-empty and the trimmed phone passes isPhone. The get-code button is
        // not touched here.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ValidationUtils.isNotEmpty(editable.toString())) {
                    if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim())&&ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    } else {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        });
        // Both buttons start disabled, because the watchers run only once the user edits a field.
        tvFinish.setEnabled(false);
        tvGet.setEnabled(false);
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvGet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Validates the number again rather than relying on the button's enabled state, then
            // requests a code for the trimmed number.
            case R.id.tvGet:// 获取验证码
                DeviceUtil.startOrCloseKeyboard(tvGet);
                strPhone = etPhone.getText().toString().trim();
                if (ValidationUtils.isPhone(strPhone)) {
                    getVerifyCode(strPhone);// 获取验证码
                } else {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                }
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strPhone = etPhone.getText().toString().trim();
                strCode = etCode.getText().toString().trim();
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // The code must be exactly 6 characters after trimming; for example "12345" or
                // "1234567" shows the error toast and sends no request.
                if (ValidationUtils.isNotEmpty(strCode)&&strCode.length()==6) {
                    getPhoneNum(strPhone, strCode);
                } else {
                    ToastUtils.showShort(context, "验证码错误");
                }

                break;
        }
    }

    /**
     * 提交
     */
    private void getPhoneNum(String telephone, String code) {
        // Sends companyId read through SpUtils (empty string if unset), together with phone and
        // code, as a JSON POST body.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("phone", telephone);
        map.put("code", code);
        RetrofitManager.sendPostRequestJson(Constant.ACCOUNTNUMBERGETSETPHONE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {

                // Code 1 means success: the MessageEvent lets EventBus subscribers react to the
                // change before this screen closes. 100002 and 100003 get fixed messages for an
                // expired or a wrong code, and any other code shows the server's own msg.
                if (result.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("结算中心预留手机号修改成功",""));
                    finish();
                } else if (result.getCode() == 100002) {// 验证码失效了
                    ToastUtils.showShort(context, "验证码已失效，请重新获取");
                } else if (result.getCode() == 100003) {
                    ToastUtils.showShort(context, "验证码错误");
                } else {
                    ToastUtils.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                // Request failures are passed to disCollentToa; the buttons keep their current
                // state.
                disCollentToa();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
    /**
     * 获取验证码
     */
    private void getVerifyCode(String telephone) {
        // Only the phone goes into this form-encoded POST; unlike the submit request, no companyId
        // is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", telephone);
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETGETNUMNEW, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The countdown starts only on code 1, so a failed send leaves tvGet clickable for
                // an immediate retry.
                if (result.getCode() == 1) {// 发送成功
                    refreshTime(tvGet);// 刷新时间
                    ToastUtils.showShort(context, result.getMsg());
                } else if (result.getCode() == 101001) {
                    ToastUtils.showShort(context, "账号不存在");
                } else {
                    ToastUtils.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
    /**
     * 刷新获取时间
     */
    public void refreshTime(final TextView tv) {

        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first value at once and then
        // one per second. The label therefore reads 59s, 58s … 0s (60 - 1 on the first tick, 60 -
        // 60 on the last). Ticks arrive on RxJava's computation scheduler, so observeOn moves them
        // to the main thread before they touch the view.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Disabling on every tick keeps the button off for the whole countdown,
                        // even if a phone-field edit enabled it between ticks.
                        tv.setEnabled(false);
                        tv.setText(String.format("%ds", 60 - aLong));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the 60th tick the button becomes clickable again and shows the
                        // retry label.
                        tv.setEnabled(true);
                        tv.setText("重新获取");
                    }
                }).subscribe();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending ticks so they do not update the views of a destroyed activity.
        // disposable is null if no code was ever sent successfully.
        if (disposable != null)
            disposable.dispose();
    }
}
