/*
 * Shows the steps of one order as a vertical list. initLoad first binds the RecyclerView to an
 * adapter backed by the list field, then parses the JSON extra with Gson; if the parsed bean
 * carries steps, it appends them and tells the adapter to redraw. The back button only finishes
 * the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.OrderProgressAdapter;
import com.milelix.junbanshanghu.module.home.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 订单进度
 * */
/**
 * Timeline of a door-to-door service order. OrderDetailsActivity passes its whole detail as JSON
 * in "data"; the steps are its disInfos.
 */
public class OrderProgressActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Owned by this activity and given to the adapter by reference in initLoad, so steps are added
     * here and announced with notifyDataSetChanged instead of being handed to the adapter again.
     */
    private List<OrderDetailBean.DataBean.DisInfosBean> list = new ArrayList<>();
    private OrderProgressAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_progress;
    }

    @Override
    public void initView() {
        title.setText("订单进度");
    }

    @Override
    public void initLoad() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderProgressAdapter(R.layout.order_progress_item, list);
        rvList.setAdapter(adapter);

        // The detail is "null" when OrderDetailsActivity had not loaded yet; nothing is shown then.
        String data = getIntent().getStringExtra("data");
        // Returning here keeps the adapter attached but empty, so the screen still shows its title
        // and back button.
        if (data == null || data.isEmpty()) {
            return;
        }
        OrderDetailBean bean = new Gson().fromJson(data, OrderDetailBean.class);
        // Every level of the bean can be absent in the JSON, so the whole chain is checked before
        // copying; a detail without steps leaves the list empty rather than failing.
        if (bean != null && bean.data != null && bean.data.disInfos != null) {
            list.addAll(bean.data.disInfos);
            adapter.notifyDataSetChanged();
        }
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
