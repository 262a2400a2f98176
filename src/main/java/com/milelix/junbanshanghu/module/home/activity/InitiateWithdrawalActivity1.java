/*
 * Screen for withdrawing settlement funds to a bank account: it shows the balance passed in by
 * intent, loads the reserved phone and the account list from the server, and updates a fee label
 * as the amount is typed. The user picks an account from a popup tip, requests an SMS code that
 * starts a 60-second countdown on the send button, and submits; onClick checks the inputs before
 * setData posts them. The chosen account is kept in bean and the list response in myAccountBean,
 * both shared by the list request, the popup and the submit. On success a dialog offers to close
 * the screen and an EventBus message is posted.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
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

/**
 * description $发起提现
 */
public class InitiateWithdrawalActivity1 extends BaseActivity implements View.OnClickListener {


    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView tvFeilv;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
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
     * Withdrawable balance as text from the "SettlementMoney" extra; stays empty when the extra is
     * absent. It is shown as the balance, copied in by the all-amount action and parsed as the
     * upper limit on submit.
     */
    private String SettlementMoney = "";
    /**
     * Full reserved phone from getPhone; the label shows a masked form, while this raw value goes
     * to the code request, the submit and the change-phone screen.
     */
    private String phone = "";

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        tvFeilv = (TextView) findViewById(R.id.tvFeilv);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tv6 = (TextView) findViewById(R.id.tv6);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        tv7 = (TextView) findViewById(R.id.tv7);
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        tvClick = (TextView) findViewById(R.id.tvClick);
        rlBack.setOnClickListener(this);
        tvKetixaine = (TextView) findViewById(R.id.tvKetixaine);
        etTixiane = (EditText) findViewById(R.id.etTixiane);
        tvAllClick = (TextView) findViewById(R.id.tvAllClick);
        tvTixiandao = (TextView) findViewById(R.id.tvTixiandao);
        tvGualiClick = (TextView) findViewById(R.id.tvGualiClick);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvPhoneChange = (TextView) findViewById(R.id.tvPhoneChange);
        etCode = (EditText) findViewById(R.id.etCode);
        tvCodeClick = (TextView) findViewById(R.id.tvCodeClick);
        tvAllClick.setOnClickListener(this);
        tvTixiandao.setOnClickListener(this);
        tvGualiClick.setOnClickListener(this);
        tvPhoneChange.setOnClickListener(this);
        tvCodeClick.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        // The check keeps the empty default when the extra is missing.
        if (getIntent().getStringExtra("SettlementMoney") != null) {
            SettlementMoney = getIntent().getStringExtra("SettlementMoney");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_initiate_withdrawal1;
    }

    @Override
    public void initLoad() {
        title.setText("发起提现");
        tvKetixaine.setText(SettlementMoney);
        // Both requests run asynchronously; their callbacks fill the phone label and the chosen
        // account when they return.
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
            // Input of one character is skipped, and the fee is updated only from 100 upward, so
            // below 100 the label keeps its last value. Example: 500 gives 500 * 0.006 = 3.0,
            // formatted by NumberUtils.getFormatPrice and suffixed with 元.
            if (s.toString().length() > 1) {

                if (Double.parseDouble(etTixiane.getText().toString()) >= 100) {
                    double v = Double.parseDouble(etTixiane.getText().toString()) * 0.006;
                    tvFeilv.setText(NumberUtils.getFormatPrice(String.valueOf(v)) + "元");
                }

            }

        }
    });
    }
    private void getPhone() {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId",""));
        // Form post carrying only the companyId from preferences; a code other than 1 leaves the
        // label unchanged.
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETPHONE, params,
                CommonAccountPhoneBean.class, new RetrofitManager.AbstractResultHandler<CommonAccountPhoneBean>(context) {
                    @Override
                    public void onResult(CommonAccountPhoneBean result) {
                        if (result.getCode()==1){
                            phone = result.getData().getPhone();
                            // Keeps the first three characters and everything from index 7 on,
                            // masking the four in between: 12345678901 becomes 123****8901.
                            String mobile1 = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                            tvPhone.setText(mobile1);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAllClick:
                // Fills the amount with the whole balance; the text watcher then recomputes the
                // fee for it.
                etTixiane.setText("");
                etTixiane.setText(SettlementMoney);
                break;
            case R.id.tvClick:
                // Checks run in this order and stop at the first failure with a toast: empty, not
                // a number, over 1,000,000, over the balance, no account chosen, no code. Only
                // when all pass is setData called.
                if (etTixiane.getText().toString().equals("")){
                    ToastUtils.show(context,"请选择提现金额");
                    return;
                }

                try {
                    // Parsed here only to catch non-numeric input such as "." before the numeric
                    // comparisons below.
                    Double.parseDouble(etTixiane.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(context,"请选择提现金额");
                    return;
                }
                if (Double.parseDouble(etTixiane.getText().toString())>1000000){
                    ToastUtils.show(context,"单笔提现金额最大为1000000.00元");
                    return;
                }
                // The balance text is parsed here as well, so it has to be numeric for this check
                // to run.
                if (Double.parseDouble(etTixiane.getText().toString())>Double.parseDouble(SettlementMoney)){
                    ToastUtils.show(context,"提现金额大于可提现余额");
                    return;
                }
                // The account label is filled only once an account has been chosen, by getListData
                // or the popup, so empty text means no selection.
                if (tvTixiandao.getText().toString().equals("")){
                    ToastUtils.show(context,"请选择提现到银行卡");
                    return;
                }
                if (etCode.getText().toString().equals("")){
                    ToastUtils.show(context,"请输入验证码");
                    return;
                }
                setData();
                break;
            case R.id.tvCodeClick:
                DeviceUtil.startOrCloseKeyboard(tvCodeClick);
                // Sends the full phone from getPhone, not the masked label.
                getVerifyCode(phone);
                break;
            case R.id.tvGualiClick:
                startActivity(new Intent(context,MyAccountActivity1.class));
                break;
            case R.id.tvPhoneChange:
                // Passes the unmasked phone; onEvent reloads it when the phone-change success
                // event arrives.
                startActivity(new Intent(context,ChangePhoneActivity.class).putExtra("phone",phone));
                break;
            case R.id.tvTixiandao:
                // myAccountBean stays null until the account list request returns. A tap before
                // that shows the no-account toast.
                if (myAccountBean != null && myAccountBean.getData() != null && myAccountBean.getData().size()!=0){
                    setMore(tvTixiandao);
                }else {
                    ToastUtils.show(context,"未检测到账户信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the button listener inside the builder can dismiss the dialog it belongs
     * to.
     */
    TDialog tDialog1;
    /**
     * Success dialog; outside taps are ignored, and its OK button finishes this screen and
     * dismisses the dialog.
     */
    private void done() {
        (tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_permiss1)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)//弹窗背景不透明度
                .setScreenWidthAspect(this, 1.0f)//尺寸
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {


                        bindViewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }

    private void setData() {
        Map<String, Object> params = new HashMap<>();
        // All account fields come from bean, the account chosen by getListData or the popup; the
        // amount is sent as the raw typed text under moneyStr, and the SMS code under the key
        // cede.
        params.put("acceptName", bean.getName());
        params.put("accountNumberId", bean.getNumber());
        params.put("bank", bean.getBank());
        params.put("cede",etCode.getText().toString());
        params.put("companyId", SpUtils.getString(context, "companyId",""));
        params.put("companyName", SpUtils.getString(context, "enterPriseName",""));
        params.put("moneyStr",etTixiane.getText().toString());
        params.put("phone",phone);
        RetrofitManager.sendPostRequestJson(Constant.WITHDRAWALSAVE, params,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        // Any code other than 1 shows the server message and leaves the form as it
                        // is for another try.
                        if (result.getCode() != 1) {
                            ToastUtils.show(context, result.getMsg());
                            return;
                        }
                        done();
                        // Broadcasts the success type string on EventBus for any subscribers.
                        EventBus.getDefault().post(new MessageEvent("结算中心提现成功",""));
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
    private void getVerifyCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        RetrofitManager.sendPostRequestFrom(Constant.WITHDRAWALSENDNUM, params,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        // The countdown starts only on success, but the server message is toasted
                        // in both cases.
                        if (result.getCode()==1){
                            refreshTime(tvCodeClick);
                        }
                        ToastUtils.show(context,result.getMsg());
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
     * Countdown subscription from refreshTime; disposed in onDestroy so the timer stops updating
     * the button once the screen is gone.
     */
    private Disposable disposable;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {  //判断是否存在定时器
            disposable.dispose();   //取消
        }
    }
    private RecyclerView recyclerView;
    /**
     * Last account list response, kept for the popup, which rebuilds its rows from it on every
     * open.
     */
    MyAccountBean myAccountBean = null;
    /**
     * Currently selected account; set from the list response, replaced when a popup row is tapped,
     * then read by setData.
     */
    public MyAccountBean.DataBean bean;
    private void getListData(int index) {
        HashMap<String, Object> params = new HashMap<>();
        // Posted as JSON with an empty parameter map.
        RetrofitManager.sendPostRequestJson(Constant.FINDNUMBERLIST, params,
                MyAccountBean.class, new RetrofitManager.AbstractResultHandler<MyAccountBean>(context) {
                    @Override
                    public void onResult(MyAccountBean result) {
                        // Stored before the code check, so the tap handler sees any response; the
                        // popup itself only builds rows when the code is 1.
                        myAccountBean = result;
                        if (1 == result.getCode()) {
                            // If several accounts carry the default flag, the loop keeps the last
                            // one.
                            for (int i = 0; i < result.getData().size(); i++) {
                                if ((result.getData().get(i).getWhetherDefault())==1){
                                    isWhetherDefault = i;
                                }
                            }
                            if (isWhetherDefault !=-1){
                                bean = result.getData().get(isWhetherDefault);
                                // Shows the bank and the last four digits of the number, e.g. a
                                // number ending in 6789 gives "Bank(6789)".
                                tvTixiandao.setText(bean.getBank() + "(" + bean.getNumber().substring(bean.getNumber().length() - 4)+ ")");

                            }else {
                                // Without a default the first account is chosen; an empty list
                                // leaves the label blank.
                                if (result.getData().size()!=0){
                                    bean = result.getData().get(0);
                                    tvTixiandao.setText(bean.getBank() + "(" + bean.getNumber().substring(bean.getNumber().length() - 4)+ ")");

                                }

                            }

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

    public void refreshTime(final TextView tv){
        // intervalRange(1, 60, 0, 1s) emits 1 through 60 once a second starting at once, so the
        // button stays disabled and counts down until completion re-enables it.
        final long timeAll = 60;
        disposable =  Flowable.intervalRange(1,timeAll,0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        tv.setEnabled(false);
                        // timeAll - time: emission 1 shows 59s and emission 60 shows 0s.
                        tv.setText(String.format("%ds",timeAll - time));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tv.setEnabled(true);
                        tv.setText("重新获取");
                    }
                })
                .subscribe();
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Reloads the masked phone after the phone-change event.
        if (event.getType().equals("结算中心预留手机号修改成功")){
            getPhone();
        }
    }
    TransformersTip transformersTip;
    /**
     * Index of the default account found by getListData, -1 when none; as a field its value
     * survives between calls.
     */
    private int isWhetherDefault = -1;
    /**
     * Anchors a popup tip to the view with one row per account; tapping a row makes it the
     * selection, updates the label and closes the tip.
     */
    public void setMore(View view) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                if (myAccountBean.getCode()==1){
                    // list1 is a field reused across opens, so it is cleared before refilling to
                    // avoid duplicate rows.
                    list1.clear();
                    for (int i = 0 ; i <myAccountBean.getData().size();i++){
                        // Rows reuse HouseStatusDiaBean.DataBean: chargeName holds the bank and
                        // unit holds the account number.
                        HouseStatusDiaBean.DataBean bean = new HouseStatusDiaBean.DataBean();
                        bean.setChargeName(myAccountBean.getData().get(i).getBank());
                        bean.setUnit(myAccountBean.getData().get(i).getNumber());
                        list1.add(bean);
                    }
                    SelectNumberWindowAdapter youaiAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                    // Beyond six rows the list height is set to 500 pixels, as layout params take
                    // pixels, so it scrolls instead of growing.
                    if (list1.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(youaiAdapter);
                    youaiAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The row position indexes myAccountBean's data directly because list1 was
                        // built in the same order.
                        bean = myAccountBean.getData().get(position);
                        String vv = "";
                        // Unlike getListData, a number of four characters or fewer shows the bank
                        // name alone.
                        if (bean.getNumber().length()>4){
                             vv = "("+bean.getNumber().substring(bean.getNumber().length() - 4)+")";
                        }
                        tvTixiandao.setText(bean.getBank() + vv);
                        transformersTip.dismissTip();
                    });
                }


            }
        };
        // 阴影颜色

        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();
}
