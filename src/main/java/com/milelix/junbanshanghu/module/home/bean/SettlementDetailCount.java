/*
 * Holds a status code and list totals: a company amount with its order count, and a refund total
 * with its refund count.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Totals of the income / refund lists.
 */
public class SettlementDetailCount {
    private int code;
    private DataBean data;

    public static class DataBean {
        private String companyAmount;
        /**
         * The counts are strings, so they must be parsed before use, and null means the value was
         * not sent.
         */
        private String orderCount;
        private String refundTotal;
        private String refundCount;

        public String getCompanyAmount() {
            return companyAmount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getRefundTotal() {
            return refundTotal;
        }

        public String getRefundCount() {
            return refundCount;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
