/*
 * Holds the server's reply to starting a translation or saving a collection; after a save with
 * code 1, the result screen stores data as the history entry's new file key.
 */
package com.milelix.junbanshanghu.im.other.bean;

/**
 * Answer to a translation request or a collection save: data is the key of the job or of the collected item.
 */
public class FileBean {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
