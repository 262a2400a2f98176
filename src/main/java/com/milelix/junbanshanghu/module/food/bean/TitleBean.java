/*
 * Plain holder for one tab's label, status value and selected flag, with getters and setters.
 * getName never returns null, but getStatus may.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * One status tab of the group-buy list.
 */
public class TitleBean {

    private String name;
    private String status;
    private boolean check;

    public String getName() {
        // A null name reads as empty, so the label can be shown without a check.
        if (null == name) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
