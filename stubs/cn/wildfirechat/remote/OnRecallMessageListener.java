// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnRecallMessageListener {
    // message: the stored message, its content now a RecallMessageContent
    void onRecallMessage(Message message);
}
