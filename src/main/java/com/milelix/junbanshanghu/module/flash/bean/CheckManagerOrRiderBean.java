/*
 * Holds a response with a code, a message and a data object of four integer flags: receiveStatus,
 * riderFlag, managerFlag and riderAuditFlag.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class CheckManagerOrRiderBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int receiveStatus;
        public int riderFlag;
        public int managerFlag;
        public int riderAuditFlag;

    }
}
