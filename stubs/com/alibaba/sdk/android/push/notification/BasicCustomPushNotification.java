package com.alibaba.sdk.android.push.notification;

/**
 * How a pushed notification reminds the user.
 */
public class BasicCustomPushNotification {
    // 0 silent, 1 vibrate, 2 sound, 3 vibrate and sound
    private int remindType = 2;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }
}
