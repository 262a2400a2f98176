/*
 * Holds a list response whose entries pair a workTypeId with a timeOut and its timeUnit, plus the
 * id and name of the employee to report to, all as strings.
 */
package com.milelix.junbanshanghu.module.repair.bean;

import java.util.List;

public class CommonRepairSetBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String companyId;
        public String workTypeId;
        public String timeOut;
        public String timeUnit;
        public String timeOutReportEmployeeId;
        public String timeOutReportEmployeeName;
    }
}
