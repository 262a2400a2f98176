/*
 * Lists fee types for the saved estate, merged from two requests, and opens a screen for the
 * tapped item: the unpaid bill screen or the paid bill list, chosen by the type extra. initView
 * sets the title from type, then initLoad builds the list, starts both requests and installs the
 * click handler. Both responses append to the one list the adapter shows, so the final order
 * depends on which reply arrives first.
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
import com.milelix.junbanshanghu.module.home.activity.PayedListActivity;
import com.milelix.junbanshanghu.module.propertypayment.adapter.FeeCallAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class FeeCallAndLifeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    FeeCallAdapter adapter;
    private String type = "";
    /**
     * Shared with the adapter and filled by both load and loadLife; entries are never removed.
     */
    private List<FeeCallBean.DataDTO> bean = new ArrayList<>();
    private String estateId = "";

    @Override
    public void initView() {
        // The caller must pass a type extra, because equals is called on it directly below.
        type = getIntent().getStringExtra("type");

        // Exactly "1" shows the unpaid bills title; every other value, including "2", shows the
        // paid bills title.
        if (type.equals("1")) {
            title.setText("未缴账单管理");
        } else {
            title.setText("已缴账单管理");
        }
    }

    @Override
    public void initLoad() {

        estateId = SpUtils.getString(this, "estateId", "");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Created before the two requests so their handlers can notify it.
        adapter = new FeeCallAdapter(R.layout.rv_item_fee, bean);
        rv.setAdapter(adapter);
        // The two requests are not chained. Each appends its own data when it succeeds, so if one
        // fails the list still holds the other's items.
        load();
        loadLife();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Both targets receive the same three extras, taken from the tapped entry. A type
                // other than "1" or "2" opens nothing, even though a title was set.
                if ("1".equals(type)) {
                    startActivity(
                            new Intent(FeeCallAndLifeActivity.this, UnpaidBillsActivity.class)
                                    .putExtra("assetType", bean.get(i).getAssetType())
                                    .putExtra("chargeType", bean.get(i).getChargeType())
                                    .putExtra("feeId", bean.get(i).getId())
                    );
                } else if ("2".equals(type)){
                    startActivity(
                            new Intent(FeeCallAndLifeActivity.this, PayedListActivity.class)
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
        return R.layout.activity_fee_call_life;
    }


    /**
     * Fetches the billing fee types; a response with code 1 appends its data and refreshes the
     * list.
     */
    private void load() {
        RetrofitManager.sendGetRequest(CommonService.billTypeList + estateId,
                FeeCallBean.class,
                new RetrofitManager.AbstractResultHandler<FeeCallBean>(this) {
                    @Override
                    public void onResult(FeeCallBean bean) {
                        if (1 == bean.getCode()) {
                            FeeCallAndLifeActivity.this.bean.addAll(bean.getData());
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

    /**
     * Same handling as load but against the life list path. The reply is parsed with the same bean
     * class, so both sources fit one adapter.
     */
    private void loadLife() {
        RetrofitManager.sendGetRequest(CommonService.findLifeList + estateId,
                FeeCallBean.class,
                new RetrofitManager.AbstractResultHandler<FeeCallBean>(this) {
                    @Override
                    public void onResult(FeeCallBean bean) {
                        if (1 == bean.getCode()) {
                            FeeCallAndLifeActivity.this.bean.addAll(bean.getData());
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
