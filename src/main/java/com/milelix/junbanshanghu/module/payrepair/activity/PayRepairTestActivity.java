/*
 * Screen with three buttons that open the order list, the payback management screen and the goods
 * list; it loads no data of its own.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

/**
 * 测试界面
 */
public class PayRepairTestActivity extends BaseActivity {
    @BindView(R.id.orderList)
    Button orderlist;

    @BindView(R.id.paybackManage)
    Button paybackManage;

    @BindView(R.id.goodslist)
    Button goodslist;

    public static void start(Context context){
        context.startActivity(new Intent(context,PayRepairTestActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testpayrepair;
    }

    @Override
    public void initView() {
        // Each button only starts another screen through that screen's static start helper, using
        // this activity's context.
        orderlist.setOnClickListener(v -> {
            PayRepairOrderlistActivity.start(context);
        });
        paybackManage.setOnClickListener(v->{
            PaybackManageActivity.start(context);
        });
        goodslist.setOnClickListener(v->{
            PPGoodsListActivity.start(context);
        });
    }

    @Override
    public void initLoad() {

    }
}
