/*
 * Holds the reply to beginning a quick order: a numeric code, a message and a data object with the
 * new order's two ids. Any field the reply leaves out keeps its Java default, which is 0 for code
 * and null for the rest.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * Answer to starting a quick order with no table.
 */
public class BeginOrderBean {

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
         * Both ids are returned exactly as stored, so callers must handle null themselves.
         */
        private String bizOrderId;
        private String orderPayId;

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
    }
}
