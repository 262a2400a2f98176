/*
 * List of payout accounts wrapped with code and msg. Each DataBean holds the account kind, status,
 * reserved phone, bank, holder name, account number, a default flag and a bank image string, all
 * read through getters only.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payout accounts of the company in the settlement centre.
 */
public class MyAccountBean {
    private int code;
    private String msg;
    /**
     * Null when the response has no data array, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * One payout account; handed between screens as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * Account kind as an int that defaults to 0 when absent; this class gives its values no
         * meaning.
         */
        private int type;
        private String status;
        private String phone;
        private String bank;
        private String name;
        private String number;
        /**
         * Int flag for the default account, 0 when absent; nothing here keeps only one account
         * marked.
         */
        private int whetherDefault;
        private String bankPircture;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getPhone() {
            return phone;
        }

        public String getBank() {
            return bank;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public int getWhetherDefault() {
            return whetherDefault;
        }

        public String getBankPircture() {
            return bankPircture;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
