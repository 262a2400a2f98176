/*
 * Has the same shape as CommunityActivityNoBean: a boolean flag that is false until set and a
 * message string that is null until set, each with its own accessors.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class CommunityPolicyNoBean {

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
