/*
 * Minimal request result: a status code and a message, with a message that is never null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

/**
 * Plain result of the contact-tag and contact requests (insert, delete, batchSetTag, batchDeleteFriend...):
 * only the code and the message are read.
 */
public class AddTagBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // A missing message reads as an empty string, so callers can show or test it without a
        // null check.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
