/*
 * Holds a code, a msg and one DataBean pairing a taskType with its status.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class AuditStatusBean {

    public DataBean data;
    public String msg;
    public int code;

    public static class DataBean {

        public String taskType;
        public String status;
    }
}
