/*
 * Shows the stored enterprise name and serial on a usage-info screen. Tapping tv_copy copies the
 * serial through EnterpriseActivity.copy, and rlBack closes the screen.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

public class UseInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;

    @Override
    public void initView() {
        title.setText("使用说明");
    }

    @Override
    public void initLoad() {
        // Both keys default to an empty string, so a missing value shows as a blank line.
        String serial = (String) SpUtils.get(context, "serial", "");
        String enterPriseName = (String) SpUtils.get(context, "enterPriseName", "");
        tv_name.setText(enterPriseName);
        tv_number.setText(serial);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_info;
    }

    @OnClick({R.id.rlBack, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_copy:
                // Copies whatever tv_number shows, which is the serial set in initLoad.
                EnterpriseActivity.copy(tv_number.getText().toString(), context);
                break;
        }
    }
}
