/*
 * Entry point for the background-start (draw over other apps) permission. It checks PermissionUtil
 * first and answers at once through the listener when the permission is already granted. Otherwise
 * it hands the request to MiuiSource for that manufacturer's devices, or opens the system overlay
 * settings screen. From this class, the listener hears only the already-granted case and the case
 * where no settings screen exists. Once the settings page opens, the user's choice is not reported
 * back from here.
 */
package com.milelix.junbanshanghu.module.netphone.permisstion.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanshanghu.module.netphone.permisstion.api.PermissionLisenter;
import com.milelix.junbanshanghu.module.netphone.permisstion.utils.PermissionUtil;
import com.milelix.junbanshanghu.module.netphone.permisstion.widgets.MiuiSource;
import com.milelix.junbanshanghu.utils.ToastUtils;

/**
 * 后台启动（悬浮窗）权限申请
 */
public class BgStart {

    /**
     * Created lazily; getInstance is synchronized so two threads cannot create two instances.
     */
    private static BgStart instance;

    public static synchronized BgStart getInstance() {
        if (instance == null) {
            instance = new BgStart();
        }
        return instance;
    }

    /**
     * Granted already: onGranted at once. Otherwise MIUI gets its own explanation dialog
     * (MiuiSource), every other system the "draw over other apps" settings page for this app, with
     * description shown first as a toast when given; onDenied when there is no such page.
     */
    public void requestStartPermisstion(FragmentActivity activity, PermissionLisenter listener, String description) {
        if (PermissionUtil.hasPermission(activity)) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        // Build.MANUFACTURER is compared ignoring case, so any capitalisation of the name matches.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            new MiuiSource().show(activity, listener);
            return;
        }
        if (!TextUtils.isEmpty(description)) {
            ToastUtils.show(activity, description);
        }
        try {
            // The "package:" URI opens the settings screen on this app's own entry rather than on
            // the list of all apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onDenied();
            }
        }
    }
}
