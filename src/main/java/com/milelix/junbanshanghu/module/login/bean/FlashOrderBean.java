/*
 * Holder for an order-statistics response whose DataBean carries counts and price as Strings, with
 * no null fallbacks.
 */
package com.milelix.junbanshanghu.module.login.bean;

public class FlashOrderBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String pendingOrderNum;
        public String monthNum;
        public String todayNum;
        public String timeOutNum;
        public String pickUpNum;
        public String price;
        public String noDeliveryNum;
    }
}
