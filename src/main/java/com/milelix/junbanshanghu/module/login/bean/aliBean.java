/*
 * Reply in the code, msg and data layout whose data is a nested object holding a single alias
 * string; only code and data have getters, and nothing in the file writes any field.
 */
package com.milelix.junbanshanghu.module.login.bean;

/**
 * Push alias of the logged-in account (message-center/clientDevice/getClientAlias).
 */
public class aliBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String noticeAlias;

        public String getNoticeAlias() {
            return noticeAlias;
        }
    }
}
