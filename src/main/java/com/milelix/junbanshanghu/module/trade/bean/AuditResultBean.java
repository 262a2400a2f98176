/*
 * Plain holder for an audit result: a code and msg, plus one DataBean carrying the audit id,
 * company, status, dates and reason.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class AuditResultBean {

    public DataBean data;
    public String msg;
    public int code;

    public static class DataBean {

        public String applyDate;
        public String auditId;
        public String auditStatus;
        public String companyId;
        public String companyName;
        public String dealtDate;
        public String reason;
    }
}
