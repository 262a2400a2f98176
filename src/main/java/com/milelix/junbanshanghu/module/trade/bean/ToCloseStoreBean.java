/*
 * Holds a code, a msg and a company name with two int counts, orderNums and financeNums.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class ToCloseStoreBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public int orderNums;
        public int financeNums;
        public String companyName;
    }
}
