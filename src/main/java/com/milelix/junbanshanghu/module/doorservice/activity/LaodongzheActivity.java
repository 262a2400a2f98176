/*
 * Shows the worker detail screen: it inflates activity_laodongzhe, binds the shared header views,
 * sets the header title and registers rlBack for clicks.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

/**
 * Builds its screen through the BaseActivity hooks getLayoutId, initView and initLoad, and handles
 * clicks itself through onClick.
 */
public class LaodongzheActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_laodongzhe;
    }

    @Override
    public void initView() {
        ivImage  = (ImageView) findViewById(R.id.ivImage);
        rlBack= (RelativeLayout) findViewById(R.id.rlBack);
        title= (TextView) findViewById(R.id.title);
        leftBtn= (TextView) findViewById(R.id.left_btn);
        rightBtn= (TextView) findViewById(R.id.right_btn);
        rightBtnImage  = (ImageView) findViewById(R.id.right_btn_image);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("劳动者详情");

    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, and rlBack is the only view registered in initView.
        int i = v.getId();
        if(i == R.id.rlBack){

        }
    }
}
