/*
 * Lets the user enter or edit a personal settlement account (bank, holder name, account number)
 * and save it after SMS verification. A sticky event may supply an existing account record. If the
 * record is present when loadData runs, the form is prefilled, and the code request and save go to
 * the update endpoints with its id. Otherwise they go to the create endpoints with the stored
 * companyId. The reserved phone is fetched from the server, shown masked, and sent unmasked with
 * both the code request and the save. After a code is sent, a 60-second countdown locks the code
 * button, and onDestroy disposes that subscription.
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

public class PersonalAccountFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvYes, tvNo, tvPhone, tvPhoneChange;
    private TextView tvCodeClick, tvClick;
    private EditText etName, etKaihuhang, etGongaccout, etCode;
    /**
     * Unmasked reserved phone filled by getPhone; it stays empty until that request succeeds, so a
     * code request or save issued before then sends an empty phone.
     */
    private String phone = "";
    /**
     * Default-account flag sent with the save, "1" for yes and "0" for no; it starts at "1" and
     * changes only through the tvYes/tvNo clicks or a prefilled record.
     */
    private String whetherDefault = "1";
    /**
     * Existing account taken from the sticky InitiateWithdrawal event; null means the form creates
     * a new account, non-null switches verification and save to the update flow using its id.
     */
    MyAccountBean.DataBean bean = null;
    /**
     * Countdown subscription from refreshTime, kept so onDestroy can stop ticks that would
     * otherwise keep writing to tvCodeClick.
     */
    private Disposable disposable;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_account_fragment;
    }

    /**
     * Wires every clickable view to this fragment's single onClick, which tells them apart by view
     * id.
     */
    @Override
    protected void init(View view) {
        tvYes = view.findViewById(R.id.tvYes);
        tvNo = view.findViewById(R.id.tvNo);
        etName = view.findViewById(R.id.etName);
        etKaihuhang = view.findViewById(R.id.etKaihuhang);
        etGongaccout = view.findViewById(R.id.etGongaccout);
        tvPhone = view.findViewById(R.id.tvPhone);
        tvPhoneChange = view.findViewById(R.id.tvPhoneChange);
        etCode = view.findViewById(R.id.etCode);
        tvCodeClick = view.findViewById(R.id.tvCodeClick);
        tvYes = view.findViewById(R.id.tvYes);
        tvNo = view.findViewById(R.id.tvNo);
        tvClick = view.findViewById(R.id.tvClick);
        tvPhoneChange.setOnClickListener(this);
        tvCodeClick.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    /**
     * Always reloads the masked phone; fields and the default toggle are filled only when an
     * account record has arrived, otherwise the form stays empty with whetherDefault at "1".
     */
    @Override
    protected void loadData() {
        getPhone();
        if (bean != null) {
            etKaihuhang.setText(bean.getBank());
            etName.setText(bean.getName());
            etGongaccout.setText(bean.getNumber());
            etGongaccout.setText(bean.getNumber());
            // A stored whetherDefault of 1 selects yes (tvYes highlighted, tvNo white); any other
            // value selects no.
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

    /**
     * Posts the stored companyId as a form; on code 1 keeps the full phone in the field and shows
     * a masked copy, while other codes and failures leave the display unchanged.
     */
    private void getPhone() {
        Map<String, Object> map = new HashMap<>();
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETPHONE, map, CommonAccountPhoneBean.class, new RetrofitManager.AbstractResultHandler<CommonAccountPhoneBean>(getContext()) {
            @Override
            public void onResult(CommonAccountPhoneBean bean) {
                if (bean.getCode() == 1) {
                    phone = bean.getData().getPhone();
                    // Keeps the first three characters and everything from index 7 on, replacing
                    // indexes 3 to 6, so 12345678901 becomes 123****8901.
                    String phone2 = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    tvPhone.setText(phone2);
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
     * Builds a JSON body from the current form; type "add" creates under the stored companyId, any
     * other value updates bean's record by id, so a non-add call needs bean to be non-null.
     */
    private void setData(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("bank", etKaihuhang.getText().toString());
        map.put("codeSms", etCode.getText().toString());
        map.put("name", etName.getText().toString());
        map.put("bankPircture", "");
        map.put("number", etGongaccout.getText().toString());
        map.put("phone", phone);
        String url = Constant.ACCOUNTNUMBERSAVE;
        if (type.equals("add")) {
            String companyId = SpUtils.getString(getContext(), "companyId", "");
            map.put("companyId", companyId);
            url = Constant.ACCOUNTNUMBERSAVE;
        } else {
            map.put("id", bean.getId());
            url = Constant.ACCOUNTNUMBERUPDATE;
        }
        // type is fixed at "2" here, and whetherDefault carries whichever option is currently
        // selected.
        map.put("type", "2");
        map.put("whetherDefault", whetherDefault);

        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                // Only a success code broadcasts a MessageEvent for other subscribers; the server
                // message is toasted whatever the code.
                if (exampleResult.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("结算中心创建账户成功刷新列表", ""));
                }
                ToastUtils.show(getContext(), exampleResult.getMsg());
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
     * Dispatches the five listeners set in init by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two options behave as one choice: the picked one gets color_E7EAF2, the other
            // goes white, and whetherDefault follows.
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
            case R.id.tvPhoneChange:
                // Passes the unmasked phone to the change-phone screen; onEvent reloads it when
                // the matching MessageEvent later arrives.
                startActivity(new Intent(getContext(), ChangePhoneActivity.class).putExtra("phone", phone));
                break;
            case R.id.tvCodeClick:
                // Without an existing record the create-flow code endpoint is used, otherwise the
                // update-flow one, matching the mode the save will use.
                DeviceUtil.startOrCloseKeyboard(tvCodeClick);
                if (bean == null) {
                    getVerifyCode(phone, "add");
                } else {
                    getVerifyCode(phone, "updata");

                }
                break;
            case R.id.tvClick:
                // Fields are checked in the order bank, code, account number, name; only the first
                // empty one is reported, nothing is sent until all four are non-empty, and
                // whitespace-only text counts as filled.
                if (etKaihuhang.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "开户行不能为空");
                } else if (etCode.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "验证码不能为空");
                } else if (etGongaccout.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "个人账号不能为空");
                } else if (etName.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "个人账户名称不能为空");
                } else {
                    // Save mode follows bean exactly as the code request does, so the code and the
                    // save belong to the same flow.
                    if (bean == null) {
                        setData("add");
                    } else {
                        setData("updata");
                    }
                }
                break;
        }
    }

    /**
     * Posts the phone as a form to the send-code endpoint for "add" or its update variant for
     * anything else; code 1 starts the countdown, and the server message is toasted either way.
     */
    private void getVerifyCode(String phone, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        String url = Constant.ACCOUNTNUMBERGETSENDNUM;
        if (type.equals("add")) {
            url = Constant.ACCOUNTNUMBERGETSENDNUM;
        } else {
            url = Constant.ACCOUNTNUMBERGETSENDNUMFORUPDATE;
        }
        RetrofitManager.sendPostRequestFrom(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                if (exampleResult.getCode() == 1) {
                    refreshTime(tvCodeClick);
                }
                ToastUtils.show(getContext(), exampleResult.getMsg());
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
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * intervalRange(1, 60, 0, 1s) emits 1 through 60, the first at once and then one per second,
     * on the main thread; each tick disables the button and shows 60 minus the value (59s down to
     * 0s), and completion after the 60th tick re-enables it with the retry text.
     */
    public void refreshTime(TextView textView) {

        disposable = Flowable
                .intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        textView.setEnabled(false);
                        textView.setText(String.format("%ds", (60 - aLong)));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        textView.setEnabled(true);
                        textView.setText("重新获取");
                    }
                })
                .subscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here lets an InitiateWithdrawal already posted as sticky be delivered at
        // once, setting bean.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a recreated view can register again
        // without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    /**
     * Reloads the masked phone only for the phone-change success event type; other MessageEvent
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("结算中心预留手机号修改成功")) {
            getPhone();
        }
    }

    /**
     * Sticky subscriber: receives the last posted InitiateWithdrawal even if it came before
     * registration, and takes its account only when the type matches this personal-account tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(InitiateWithdrawal event) {
        if (event.getType().equals("结算中心账户管理个人")) {
            bean = event.getDataBean();
        }
    }
}
