/*
 * Gives one asset owner's habit code and the amount still collectable, both as text.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Payment habit of an asset's owner (predictPaymentHabit).
 */
public class PredictPaymentHabitBean {

    private Integer code;
    private String msg;
    /**
     * A single object, null when absent.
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

        /**
         * "0": good
         */
        private String habit;
        /**
         * Collectable amount as text; it is not parsed here.
         */
        private String collectableAmount;

        public String getHabit() {
            return habit;
        }

        public void setHabit(String habit) {
            this.habit = habit;
        }

        public String getCollectableAmount() {
            return collectableAmount;
        }

        public void setCollectableAmount(String collectableAmount) {
            this.collectableAmount = collectableAmount;
        }
    }
}
