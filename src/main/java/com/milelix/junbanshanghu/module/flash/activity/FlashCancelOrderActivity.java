/*
 * Fires two requests one after the other when the screen opens: one for the cost and refund of
 * cancelling the order named by the "orderId" extra, and one for the cancel reasons under the
 * dictionary type delivery_master_cancel_order. Tapping a reason row stores its dictValue in
 * cancelReason. The confirm button requires that value before masterCancelOrder sends it with the
 * order id and the free-text remark. The reason list and the adapter share one List instance, so
 * new reasons appear by refilling that list and notifying the adapter.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.flash.bean.MasterCancelOrderMoneyBean;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The station cancels an errand order (from the exception handling screen): it shows what the
 * cancellation costs and what is refunded, the reason is picked from the server's list and may be
 * explained in up to 50 characters. On success "刷新取消订单详情" closes the handling screen and
 * refreshes the lists.
 */
public class FlashCancelOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;
    @BindView(R.id.edt_reason)
    EditText edt_reason;
    @BindView(R.id.tv_code_number)
    TextView tv_code_number;

    private String orderId;
    /**
     * Shared with reasonAdapter by reference; getReasonList clears and refills this same list
     * instead of assigning a new one, so the adapter keeps seeing the current rows.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();
    private FoodRefundRefusedReasonAdapter reasonAdapter;
    /**
     * dictValue of the chosen reason; empty until a row is tapped.
     */
    private String cancelReason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_cancel_order;
    }

    @Override
    public void initView() {
        tv_title.setText("取消订单");
        rv_reason.setLayoutManager(new LinearLayoutManager(context));
        reasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
        // Starts with no highlighted row, matching the empty cancelReason.
        reasonAdapter.setSelect_reason("");
        reasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
            @Override
            public void getName(String s) {
                // Maps the tapped label back to its dictValue. With duplicate labels the last
                // match wins; if no label matches, cancelReason keeps its previous value while the
                // highlight still moves to s.
                for (int i = 0; i < reasonList.size(); i++) {
                    if (s.equals(reasonList.get(i).dictLabel)) {
                        cancelReason = reasonList.get(i).dictValue;
                    }
                }
                // The adapter highlights by label, so the whole list is redrawn to move the check
                // mark from the old row to the new one.
                reasonAdapter.setSelect_reason(s);
                reasonAdapter.notifyDataSetChanged();
            }
        });
        rv_reason.setAdapter(reasonAdapter);
        // Caps the remark at 50 characters, so the counter below reads at most 50/50.
        edt_reason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        edt_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the field's whole text after each change, e.g. typing a fifth character
                // shows 5/50; longer pasted text is cut by the filter before it is counted.
                tv_code_number.setText(edt_reason.getText().toString().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initLoad() {
        // Must be read before the two requests below, which both send it; a missing extra leaves
        // orderId null.
        orderId = getIntent().getStringExtra("orderId");
        getCancelMoney();
        getReasonList();
    }

    @OnClick({R.id.rlBack, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                // Drops a tap that follows the previous one too closely, so the cancel request is
                // not sent twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // cancelReason is only filled by tapping a reason row, so this blocks submitting
                // before a choice is made.
                if (cancelReason.isEmpty()) {
                    ToastUtils.show(context, "请选择取消原因");
                    return;
                }
                masterCancelOrder();
                break;
        }
    }

    /**
     * 查询取消订单价格: money is what the cancellation costs, refundMoey what the user gets back.
     */
    private void getCancelMoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(CommonService.masterCancelOrderMoney, map, MasterCancelOrderMoneyBean.class, new RetrofitManager.AbstractResultHandler<MasterCancelOrderMoneyBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MasterCancelOrderMoneyBean bean) {
                // Both amounts are shown as the server returns them; on any other code the toast
                // shows the server message and the labels are left unchanged.
                if (bean.code == 1 && bean.data != null) {
                    tv_money.setText("取消费用：¥" + bean.data.money);
                    tv_refund_money.setText("退还用户：¥" + bean.data.refundMoey);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void getReasonList() {
        // The loading dialog is closed on both the result and the failure path; the price request
        // shows no dialog.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "delivery_master_cancel_order", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onResult(PayTypeBean result) {
                dissDialog();
                // Only a code of 1 replaces the rows; any other code keeps the current list and
                // shows no message.
                if (1 == result.code) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
                    reasonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * 总部取消订单
     */
    private void masterCancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cancelReason", cancelReason);
        // The remark is optional and is sent as an empty string when nothing was typed.
        map.put("cancelReasonRemark", edt_reason.getText().toString());
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.masterCancelOrder, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "订单已取消");
                    // MessageEvent carries its type as a plain string, so any change to this text
                    // must be matched in its receivers.
                    EventBus.getDefault().post(new MessageEvent("刷新取消订单详情", ""));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // A network failure only closes the dialog; the screen stays open so the user can
                // try again.
                dissDialog();
            }
        });
    }
}
