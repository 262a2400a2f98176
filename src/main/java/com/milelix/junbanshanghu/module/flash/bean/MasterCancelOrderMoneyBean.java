/*
 * Holds a response whose data carries two strings, money and refundMoey.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class MasterCancelOrderMoneyBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String money;
        public String refundMoey;

    }
}
