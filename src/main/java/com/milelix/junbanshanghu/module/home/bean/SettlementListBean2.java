/*
 * Holds a status code and one set of settlement figures: settlementMoney, doorServerMoney,
 * orderMoney, the part not yet settleable, and two flags.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Balances of the settlement centre.
 */
public class SettlementListBean2 {
    private int code;
    private DataBean data;

    public static class DataBean {
        private String settlementMoney;
        private String doorServerMoney;
        private String orderMoney;
        private String canNotSettlementMoney;
        /**
         * moneyFlag and showFlag are strings, not booleans, so their values are compared as text
         * and may be null if they were not sent.
         */
        private String moneyFlag;
        private String showFlag;

        public String getSettlementMoney() {
            return settlementMoney;
        }

        public String getDoorServerMoney() {
            return doorServerMoney;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getCanNotSettlementMoney() {
            return canNotSettlementMoney;
        }

        public String getMoneyFlag() {
            return moneyFlag;
        }

        public String getShowFlag() {
            return showFlag;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
