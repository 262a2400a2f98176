/*
 * Holds the result of an amount calculation: the server's code and message and a data object with
 * a single receivable amount string, which callers show or parse as needed.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Amount due for a pay interval (calculateMethod).
 */
public class CalculateMethodBean {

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
         * Kept as text, so the server's decimal places are shown unchanged.
         */
        private String receiveAmount;

        public String getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(String receiveAmount) {
            this.receiveAmount = receiveAmount;
        }
    }
}
