/*
 * Lets the user request a refund for one order. The amount is editable and is handed to
 * InputFilterMinMax with bounds 0 and the order total. The reason comes from a bottom list dialog
 * whose entries are fetched from a server dictionary. Two fields are shared between the dialog and
 * submit: pos is the highlighted row in reasonList, and cancelReasonCode is the label confirmed
 * with the dialog's OK button. Submit refuses to send until a reason has been confirmed. It then
 * POSTs JSON with the note, order id, amount text and reason. On code 1 it posts a MessageEvent
 * and finishes; any other code shows the server's message.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.payrepair.view.InputFilterMinMax;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderInputView;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderSelectView;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PPOrderPaybackStartActivity extends BaseActivity {
    /**
     * The total is sent as a double extra under "totalprice" and becomes both the default amount
     * and the upper bound.
     */
    public static void start(Context context,String orderid,double totalPrice) {
        context.startActivity(new Intent(context,PPOrderPaybackStartActivity.class)
                .putExtra("orderid",orderid)
                .putExtra("totalprice",totalPrice));
    }


    @BindView(R.id.priceText)
    EditText inputPriceEt;
    @BindView(R.id.editTextLl)
    LinearLayout editLl;

    @BindView(R.id.paybackdesc)
    TextView paybackDesc;

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.inputView)
    PPOrderInputView inputView;
    @BindView(R.id.selectView)
    PPOrderSelectView selectView;

    private String orderid;
    private double totalPrice;
    private TDialog tDialog;
    /**
     * The selected row index, -1 when none. It persists across dialog openings and is reapplied to
     * each new adapter through clearOtherChecked.
     */
    private int pos = -1;
    /**
     * Stays empty until the dialog's OK confirms a row, and the submit guard checks for that. It
     * holds the reason's dictLabel, which is sent as "reason".
     */
    private String cancelReasonCode = "";
    /**
     * The same list instance backs every ReasonAdapter built in showDia and is refilled in place
     * by getHouseMapList.
     */
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();

    @Override
    public void initView() {
        orderid =getIntent().getStringExtra("orderid");
        // A missing extra gives 0, so the amount bounds collapse to 0 and 0.
        totalPrice = getIntent().getDoubleExtra("totalprice",0);

        inputPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputPriceEt.setFilters(new InputFilterMinMax[]{ new InputFilterMinMax(0,totalPrice)});
        // The default amount is the full total, formatted by string concatenation: 25.5 shows as
        // "25.5" and 100 shows as "100.0".
        inputPriceEt.setText(""+totalPrice);

        // Tapping the row makes the field focusable, focuses it and moves the cursor after the
        // last character.
        editLl.setOnClickListener((View v) -> {
            inputPriceEt.setFocusable(true);
            inputPriceEt.setFocusableInTouchMode(true);
            inputPriceEt.requestFocus();
            inputPriceEt.setSelection(inputPriceEt.getText().length());
            // The keyboard toggle runs 100 ms later on a Timer thread, after the focus request
            // above.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 100);
        });

        selectView.setOnClickListener(v -> showDia());

        // Uses the same formatting as the default amount, so a total of 80 reads "最多可申请80.0元".
        paybackDesc.setText("可修改金额，最多可申请"+totalPrice+"元");

        submit.setOnClickListener(v->{

            // Blocks submission until a reason has been confirmed through the dialog's OK button.
            if (cancelReasonCode.isEmpty()){
                ToastUtils.show(context,"请选择退款原因");
                return;
            }

            Map<String,Object> paraMap = new HashMap<>();
            paraMap.put("info" ,inputView.getInputString());
            paraMap.put("orderId", orderid);
            // The amount is sent as the field's raw text, not as a parsed number.
            paraMap.put("price" ,inputPriceEt.getText().toString());
            paraMap.put("reason" , cancelReasonCode);

            RetrofitManager.sendPostRequestJson(CommonService.pporderPayback, paraMap, BaseRequestResult.class,
                    new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onResult(BaseRequestResult bean) {

                            // Code 1 is treated as success; any other code shows the server's msg
                            // and keeps the screen open.
                            if (bean.code == 1){
                                // Broadcasts the MessageEvent on the default EventBus before
                                // closing this screen.
                                EventBus.getDefault().post(
                                        new MessageEvent("退款完成刷新订单列表",""));
                                finish();
                            }else {
                                ToastUtils.show(context,bean.msg);
                            }

                        }

                        @Override
                        public void onAfterFailure() {

                        }
                    });

        });

    }


    /**
     * Each call builds a new dialog and stores it in tDialog so the button listeners can dismiss
     * it. Closing with cancel or the close icon leaves cancelReasonCode unchanged, although pos
     * keeps any row that was clicked.
     */
    private void showDia() {

        (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvData,"选择单位");

                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));

                        // A new adapter wraps the shared reasonList, so it shows whatever entries
                        // are already loaded.
                        ReasonAdapter reasonAdapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        // Reapplies the earlier choice through ReasonAdapter's static
                        // clearOtherChecked, passing -1 when none was made.
                        ReasonAdapter.clearOtherChecked(pos);
                        rv_list.setAdapter(reasonAdapter);
                        // The reasons are fetched again on every opening; the list fills in when
                        // the response arrives.
                        getHouseMapList(reasonAdapter);

                        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //直接主线程刷新数据
                                if (pos != position) {
                                    // Clicking the row that is already selected skips this and
                                    // changes nothing.
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    reasonAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // With no row highlighted, cancelReasonCode keeps its previous
                                // value and the check below shows the prompt instead.
                                if (pos != -1) {
                                    cancelReasonCode = reasonList.get(pos).dictLabel;
                                }

                                if (cancelReasonCode.isEmpty() || pos == -1){
                                    ToastUtils.show(context,"请选择退款原因");
                                }else {
                                    // Shows the chosen label on the select row; the dialog closes
                                    // only on this path.
                                    selectView.setPeopleName(reasonList.get(pos).dictLabel);
                                    tDialog.dismiss();
                                }
                            }
                        });

                    }
                })
                .create())
                .show();
    }

    /**
     * Sends a GET to the dictionary endpoint with the dict type appended to the path. On code 1 it
     * replaces reasonList's contents in place and refreshes the given adapter; other codes leave
     * the list as it was. dissDialog is called on both the result and the failure path.
     */
    private void getHouseMapList(ReasonAdapter adapter) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"commerce_shop_refund_reason", ReasonBean.class,
                new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ReasonBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            reasonList.clear();
                            reasonList.addAll(bean.data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Nothing is loaded here; the reasons are fetched when the dialog opens.
     */
    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pporder_payback_start;
    }

}
