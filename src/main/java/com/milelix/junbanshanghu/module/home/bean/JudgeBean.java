/*
 * Holds a code, a message and a single DataBean with id, name, isSupplier and serviceGuarantees,
 * all stored as strings, so isSupplier is text rather than a boolean.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class JudgeBean {
    public DataBean data;
    public int code;
    public String msg;

    public static class DataBean {

        public String id;
        public String name;
        public String isSupplier;
        public String serviceGuarantees;
    }
}
