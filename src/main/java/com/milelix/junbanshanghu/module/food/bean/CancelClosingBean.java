/*
 * Holds a result code, a message and a payload whose only field is an order id string.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class CancelClosingBean {


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String orderId;
    }
}
