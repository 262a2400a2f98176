/*
 * Maps the server reply for one page of refund requests: the outer code and message, then a
 * DataBean with the paging numbers and a list of RecordsBean rows, each a read-only request with
 * its order, status, time, amount and reason.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

/**
 * One page of paid-repair refund requests: code, message and a paged data block whose records
 * are the refund rows of the refund management tabs.
 */
public class PaybackManageAllBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The paging numbers have no getters, so a caller can read only the records of this page
         * from this class.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * Returned itself by getRecords, not copied, so changes to that list show up in this bean.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One refund request. status is INIT, REFUNDING, CLOSE, SUCCESS or FAIL.
         */
        public static class RecordsBean {

            private String id;
            private String orderId;
            private String status;
            private String crAt;
            /**
             * The amount is a string, so summing or comparing amounts needs parsing first.
             */
            private String refundPrice;
            private String reason;

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getStatus() {
                return status;
            }

            public String getCrAt() {
                return crAt;
            }

            public String getRefundPrice() {
                return refundPrice;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
