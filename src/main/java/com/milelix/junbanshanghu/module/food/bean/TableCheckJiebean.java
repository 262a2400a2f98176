/*
 * Holds the server's reply to a checkout payment: a code, a message and a data object with one
 * money value.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * Answer to a checkout payment; leftMoney is what the order still owes.
 */
public class TableCheckJiebean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The remaining amount is text. Parse it (for example with BigDecimal) before comparing it
         * with zero, and expect null when the reply carries no data.
         */
        private String leftMoney;

        public String getLeftMoney() {
            return leftMoney;
        }

        public void setLeftMoney(String leftMoney) {
            this.leftMoney = leftMoney;
        }
    }
}
