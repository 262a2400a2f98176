/*
 * Holds the server's reply to a cancel-collection request; the result screen checks code against 1
 * and otherwise shows msg.
 */
package com.milelix.junbanshanghu.im.other.bean;

/**
 * Answer to cancelling collected translations: code (1 is success) and message.
 */
public class CancleBean {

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
