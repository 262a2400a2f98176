/*
 * Shows a confirmation screen for an item named by the "name" intent extra and handles its three
 * tappable views. The header's right button and back area both close the screen, and the third
 * view passes a fixed login address to EnterpriseActivity.copy.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.mine.activity.EnterpriseActivity;

public class CreatSuccessActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_success;
    }

    @Override
    public void initView() {
        rightBtn.setText("完成");
        // The name extra is wrapped in brackets before the suffix. If the extra is absent,
        // getStringExtra returns null and string concatenation shows the literal text null.
        tvName.setText("【"+getIntent().getStringExtra("name")+"】创建成功");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.right_btn, R.id.rlBack, R.id.tvFuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                finish();
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFuzhi:
                // The address is fixed and does not depend on the created item, and the screen
                // stays open afterwards.
                EnterpriseActivity.copy("https://portal.example/login",context);
                break;
        }
    }
}
