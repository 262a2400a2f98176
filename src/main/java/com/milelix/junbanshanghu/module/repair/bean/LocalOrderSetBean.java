/*
 * Carries three string settings: a timeout, its time unit and the id of the employee to report to.
 */
package com.milelix.junbanshanghu.module.repair.bean;

@SuppressWarnings("ALL")
public class LocalOrderSetBean {

    public String timeOut;//超时时间
    public String timeOutReportEmployeeId;//超时汇报人
    public String timeUnit;//时间单位
}
