/*
 * Asks whether overlay drawing is allowed. On Android 6 and later, Settings.canDrawOverlays
 * reflects the user's current choice, so the answer can change after the user visits the settings
 * screen.
 */
package com.milelix.junbanshanghu.module.netphone.permisstion.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps, which incoming-call screens need to start from the
 * background. Always true below Android 6, where the permission is granted at install.
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
