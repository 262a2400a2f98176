/*
 * Holds a refund count response: a status code, a message and six int tallies, each 0 until it is
 * assigned.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class FoodRefundCountBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int count;
        public int failCount;
        public int interventionCount;
        public int pendingCount;
        public int rejectedCount;
        public int successCount;
    }
}
