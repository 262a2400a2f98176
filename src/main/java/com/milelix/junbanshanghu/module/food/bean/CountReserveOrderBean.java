/*
 * Holds a result code, a message and a payload of two int counts, which read 0 when not set.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class CountReserveOrderBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int totalNum;
        public int waitConfirmNum;
    }
}
