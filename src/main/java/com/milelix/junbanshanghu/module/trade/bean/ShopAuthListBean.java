/*
 * Holds one page of store certification tasks: code and msg, then paging totals and a list of
 * records. Each record is a store with region codes and names, contact, state, apply date and
 * reject reason. ShopAuthFragment requests this ten per page and appends the records to its list
 * when code is 1.
 */
package com.milelix.junbanshanghu.module.trade.bean;

import java.util.List;

public class ShopAuthListBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        /**
         * Paging counts; the fragment reads none of them and tracks the page number itself.
         */
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;

        public static class RecordBean {

            public String provinceCode;
            public String address;
            public String taskStateName;
            public String companyName;
            public String companyId;
            public String districtCode;
            public String taskState;
            public String logoImage;
            public String districtCodeName;
            public String serial;
            public String cityCode;
            public String id;
            public String cityCodeName;
            public String applyDate;
            public String taskRejectReason;
            public String provinceCodeName;
            public String contactName;
            public String phone;
        }
    }
}
