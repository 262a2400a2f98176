/*
 * Holds a result code, a message and a list of code records whose ids, numbers, expiry and state
 * are all strings.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class CodeBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * DataBean is a non-static inner class, so Java code that builds one directly needs an
     * enclosing CodeBean instance; isCheck starts false.
     */
    public class DataBean {

        public String id;
        public String orderId;
        public String codeNo;
        public String orderNo;
        public String expirationDate;
        public String state;

        public boolean isCheck;
    }
}
