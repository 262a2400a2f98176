/*
 * Runs the first step of a password reset: the user types a phone number, requests an SMS code,
 * types the code, and the pair is sent to the server for checking. Two text watchers keep the
 * get-code button enabled only for a valid number, and the finish button only when the number is
 * valid and a code is present. The click handler re-validates both before any request. A
 * successful code request starts a 60-second countdown on the get-code button, held in a
 * Disposable that onDestroy disposes; a successful check opens SetFindPassWordActivity with the
 * phone and the server message, then closes this screen.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.content.Context;
import android.content.Intent;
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

public class FindPassWordActivity extends BaseActivity {
    /**
     * Captured once at construction and used as the Context for toasts, intents and the request
     * handlers.
     */
    private Context context = this;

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
     * Both are overwritten from the input fields on each click, so they hold the text at the
     * moment of the last click rather than anything the watchers computed.
     */
    private String strPhone;
    private String strCode;
    /**
     * Null until the first successful code request; holds the running countdown so it can be
     * stopped.
     */
    private Disposable disposable;


    @Override
    public void initView() {
        title.setText("忘记密码");
    }

    @Override
    public void initLoad() {
        //手机号
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both buttons are recomputed here. tvGet depends only on the phone field, but a
                // phone edit can also make an already entered code usable or unusable for the
                // finish button.
                if (ValidationUtils.isNotEmpty(s.toString())) {//手机号不为空
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                        tvGet.setEnabled(true);
                        tvGet.setTextColor(getResources().getColor(R.color.a777CE3));
                    } else {
                        tvGet.setEnabled(false);
                        tvGet.setTextColor(getResources().getColor(R.color.color_9));
                    }
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim()) && ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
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


        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher so the finish button reacts to edits in either field;
                // it checks the code only for emptiness, not for its length.
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim()) && ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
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

        // The watchers fire only on later edits, so both buttons are explicitly disabled until the
        // user types valid input.
        tvFinish.setEnabled(false);
        tvGet.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pass_word;
    }

    @OnClick({R.id.rlBack, R.id.tvGet, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvGet://获取验证码
                DeviceUtil.startOrCloseKeyboard(tvGet);
                strPhone = etPhone.getText().toString().trim();
                // Checked again here because the countdown's completion re-enables tvGet whatever
                // the phone field now holds.
                if (ValidationUtils.isPhone(strPhone)) {
                    getVerifyCode(strPhone);
                } else {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                }
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                //下一步 验证验证码是否有效
                strPhone = etPhone.getText().toString().trim();
                strCode = etCode.getText().toString().trim();
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // This is stricter than the watcher. A five-character code such as "12345" enables
                // the button but is rejected here, so only exactly six characters reach the
                // server.
                if (!ValidationUtils.isNotEmpty(strCode) || strCode.length() != 6) {
                    ToastUtils.showShort(context, "验证码错误");
                    return;
                } else {
                    getPhoneNum(strPhone,strCode);
                }
                break;

        }
    }

    /**
     * Posts the phone under "loginPhone" and the code under "smsCode" as JSON to the check
     * endpoint, then branches on the response code. Code 1 moves on, 100002 and 100003 get fixed
     * messages for an expired or a wrong code, and any other code shows the server's own message.
     */
    private void getPhoneNum(String strPhone, String strCode) {
        Map<String, Object> objectObjectHashMap = new HashMap<String, Object>();
        objectObjectHashMap.put("loginPhone", strPhone);
        objectObjectHashMap.put("smsCode", strCode);
        RetrofitManager.sendPostRequestJson(Constant.FORGETPASSCHECKFORAPP, objectObjectHashMap, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                if (exampleResult.getCode() == 1) {
                    Intent intent = new Intent(context, SetFindPassWordActivity.class);
                    // Extras are matched by exact key string, so any reader of these extras must
                    // use "messgae" and "phone" as written here.
                    intent.putExtra("messgae",exampleResult.getMsg());
                    intent.putExtra("phone",strPhone);
                    startActivity(intent);
                    // Finishing removes this step from the back stack, so going back from the next
                    // screen does not return here.
                    finish();
                } else if(exampleResult.getCode() == 100002){
                    ToastUtils.showShort(context, "验证码已失效，请重新获取");
                }else if(exampleResult.getCode() ==100003){
                    ToastUtils.showShort(context, "验证码错误");
                }else{
                    ToastUtils.showShort(context, exampleResult.getMsg());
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
     * The phone is appended to the URL as the phoneNumber query parameter. The server message is
     * shown as a toast whatever the code, but the countdown starts only on code 1.
     */
    private void getVerifyCode(String strPhone) {
        RetrofitManager.sendGetRequest(Constant.GETRESETPASSWORDVALIDCODE1 + "?phoneNumber=" + strPhone, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                if (exampleResult.getCode() == 1) {
                    refreshTime(tvGet);
                }
                ToastUtils.show(context, exampleResult.getMsg());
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
     * intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first value at once and then one
     * per second, so the label reads 59s, 58s and so on down to 0s. After the sixtieth value,
     * doOnComplete re-enables the button and shows the get-again text.
     */
    public void refreshTime(TextView tv) {
        int count = 60;
        // The interval ticks on RxJava's computation scheduler, so observeOn moves the view
        // updates to the main thread, where Android requires them.
        disposable = Flowable.intervalRange(1, count, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tv.setEnabled(false);
                    tv.setText(String.format("%ds", count - aLong));
                })
                .doOnComplete(() -> {
                    tv.setEnabled(true);
                    tv.setText("重新获取");
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending ticks from touching views after the activity is gone; the null
        // check covers screens where no code was ever requested.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
