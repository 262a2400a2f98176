/*
 * Groups five string filter values, from typeId to reportExpensesFlag, each null until assigned.
 */
package com.milelix.junbanshanghu.module.repair.bean;

public class LocalConditionBean {

    public String typeId;
    public String level;
    public String startType;
    public String evaluateFlag;
    public String reportExpensesFlag;
}
