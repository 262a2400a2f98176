/*
 * Pushes an unread count onto the app's launcher icon. It first finds the app's own launch
 * activity, because both delivery paths need that activity's class name. It then calls a launcher
 * content provider for the two manufacturers matched by Build.MANUFACTURER, and sends a
 * badge-count broadcast on every other device. Nothing is kept between calls.
 */
package com.milelix.junbanshanghu.module.netphone.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.net.Uri;

/**
 * 桌面图标角标：sets the unread count shown on the launcher icon. Launchers that take the count
 * by broadcast get it that way; Huawei/Honor launchers through their badge provider. Launchers
 * without badge support ignore it.
 */
public class BadgeUtil {

    public static void setCount(int count, Context context) {
        // Negative counts are clamped, so -3 and 0 both send 0.
        if (count < 0) {
            count = 0;
        }
        // An app with no launcher entry, or an intent without a component, gets no badge and the
        // method returns silently.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();
        // The comparison ignores case, so any casing of either name takes the provider path. Those
        // devices never get the broadcast.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei") || Build.MANUFACTURER.equalsIgnoreCase("honor")) {
            try {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher.getClassName());
                extra.putInt("badgenumber", count);
                // The provider reads the bundle's package, class and badgenumber entries. Any
                // failure, such as the provider being absent, is caught and printed. The method
                // then returns without falling back to the broadcast.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Samsung, LG, Sony, HTC and most other launchers listen for this broadcast.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The count travels with the package and launch-activity class so a listening launcher can
        // match it to the right icon.
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
