package com.milelix.junbanshanghu.im.conversationlist.notification;

/**
 * A status line shown above the conversation list; StatusNotificationManager knows which view
 * holder and layout show each kind.
 */
public abstract class StatusNotification {
}
