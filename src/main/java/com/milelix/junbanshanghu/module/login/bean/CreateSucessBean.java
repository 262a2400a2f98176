/*
 * Holder for a creation response: a numeric code, msg, and data with the new record's id, name,
 * bizType and createAccountId.
 */
package com.milelix.junbanshanghu.module.login.bean;

public class CreateSucessBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String bizType;
        public String createAccountId;
        public String id;
        public String name;
    }
}
