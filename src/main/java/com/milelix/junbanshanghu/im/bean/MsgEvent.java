/*
 * Immutable event with two constructors that set different payloads. The string constructor leaves
 * messageId at 0, and the long constructor leaves contect null. Receivers should switch on type
 * first and read only the matching field.
 */
package com.milelix.junbanshanghu.im.bean;

/**
 * EventBus event of the IM screens: a type string, a text value (often JSON), or a message id
 * (type "imscroll").
 */
public class MsgEvent {

    private String type;
    private String contect;
    private long messageId;

    public MsgEvent(String type, String contect) {
        this.type = type;
        this.contect = contect;
    }

    public MsgEvent(String type, long messageId) {
        this.type = type;
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public long getMessageId() {
        return messageId;
    }
}
