// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

/** Told about every message the current user sends. */
public interface OnSendMessageListener {
    void onSendSuccess(Message message);

    void onSendFail(Message message, int errorCode);

    void onSendPrepare(Message message, long savedTime);

    default void onMediaUpload(Message message, String remoteUrl) {
    }
}
