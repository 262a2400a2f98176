/*
 * Shows a review-result screen from activity_shjieguo, with header views, three clickable-looking
 * images and four LinearLayout rows. initView binds all of them but registers a click listener on
 * rlBack alone. initLoad sets the title to 审核, relying on initView having bound title first. Back
 * taps finish the activity through onClick.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class SHJieguoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private ImageView ivClick1;
    private ImageView ivClick2;
    private ImageView ivClick3;
    private LinearLayout llCongye;
    private LinearLayout llJiankang;
    private LinearLayout llGonghzuang;
    private LinearLayout llShenfenzheng;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shjieguo;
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
        llCongye = (LinearLayout) findViewById(R.id.llCongye);
        llJiankang = (LinearLayout) findViewById(R.id.llJiankang);
        llGonghzuang = (LinearLayout) findViewById(R.id.llGonghzuang);
        // ivClick2 and ivClick3 are looked up after the row layouts; lookup order has no effect,
        // since each findViewById call is independent.
        ivClick2 = (ImageView) findViewById(R.id.ivClick2);
        ivClick3 = (ImageView) findViewById(R.id.ivClick3);
        llShenfenzheng = (LinearLayout) findViewById(R.id.llShenfenzheng);
        // rlBack is the only registered view, so it is the sole source of taps that reach onClick.
        rlBack.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("审核");
    }

    @Override
    public void onClick(View v) {
        // Matching on rlBack's id, the switch calls finish(), which removes this screen and
        // returns to the one below it.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
