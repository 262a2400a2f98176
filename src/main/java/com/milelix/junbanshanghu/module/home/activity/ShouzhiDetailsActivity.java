/*
 * Shows the details of one income/expense record passed in through the launching Intent. initView
 * looks up the header and detail views and registers the back row as the only clickable view.
 * initLoad then reads the serialized record from the "RecordsBean" extra into the bean field,
 * writes amounts with a yuan suffix, and turns the code strings for payment type, status and
 * business type into display labels. initLoad uses the views that initView assigned, so it must
 * run after initView.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBean;

/**
 * The activity is its own click listener, but only the back row is registered with it.
 */
public class ShouzhiDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tv1;
    private TextView tv2;
    private TextView tvyouhui;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;

    @Override
    public void initView() {

        // Each id must exist in activity_shouzhi_details; findViewById returns null for a missing
        // id, and initLoad's setText calls would then fail.
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        tv1 = findViewById(R.id.tv1);
        tvyouhui = findViewById(R.id.tvyouhui);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);

        //点击事件
        rlBack.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("收支详情");//标题

        // 从列表传过来的实体类
        bean = (ShouzhiBean.DataBean.RecordsBean) getIntent().getSerializableExtra("RecordsBean");
        // Amounts are concatenated with the yuan suffix, so a total price of 12.5 shows as
        // "12.5元".
        tv1.setText(bean.getOrderNo());
        tv2.setText(bean.getTotalPrice() + "元");
        tvyouhui.setText(bean.getDiscountPrice() + "元");
        tv3.setText(bean.getDiscountPrice() + "元");
        tv4.setText(bean.getPrice() + "元");
        tv5.setText(bean.getAllRefundAmount() + "元");

        // "WECHAT" and "ALI" map to the WeChat Pay and Alipay labels; any other value leaves tv6
        // with its layout text, and equals needs a non-null pay type.
        if (bean.getPayType().equals("WECHAT")) {
            tv6.setText("微信支付");
        } else if (bean.getPayType().equals("ALI")) {
            tv6.setText("支付宝支付");
        }

        // Status "1", "2" and "3" map to refundable, ended and refunded; other values leave tv7
        // unchanged.
        if (bean.getStatus().equals("1")) {
            tv7.setText("可退款");
        } else if (bean.getStatus().equals("2")) {
            tv7.setText("已结束");
        } else if (bean.getStatus().equals("3")) {
            tv7.setText("已退款");
        }

        // Type codes "1" to "4" map to property fees, on-site property service, living bills and
        // group buying; other codes leave tv8 as laid out.
        if (bean.getType().equals("1")) {
            tv8.setText("物业缴费");
        } else if (bean.getType().equals("2")) {
            tv8.setText("物业上门服务");
        } else if (bean.getType().equals("3")) {
            tv8.setText("生活缴费");
        } else if (bean.getType().equals("4")) {
            tv8.setText("团购");
        }
        tv9.setText(bean.getPayTime());
    }

    /**
     * Holds the record read from the Intent in initLoad; it is used only to fill the views.
     */
    ShouzhiBean.DataBean.RecordsBean bean;

    @Override
    public void onClick(View view) {
        // Only rlBack has this listener, so every other id falls through without action.
        int id = view.getId();
        if (id == R.id.rlBack) {
            //返回
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource handed to the base activity; it must contain every id looked up in
        // initView.
        return R.layout.activity_shouzhi_details;
    }
}
