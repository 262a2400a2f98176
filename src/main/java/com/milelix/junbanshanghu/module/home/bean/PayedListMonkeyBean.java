/*
 * Totals for the paid-bill list as four string amounts: receivable, discount, deduction and paid.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Totals of the paid-bill list.
 */
public class PayedListMonkeyBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        /**
         * Each total is a string, so parse it before any arithmetic and expect null when the
         * response leaves it out.
         */
        private String receiveAmount;
        private String discountAmount;
        private String deductionAmount;
        private String paidAmount;

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public String getPaidAmount() {
            return paidAmount;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
