/*
 * Holds the response of the forecast request: the server's code and message plus one data object
 * with the collected amount, the target and a state flag. All amounts stay strings as received, so
 * any arithmetic or comparison has to parse them first.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Target amount of the collection forecast.
 */
public class AmountForecastStatiscticsBean {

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

    public static class DataDTO {

        /**
         * Stored as text, like targetAmount, so working out progress toward the target means
         * parsing both.
         */
        private String amount;
        private String targetAmount;
        /**
         * "1": no target set yet
         */
        private String targetAmountState;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTargetAmount() {
            return targetAmount;
        }

        public void setTargetAmount(String targetAmount) {
            this.targetAmount = targetAmount;
        }

        public String getTargetAmountState() {
            return targetAmountState;
        }

        public void setTargetAmountState(String targetAmountState) {
            this.targetAmountState = targetAmountState;
        }
    }
}
