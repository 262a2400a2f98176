/*
 * Loads and lists the orders for one group-buy goods. initLoad reads the two extras and attaches
 * OrderCheckOneAdapter to the shared list. It then calls getOrderList, which posts the goods id
 * and the stored companyId to orderFindList. A successful reply replaces the list contents in
 * place, shows or hides the empty text, and writes the order and piece totals into tv_num. Only
 * the back button acts on clicks.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.OrderCheckOneAdapter;
import com.milelix.junbanshanghu.module.group.bean.OrderCheckBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看订单 of one group-buy goods (extras "groupBuyingGoodId" and "name"): where its orders go and
 * how many of it each takes, numbered, with the totals above the list.
 */
public class OrderCheckActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Backing list of the adapter, which holds this same reference. In this class it is only
     * cleared and refilled, never replaced, so notifyDataSetChanged always sees the current rows.
     */
    private List<OrderCheckBean.DataBean> list = new ArrayList<>();
    private OrderCheckOneAdapter adapter;
    private String groupBuyingGoodId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_check;
    }

    @Override
    public void initView() {
        title.setText("查看订单");
    }

    @Override
    public void initLoad() {
        groupBuyingGoodId = getIntent().getStringExtra("groupBuyingGoodId");
        String name = getIntent().getStringExtra("name");
        // A missing name extra shows an empty header rather than the text "null".
        tv_name.setText(name == null ? "" : name);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderCheckOneAdapter(R.layout.ordercheck_one_item, list);
        rvList.setAdapter(adapter);
        getOrderList();
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void getOrderList() {
        // The dialog opened here is closed in both onResult and onAfterFailure, so it goes away on
        // either outcome.
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("groupBuyingGoodId", groupBuyingGoodId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.orderFindList, map, OrderCheckBean.class, new RetrofitManager.AbstractResultHandler<OrderCheckBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderCheckBean result) {
                dissDialog();
                // Only code 1 counts as success. Any other code toasts result.msg and leaves the
                // previous rows and totals on screen.
                if (1 == result.code) {
                    list.clear();
                    // Null data is treated as no orders: the list ends empty, tvResult is shown
                    // and tv_num reads "共0个订单，0件商品".
                    if (result.data != null) {
                        list.addAll(result.data);
                    }
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    // buyAmount is a whole number of pieces, e.g. "2" and "3" give
                    // "共2个订单，5件商品".
                    int count = 0;
                    for (OrderCheckBean.DataBean bean : list) {
                        // A null or empty buyAmount adds no pieces, but that order still counts
                        // toward list.size() in the order total.
                        if (bean.buyAmount != null && !bean.buyAmount.isEmpty()) {
                            count += Integer.parseInt(bean.buyAmount);
                        }
                    }
                    tv_num.setText("共" + list.size() + "个订单，" + count + "件商品");
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
