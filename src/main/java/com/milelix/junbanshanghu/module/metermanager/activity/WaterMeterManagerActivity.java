/*
 * Water meter menu screen: sets the title and, from its two rows, opens either
 * WaterMeterReadingActivity or HistoryWaterMeterActivity; the back view closes it.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class WaterMeterManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_meter_manager;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // The title text is set in initView; initLoad has nothing to load.
        tvTitle.setText("水表管理");
    }

    @OnClick({R.id.rlBack, R.id.rl_water_meter, R.id.rl_water_history_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_water_meter:
                // DoubleUtils.isFastDoubleClick guards both navigation rows so a quick double tap
                // does not start the screen twice. Back is not guarded.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, WaterMeterReadingActivity.class));
                break;
            case R.id.rl_water_history_record:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, HistoryWaterMeterActivity.class));
                break;
        }
    }
}
