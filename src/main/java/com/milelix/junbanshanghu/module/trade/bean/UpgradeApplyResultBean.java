/*
 * Holds a code, a msg and one DataBean with the same seven audit fields as AuditResultBean: audit
 * id, company, status, dates and reason.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class UpgradeApplyResultBean {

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
