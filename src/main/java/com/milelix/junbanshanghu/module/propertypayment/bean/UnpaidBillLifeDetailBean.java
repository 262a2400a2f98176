/*
 * Uses the same code, msg and data shape for a single unpaid living (meter) bill. Its nested
 * DataDTO adds the previous and current reading dates and pointer values, a meter value, and a
 * second set of amounts carrying an All suffix next to the plain ones. It is a plain holder, with
 * every field passed through its accessors unchanged and left null when unset, so callers check
 * data and each value before using it.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * One unpaid living (meter) bill (chargeLifeFindById).
 */
public class UnpaidBillLifeDetailBean {

    private Integer code;
    private String msg;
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
     * A separate class from UnPaidBillDetailBean.DataDTO even though several field names match, so
     * the two are not interchangeable and code handling both must read each through its own type.
     */
    public static class DataDTO {

        private String id;
        private String chargeName;
        /**
         * Dates and readings are all strings; nothing here orders preDate before curDate or ties
         * curMeter to the two pointer values, so any difference between readings must be parsed
         * and worked out by the caller.
         */
        private String preDate;
        private String prePointer;
        private String curDate;
        private String curPointer;
        private String curMeter;
        /**
         * receiveAmount, deductionAmount and payAmount are independent strings; no code here
         * checks that they add up, so parse each one and handle null before doing arithmetic.
         */
        private String receiveAmount;
        private String deductionAmount;
        private String payAmount;
        /**
         * The All amounts are separate values from the plain ones, with no relation between the
         * two sets enforced here; read the one the screen needs rather than deriving one from the
         * other.
         */
        private String receiveAmountAll;
        private String deductionAmountAll;
        private String payAmountAll;
        /**
         * Named crDate here while UnPaidBillDetailBean uses crTime, so code that shows the
         * creation time for both bean types must call each getter by its own name.
         */
        private String crDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getPreDate() {
            return preDate;
        }

        public void setPreDate(String preDate) {
            this.preDate = preDate;
        }

        public String getPrePointer() {
            return prePointer;
        }

        public void setPrePointer(String prePointer) {
            this.prePointer = prePointer;
        }

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public String getCurPointer() {
            return curPointer;
        }

        public void setCurPointer(String curPointer) {
            this.curPointer = curPointer;
        }

        public String getCurMeter() {
            return curMeter;
        }

        public void setCurMeter(String curMeter) {
            this.curMeter = curMeter;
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

        public String getReceiveAmountAll() {
            return receiveAmountAll;
        }

        public void setReceiveAmountAll(String receiveAmountAll) {
            this.receiveAmountAll = receiveAmountAll;
        }

        public String getDeductionAmountAll() {
            return deductionAmountAll;
        }

        public void setDeductionAmountAll(String deductionAmountAll) {
            this.deductionAmountAll = deductionAmountAll;
        }

        public String getPayAmountAll() {
            return payAmountAll;
        }

        public void setPayAmountAll(String payAmountAll) {
            this.payAmountAll = payAmountAll;
        }

        public String getCrDate() {
            return crDate;
        }

        public void setCrDate(String crDate) {
            this.crDate = crDate;
        }
    }
}
