/*
 * Pairs a title with a count, both stored as strings by the constructor.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

public class PPOrderTitleBean {
    public String title;
    public String count;

    public PPOrderTitleBean(String title, String count) {
        this.title = title;
        this.count = count;
    }
}
