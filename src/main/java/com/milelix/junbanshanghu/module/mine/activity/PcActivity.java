/*
 * Shows a screen with a fixed title, a back button and a copy action; tapping tvFuzhi hands a
 * literal backend login URL to EnterpriseActivity.copy, and initLoad loads nothing.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class PcActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pc;
    }

    @Override
    public void initView() {
        title.setText("管理后台");
    }

    /**
     * Left empty because everything on this screen is static.
     */
    @Override
    public void initLoad() {
    }

    @OnClick({R.id.rlBack, R.id.tvFuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFuzhi:
                // The URL is a literal, so changing the target means editing this call.
                EnterpriseActivity.copy("https://backend.example/login", context);
                break;
        }
    }
}
