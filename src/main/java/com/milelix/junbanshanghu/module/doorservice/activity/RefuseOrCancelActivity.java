/*
 * Lets the user pick a reason from a list fetched from the server, with a text box beside it.
 * initLoad reads orderId from the intent and requests the list; onResult refills reasonList in
 * place and refreshes the adapter, which shares that list. Choosing an item calls back into
 * getName, which stores the label in select_reason, looks up the matching code in cancelReason and
 * marks that item selected. Confirm is blocked on a fast double tap or while no reason is chosen.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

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
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class RefuseOrCancelActivity extends BaseActivity {

    @BindView(R.id.tv_code_number)
    TextView tv_code_number;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.edt_reason)
    EditText edt_reason;
    private String orderId;
    /**
     * Label of the chosen reason; the empty string means nothing has been chosen yet, which the
     * confirm check relies on.
     */
    private String select_reason = "";
    /**
     * Shared with the adapter and filled in place in onResult, so the adapter sees new items after
     * notifyDataSetChanged.
     */
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    private FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter;
    /**
     * The dictValue of the chosen reason, found by matching its label in reasonList.
     */
    String cancelReason = "";

    @Override
    public void initView() {
        tv_title.setText("取消原因");
        rv_reason.setLayoutManager(new LinearLayoutManager(context));
        foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
        // Starts with no item marked as selected.
        foodRefundRefusedReasonAdapter.setSelect_reason("");
        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
            @Override
            public void getName(String s) {
                select_reason = s;
                // Scans every item without stopping at a match, so if two items share a label the
                // later one's dictValue wins; with items A→1 and B→2, picking B leaves
                // cancelReason as 2. If nothing matches, cancelReason keeps its old value.
                for (int i = 0; i < reasonList.size(); i++) {
                    if (select_reason.equals(reasonList.get(i).dictLabel)) {
                        cancelReason = reasonList.get(i).dictValue;
                    }
                }
                // The adapter gets the new label and is redrawn in full, so every row is bound
                // again against it.
                foodRefundRefusedReasonAdapter.setSelect_reason(s);
                foodRefundRefusedReasonAdapter.notifyDataSetChanged();

            }
        });
        rv_reason.setAdapter(foodRefundRefusedReasonAdapter);
    }

    @Override
    public void initLoad() {
        // Null if the caller put no orderId extra.
        orderId = getIntent().getStringExtra("orderId");
        getReasonList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refuse_or_cancel;
    }




    @OnClick({R.id.rlBack, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_confirm:
                // A tap that comes too soon after the last one is ignored.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // select_reason starts empty and only getName sets it, so this holds until the
                // user picks a reason.
                if (select_reason.isEmpty()) {
                    ToastUtils.show(context, "请选择取消原因");
                    return;
                }
                break;


        }
    }


    /**
     * 获取取消原因列表
     */
    private void getReasonList() {
        // The dict type string is appended to the base path, and the response is parsed as
        // PayTypeBean.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "delivery_master_cancel_order", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onResult(PayTypeBean result) {
                // The dialog is dismissed on every result, before the code is checked.
                dissDialog();
                // Only code 1 replaces the items; any other code leaves the old list showing.
                // clear then addAll keeps the same list object the adapter holds.
                if (1 == result.code) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
                    foodRefundRefusedReasonAdapter.notifyDataSetChanged();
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

}
