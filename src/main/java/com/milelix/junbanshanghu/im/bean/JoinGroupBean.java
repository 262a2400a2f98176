/*
 * Envelope whose data is an untyped Object, so callers decide the outcome from code and msg.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * Answer to a group join or invitation request: code 1 when it was accepted, otherwise msg says
 * why.
 */
public class JoinGroupBean {

    private int code;
    private String msg;
    /**
     * Declared as Object, so its runtime type depends on what set it. Check it with instanceof
     * before casting.
     */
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
