/*
 * Shows a reply screen with a fixed title, a back row and a finish button; initView looks up the
 * header views and routes both clicks to onClick, where only the back row closes the activity.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class PingjiaHuifuActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tvFinish;

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tvFinish = (TextView) findViewById(R.id.tvFinish);
        rlBack.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("回复");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjia_huifu;
    }
    /**
     * tvFinish clicks reach this switch too, but with no case for its id they are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlBack:
                finish();
                break;
        }
    }
}
