/*
 * Lookup response: a code plus a DataBean with the enterprise id and name. Data stays null when
 * nothing comes back, so check it before reading.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Enterprise found by its number.
 */
public class JoinQiyeBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
