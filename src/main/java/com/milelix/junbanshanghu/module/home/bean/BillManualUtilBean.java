/*
 * A status code and a message sit beside a nested DataBean, which carries year, month, day and
 * receiveAmount. No setters exist, so callers can only read these values.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Result of the manual bill calculation: covered period and the amount to receive.
 */
public class BillManualUtilBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        /**
         * All four values are Strings, so any sum or comparison needs parsing by the caller, for
         * example turning a receiveAmount of "30.00" into a number.
         */
        private String year;
        private String month;
        private String day;
        private String receiveAmount;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
