/*
 * One selectable filter option: a title plus a selected flag that starts out false.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

public class PPOrderFilterContentBean {
    public String title;
    public boolean selected;

    public PPOrderFilterContentBean(String title) {
        this.title = title;
    }
}
