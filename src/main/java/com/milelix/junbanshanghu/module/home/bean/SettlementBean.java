/*
 * Holds a status code and one set of settlement figures: settled, already settled, not yet
 * settleable, order and refund money, plus order and refund counts. Every figure, counts included,
 * is a String, so callers parse it before any sum or comparison.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Balances of the settlement centre (legacy screen).
 */
public class SettlementBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        private String settlementMoney;
        private String alreadySettlementMoney;
        private String canNotSettlementMoney;
        private String orderMoney;
        /**
         * orderCount and refundCount are text like the money fields; an absent count stays null,
         * not zero.
         */
        private String orderCount;
        private String refundMoney;
        private String refundCount;

        public String getSettlementMoney() {
            return settlementMoney;
        }

        public String getAlreadySettlementMoney() {
            return alreadySettlementMoney;
        }

        public String getCanNotSettlementMoney() {
            return canNotSettlementMoney;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getRefundMoney() {
            return refundMoney;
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
