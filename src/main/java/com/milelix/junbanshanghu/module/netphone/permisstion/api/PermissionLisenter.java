/*
 * Callback with three outcomes for a background-start permission request: granted, denied, or
 * cancelled.
 */
package com.milelix.junbanshanghu.module.netphone.permisstion.api;

/**
 * Result of a background-start (overlay) permission request.
 */
public interface PermissionLisenter {
    void onGranted();

    void onDenied();

    void cancel();
}
