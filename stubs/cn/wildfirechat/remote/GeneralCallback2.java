// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

/** Like GeneralCallback, with a result (e.g. the id of a created group). */
public interface GeneralCallback2 {
    void onSuccess(String result);

    void onFail(int errorCode);
}
