/*
 * Holds the response for one unpaid property bill: a numeric code, a message and one nested
 * DataDTO with the bill's order number, charge name, payment time, billing interval, three amounts
 * and a creation time. The accessors pass values through unchanged, with no checks or defaults, so
 * any field, data included, can be null and must be checked before nested fields are read.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * One unpaid property bill (chargeFindById).
 */
public class UnPaidBillDetailBean {

    private Integer code;
    private String msg;
    /**
     * A single object, not a list, and it stays null until setData is called, so
     * getData().getPayAmount() needs a null check on getData() first.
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

    /**
     * Static nested, so it can be created without an outer instance; every value in it, amounts
     * included, is a string.
     */
    public static class DataDTO {

        private String orderNo;
        private String chargeName;
        /**
         * Times and interval bounds stay as raw text; no format is enforced here, so any parsing
         * or comparison is up to the caller.
         */
        private String paymentTime;
        private String payIntervalStart;
        private String payIntervalEnd;
        /**
         * The amounts are text, not numbers: parse them, for example with BigDecimal, before any
         * arithmetic, and expect null or non-numeric values since nothing here checks them.
         */
        private String receiveAmount;
        private String deductionAmount;
        private String payAmount;
        private String crTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getPayIntervalStart() {
            return payIntervalStart;
        }

        public void setPayIntervalStart(String payIntervalStart) {
            this.payIntervalStart = payIntervalStart;
        }

        public String getPayIntervalEnd() {
            return payIntervalEnd;
        }

        public void setPayIntervalEnd(String payIntervalEnd) {
            this.payIntervalEnd = payIntervalEnd;
        }

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getCrTime() {
            return crTime;
        }

        public void setCrTime(String crTime) {
            this.crTime = crTime;
        }
    }
}
