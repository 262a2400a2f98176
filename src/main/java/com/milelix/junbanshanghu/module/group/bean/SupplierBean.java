/*
 * A list of suppliers; SupplierAdapter binds each DataBean entry and shows its supplierName.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class SupplierBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String companyId;
        public String supplierNo;
        public String supplierName;
        public String employeeName;
        public String employeeId;
        public String chontactPhone;
        public String remark;
        /**
         * banFlag is an int, reading 0 when never set, while all other fields are strings.
         */
        public int banFlag;
        public String id;
    }
}
