/*
 * Second step of changing the account phone number: the user types a new number, requests a code
 * for it, and submits both. Two text watchers keep the code button enabled only for a number
 * ValidationUtils accepts, and the Finish button enabled only when that number is valid and the
 * code is non-blank. A successful code request starts a 60-second countdown on the code button,
 * which onDestroy releases. A successful update logs out through LogOut, calls the base-class
 * exitAPP and restartApp, and finishes; known error codes show fixed toasts.
 */
package com.milelix.junbanshanghu.module.mine.activity;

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
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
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

public class ChangeNumSetActivity extends BaseActivity {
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
     * Refers to this activity and hides the context member inherited from BaseActivity, so every
     * use in this class means this instance.
     */
    private Context context = this;
    /**
     * Trimmed inputs captured on the latest button tap.
     */
    private String strPhone;
    private String strCode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_num_set;
    }

    @Override
    public void initView() {
        title.setText("变更手机号");
    }

    @Override
    public void initLoad() {
        // Phone watcher updates both buttons, because Finish depends on the number as well as the
        // code.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text re-evaluates the code button; emptying the field changes
                // Finish alone.
                if (ValidationUtils.isNotEmpty(s.toString())){
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())){
                        tvGet.setEnabled(true);
                        tvGet.setTextColor(getResources().getColor(R.color.a777CE3));
                    }else{
                        tvGet.setEnabled(false);
                        tvGet.setTextColor(getResources().getColor(R.color.color_9));
                    }
                    // Finish needs both a valid number and a non-blank trimmed code, which covers
                    // a code typed before the number.
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())&&ValidationUtils.isNotEmpty(etCode.getText().toString().trim())){
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    }else{
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }

                }else{
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }

            }
        });
        // Code watcher applies the same Finish rule from the other field, so typing in either
        // field keeps the button in step.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isNotEmpty(s.toString())){
                    if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim())&&ValidationUtils.isPhone(etPhone.getText().toString().trim())){
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    }else{
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }

                }else{
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }

            }
        });
        // Both buttons start disabled because the watchers fire only on edits.
        tvFinish.setEnabled(false);
        tvGet.setEnabled(false);
    }

    @OnClick({R.id.rlBack,R.id.tvFinish,R.id.tvGet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                // Read and validated again on tap, even though the watcher already gates the
                // button.
                strPhone = etPhone.getText().toString().trim();
                if (ValidationUtils.isPhone(strPhone)){
                    getVerifyCode(strPhone);
                }else{
                    ToastUtils.showShort(context, "请输入正确的手机号");
                }

                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strPhone = etPhone.getText().toString().trim();
                strCode = etCode.getText().toString().trim();
                // The number is checked first and returns early, so a bad number and a bad code
                // never both toast.
                if (!ValidationUtils.isPhone(strPhone)){
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // As in the first step, only an exactly six-character code is sent.
                if (ValidationUtils.isNotEmpty(strCode)&&strCode.length()==6){
                    getPhoneNum(strPhone,strCode);
                }else{
                    ToastUtils.showShort(context, "验证码错误");
                }
                break;
        }
    }
    /**
     * POSTs the new number and code as a JSON body with the keys phoneNumber and validCode.
     */
    private void getPhoneNum( String phone,String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber",phone);
        map.put("validCode",code);
        RetrofitManager.sendPostRequestJson(Constant.UPDATEPHONE , map,ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // On code 1 the session ends through LogOut, exitAPP and restartApp in that order,
                // then this screen finishes; 100002 and 100003 get fixed toasts, and other codes
                // show the server's message.
                if(result.getCode()==1){
                    //退出登录
                    LogOut.logOut(context);
                    //退出application
                    exitAPP(context);
                    //重新启动应用
                    restartApp(context);
                    finish();
                } else if (result.getCode()==100002){
                    ToastUtils.showShort(context, "验证码已失效，请重新获取");
                }else if (result.getCode()==100003){
                    ToastUtils.showShort(context, "验证码错误");
                }else{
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
    /**
     * Asks for a code for the new number, passed as the phoneNumber query parameter; only code 1
     * starts the countdown, 101001 shows a fixed account message, and other codes show the
     * server's message.
     */
    private void getVerifyCode(String phone) {
            RetrofitManager.sendGetRequest(Constant.GETNEWPHONENUMBERVALIDCODE+"?phoneNumber="+phone , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                @Override
                public void onResult(ExampleResult result) {
                    if(result.getCode()==1) {
                        refreshTime(tvGet);
                        ToastUtils.showShort(context, result.getMsg());
                    }else if(result.getCode()==101001){
                        ToastUtils.showShort(context, "账号不存在");
                    }else{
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
    private Disposable disposable;

    public void refreshTime(TextView tvSms2) {
        // Same countdown as the first step: the values 1 to 60 arrive one second apart and show
        // 59s down to 0s, then completion re-enables the button with the retry label.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick disables the button again, so if the phone watcher enables it
                        // mid-countdown, the next tick, within a second, disables it again.
                        tvSms2.setEnabled(false);
                        tvSms2.setText(String.format("%ds", 60 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion re-enables the button whatever the number field now holds.
                        tvSms2.setEnabled(true);
                        tvSms2.setText("重新获取");
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no code was requested; disposing stops ticks from reaching views after the
        // activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
