/*
 * Shows a return order's detail screen backed by activity_group_order_return_detailsing. It sets
 * the title text in initView and receives clicks on rlBack, tvCancel and tvOK in a single handler,
 * where rlBack finishes the activity.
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

public class GroupOrderReturnDetailsActivity1 extends BaseActivity {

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
    /**
     * tvCancel and tvOK are bound both as fields and as click sources for onClick.
     */
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.llWeixiuzhong)
    LinearLayout llWeixiuzhong;
    @BindView(R.id.lll)
    LinearLayout lll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_return_detailsing;
    }

    /**
     * The body is empty, so no data is loaded when this hook runs.
     */
    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("订单详情");
    }


    /**
     * The switch branches on the clicked id; for rlBack it calls finish() to close this screen.
     */
    @OnClick({R.id.rlBack, R.id.tvCancel, R.id.tvOK})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
