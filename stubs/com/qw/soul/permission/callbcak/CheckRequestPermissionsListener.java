// Small working replacement for SoulPermission (com.qw.soul.permission), written from the app's calls.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    /** Called with the permissions that were refused. */
    void onPermissionDenied(Permission[] refusedPermissions);
}
