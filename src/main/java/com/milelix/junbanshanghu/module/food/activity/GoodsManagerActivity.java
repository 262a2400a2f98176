/*
 * Shows a fixed list of goods-status labels in a vertical RecyclerView. When the user taps a
 * label, the activity turns it into a numeric status code and a batch flag, then opens
 * GoodsManagerStatusActivity with both. The label list has to be filled before the adapter is
 * built, which is why initLoad does that step first.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.GoodsStatusAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.rv_good_status)
    RecyclerView rv_good_status;
    private GoodsStatusAdapter goodsStatusAdapter;
    private List<String> statusList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("商品管理");
    }

    @Override
    public void initLoad() {
        // Fills statusList before the adapter is created, so the adapter starts with all six
        // labels.
        initFalseData();
        rv_good_status.setLayoutManager(new LinearLayoutManager(context));
        goodsStatusAdapter = new GoodsStatusAdapter(R.layout.item_goods_status, statusList);
        rv_good_status.setAdapter(goodsStatusAdapter);
        // The adapter reports the tapped label text, not its position, so jumpPage has to match on
        // the exact strings added in initFalseData.
        goodsStatusAdapter.setClickStatus(new GoodsStatusAdapter.ClickStatus() {
            @Override
            public void click(String status) {
                jumpPage(status);
            }
        });
    }

    @OnClick({R.id.rlBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    //{0:待上架，1:待审核，2:已上架，3:已驳回 4:已下架，6:已删除}
    private void initFalseData() {
        statusList.add("待上架");
        statusList.add("待审核");
        statusList.add("已上架");
        statusList.add("已驳回");
        statusList.add("已下架");
        statusList.add("已强制下架");
    }

    /**
     * Matches the label text to a status code and a batch flag, both of which default to true or
     * empty. For example, "待上架" gives "0" with isBatch true, "待审核" gives "1" with isBatch false,
     * and "已强制下架" gives "5" with isBatch true. Any unmatched label gives an empty status and
     * isBatch false.
     */
    private void jumpPage(String status) {
        String goodsStatus = "";
        boolean isBatch = true;
        if ("待上架".equals(status)) {
            goodsStatus = "0";
        } else if ("待审核".equals(status)) {
            isBatch = false;
            goodsStatus = "1";
        } else if ("已上架".equals(status)) {
            isBatch = false;
            goodsStatus = "2";
        } else if ("已驳回".equals(status)) {
            goodsStatus = "3";
        } else if ("已下架".equals(status)) {
            goodsStatus = "4";
        } else if ("已强制下架".equals(status)) {
            goodsStatus = "5";
        } else if ("已删除".equals(status)) {
            goodsStatus = "6";
            isBatch = false;
        } else {
            isBatch = false;
        }
        // GoodsManagerStatusActivity.initLoad reads these extras back under the same "isBatch" and
        // "status" keys.
        startActivity(new Intent(context, GoodsManagerStatusActivity.class)
                .putExtra("isBatch", isBatch)
                .putExtra("status", goodsStatus));
    }
}
