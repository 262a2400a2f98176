/*
 * Holds an employee list response: msg and code beside a list of DataBean entries, each with ids,
 * names, dept, role and phone as strings and an isSelect flag that starts false.
 */
package com.milelix.junbanshanghu.module.repair.bean;

import java.util.List;

public class ComEmployeeBean {

    public String msg;

    public int code;

    public List<DataBean> data;

    public static class DataBean {

        public String companyId;
        public String deptId;
        public String employDate;
        public String id;
        public String phone;
        public String employeeName;
        public String roleCode;
        public String deptName;
        public boolean isSelect;

    }
}
