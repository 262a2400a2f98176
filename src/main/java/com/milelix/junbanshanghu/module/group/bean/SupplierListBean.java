/*
 * Holds one page of supplier records, each with its own id plus supplierId, companyId,
 * serviceGuarantees and supplierName.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class SupplierListBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;


        /**
         * Unlike SupplierBean.DataBean, this record has both id and supplierId, so the two types
         * cannot be swapped without choosing which id to use.
         */
        public static class RecordBean {

            public String id;
            public String supplierId;
            public String companyId;
            public String serviceGuarantees;
            public String supplierName;
        }
    }
}
