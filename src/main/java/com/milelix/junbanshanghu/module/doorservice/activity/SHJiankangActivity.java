/*
 * Shows a review screen from activity_shjiankang. initView looks up the header and body views and
 * attaches this activity as the click listener for rlBack and tvPassNo. initLoad sets the title to
 * 审核, so initView must have bound title before it runs. Tapping the back area finishes the
 * activity.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class SHJiankangActivity extends BaseActivity implements View.OnClickListener {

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
        return R.layout.activity_shjiankang;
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
        // Both views share this activity as listener, so onClick tells them apart by id.
        rlBack.setOnClickListener(this);
        tvPassNo.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("审核");
    }

    @Override
    public void onClick(View v) {
        // The rlBack case calls finish(), closing this screen and returning to the activity
        // beneath it on the back stack.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
