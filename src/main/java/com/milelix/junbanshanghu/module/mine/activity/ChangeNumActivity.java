/*
 * Shows the signed-in user's stored phone number masked, and makes them prove they own it with a
 * verification code before moving on to ChangeNumSetActivity. The number is read from SpUtils
 * under "userName". Tapping tvGet asks the server for a code and, on success, starts a 60-second
 * countdown on that button; onDestroy releases that countdown's Disposable. Finish stays disabled
 * until the code field holds non-blank text, and a tap sends a six-character code for checking;
 * success opens the next screen and closes this one. A bottom dialog offers a support number that
 * opens the phone dialer.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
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

import java.util.concurrent.TimeUnit;

public class ChangeNumActivity extends BaseActivity {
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
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    /**
     * Set only in initView and only when a non-empty value is stored under "userName"; otherwise
     * it stays null when the tvGet click passes it on.
     */
    String mobile;
    /**
     * Trimmed code captured on the latest Finish tap.
     */
    private String strCode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_num;
    }

    @Override
    public void initView() {
        // Masking runs only for a non-empty stored value, so tvPhone keeps its layout text when
        // nothing is stored.
        if (!SpUtils.get(context, "userName", "" ).equals("")){
            mobile = SpUtils.get(context, "userName", "" )+""; //手机号
            String num1 = mobile.substring(0, 3);  //手机号的前3位
            // Keeps everything from index 7 on, so an 11-digit value such as 12345678901 becomes
            // 123 + **** + 8901 = 123****8901; the stored value needs at least 7 characters or
            // substring throws.
            String num2 = mobile.substring(7, mobile.length()); //手机号的后4位
            String num3 = num1+"****"+num2;
            tvPhone.setText(num3);
        }
        title.setText("变更手机号");
    }

    @Override
    public void initLoad() {
        // Drives the Finish button's enabled state and background from the code field's content.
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
                    // s is this same field's text, so the outer check sees untrimmed text and this
                    // one trimmed text; input of only spaces passes the first check but fails
                    // here, leaving Finish disabled.
                    if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim())){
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
        // The watcher fires only on edits, so Finish must be disabled explicitly while the field
        // starts empty.
        tvFinish.setEnabled(false);
    }

    @OnClick({R.id.rlBack,R.id.tvGet,R.id.tvFinish,R.id.tvKefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                getVerifyCode(mobile,SpUtils.get(context, "userId", "")+"");
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strCode = etCode.getText().toString().trim();
                // Only a non-blank, exactly six-character code reaches the server; any other
                // length gets an error toast locally with no request.
                if (ValidationUtils.isNotEmpty(strCode)&&strCode.length()==6){
                    getPhoneNum(strCode);
                }else{
                    ToastUtils.showShort(context, "验证码错误");
                }
                break;
            case R.id.tvKefu:
                showNoContanct();
                break;
        }
    }
    /**
     * Requests a code for the current account from a fixed endpoint; the countdown starts only
     * when the server answers with code 1, but the server's message is toasted for every result.
     */
    private void getVerifyCode(String phone,String userId) {
        RetrofitManager.sendGetRequest(Constant.GETCHANGEPHONENUMBERVALIDCODE , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if(result.getCode()==1) {
                    refreshTime(tvGet);
                }
                ToastUtils.show(context, result.getMsg());
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // Network failures are handed to the base class's disCollentToa.
                disCollentToa();
            }
        });
    }
    /**
     * Holds the running countdown so onDestroy can stop it.
     */
    private Disposable disposable;

    public void refreshTime(TextView tvSms2) {
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once and then one
        // per second, so the label reads 59s, 58s and so on down to 0s at about the 59-second mark
        // before completion restores the button.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Disabled on every tick, so repeated taps cannot request another code
                        // while the countdown runs.
                        tvSms2.setEnabled(false);
                        tvSms2.setText(String.format("%ds", 60 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvSms2.setEnabled(true);
                        // After completion the button can be tapped again and shows the retry
                        // label.
                        tvSms2.setText("重新获取");
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until the first successful code request; disposing stops later ticks from touching
        // views of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }
    private void getPhoneNum( String validCode) {
        // Verifies the entered code, appended as the validCode query parameter, against the
        // current account.
        RetrofitManager.sendGetRequest(Constant.VALIDCHANGEPHONENUMBERVALIDCODE+"?validCode="+validCode , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // Code 1 moves on to entering the new number and finishes this screen so Back does
                // not return here; 100002 and 100003 get fixed local toasts, and any other code
                // shows the server's message.
                if(result.getCode()==1){
                    Intent intent=new Intent(context, ChangeNumSetActivity.class);
                    startActivity(intent);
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
     * Kept as a field because the dialog's own click listeners dismiss it, and they run only after
     * create() has assigned it.
     */
    private TDialog tDialog;
    private void showNoContanct() {

        // Full-width dialog at the bottom of the screen over a 0.6 dim; setCancelOutside(false)
        // means touching outside it does not close it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvName.setText("联系平台客服");
                        tvContent.setText("13000000000");
                        tvName.setTextColor(getResources().getColor(R.color.color_333333));
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // Tapping the number passes the displayed text to the dialer and then
                        // closes the dialog.
                        viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPhoneXiTong(tvContent.getText().toString());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void callPhoneXiTong(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
