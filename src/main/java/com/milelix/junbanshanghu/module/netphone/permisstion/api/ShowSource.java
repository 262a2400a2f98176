/*
 * One way of asking for the permission; it reports the outcome through the listener it is given.
 */
package com.milelix.junbanshanghu.module.netphone.permisstion.api;

import androidx.fragment.app.FragmentActivity;

/**
 * A way of leading the user to grant the background-start permission on one vendor's system.
 */
public interface ShowSource {
    void show(FragmentActivity fragmentActivity, PermissionLisenter permissionListener);
}
