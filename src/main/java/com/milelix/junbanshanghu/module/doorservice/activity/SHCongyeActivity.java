/*
 * Shows a review screen from activity_shcongye. initView binds its views and registers click
 * listeners on the back area and on tvPassNo. initLoad sets the title text to 审核, so it depends on
 * initView having bound title first. onClick closes the screen when the back area is tapped.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class SHCongyeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private ImageView ivClick1;
    private TextView tvPassNo;
    private TextView tvPass;
    private LinearLayout llFive;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shcongye;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        ivClick1 = (ImageView) findViewById(R.id.ivClick1);
        tvPassNo = (TextView) findViewById(R.id.tvPassNo);
        tvPass = (TextView) findViewById(R.id.tvPass);
        llFive = (LinearLayout) findViewById(R.id.llFive);
        // Both listeners route to this activity's onClick, where the switch decides what each tap
        // does.
        rlBack.setOnClickListener(this);
        tvPassNo.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("审核");
    }

    @Override
    public void onClick(View v) {
        // The switch matches on the view id; a tap on rlBack calls finish(), which returns to the
        // activity below this one on the back stack.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
