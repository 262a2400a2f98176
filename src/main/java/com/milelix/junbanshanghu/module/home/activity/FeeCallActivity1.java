/*
 * Loads the estate's fee items into a RecyclerView and opens an asset screen for the tapped item.
 * initLoad() reads the mode, sets the title, takes estateId from SpUtils, attaches the adapter
 * over the shared list bean and requests the data. The response refills that same list in place
 * and notifies the adapter, so the adapter never has to be replaced.
 */
package com.milelix.junbanshanghu.module.home.activity;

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

/**
 * Lists the fee types of the stored estate for binding fees to assets. "type" from the intent:
 * "noPay" (资产绑定费项) opens the assets not yet bound to the tapped fee, houses or parking places
 * by its asset type; "yesPay" (资产解绑费项) opens the bound assets to unbind them.
 */
public class FeeCallActivity1 extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    FeeCallAdapter adapter;
    /**
     * Backs the adapter directly; it is cleared and refilled, never reassigned, since the adapter
     * was built over this instance.
     */
    private List<FeeCallBean.DataDTO> bean = new ArrayList<>();
    private String estateId = "";
    /**
     * Stays empty when the intent carries no type, which selects the binding mode.
     */
    private String type = "";

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // A null extra keeps the empty default, and the checks below are written as
        // "yesPay".equals(type) so they never call a method on null.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if ("yesPay".equals(type)) {
            title.setText("资产解绑费项");
        } else {
            title.setText("资产绑定费项");
        }
        // An empty estateId is not checked; the request then goes to billTypeList with nothing
        // appended.
        estateId = SpUtils.getString(this, "estateId", "");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeeCallAdapter(R.layout.rv_item_fee, bean);
        rv.setAdapter(adapter);
        load();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes bean, the list the adapter displays, so the tapped row and
                // the item read here match.
                FeeCallBean.DataDTO item = bean.get(i);
                Intent intent;
                // In unbind mode the asset type is not consulted and every item goes to
                // BoundAccountActivity1; only binding mode splits PARKING from the rest.
                if ("yesPay".equals(type)) {
                    intent = new Intent(FeeCallActivity1.this, BoundAccountActivity1.class);
                } else if ("PARKING".equals(item.getAssetType())) {
                    intent = new Intent(FeeCallActivity1.this, UnboundAccountActivity2.class);
                } else {
                    intent = new Intent(FeeCallActivity1.this, UnboundAccountActivity1.class);
                }
                // The same four extras are sent to whichever of the three screens was picked.
                startActivity(intent
                        .putExtra("feeId", item.getId())
                        .putExtra("feeName", item.getChargeName())
                        .putExtra("assetType", item.getAssetType())
                        .putExtra("chargeType", item.getChargeType()));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_call;
    }

    private void load() {
        RetrofitManager.sendGetRequest(CommonService.billTypeList + estateId,
                FeeCallBean.class,
                new RetrofitManager.AbstractResultHandler<FeeCallBean>(this) {
                    @Override
                    public void onResult(FeeCallBean result) {
                        // Only code 1 replaces the list; any other code leaves the previous items
                        // on screen with no message.
                        if (1 == result.getCode()) {
                            bean.clear();
                            bean.addAll(result.getData());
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
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
