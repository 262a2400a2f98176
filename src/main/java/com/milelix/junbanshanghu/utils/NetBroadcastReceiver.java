/*
 * Logs the network kind whenever a connectivity broadcast arrives. getNetworkConnectionType lets
 * other code ask for the same value directly, and the constants double as the display text it
 * returns.
 */
package com.milelix.junbanshanghu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity (and screen) broadcasts for BaseActivity and names the current network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public static final String NETWORK_NONE = "网络已断开";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_MOBILE = "移动网络";

    @Override
    public void onReceive(Context context, Intent intent) {
        // These guards keep a null delivery from crashing; any action other than a connectivity
        // change falls through and does nothing.
        if (context == null || intent == null) {
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogUtils.i("NetBroadcastReceiver", "network: " + getNetworkConnectionType(context));
        }
    }

    /**
     * "WIFI", "移动网络", another connected network's type name, or "网络已断开" when nothing is
     * connected.
     */
    public static String getNetworkConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Other connected types, such as Ethernet, return the platform's type name instead of one
        // of the constants above.
        return info.getTypeName();
    }
}
