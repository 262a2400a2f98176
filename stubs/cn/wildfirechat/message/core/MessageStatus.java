// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.core;

public enum MessageStatus {
    Sending(0),
    Sent(1),
    Send_Failure(2),
    Mentioned(3),
    AllMentioned(4),
    Unread(5),
    Readed(6),
    Played(7);

    private int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static MessageStatus status(int status) {
        for (MessageStatus s : values()) {
            if (s.value == status) {
                return s;
            }
        }
        throw new IllegalArgumentException("status " + status + " is not valid");
    }
}
