// Small working replacement for SoulPermission (com.qw.soul.permission), written from the app's calls.
package com.qw.soul.permission.bean;

/** The permission names asked for together. */
public class Permissions {
    private final String[] permissions;

    private Permissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions);
    }

    public String[] getPermissionsString() {
        return permissions;
    }
}
