/*
 * Holds one app-wide ChatManager in a static field that other code sets and reads.
 */
package com.milelix.junbanshanghu.im.base;

import cn.wildfirechat.remote.ChatManager;

public class ChatManagerHolder {
    public static ChatManager gChatManager;
}
