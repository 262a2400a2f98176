/*
 * Builds a readable title and hint from two string extras, then opens the settings page that fits
 * the permission when the user taps. Both extras drive string switches. openSettings falls back to
 * the app's details page whenever the chosen page cannot be opened.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;

/**
 * Guide for one vendor permission, opened from NetPhonePermisActivity with "type" (the permission:
 * tanchuan, hengfu, 通知, 锁屏显示, 悬浮窗, 自启动, 后台耗电管理) and "typeChangshang" (the vendor key from
 * OpenPermissions.checkPhoneFirm). It tells where the switch is and opens the matching settings
 * page.
 */
public class ZiqiActivity extends BaseActivity {

    /**
     * The "" defaults keep null out of the switches, since switching on a null String throws
     * NullPointerException.
     */
    private String type = "";
    private String typeChangshang = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ziqi;
    }

    @Override
    public void initView() {
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("typeChangshang") != null) {
            typeChangshang = getIntent().getStringExtra("typeChangshang");
        }
        TextView title = findViewById(R.id.title);
        TextView tvContent = findViewById(R.id.tvContent);
        title.setText(getPermissionName());
        tvContent.setText("请在系统设置中找到" + getVendorName() + "的“" + getPermissionName() + "”设置，"
                + "为本应用打开该权限，以便及时收到消息和音视频来电。");
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvGo).setOnClickListener(v -> openSettings());
    }

    @Override
    public void initLoad() {

    }

    /**
     * Only the two internal keys are translated. Chinese keys are shown as passed, so "自启动" stays
     * "自启动".
     */
    private String getPermissionName() {
        switch (type) {
            case "tanchuan":
                return "弹窗";
            case "hengfu":
                return "横幅通知";
            default:
                return type;
        }
    }

    /**
     * An unknown or missing vendor key reads as the generic "手机".
     */
    private String getVendorName() {
        switch (typeChangshang) {
            case "isHuawei":
                return "华为";
            case "isXiaomi":
                return "小米";
            case "isOppo":
                return "OPPO";
            case "isVivo":
                return "vivo";
            default:
                return "手机";
        }
    }

    private void openSettings() {
        try {
            switch (type) {
                // The notification-style permissions all share one settings page.
                case "hengfu":
                case "通知":
                case "锁屏显示":
                    OpenPermissions.openNotice(context);
                    break;
                case "悬浮窗":
                case "tanchuan":
                    // The package: URI limits the overlay permission page to this app.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                    break;
                // 自启动, 后台耗电管理 and any unknown type land on the app's details page.
                default:
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                    break;
            }
        } catch (Exception e) {
            // Any failure, for example a device without the requested settings activity, ends on
            // the app's details page instead.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
        }
    }
}
