/*
 * Shows the list of refund negotiation records for one refund, read from JSON passed in the
 * launching intent, with a back control that closes the screen.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRecordAdapter;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;

public class FoodRefundRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private String type;

    @Override
    public void initView() {
        tv_title.setText("退款协商记录");
    }

    @Override
    public void initLoad() {
        // The caller must supply a "data" extra holding a FoodRefundDetailBean.DataBean as JSON,
        // with a non-null commerceRefundRecordList, because the bean and its list are read without
        // checks.
        String data = getIntent().getStringExtra("data");
        type = getIntent().getStringExtra("type");
        FoodRefundDetailBean.DataBean bean = new Gson().fromJson(data, FoodRefundDetailBean.DataBean.class);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        FoodRefundRecordAdapter foodRefundRecordAdapter = new FoodRefundRecordAdapter(R.layout.item_food_refund_record, bean.commerceRefundRecordList);
        // The adapter also receives the refund price, the record count and the "type" extra. The
        // type is null if the caller did not send it.
        foodRefundRecordAdapter.setPrice(bean.refundPrice);
        foodRefundRecordAdapter.setSize(bean.commerceRefundRecordList.size());
        foodRefundRecordAdapter.setType(type);
        recycler.setAdapter(foodRefundRecordAdapter);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View v) {
        // Only rlBack is bound to this handler, and it closes the screen.
        if (v.getId() == R.id.rlBack) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_refund_record;
    }
}
