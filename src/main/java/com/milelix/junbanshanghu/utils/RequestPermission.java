/*
 * Opens the system settings screen where the user grants all-files access; the call returns at
 * once and reports no result back.
 */
package com.milelix.junbanshanghu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user to the system page that grants this app all-files access (Android 11 and up).
 */
public class RequestPermission {

    public static void request(Activity activity) {
        // A null activity is ignored rather than causing a crash.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package: uri points the settings screen at this app instead of the list of all apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
