// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

/** status: one of cn.wildfirechat.client.ConnectionStatus. */
public interface OnConnectionStatusChangeListener {
    void onConnectionStatusChange(int status);
}
