/*
 * Holds a code, a message and the order and refund counts and amounts, all as strings in public
 * fields with no accessors or defaults.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class TodayOrdersBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String orderCount;
        public String orderAmount;
        public String refundCount;
        public String refundAmount;
    }
}
