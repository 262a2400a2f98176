/*
 * Holds one boolean flag and a message string behind getters and setters. Until they are set, the
 * flag is false and the message is null.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class CommunityActivityNoBean {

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
