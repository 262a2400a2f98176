/*
 * Shows a form that adds or edits a corporate account: bank, account name, account number, a
 * default flag and an SMS code sent to the company's reserved phone. The mode depends on bean,
 * which is filled from a sticky EventBus event that EventBus delivers as soon as the fragment
 * registers in onCreateView. When bean is set, loadData pre-fills the form, and both the code
 * request and the submit use the update endpoints; otherwise they use the add endpoints. getPhone
 * supplies the phone number that both requests send. A successful code request starts a 60-second
 * countdown on the code button.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.home.activity.ChangePhoneActivity;
import com.milelix.junbanshanghu.module.home.bean.CommonAccountPhoneBean;
import com.milelix.junbanshanghu.module.home.bean.InitiateWithdrawal;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结算中心公共账户
 */
public class CommonAccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the full phone number from the last successful getPhone response; it is sent with code
     * requests and saves and passed to ChangePhoneActivity. It stays empty until that response
     * arrives.
     */
    private String phone = "";
    /**
     * Holds the countdown subscription, which onDestroy disposes so that ticks stop writing to the
     * button.
     */
    private Disposable disposable;
    private TextView tvClick;
    private TextView tvPhoneChange;
    private EditText etKaihuhang;
    private TextView tvPhone;
    private TextView tvCodeClick;
    private EditText etCode;
    private EditText etGongaccout;
    private EditText etName;
    private TextView tvYes;
    private TextView tvNo;

    @Override
    protected void init(View view) {
        tvYes = (TextView) view.findViewById(R.id.tvYes);
        tvNo = (TextView) view.findViewById(R.id.tvNo);
        etName = (EditText) view.findViewById(R.id.etName);
        etKaihuhang = (EditText) view.findViewById(R.id.etKaihuhang);
        etGongaccout = (EditText) view.findViewById(R.id.etGongaccout);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvPhoneChange = (TextView) view.findViewById(R.id.tvPhoneChange);
        etCode = (EditText) view.findViewById(R.id.etCode);
        tvCodeClick = (TextView) view.findViewById(R.id.tvCodeClick);
        tvYes = (TextView) view.findViewById(R.id.tvYes);
        tvNo = (TextView) view.findViewById(R.id.tvNo);
        tvClick = (TextView) view.findViewById(R.id.tvClick);
        tvPhoneChange.setOnClickListener(this);
        tvCodeClick.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_account_fragment;
    }

    @Override
    protected void loadData() {
        getPhone();
        // bean is non-null only in edit mode. Its values are copied into the form, and
        // whetherDefault and the button highlight follow getWhetherDefault: 1 means yes and any
        // other value means no.
        if (bean != null) {
            etKaihuhang.setText(bean.getBank());
            etName.setText(bean.getName());
            etGongaccout.setText(bean.getNumber());
            etGongaccout.setText(bean.getNumber());
            if (bean.getWhetherDefault() == 1) {
                whetherDefault = "1";
                tvYes.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
                tvNo.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                whetherDefault = "0";
                tvYes.setBackgroundColor(getResources().getColor(R.color.white));
                tvNo.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
            }
        }
    }

    private void getPhone() {
        Map<String, Object> map = new HashMap<>();
        // companyId is read from SpUtils and is an empty string if none is stored.
        map.put("companyId", SpUtils.getString(getContext(), "companyId", ""));

        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETPHONE, map, CommonAccountPhoneBean.class, new RetrofitManager.AbstractResultHandler<CommonAccountPhoneBean>(getContext()) {
            @Override
            public void onResult(CommonAccountPhoneBean commonAccountPhoneBean) {
                if (commonAccountPhoneBean.getCode() == 1) {
                    phone = commonAccountPhoneBean.getData().getPhone();
                    // Keeps the first three characters and everything from index 7 on, so
                    // 13812345678 shows as 138****5678; the full number stays in phone.
                    String phones = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    tvPhone.setText(phones);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * The type "add" posts to the save endpoint with companyId; any other value posts to the
     * update endpoint with bean's id, so it needs bean to be non-null. The form values go as
     * typed, because onClick has already checked that none is empty.
     */
    private void setData(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("bank", etKaihuhang.getText().toString());
        params.put("codeSms", etCode.getText().toString());
        params.put("name", etName.getText().toString());
        params.put("number", etGongaccout.getText().toString());
        params.put("phone", phone);
        String url;
        if (type.equals("add")) {
            params.put("companyId", SpUtils.getString(getContext(), "companyId", ""));
            url = Constant.ACCOUNTNUMBERSAVE;
        } else {
            params.put("id", bean.getId());
            url = Constant.ACCOUNTNUMBERUPDATE;
        }

        // type is always "1" here, and whetherDefault is "1" or "0", set by the toggle or by
        // loadData.
        params.put("type", "1");
        params.put("whetherDefault", whetherDefault);
        RetrofitManager.sendPostRequestJson(url, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                if (exampleResult.getCode() == 1) {
                    // On success, listeners on the default EventBus receive the refresh event; the
                    // server message is shown as a toast whatever the code.
                    EventBus.getDefault().post(new MessageEvent("结算中心创建账户成功刷新列表", ""));
                }
                ToastUtils.show(CommonAccountFragment.this.getContext(), exampleResult.getMsg());
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Set only by the sticky event handler; null means add mode.
     */
    MyAccountBean.DataBean bean = null;
    /**
     * Starts as "1", so a new account is saved as the default unless tvNo is tapped.
     */
    private String whetherDefault = "1";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhoneChange:
                startActivity(new Intent(getContext(), ChangePhoneActivity.class).putExtra("phone", phone));
                break;
            // tvYes and tvNo work as a two-way toggle: the chosen one gets color_E7EAF2 and the
            // other gets white.
            case R.id.tvYes:
                whetherDefault = "1";
                tvYes.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
                tvNo.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvNo:
                whetherDefault = "0";
                tvYes.setBackgroundColor(getResources().getColor(R.color.white));
                tvNo.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
                break;
            case R.id.tvClick:
                // The checks run in the order bank, code, account number, name. The first empty
                // field is reported in a toast and nothing is sent. Only an exactly empty string
                // is rejected, so whitespace passes.
                if (etKaihuhang.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "开户行不能为空");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "验证码不能为空");
                    return;
                }
                if (etGongaccout.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "对公账号不能为空");
                    return;
                }
                if (etName.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "对公账户名称不能为空");
                    return;
                }
                if (bean == null) {
                    setData("add");
                } else {
                    setData("updata");
                }
                break;
            case R.id.tvCodeClick:
                DeviceUtil.startOrCloseKeyboard(tvCodeClick);
                // The mode choice matches the submit branch, so an edit requests its code from the
                // update endpoint.
                if (bean == null) {
                    getVerifyCode(phone, "add");
                } else {
                    getVerifyCode(phone, "updata");
                }
                break;
        }
    }

    private void getVerifyCode(String phone, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // "add" selects the send-code endpoint and any other type selects the one for updates. The
        // phone sent is the current field value, which is empty if getPhone has not yet succeeded.
        RetrofitManager.sendPostRequestFrom(type.equals("add") ? Constant.ACCOUNTNUMBERGETSENDNUM : Constant.ACCOUNTNUMBERGETSENDNUMFORUPDATE, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                if (exampleResult.getCode() == 1) {
                    // The countdown starts only on code 1; the message is shown as a toast in
                    // every case.
                    refreshTime(tvCodeClick);
                }
                ToastUtils.show(CommonAccountFragment.this.getContext(), exampleResult.getMsg());
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable stays null until the first countdown starts.
        if (null != disposable) {
            disposable.dispose();
        }
    }

    public void refreshTime(final TextView tv) {
        // intervalRange emits 1 through 60, the first at once and then one per second. The label
        // therefore reads 60 - n, from 59s down to 0s. On completion the button is enabled again
        // and shows the retry text.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv.setEnabled(false);
                        tv.setText(String.format("%ds", 60 - aLong));
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tv.setEnabled(true);
                tv.setText("重新获取");
            }
        })
                .subscribe();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, and it also delivers any
        // stored sticky InitiateWithdrawal event right away, which sets bean.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String type = event.getType();
        // Fetches and masks the phone again when this event type arrives, so tvPhone and phone
        // match the changed number.
        if (type.equals("结算中心预留手机号修改成功")) {
            getPhone();
        }
    }


    /**
     * 跳转过来前的数据
     *
     * @param initiateWithdrawal
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(InitiateWithdrawal initiateWithdrawal) {
        // Only the matching type string sets bean; events of any other type leave it unchanged.
        String type = initiateWithdrawal.getType();
        if (type.equals("结算中心账户管理公")) {
            this.bean = initiateWithdrawal.getDataBean();
        }
    }

}
