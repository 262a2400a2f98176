/*
 * Carries a status code, a message and a list of payee rows, each giving a receipt type, company,
 * user and user type as plain strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Payee settings for receipts.
 */
public class ReceiptListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String receiptType;
        private String receiptCompany;
        private String receiptUser;
        /**
         * receiptUserType is text, not an enum, so whatever reads it compares its values as
         * strings.
         */
        private String receiptUserType;

        public String getReceiptType() {
            return receiptType;
        }

        public String getReceiptCompany() {
            return receiptCompany;
        }

        public String getReceiptUser() {
            return receiptUser;
        }

        public String getReceiptUserType() {
            return receiptUserType;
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
