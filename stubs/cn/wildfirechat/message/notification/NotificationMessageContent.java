// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;

/** Base of the grey notices in a chat; their text comes from formatNotification. */
public abstract class NotificationMessageContent extends MessageContent {
    // the current user caused the notice; set by ChatManager when the message is built
    public boolean fromSelf;

    public NotificationMessageContent() {
    }

    public abstract String formatNotification(Message message);

    @Override
    public String digest(Message message) {
        return formatNotification(message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.fromSelf ? (byte) 1 : (byte) 0);
    }

    protected NotificationMessageContent(Parcel in) {
        super(in);
        this.fromSelf = in.readByte() != 0;
    }
}
