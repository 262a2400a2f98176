/*
 * Holds a code, a msg and a list of DataBean entries. Each entry is an application task with its
 * type, type name, employee, company, remark, date and an int audit status.
 */
package com.milelix.junbanshanghu.module.trade.bean;

import java.util.List;

public class CompanyApplyBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String taskType;
        public int auditStatus;
        public String employeeId;
        public String taskTypeName;
        public String remark;
        public String id;
        public String companyId;
        public String employeeName;
        public String applyDate;
    }
}
