/*
 * Its data is a single int, reading 0 when never set.
 */
package com.milelix.junbanshanghu.module.group.bean;

public class OrderNumberBean {

    public int code;
    public String msg;
    public int data;

}
