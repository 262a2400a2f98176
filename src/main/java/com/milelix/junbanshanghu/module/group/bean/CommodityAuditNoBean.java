/*
 * A private boolean and message behind getters and setters, whose names isaBoolean and setaBoolean
 * follow the field name aBoolean.
 */
package com.milelix.junbanshanghu.module.group.bean;

public class CommodityAuditNoBean {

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
