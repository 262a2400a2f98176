/*
 * Shows a job-duties page whose title is built from the "name" intent extra and whose body text
 * can come from intent extras. The only action is to go back.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

//岗位职责
public class GangweiInfoActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvInfo)
    TextView tvInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gangwei_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initLoad() {
        // getStringExtra returns null when the extra is absent. In that case the title falls back
        // to the plain suffix. For example, "A" gives "A岗位职责".
        if (getIntent().getStringExtra("name") != null) {
            title.setText(getIntent().getStringExtra("name") + "岗位职责");
        } else {
            title.setText("岗位职责");
        }
        if (getIntent().getStringExtra("info") != null) {
            tvInfo.setText(getIntent().getStringExtra("content"));
        }
    }

    /**
     * Bound with no View parameter, so every click on rlBack simply finishes the activity.
     */
    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }
}
