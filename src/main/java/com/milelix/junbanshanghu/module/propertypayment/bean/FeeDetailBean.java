/*
 * Wraps one bill's arrears detail in a code, msg and data envelope. A caller reads code and msg
 * first, then takes the single DataDTO. All of its values are text except the month count and the
 * state flag, and nothing here parses or checks them.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * One bill with its arrears (findByIdBill).
 */
public class FeeDetailBean {

    /**
     * Boxed, so it stays null when the response has no code. Comparing it with == against an int
     * unboxes it and throws NullPointerException on null.
     */
    private Integer code;
    private String msg;
    /**
     * A single object rather than a list, so one response describes one bill. It is null when
     * absent.
     */
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String chargeName;
        private String payDeadline;
        private String arrearsInterval;
        /**
         * Whole months as a boxed number, unlike the text interval beside it. Either one can be
         * null without the other.
         */
        private Integer arrearsMonth;
        private String cycle;
        /**
         * Kept as text, so a caller that adds amounts must parse it first. For example,
         * Double.parseDouble throws on empty or non-numeric text.
         */
        private String arrearsAmount;
        /**
         * 1: owing
         */
        private Integer billStates;

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getPayDeadline() {
            return payDeadline;
        }

        public void setPayDeadline(String payDeadline) {
            this.payDeadline = payDeadline;
        }

        public String getArrearsInterval() {
            return arrearsInterval;
        }

        public void setArrearsInterval(String arrearsInterval) {
            this.arrearsInterval = arrearsInterval;
        }

        public Integer getArrearsMonth() {
            return arrearsMonth;
        }

        public void setArrearsMonth(Integer arrearsMonth) {
            this.arrearsMonth = arrearsMonth;
        }

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getArrearsAmount() {
            return arrearsAmount;
        }

        public void setArrearsAmount(String arrearsAmount) {
            this.arrearsAmount = arrearsAmount;
        }

        /**
         * Boxed, so a caller testing the state should compare with Integer.valueOf(1).equals(...).
         * That form stays null-safe.
         */
        public Integer getBillStates() {
            return billStates;
        }

        public void setBillStates(Integer billStates) {
            this.billStates = billStates;
        }
    }
}
