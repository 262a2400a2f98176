/*
 * Holds a code, a message and four pending counts (reserve, take-out, desk, refund) as strings in
 * public fields; data may be null.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class ToDoItemsBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String pendingReserveAmount;
        public String pendingTakeOutAmount;
        public String pendingDeskAmount;
        public String pendingRefundAmount;
    }
}
