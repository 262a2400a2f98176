/*
 * Holds a response with three integer counts under data, named by the upper-case keys PENDING,
 * WAIT_PICKED and WAIT_DELIVERED.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class RiderOrderListCountBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int PENDING;
        public int WAIT_PICKED;
        public int WAIT_DELIVERED;

    }
}
