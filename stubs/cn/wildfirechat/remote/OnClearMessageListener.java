// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.Conversation;

public interface OnClearMessageListener {
    void onClearMessage(Conversation conversation);
}
