/*
 * Lists the seven fixed goods statuses and opens the status screen for the one tapped. `initLoad`
 * fills `statusList`, attaches an adapter over that list, and registers a callback that hands the
 * tapped label to `jumpPage`. `jumpPage` turns the label into a numeric status code and a batch
 * flag, and passes both as extras to `CommerceGoodsManagerStatusActivity`.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGoodsStatusAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商品管理
 */

public class CommerceGoodsManagerActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView tvTitle;

  @BindView(R.id.rv_good_status)
  RecyclerView rv_good_status;

  private CommerceGoodsStatusAdapter goodsStatusAdapter;
  /**
   * This same list instance is given to the adapter. It is only ever appended to, so running
   * `initLoad` twice would list every status twice.
   */
  private List<String> statusList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_commerce_goods_manager;
  }

  @Override
  public void initView() {
    tvTitle.setText("商品管理");
  }

  @Override
  public void initLoad() {

    // The list is filled before the adapter is attached, so the first layout shows all seven rows
    // without a change notification.
    initFalseData();

    rv_good_status.setLayoutManager(new LinearLayoutManager(context));
    goodsStatusAdapter = new CommerceGoodsStatusAdapter(R.layout.item_commerce_goods_status, statusList);
    rv_good_status.setAdapter(goodsStatusAdapter);
    // The callback receives the label string of the tapped row, not its position.
    goodsStatusAdapter.setClickStatus(new CommerceGoodsStatusAdapter.ClickStatus() {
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

  private void initFalseData() {
    statusList.add("待上架");
    statusList.add("待审核");
    statusList.add("已上架");
    statusList.add("已驳回");
    statusList.add("已下架");
    statusList.add("已强制下架");
    statusList.add("已删除");
  }

  /**
   * Labels are compared with `equals`, so they must match `initFalseData` exactly. For example,
   * "已驳回" gives code "3" with `isBatch` true, while an unknown label gives code "" with `isBatch`
   * false.
   */
  private void jumpPage(String status) {

    boolean isBatch;
    String statusCode = "";
    if ("待上架".equals(status)) {
      statusCode = "0";
      isBatch = true;
    } else if ("待审核".equals(status)) {
      statusCode = "1";
      isBatch = false;
    } else if ("已上架".equals(status)) {
      statusCode = "2";
      isBatch = false;
    } else if ("已驳回".equals(status)) {
      statusCode = "3";
      isBatch = true;
    } else if ("已下架".equals(status)) {
      statusCode = "4";
      isBatch = true;
    } else if ("已强制下架".equals(status)) {
      statusCode = "5";
      isBatch = true;
    } else if ("已删除".equals(status)) {
      statusCode = "6";
      isBatch = false;
    } else {
      isBatch = false;
    }
    // The keys "isBatch" and "status" must match the ones read in
    // `CommerceGoodsManagerStatusActivity.initLoad`.
    startActivity(new Intent(context, CommerceGoodsManagerStatusActivity.class).putExtra("isBatch", isBatch).putExtra("status", statusCode));
  }
}
