/*
 * Shows the door-service refund detail screen: it binds only the header title, sets it, loads
 * nothing, and closes on a back tap.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

/**
 * Door-service refund detail page, opened from a refund row's "detail" button; like the
 * after-sale detail page it is a laid-out page with no data behind it (the row passes none).
 */
public class DoorServiceRefundDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_service_refund_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("退款详情");
    }

    @Override
    public void initLoad() {
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        // Only rlBack is routed here, yet the id check keeps any other id later added to OnClick
        // from closing the screen.
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }
}
