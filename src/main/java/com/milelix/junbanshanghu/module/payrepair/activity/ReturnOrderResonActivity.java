/*
 * Collects a refusal reason and a note for a paid-repair refund and posts them to the refund-deny
 * endpoint. The reason picker is a bottom dialog whose list, dataBeans, is fetched from the
 * dictionary each time it opens. Tapping marks one item through its choose flag, and confirm
 * copies that item's dictLabel into denyReason and the select view. Submit requires denyReason,
 * sends it with the free text, and closes the screen when the server answers with code 1.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Refuses a paid-repair refund request with a reason picked from a dictionary list and optional
 * free text.
 */
public class ReturnOrderResonActivity extends BaseActivity {

    private TitleBackView titleBack;
    private PPOrderSelectView selectView;//拒绝原因
    private PPOrderInputView inputView;//补充说明
    private TextView submit;

    /**
     * Read from the "id" extra put by start; it goes into the query string of the deny request.
     */
    private String refundId;
    /**
     * The picker's list; the item picked there has choose set.
     */
    private List<ReasonBean.DataBean> dataBeans = new ArrayList<>();
    private TDialog tDialog;
    /**
     * The reason confirmed in the picker, as shown in selectView; empty until one is confirmed.
     */
    private String denyReason = "";

    public static void start(Context context, String refundId) {
        context.startActivity(new Intent(context, ReturnOrderResonActivity.class).putExtra("id", refundId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_order_reson;
    }

    @Override
    public void initView() {
        refundId = getIntent().getStringExtra("id");
        titleBack = (TitleBackView) findViewById(R.id.titleBack);
        selectView = (PPOrderSelectView) findViewById(R.id.selectView);
        inputView = (PPOrderInputView) findViewById(R.id.inputView);
        submit = (TextView) findViewById(R.id.submit);

        titleBack.setTitleText("拒绝退款");
        selectView.setTitleText("拒绝原因");
        selectView.setOnClickListener(view -> showReasons());
        submit.setOnClickListener(view -> submit());
    }

    /**
     * Nothing loads up front; reasons arrive only when the picker opens.
     */
    @Override
    public void initLoad() {

    }

    private void submit() {
        // denyReason stays empty until a reason is confirmed in the picker.
        if (TextUtils.isEmpty(denyReason)) {
            ToastUtils.show(context, "请选择拒绝原因");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("denyReason", denyReason);
        // denyInfo is the note as PPOrderInputView returns it, sent with or without content.
        params.put("denyInfo", inputView.getInputString());
        // As with approving, the refund id goes in the query string.
        RetrofitManager.sendPostRequestJson(Constant.REFUNDDENY + "?refundId=" + refundId, params,
                BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult result) {
                        // Only code 1 counts as done; any other code shows the server's msg and
                        // keeps the screen for another attempt. No progress dialog is shown, and a
                        // network failure leaves the screen as it was.
                        if (result.code == 1) {
                            ToastUtils.show(context, "已拒绝退款");
                            finish();
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Builds and shows the reason picker; the reasons are fetched each time it opens.
     */
    private void showReasons() {
        // Each call builds a new dialog and adapter around the same dataBeans list; tapping
        // outside does not close it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_selectresendpeople)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        RecyclerView recyclerView = holder.getView(R.id.peopleRecycler);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        ReturnOrderResonAdapter resonAdapter = new ReturnOrderResonAdapter(R.layout.item_pporder_cancelreason1, dataBeans);
                        recyclerView.setAdapter(resonAdapter);
                        resonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single choice: every item is cleared before the tapped one is
                                // set, so tapping row 2 after row 0 leaves only row 2 chosen.
                                for (ReasonBean.DataBean dataBean : dataBeans) {
                                    dataBean.setChoose(false);
                                }
                                dataBeans.get(position).setChoose(true);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // The dictionary type is appended to the base path; the request goes out
                        // after the adapter is attached, so the list shows the earlier items until
                        // the reply arrives.
                        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "pridRepair-refuse-reason", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onResult(ReasonBean bean) {
                                if (1 == bean.code) {
                                    // The list is replaced with the fetched items, so a choice
                                    // tapped before the reply comes is lost with the old objects.
                                    dataBeans.clear();
                                    dataBeans.addAll(bean.data);
                                    resonAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onAfterFailure() {

                            }
                        });
                        // Cancel keeps the earlier denyReason.
                        holder.getView(R.id.cancel).setOnClickListener(v -> tDialog.dismiss());
                        holder.getView(R.id.submit).setOnClickListener(v -> {
                            // At most one item is chosen, so the reason is set once; with none
                            // chosen, denyReason and the select view keep their earlier values and
                            // the dialog still closes.
                            for (ReasonBean.DataBean dataBean : dataBeans) {
                                if (dataBean.isChoose()) {
                                    denyReason = dataBean.dictLabel;
                                    selectView.setPeopleName(denyReason);
                                }
                            }
                            tDialog.dismiss();
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
