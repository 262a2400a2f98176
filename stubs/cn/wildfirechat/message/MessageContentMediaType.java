// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

public enum MessageContentMediaType {
    GENERAL(0),
    IMAGE(1),
    VOICE(2),
    VIDEO(3),
    FILE(4),
    PORTRAIT(5),
    FAVORITE(6),
    STICKER(7),
    MOMENTS(8);

    private int value;

    MessageContentMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MessageContentMediaType mediaType(int mediaType) {
        for (MessageContentMediaType t : values()) {
            if (t.value == mediaType) {
                return t;
            }
        }
        return GENERAL;
    }
}
