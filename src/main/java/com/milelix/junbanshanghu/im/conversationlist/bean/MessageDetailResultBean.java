/*
 * Holds the reply for a single message's detail, reusing the list's Records type so a detail and a
 * list row carry the same fields.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

/**
 * Response of one message's detail: code (1 is success), message and the message itself.
 */
public class MessageDetailResultBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object.
     */
    private MessageListBean.Records data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MessageListBean.Records getData() {
        return data;
    }

    public void setData(MessageListBean.Records data) {
        this.data = data;
    }
}
