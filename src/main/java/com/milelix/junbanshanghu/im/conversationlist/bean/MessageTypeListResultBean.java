/*
 * Holds the reply for the list of message types, with the types as a bare list rather than a paged
 * wrapper.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

import java.util.List;

/**
 * Response of the message type list: code (1 is success), message and the types.
 */
public class MessageTypeListResultBean {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data array; it is not replaced with an empty list here.
     */
    private List<MessageTypeListBean> data;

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

    public List<MessageTypeListBean> getData() {
        return data;
    }

    public void setData(List<MessageTypeListBean> data) {
        this.data = data;
    }
}
