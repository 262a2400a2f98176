/*
 * Plain holder filled from a reply. Because code is an int, a reply without code leaves it at 0,
 * which does not count as success.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

/**
 * Response that carries only a code (1 is success) and a message.
 */
public class EmptyResultBean {

    private int code;
    private String msg;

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
}
