/*
 * Holds a status code and three money thresholds as strings: a minimum account, a warning account
 * and an earnest money value.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Deposit thresholds of the company that gate withdrawals.
 */
public class SettlementJiesuanBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        /**
         * Nothing here compares these values. Any check against a balance must parse them first
         * and treat null as absent.
         */
        private String companyMinAccount;
        private String companyWarnAccount;
        private String earnestMoney;

        public String getCompanyMinAccount() {
            return companyMinAccount;
        }

        public String getCompanyWarnAccount() {
            return companyWarnAccount;
        }

        public String getEarnestMoney() {
            return earnestMoney;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
