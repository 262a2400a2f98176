/*
 * Reacts to connectivity broadcasts and calls HeartService.netWorkChange only when the active
 * network differs from the one last seen. onReceive fetches the active NetworkInfo and hands it to
 * checkConnInfo, which splits into three cases: no network, not connected, and connected. In the
 * connected case it asks isNetworkChange, which compares Wi-Fi BSSID, SSID and network id, or
 * mobile extra info, subtype and type, against the remembered values. The remembered state is held
 * in static fields, so all receiver instances share it and it persists across broadcasts.
 */
package com.milelix.junbanshanghu.module.netphone.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    public static String TAG = "app.ConnectionReceiver";
    /**
     * Starts true so the first not-connected broadcast produces a notification.
     */
    public static boolean lastConnected = true;   // last  Connected state
    public static NetworkInfo lastActiveNetworkInfo = null;  // last  networkInfo state
    public static WifiInfo lastWifiInfo = null;  // last  wifiInfo state
    /**
     * checkConnInfo calls this without a null check, so the constructor must be given a service.
     */
    private HeartService heartService = null;

    public NetWorkChangeReceiver(HeartService heartService) {
        this.heartService = heartService;
    }

    @Override
    //网络连接状态发生变化时收到广播
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        // A failed lookup leaves networkInfo null, which checkConnInfo treats the same as having
        // no network.
        try {
            networkInfo = conn.getActiveNetworkInfo();
        } catch (Exception e) {
            Log.i(TAG, "getActiveNetworkInfo failed.");
        }

        checkConnInfo(context, networkInfo);
    }

    public void checkConnInfo(Context context, NetworkInfo networkInfo) {
        // With no active network both remembered networks are forgotten, so the next connection
        // counts as a change; this branch notifies on every such broadcast, even repeated ones.
        if (networkInfo == null) {
            lastActiveNetworkInfo = null;
            lastWifiInfo = null;
            heartService.netWorkChange();  // Network changed
        } else if (networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
            // Only the first not-connected state after a connected one notifies; for example,
            // CONNECTING followed by DISCONNECTED gives a single call.
            if (lastConnected) {    // Not Connected
                lastActiveNetworkInfo = null;
                lastWifiInfo = null;
                heartService.netWorkChange();  // Network changed
            }
            lastConnected = false;
        } else {    // Connected
            if (this.isNetworkChange(context, networkInfo)) {
                heartService.netWorkChange();  // Network changed
            }
            lastConnected = true;
        }
    }

    public boolean isNetworkChange(Context context, NetworkInfo networkInfo) {
        // WIFI
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // If getConnectionInfo returns null, lastWifiInfo becomes null and a change is
            // reported.
            if (info != null) {
                // Same BSSID, SSID and network id means a reconnect to the same Wi-Fi, so nothing
                // is stored or reported.
                if (lastWifiInfo != null &&
                        lastWifiInfo.getBSSID() != null && lastWifiInfo.getSSID() != null &&
                        lastWifiInfo.getBSSID().equals(info.getBSSID()) &&
                        lastWifiInfo.getSSID().equals(info.getSSID()) &&
                        lastWifiInfo.getNetworkId() == info.getNetworkId()) {
                    Log.w(TAG, "Same Wifi, do not NetworkChanged");
                    return false; // WifiInfo not Changed
                }
            }
            lastWifiInfo = info;
        } else {  // MOBILE
            // Two mobile networks count as equal when subtype and type agree and the extra info
            // strings are either equal or both null.
            if (lastActiveNetworkInfo != null &&
                    lastActiveNetworkInfo.getExtraInfo() != null &&
                    networkInfo.getExtraInfo() != null &&
                    lastActiveNetworkInfo.getExtraInfo().equals(networkInfo.getExtraInfo()) &&
                    lastActiveNetworkInfo.getSubtype() == networkInfo.getSubtype() &&
                    lastActiveNetworkInfo.getType() == networkInfo.getType()) {
                return false;
            } else if (lastActiveNetworkInfo != null &&
                    lastActiveNetworkInfo.getExtraInfo() == null &&
                    networkInfo.getExtraInfo() == null &&
                    lastActiveNetworkInfo.getSubtype() == networkInfo.getSubtype() &&
                    lastActiveNetworkInfo.getType() == networkInfo.getType()) {
                Log.w(TAG, "Same Network, do not NetworkChanged");
                return false;
            }
        }
        // Both the Wi-Fi and the mobile branch reach this point on a real change, so the last
        // active network is always the one reported.
        lastActiveNetworkInfo = networkInfo;
        return true;
    }
}
