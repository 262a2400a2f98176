// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.core;

public enum MessageDirection {
    Send(0),
    Receive(1);

    private int value;

    MessageDirection(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static MessageDirection direction(int direction) {
        return direction == 0 ? Send : Receive;
    }
}
