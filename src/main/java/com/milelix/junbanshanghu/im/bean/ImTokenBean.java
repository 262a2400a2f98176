/*
 * Envelope around one DataBean holding the IM token and the push alias. Data stays null until set,
 * so check code and data before connecting.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * IM sign-in data: the IM token and the push alias to bind.
 */
public class ImTokenBean {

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
         * Returned exactly as set; nothing here checks, refreshes or expires it.
         */
        private String token;
        /**
         * A separate string from the token, read on its own through getNoticeAlias.
         */
        private String noticeAlias;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNoticeAlias() {
            return noticeAlias;
        }

        public void setNoticeAlias(String noticeAlias) {
            this.noticeAlias = noticeAlias;
        }

    }

}
