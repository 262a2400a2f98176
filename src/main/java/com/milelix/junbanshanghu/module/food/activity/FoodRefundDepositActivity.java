/*
 * Lets a merchant cancel an order and refund its deposit. initLoad reads orderId and the paid
 * amount from the Intent, shows that amount both as the refund and as the ceiling, and starts
 * fetching the cancel reasons into reasonList. In rl_edit a TextWatcher limits the amount to six
 * integer digits and two decimals and mirrors it into the read-only tv_price, and the reason is
 * picked in a bottom dialog that reads reasonList. Confirm validates the amount and the reason,
 * then shopRefundDeposit posts them and, on success, broadcasts a refresh event and closes the
 * screen.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家取消订单退定金
 */
public class FoodRefundDepositActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;//title
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.tv_price)
    TextView tv_price;//退款金额
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.edt_price)
    EditText edt_price;//退款金额编辑框
    @BindView(R.id.tv_max)
    TextView tv_max;//最大可退金额
    @BindView(R.id.tv_reason)
    TextView tv_reason;//取消原因选择
    @BindView(R.id.edt_content)
    EditText edt_content;//取消原因编辑框
    @BindView(R.id.tv_number)
    TextView tv_number;//字数提示
    /**
     * Kept in a field so the dialog's own cancel and confirm listeners can dismiss it.
     */
    TDialog tDialog;

    /**
     * Length caps swapped in by the price watcher: 7 characters while there is no decimal point,
     * and 9 once one is typed, as in "123456.78".
     */
    private InputFilter[] inputFilters7 = {new InputFilter.LengthFilter(7)};
    private InputFilter[] inputFilters9 = {new InputFilter.LengthFilter(9)};
    /**
     * decimalDigits caps the digits after the point, and beforeDigits caps the digits when no
     * point is present.
     */
    private int decimalDigits = 2;
    private int beforeDigits = 6;
    private String orderId = "";
    /**
     * Defaults to "0" in initLoad when absent. It is both the initial refund amount and the upper
     * bound checked on confirm.
     */
    private String actualPayPrice = "";
    /**
     * Filled by getReasonList. The same list instance is handed to the dialog adapter, so it is
     * cleared and refilled rather than replaced.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Holds the pending choice while the reason dialog is open. tv_reason takes it only when the
     * dialog's confirm button is pressed.
     */
    private String select_reason = "";

    @Override
    public void initView() {
        tv_title.setText("退订金");
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter is reset on every change, so deleting the point drops the cap back to
                // 7.
                edt_price.setFilters(inputFilters7);
                if (s.toString().contains(".")) {
                    edt_price.setFilters(inputFilters9);
                    // Trims extra decimals. For "12.345" the length 6, minus 1, minus the point's
                    // index 2, gives 3 digits after the point, so the text becomes "12.34".
                    // setText runs this watcher again with the shortened text.
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                        edt_price.setText(s);
                        edt_price.setSelection(s.length());
                    }
                } else {
                    // Without a point, the 7-character filter still allows a seventh digit, which
                    // is cut back to six: "1234567" becomes "123456".
                    if (s.length() == beforeDigits + 1) {
                        if (!s.toString().endsWith(".")) {
                            s = s.toString().subSequence(0, beforeDigits);
                            edt_price.setText(s);
                            edt_price.setSelection(s.length());
                        }
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edt_price.setText(s);
                    edt_price.setSelection(2);
                }

                // Blocks leading zeros: "05" becomes "0", while "0.5" is kept because its second
                // character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edt_price.setText(s.subSequence(0, 1));
                        edt_price.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the edited amount into the display row with a ￥ prefix, so "12.34" shows
                // as "￥12.34".
                tv_price.setText("￥" + edt_price.getText().toString());
            }
        });
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 50, so 12 characters display as "12/50".
                tv_number.setText(edt_content.getText().toString().length() + "/50");
            }
        });
    }

    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        actualPayPrice = getIntent().getStringExtra("actualPayPrice");
        // A missing or empty extra becomes "0". This keeps the BigDecimal comparison on confirm
        // from parsing an empty string.
        if (actualPayPrice == null || actualPayPrice.isEmpty()) {
            actualPayPrice = "0";
        }
        // Starts in display mode with rl_show visible. The hidden editor is pre-filled with the
        // full amount and its cursor is at the end.
        rl_show.setVisibility(View.VISIBLE);
        rl_edit.setVisibility(View.GONE);
        tv_price.setText("￥" + actualPayPrice);
        edt_price.setText(actualPayPrice);
        edt_price.setSelection(actualPayPrice.length());
        // Tells the merchant the ceiling, for example "可修改金额，最多可申请88.00元" when actualPayPrice is
        // "88.00".
        tv_max.setText("可修改金额，最多可申请" + actualPayPrice + "元");
        // The reasons load asynchronously. Until the response arrives, the dialog lists whatever
        // reasonList holds, which is initially nothing.
        getReasonList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_refund_deposit;
    }


    @OnClick({R.id.rlBack, R.id.tv_update, R.id.tv_finish, R.id.tv_reason, R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rlBack:
            case R.id.tv_cancel:
                finish();
                break;
            // Switches to edit mode and places the cursor after the existing amount.
            case R.id.tv_update://修改金额
                rl_show.setVisibility(View.GONE);
                rl_edit.setVisibility(View.VISIBLE);
                edt_price.requestFocus();
                edt_price.setSelection(edt_price.getText().toString().length());
                break;
            // Returns to display mode. tv_price already reflects the edit through the watcher's
            // afterTextChanged.
            case R.id.tv_finish://完成修改
                rl_show.setVisibility(View.VISIBLE);
                rl_edit.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case R.id.tv_reason://取消原因
                // Ignores a rapid repeat tap so the dialog is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Passes the reason currently shown, so the dialog's adapter starts from it.
                showRefusedReason(tv_reason.getText().toString());
                break;
            case R.id.tv_confirm://确认
                // The checks run in order and stop at the first failure: an empty amount, then an
                // amount not above zero (such as "0.00"), then an amount above actualPayPrice
                // ("60" against "50" shows 最多可申请50元), then no reason chosen.
                if (edt_price.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入有效退款金额");
                    return;
                } else if (new BigDecimal(edt_price.getText().toString()).compareTo(new BigDecimal("0")) <= 0) {
                    ToastUtils.show(context, "请输入有效退款金额");
                    return;
                } else if (new BigDecimal(edt_price.getText().toString()).compareTo(new BigDecimal(actualPayPrice)) > 0) {
                    ToastUtils.show(context, "最多可申请" + actualPayPrice + "元");
                    return;
                } else if (tv_reason.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请选择取消原因");
                    return;
                }
                shopRefundDeposit();
                break;
        }
    }

    /**
     * 取消原因列表
     */
    private void getReasonList() {
        // The dictionary type is appended to the URL to request the refund-deposit reason list.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "commerce_shop_refund_deposit_reason",
                PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(PayTypeBean result) {
                        dissDialog();
                        // Only code 1 replaces the list; any other code leaves the previous
                        // entries in place.
                        if (1 == result.code) {
                            reasonList.clear();
                            reasonList.addAll(result.data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 退款理由选择
     */
    private void showRefusedReason(String select_reason) {
        // The parameter shadows the field of the same name, so the dialog code uses
        // FoodRefundDepositActivity.this.select_reason to reach the field.
        this.select_reason = select_reason;
        (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                //布局
                .setLayoutRes(R.layout.dialog_select_return_food_reason)
                //位置
                .setGravity(Gravity.BOTTOM)
                //背景颜色
                .setDimAmount(0.6f)
                //宽高
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                //监听事件
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        RecyclerView listView = viewHolder.getView(R.id.rv_list);
                        TextView cancelView = viewHolder.getView(R.id.tv_cancel);
                        TextView confirmView = viewHolder.getView(R.id.tv_confirm);

                        listView.setLayoutManager(new LinearLayoutManager(context));
                        FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
                        foodRefundRefusedReasonAdapter.setSelect_reason(FoodRefundDepositActivity.this.select_reason);
                        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
                            @Override
                            public void getName(String name) {
                                // Tapping a row stores the name as the pending choice and redraws
                                // the list with it.
                                FoodRefundDepositActivity.this.select_reason = name;
                                foodRefundRefusedReasonAdapter.setSelect_reason(name);
                                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(foodRefundRefusedReasonAdapter);

                        // Cancel closes the dialog without touching tv_reason. The pending field
                        // is reset from tv_reason the next time the dialog opens.
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty pending choice keeps the dialog open and shows a
                                // prompt.
                                if (FoodRefundDepositActivity.this.select_reason.isEmpty()) {
                                    ToastUtils.show(context, "请选择原因");
                                    return;
                                } else {
                                    tv_reason.setText(FoodRefundDepositActivity.this.select_reason);
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create())
                .show();
    }

    /**
     * 商家取消订单退款
     */
    private void shopRefundDeposit() {
        // In the request body, empName is the nickname saved in SharedPreferences ("" if none) and
        // actualPayPrice carries the possibly edited refund amount. refuseReason holds the chosen
        // reason and refuseOtherReason holds the free text.
        Map<String, Object> map = new HashMap<>();
        map.put("empName", SpUtils.getString(context, "nickName", ""));
        map.put("orderId", orderId);
        map.put("refuseReason", tv_reason.getText().toString());
        map.put("actualPayPrice", edt_price.getText().toString());
        map.put("refuseOtherReason", edt_content.getText().toString());
        RetrofitManager.sendPostRequestJson(CommonService.shopRefundDeposit,
                map,
                OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean result) {
                        dissDialog();
                        // On code 1, the "刷新堂食订单" event lets subscribers reload eat-in orders
                        // before this screen closes. Any other code shows the server message and
                        // keeps the screen open.
                        if (result.code == 1) {
                            EventBus.getDefault().post(new MessageEvent("刷新堂食订单", ""));
                            finish();
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only dissDialog is called, and the form stays as it was
                        // filled in.
                        dissDialog();
                    }
                });
    }
}
