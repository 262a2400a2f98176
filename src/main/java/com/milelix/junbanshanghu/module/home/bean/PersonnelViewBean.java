/*
 * Pairs a private boolean flag with a message through plain getters and setters; the flag starts
 * false and the message null.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class PersonnelViewBean {

    private boolean aBoolean;
    private String msg;

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
