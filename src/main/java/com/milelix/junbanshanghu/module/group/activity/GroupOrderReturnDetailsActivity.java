/*
 * Shows a return order's detail screen: it names its layout, sets the title text in initView, and
 * receives clicks on rlBack, tvFinish and tvFuzhi through the @OnClick method, where rlBack closes
 * the activity.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class GroupOrderReturnDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_return_details;
    }

    /**
     * initLoad has an empty body, so this screen fetches or loads no data.
     */
    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("订单详情");
    }


    /**
     * One handler serves all three ids and switches on view.getId(); the rlBack case calls
     * finish() to leave the screen.
     */
    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvFuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
