// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);

    // the message is stored with this id and is about to go out
    void onPrepare(long messageId, long savedTime);

    default void onMediaUpload(String remoteUrl) {
    }
}
