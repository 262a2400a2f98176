/*
 * Immutable event in which each constructor sets type plus one payload. Exactly one of message and
 * msgs is set, and the other stays null, so receivers read the field that matches type.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

import cn.wildfirechat.message.Message;

/**
 * Sticky event carrying the message(s) to forward to the contact picker: one message
 * ("forwordJL", "compositeAll") or several ("forwordAll").
 */
public class ForWardEvent {

    private String type;
    private Message message;
    private List<Message> msgs;

    public ForWardEvent(String type, Message message) {
        this.type = type;
        this.message = message;
    }

    /**
     * Stores the list reference itself, so changes the sender makes to the list afterwards show up
     * in the event.
     */
    public ForWardEvent(String type, List<Message> msgs) {
        this.type = type;
        this.msgs = msgs;
    }

    public String getType() {
        return type;
    }

    public Message getMessage() {
        return message;
    }

    public List<Message> getMsgs() {
        return msgs;
    }
}
