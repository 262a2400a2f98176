/*
 * Response wrapper with a status code, a message and a nested DataBean that holds a single phone
 * string. The class has getters only, so nothing in it writes these fields.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Reserved phone of the company's payout account (used for the SMS code).
 */
public class CommonAccountPhoneBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A data object the response did not set is null, so check it before calling getPhone.
     */
    public DataBean getData() {
        return data;
    }
}
