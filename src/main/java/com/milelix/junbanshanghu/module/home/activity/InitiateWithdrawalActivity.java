/*
 * Runs a withdrawal form for settlement money. The available balance arrives as an Intent extra,
 * and the reserved phone and bank accounts load from the server. The user picks an account in a
 * popup tip, requests an SMS code (which starts a 60-second countdown on the button), and submits.
 * Submission is checked locally before posting. The selected account (bean), the unmasked phone
 * and the balance string are shared between the loaders, the click handler and the submit request.
 * A successful withdrawal posts an EventBus event and closes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommonAccountPhoneBean;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitiateWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Countdown subscription from refreshTime, disposed in onDestroy.
     */
    private Disposable disposable;
    private RelativeLayout rlBack;
    private ImageView ivImage;
    private TextView title;
    private TextView tvFeilv;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView leftBtn;
    private TextView tv6;
    private LinearLayout ll3;
    private TextView tv7;
    private LinearLayout ll4;
    private TextView tvClick;
    private TextView tvKetixaine;
    private EditText etTixiane;
    private TextView tvAllClick;
    private TextView tvTixiandao;
    private TextView tvGualiClick;
    private TextView tvPhone;
    private TextView tvPhoneChange;
    private EditText etCode;
    private TextView tvCodeClick;
    /**
     * Available balance as text from the Intent. It stays "" when the extra is absent. It is
     * shown, copied into the amount field by tvAllClick and parsed for the balance check.
     */
    private String SettlementMoney = "";
    /**
     * Full, unmasked phone from the server. It is used for the code request, the withdrawal body
     * and the change-phone screen, while the view shows a masked form.
     */
    private String phone = "";
    /**
     * Index of the default account found by getListData; -1 means none was marked.
     */
    private int isWhetherDefault = -1;
    /**
     * Selected bank account, set by getListData or by a popup row click. setData reads its name,
     * number and bank.
     */
    public MyAccountBean.DataBean bean;
    /**
     * Rows for the account popup, rebuilt from the server response each time the popup loads.
     */
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_initiate_withdrawal;
    }

    /**
     * Looks up the views and registers this activity as the click listener. It then reads the
     * balance extra only when it is non-null.
     */
    @Override
    public void initView() {
        ivImage = ((ImageView) findViewById(R.id.ivImage));
        rlBack = ((RelativeLayout) findViewById(R.id.rlBack));
        title = ((TextView) findViewById(R.id.title));
        tvFeilv = ((TextView) findViewById(R.id.tvFeilv));
        leftBtn = ((TextView) findViewById(R.id.left_btn));
        rightBtn = ((TextView) findViewById(R.id.right_btn));
        rightBtnImage = ((ImageView) findViewById(R.id.right_btn_image));
        tv6 = ((TextView) findViewById(R.id.tv6));
        ll3 = ((LinearLayout) findViewById(R.id.ll3));
        tv7 = ((TextView) findViewById(R.id.tv7));
        ll4 = ((LinearLayout) findViewById(R.id.ll4));
        tvClick = ((TextView) findViewById(R.id.tvClick));
        rlBack.setOnClickListener(this);
        tvKetixaine = ((TextView) findViewById(R.id.tvKetixaine));
        etTixiane = ((EditText) findViewById(R.id.etTixiane));
        tvAllClick = ((TextView) findViewById(R.id.tvAllClick));
        tvTixiandao = ((TextView) findViewById(R.id.tvTixiandao));
        tvGualiClick = ((TextView) findViewById(R.id.tvGualiClick));
        tvPhone = ((TextView) findViewById(R.id.tvPhone));
        tvPhoneChange = ((TextView) findViewById(R.id.tvPhoneChange));
        etCode = ((EditText) findViewById(R.id.etCode));
        tvCodeClick = ((TextView) findViewById(R.id.tvCodeClick));
        tvAllClick.setOnClickListener(this);
        tvTixiandao.setOnClickListener(this);
        tvGualiClick.setOnClickListener(this);
        tvPhoneChange.setOnClickListener(this);
        tvCodeClick.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        if (getIntent().getStringExtra("SettlementMoney") != null) {
            SettlementMoney = getIntent().getStringExtra("SettlementMoney");
        }
    }

    /**
     * Shows the balance and starts the phone and account requests. It then attaches a watcher that
     * shows the fee for the typed amount.
     */
    @Override
    public void initLoad() {
        title.setText("发起提现");
        tvKetixaine.setText(SettlementMoney);
        getPhone();
        getListData(1);
        etTixiane.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The fee is computed only when the text has more than one character and parses to
                // at least 100. For example, "250" gives 250 × 0.006 = 1.5, formatted by
                // NumberUtils with 元 appended. For smaller amounts the fee text is left as it was.
                if (s.toString().length() > 1 &&
                        Double.parseDouble(etTixiane.getText().toString()) >= 100) {
                    double multiply = Double.parseDouble(etTixiane.getText().toString()) * 0.006;
                    tvFeilv.setText(NumberUtils.getFormatPrice(String.valueOf(multiply))+"元");
                }
            }
        });
    }

    /**
     * Form POST with the stored companyId. On code 1 it keeps the full phone and shows characters
     * 0–2, four asterisks, then characters from index 7 on. For example, "abcdefghijk" shows as
     * "abc****hijk".
     */
    private void getPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETPHONE, params, CommonAccountPhoneBean.class, new RetrofitManager.AbstractResultHandler<CommonAccountPhoneBean>(context) {
            @Override
            public void onResult(CommonAccountPhoneBean bean) {
                if (bean.getCode() == 1) {
                    phone = bean.getData().getPhone();
                    String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    tvPhone.setText(maskedPhone);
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
     * Routes every click registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAllClick:
                // Clearing and then setting the text fires the watcher for the full balance, so
                // the fee reflects the whole amount.
                etTixiane.setText("");
                etTixiane.setText(SettlementMoney);
                break;
            case R.id.tvClick:
                // These checks run in order, and each failure toasts and returns before anything
                // is sent. The order is: empty, not a number, over 1,000,000, over the balance, no
                // account shown, no code.
                if (etTixiane.getText().toString().equals("")) {
                    ToastUtils.show(context, "请选择提现金额");
                    return;
                }
                try {
                    // This parse only validates the input. A NumberFormatException is reported as
                    // "no amount chosen".
                    Double.parseDouble(etTixiane.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, "请选择提现金额");
                    return;
                }
                if (Double.parseDouble(etTixiane.getText().toString()) > 1000000) {
                    ToastUtils.show(context, "单笔提现金额最大为1000000.00元");
                    return;
                }
                if (Double.parseDouble(etTixiane.getText().toString()) > Double.parseDouble(SettlementMoney)) {
                    ToastUtils.show(context, "提现金额大于可提现余额");
                    return;
                }
                // The account text is filled only when an account was selected, so empty text
                // means bean was never set.
                if (tvTixiandao.getText().toString().equals("")) {
                    ToastUtils.show(context, "请选择提现到银行卡");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    ToastUtils.show(context, "请输入验证码");
                    return;
                }
                setData();
                break;
            case R.id.tvGualiClick:
                startActivity(new Intent(context, MyAccountActivity.class));
                break;
            case R.id.tvPhoneChange:
                startActivity(new Intent(context, ChangePhoneActivity.class).putExtra("phone", phone));
                break;
            case R.id.tvCodeClick:
                DeviceUtil.startOrCloseKeyboard(tvCodeClick);
                // Sends the code to the stored unmasked phone, not the masked text on screen.
                getVerifyCode(phone);
                break;
            case R.id.tvTixiandao:
                setMore(tvTixiandao);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a JSON body from the selected account, the typed code (under the key "cede"), company
     * data from SpUtils, the amount text and the phone. The server message is always toasted. Only
     * code 1 broadcasts success and finishes.
     */
    private void setData() {
        Map<String, Object> params = new HashMap<>();
        params.put("acceptName", bean.getName());
        params.put("accountNumberId", bean.getNumber());
        params.put("bank", bean.getBank());
        params.put("cede", etCode.getText().toString());
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("companyName", SpUtils.getString(context, "enterPriseName", ""));
        params.put("moneyStr", etTixiane.getText().toString());
        params.put("phone", phone);
        RetrofitManager.sendPostRequestJson(Constant.WITHDRAWALSAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() != 1) {
                    return;
                }
                // Other screens can match this event type string to react to a completed
                // withdrawal.
                EventBus.getDefault().post(new MessageEvent("结算中心提现成功", ""));
                finish();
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
     * Form POST with the phone. On code 1 the button countdown starts. The server message is
     * toasted whether or not the request succeeded.
     */
    private void getVerifyCode(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        RetrofitManager.sendPostRequestFrom(Constant.WITHDRAWALSENDNUM, hashMap, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {//1 操作成功
                    refreshTime(tvCodeClick);
                }
                ToastUtils.show(context, result.getMsg());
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
     * Disposing stops the countdown so it no longer updates the button after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Requests page i of accounts (10 per page, newest createTime first). The loop keeps the last
     * row whose whetherDefault is 1. If none is marked, the first row is used. An empty page
     * leaves bean and the account text unchanged.
     */
    private void getListData(int i) {
        RetrofitManager.sendGetRequest(Constant.ACCOUNTNUMBERPAGE + "?companyId=" + SpUtils.get(context, "companyId", "") + "&size=10&order=desc&sort=createTime&current=" + i, MyAccountBean.class
                , new RetrofitManager.AbstractResultHandler<MyAccountBean>(context) {
                    @Override
                    public void onResult(MyAccountBean bean) {
                        if (1 == bean.getCode()) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i).getWhetherDefault() == 1) {
                                    isWhetherDefault = i;
                                }
                            }
                            if (isWhetherDefault != -1) {
                                InitiateWithdrawalActivity.this.bean=bean.getData().get(isWhetherDefault);
                                tvTixiandao.setText(InitiateWithdrawalActivity.this.bean.getBank());
                            } else {
                                if (bean.getData().size() != 0) {
                                    InitiateWithdrawalActivity.this.bean=bean.getData().get(0);
                                    tvTixiandao.setText(InitiateWithdrawalActivity.this.bean.getBank());
                                }
                            }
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
     * intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once and then one per
     * second. The button is disabled and shows 60 − n, so "59s" down to "0s". On completion it is
     * re-enabled with the retry text. Each call stores a new subscription in disposable.
     */
    public void refreshTime(TextView findViewById) {
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
            //使用observeOn切换线程
            .observeOn(AndroidSchedulers.mainThread())
            //处理每一秒的逻辑
            .doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    // 到这一步的时候发现事件这是第几个事件（已延时时间是多少）
                    findViewById.setEnabled(false);
                    //set textview time
                    findViewById.setText(String.format("%ds", 60 - aLong));
                }
            })
            //完成后的逻辑
            .doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    findViewById.setEnabled(true);
                    findViewById.setText("重新获取");
                }
            }).subscribe();
    }

    /**
     * When the phone-changed event type arrives, getPhone runs again so the masked number and the
     * stored phone follow the change.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("结算中心预留手机号修改成功")) {
            getPhone();
        }
    }

    /**
     * Current popup. The row click listener needs this reference to dismiss it.
     */
    TransformersTip transformersTip;
    private RecyclerView recyclerView;

    /**
     * Anchors a tip to the given view. When its layout is created, it refetches account page 1 and
     * fills the list with one row per account, using the bank name as the row text.
     */
    public void setMore(View view) {
        (transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                RetrofitManager.sendGetRequest(Constant.ACCOUNTNUMBERPAGE + "?companyId=" + SpUtils.get(context, "companyId", "") + "&size=10&order=desc&sort=createTime&current=1", MyAccountBean.class
                        , new RetrofitManager.AbstractResultHandler<MyAccountBean>(context) {
                            @Override
                            public void onResult(MyAccountBean bean) {
                                if (bean.getCode() == 1) {
                                    list1.clear();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        HouseStatusDiaBean.DataBean dataBean1 = new HouseStatusDiaBean.DataBean();
                                        dataBean1.setChargeName(bean.getData().get(i).getBank());
                                        list1.add(dataBean1);
                                    }
                                    SelectNumberWindowAdapter windowAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                                    // With more than six rows, the list height is fixed at 500 px
                                    // and the list scrolls inside it.
                                    if (list1.size() > 6) {
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                        recyclerView.setLayoutParams(layoutParams);
                                    }
                                    recyclerView.setAdapter(windowAdapter);
                                    // list1 is built in response order, so position indexes the
                                    // same account in bean.getData(). The click selects that
                                    // account, shows its bank and closes the tip.
                                    windowAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                                        InitiateWithdrawalActivity.this.bean=bean.getData().get(position);
                                        tvTixiandao.setText(InitiateWithdrawalActivity.this.bean.getBank());
                                        transformersTip.dismissTip();
                                    });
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
        }).setShadowColor(Color.parseColor("#ADADAD"));
        // The remaining settings take effect when show() is called. Touching outside the tip
        // dismisses it, and the background is dimmed while it is open.
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }
}
