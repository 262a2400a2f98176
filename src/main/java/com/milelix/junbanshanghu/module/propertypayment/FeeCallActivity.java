/*
 * Shows a list of fee types for the estate saved in preferences and opens a screen for the tapped
 * item, chosen by the type extra: the reminder list or the payment status screen. initLoad sets
 * the title from type, fetches the list and installs the click handler. The adapter and the
 * request share the bean list, so the screen updates when the request adds to that list and
 * notifies the adapter.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.propertypayment.adapter.FeeCallAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class FeeCallActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    FeeCallAdapter adapter;
    /**
     * Backing list passed to the adapter by reference. It only grows, because load appends without
     * clearing.
     */
    private List<FeeCallBean.DataDTO> bean = new ArrayList<>();
    private String estateId = "";
    private String type = "";

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // Without a type extra, type stays "" and falls into the else branch below.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // Only "2" gets the payment status title; "1", "" and every other value show the fee
        // reminder title.
        if ("1".equals(type)) {
         title.setText("费用催缴管理");
        } else if ("2".equals(type)){
            title.setText("缴费状态管理");
        }else {
            title.setText("费用催缴管理");
        }
        // Defaults to "" when nothing is stored; the value is appended directly to the request
        // path.
        estateId = SpUtils.getString(this, "estateId", "");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before load runs, because the response handler calls
        // notifyDataSetChanged on it.
        adapter = new FeeCallAdapter(R.layout.rv_item_fee, bean);
        rv.setAdapter(adapter);
        load();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i indexes bean, which is the adapter's own list, so positions line up. Types
                // other than "1" and "2" open nothing.
                if ("1".equals(type)) {
                    startActivity(
                            new Intent(FeeCallActivity.this, FeeCallListActivity.class)
                                    .putExtra("assetType", bean.get(i).getAssetType())
                                    .putExtra("feeId", bean.get(i).getId())
                    );
                } else if ("2".equals(type)){
                    startActivity(
                            new Intent(FeeCallActivity.this, PaymentStatusManagementActivity.class)
                                    .putExtra("assetType", bean.get(i).getAssetType())
                                    .putExtra("chargeType", bean.get(i).getChargeType())
                                    .putExtra("feeId", bean.get(i).getId())
                    );
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_call;
    }


    /**
     * On a response with code 1, appends its data and refreshes the list. Any other code, and any
     * failure, leaves the list unchanged.
     */
    private void load() {
        RetrofitManager.sendGetRequest(CommonService.billTypeList + estateId,
                FeeCallBean.class,
                new RetrofitManager.AbstractResultHandler<FeeCallBean>(this) {
                    @Override
                    public void onResult(FeeCallBean bean) {
                        if (1 == bean.getCode()) {
                            FeeCallActivity.this.bean.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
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

    @OnClick(R.id.rlBack)
    public void onClick(View view) {
        // Only the back view is bound to this handler, so any other id falls through without
        // effect.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
