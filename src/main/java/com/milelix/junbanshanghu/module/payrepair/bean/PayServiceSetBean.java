/*
 * Wraps the server reply for the service settings: code and message around one DataBean whose
 * fields are all strings, with the flags as "1" for on and the days and slots as comma-separated
 * lists that a reader has to split.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

/**
 * The paid-repair service configuration: open flag, order limit and the bookable days and time
 * slots.
 */
public class PayServiceSetBean {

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
         * "1" when the service is open.
         */
        private String openFlag;
        /**
         * "1" when the number of orders per slot is limited.
         */
        private String orderConfineFlag;
        /**
         * Held as a string like the flags, so comparing it with a number needs parsing first.
         */
        private String maxOrderNum;
        /**
         * Comma-separated day labels "1" (Monday) to "7" (Sunday).
         */
        private String repeatDate;
        /**
         * Comma-separated time slots.
         */
        private String timeSlot;

        public String getOpenFlag() {
            return openFlag;
        }

        public String getOrderConfineFlag() {
            return orderConfineFlag;
        }

        public String getMaxOrderNum() {
            return maxOrderNum;
        }

        public String getRepeatDate() {
            return repeatDate;
        }

        public String getTimeSlot() {
            return timeSlot;
        }
    }
}
