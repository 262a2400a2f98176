/*
 * Lets the merchant cancel an order: they pick a cancel reason from a bottom list dialog and add
 * free text, and both are posted with the order id. The reason list lives in dataBeans, which the
 * dialog's adapter, its item clicks and both submit handlers share. Each time the dialog opens it
 * reloads the reasons from a dictionary lookup and keeps the earlier choice by its label. On a
 * success code the screen posts two EventBus messages and finishes; any other code shows the
 * server message.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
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
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.payrepair.adapter.ReturnOrderResonAdapter;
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

import org.greenrobot.eventbus.EventBus;

public class PPOrderCancelActivity extends BaseActivity {
    @BindView(R.id.selectView)
    PPOrderSelectView selectView;//取消原因
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.inputView)
    PPOrderInputView inputView;
    private String orderId;
    /**
     * At most one entry has isChoose set, because an item click clears every flag before setting
     * one.
     */
    private List<ReasonBean.DataBean> dataBeans = new ArrayList<>(); //取消原因接口返回
    TDialog tDialog;//取消原因弹框
    public static void start(Context context, String orderId) {
        context.startActivity(new Intent(context, PPOrderCancelActivity.class).putExtra("orderid", orderId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pporder_cancel;
    }

    @Override
    public void initView() {
        // The order id passed by start under the key orderid; null if the screen is opened without
        // it.
        orderId = getIntent().getStringExtra("orderid");
        selectView.setOnClickListener(view->{showDateType();});
        submit.setOnClickListener(view->{
            // Falls back to an empty reason when nothing is chosen; if several entries were
            // marked, the last one in the list would win.
            String cancelReason ="";
            for (ReasonBean.DataBean dataBean : dataBeans) {
                if(dataBean.isChoose()){
                    cancelReason = dataBean.dictLabel;
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("cancelInfo", inputView.getInputString());
            params.put("cancelReason", cancelReason);
            params.put("orderId", orderId);
            RetrofitManager.sendPostRequestJson(CommonService.pporderCancel, params,
                    BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onResult(BaseRequestResult result) {
                            if (result.code == 1) {
                                // Both events are posted before finish closes the screen.
                                EventBus.getDefault().post(new MessageEvent("退款完成刷新订单列表",""));
                                EventBus.getDefault().post(new MessageEvent("接单完成结束订单详情页面",""));
                                finish();
                            } else {
                                ToastUtils.show(context, result.msg);
                            }
                        }

                        @Override
                        public void onAfterFailure() {

                        }
                    });
        });
    }

    @Override
    public void initLoad() {

    }


    private void showDateType() {
        // A new dialog is built on every tap and stored in tDialog, so the cancel and submit
        // buttons dismiss the latest one.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_selectresendpeople)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {  //绑定控件
                    @Override
                    public void bindView(BindViewHolder holder) {
                        RecyclerView recyclerView = holder.getView(R.id.peopleRecycler);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        // The adapter is given dataBeans itself, which the reason request below
                        // refills in place.
                        ReturnOrderResonAdapter returnOrderResonAdapter = new ReturnOrderResonAdapter(R.layout.item_pporder_cancelreason1,dataBeans);
                        recyclerView.setAdapter(returnOrderResonAdapter);
                        returnOrderResonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Clearing every flag first keeps a single reason chosen.
                                for (ReasonBean.DataBean dataBean : dataBeans) {
                                    dataBean.setChoose(false);
                                }
                                dataBeans.get(position).setChoose(true);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // The dictionary type name is appended directly to the base path.
                        String url = CommonService.getDictDataListByDictType+"pridRepair-cancel-reason";
                        RetrofitManager.sendGetRequest(url, ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onResult(ReasonBean bean) {
                                // dissDialog runs for every response, success or not, before the
                                // code is checked.
                                dissDialog();
                                if (1 == bean.code) {
                                    // The previous choice is remembered by label because the list
                                    // is refilled with new objects. If the new data still has an
                                    // entry with that label, it is marked again; otherwise no
                                    // reason stays chosen.
                                    String chosenLabel = null;
                                    for (ReasonBean.DataBean dataBean : dataBeans) {
                                        if (dataBean.isChoose()) {
                                            chosenLabel = dataBean.dictLabel;
                                        }
                                    }
                                    // Cleared and refilled rather than reassigned, so the adapter
                                    // and the submit handlers keep reading the same list.
                                    dataBeans.clear();
                                    dataBeans.addAll(bean.data);
                                    for (ReasonBean.DataBean dataBean : dataBeans) {
                                        if (chosenLabel != null && chosenLabel.equals(dataBean.dictLabel)) {
                                            dataBean.setChoose(true);
                                        }
                                    }
                                    returnOrderResonAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
                        holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        holder.getView(R.id.submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The label is shown only if a reason is chosen; with none chosen,
                                // the field keeps its earlier text and the dialog still closes.
                                for (ReasonBean.DataBean dataBean : dataBeans) {
                                    if (dataBean.isChoose()){
                                        selectView.setPeopleName(dataBean.dictLabel);
                                    }
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
