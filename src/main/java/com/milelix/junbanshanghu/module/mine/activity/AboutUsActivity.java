/*
 * Shows the title, the installed version name and two rows that open HelpDetailsActivity with a
 * title and a url; everything is set up in initView, and initLoad does nothing.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.activity.HelpDetailsActivity;
import com.milelix.junbanshanghu.utils.net.Constant;

/**
 * 关于我们: the installed version and the user agreement and privacy policy pages.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.title);
        TextView tvVersion = findViewById(R.id.tvVersion);
        title.setText("关于我们");
        // getVersionName declares Exception because getPackageInfo throws a checked
        // NameNotFoundException; if it is thrown, the version label is left unchanged.
        try {
            tvVersion.setText("版本号 V" + getVersionName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        // The agreement and policy rows differ only in the title and url extras passed to the same
        // screen.
        findViewById(R.id.rlXieyi).setOnClickListener(v -> startActivity(new Intent(context, HelpDetailsActivity.class)
                .putExtra("title", "用户协议").putExtra("url", Constant.AGREEMENT)));
        findViewById(R.id.rlYinsi).setOnClickListener(v -> startActivity(new Intent(context, HelpDetailsActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", Constant.POLICY)));
    }

    @Override
    public void initLoad() {

    }

    /**
     * The installed version name, e.g. "1.4.2".
     */
    public static String getVersionName(Context context) throws Exception {
        // Flag 0 asks for no optional package details, since only versionName is read.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
