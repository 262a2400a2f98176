/*
 * Carries one connection state as ready-made display text, shown as given with no formatting here.
 */
package com.milelix.junbanshanghu.im.conversationlist.notification;

/**
 * The IM connection state as text ("正在连接...", "连接失败", ...).
 */
public class ConnectionStatusNotification extends StatusNotification {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
