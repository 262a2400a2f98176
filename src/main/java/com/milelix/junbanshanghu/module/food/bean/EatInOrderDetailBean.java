/*
 * Wraps a single EatInOrderBean record as its payload, so detail and list share one record type.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class EatInOrderDetailBean {

    public int code;
    public String msg;
    public EatInOrderBean.DataBean.RecordBean data;

}
