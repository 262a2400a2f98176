// Small working replacement for SoulPermission (com.qw.soul.permission), written from the app's calls.
package com.qw.soul.permission.bean;

import android.content.pm.PackageManager;

/** One permission and whether it is granted. */
public class Permission {
    public final String permissionName;
    /**
     * Unlike SoulPermission's Permission, it has no shouldRationale flag.
     */
    public final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }
}
