/*
 * Shows a scanned result, passed in through the "sacnResult" intent extra, as plain text, with a
 * back control that closes the screen. initLoad uses the text view and the back layout that
 * initView looks up, so initView has to run first.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class ScanResultActivity extends BaseActivity {
    private TextView tv_scan_result;

    private LinearLayout llBack;

    @Override
    public void initView() {
        llBack=findViewById(R.id.llBack);
        tv_scan_result = findViewById(R.id.tv_scan_result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initLoad() {
        String sacnResult=getIntent().getStringExtra("sacnResult");
        tv_scan_result.setText(sacnResult);

        llBack.setOnClickListener(v->{
            finish();
        });
    }
}
