/*
 * Carries one reply as three plain fields with getters and setters. SecurityFragment reads code
 * and msg to choose its toast and, on code 1, passes the whole object to AccountFragment.saveSp.
 * Because data is declared as Object, any JSON shape fits it.
 */
package com.milelix.junbanshanghu.module.login.bean;

/**
 * The plain server envelope: code (1 = success), msg, and data of whatever JSON type the endpoint
 * returns (a token string, a flag, an object...).
 */
public class ExampleResult {

    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
