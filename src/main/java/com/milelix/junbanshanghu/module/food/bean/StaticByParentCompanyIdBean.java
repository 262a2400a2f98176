/*
 * Holds a code, a message and one record of three values, all kept as strings.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class StaticByParentCompanyIdBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String orderCount;
        public String orderAmount;
        public String pendingDeskAmount;
    }
}
