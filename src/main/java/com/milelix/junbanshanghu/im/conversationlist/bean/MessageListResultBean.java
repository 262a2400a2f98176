/*
 * Holds the reply for one page of messages; data wraps the page with its total rather than holding
 * a bare list.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

/**
 * Response of one page of messages: code (1 is success), message and the page.
 */
public class MessageListResultBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data object, so check it before reading records.
     */
    private MessageListBean data;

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

    public MessageListBean getData() {
        return data;
    }

    public void setData(MessageListBean data) {
        this.data = data;
    }
}
