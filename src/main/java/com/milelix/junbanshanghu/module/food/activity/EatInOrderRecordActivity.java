/*
 * Shows the operation history of one eat-in order. initLoad parses the JSON string passed in the
 * launching Intent under "data" into a RecordBean and hands its recordList to a vertical
 * RecyclerView adapter. It then shows either the list or the tvResult message, depending on
 * whether any records exist. The back button only closes the screen.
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
import com.milelix.junbanshanghu.module.food.adapter.EatInOrderRecordAdapter;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;

/**
 * 订单操作记录
 */
public class EatInOrderRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvResult)
    TextView tvResult;

    @Override
    public void initView() {
        tv_title.setText("订单操作记录");
    }

    @Override
    public void initLoad() {
        String data = getIntent().getStringExtra("data");
        EatInOrderBean.DataBean.RecordBean recordBean = new Gson().fromJson(data, EatInOrderBean.DataBean.RecordBean.class);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the list reference itself, which may be null. Its size is passed
        // separately, and setSize is given 0 when recordList is null.
        EatInOrderRecordAdapter eatInOrderAdapter = new EatInOrderRecordAdapter(R.layout.item_eat_in_order_record, recordBean.recordList);
        eatInOrderAdapter.setSize(recordBean.recordList == null ? 0 : recordBean.recordList.size());
        recycler.setAdapter(eatInOrderAdapter);
        // A null list and an empty list both show tvResult and hide the RecyclerView. A list with
        // 3 records hides tvResult and shows the list.
        if (recordBean.recordList!=null && recordBean.recordList.size() > 0){
            tvResult.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }else {
            tvResult.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eat_in_order_record;
    }


    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rlBack:
                finish();
                break;
        }
    }

}
