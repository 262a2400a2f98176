/*
 * Holds the reply to beginning or resuming ordering on a table: a code and a message, plus the
 * order ids and a flag that says whether dishes may still be added.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * Answer to starting (or resuming) ordering on an opened table.
 */
public class BeginOrderForNormalBean {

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

    /**
     * firstFlag "1" means the order is locked for adding dishes.
     */
    public static class DataBean {

        /**
         * bizOrderId and orderPayId come back unchanged, null included; only the flag getter below
         * is guarded.
         */
        private String bizOrderId;
        private String orderPayId;
        private String firstFlag;

        public String getBizOrderId() {
            return bizOrderId;
        }

        public void setBizOrderId(String bizOrderId) {
            this.bizOrderId = bizOrderId;
        }

        public String getOrderPayId() {
            return orderPayId;
        }

        public void setOrderPayId(String orderPayId) {
            this.orderPayId = orderPayId;
        }

        public String getFirstFlag() {
            // A missing flag reads as an empty string, so getFirstFlag().equals("1") never throws,
            // and both null and "" differ from "1".
            if (null == firstFlag) {
                return "";
            }
            return firstFlag;
        }

        public void setFirstFlag(String firstFlag) {
            this.firstFlag = firstFlag;
        }
    }
}
