/*
 * Status-only result of a permission check before calling a user.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

/**
 * Result of phoneHelloByIm (may this user be called): code 1 yes, 101005/101010-101015 the reasons
 * why not, with the server's message.
 */
public class CallJunBanNumberBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // Returns an empty string for a missing message, so a toast built from it never shows
        // "null".
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
