package com.milelix.junbanshanghu.im.bean;


/**
 * The user's IM state: imState 0 may use IM, 1 barred until imForbidSpeakDeadline, 2 barred with
 * no end time.
 */
public class UserBean {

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

        private int imState;
        private String imForbidSpeakDeadline;

        public int getImState() {
            return imState;
        }

        public void setImState(int imState) {
            this.imState = imState;
        }

        public String getImForbidSpeakDeadline() {
            return imForbidSpeakDeadline;
        }

        public void setImForbidSpeakDeadline(String imForbidSpeakDeadline) {
            this.imForbidSpeakDeadline = imForbidSpeakDeadline;
        }

    }

}
