/*
 * Reports the outcome of a server action through code, msg and a boolean data flag.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Result of an action; data tells whether the server carried it out.
 */
public class SuccessBean {

    private Integer code;
    private String msg;
    /**
     * A primitive, so a response without data reads as false, the same as a refusal.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
