/*
 * Holds one page of stores: code and msg, then total, size, current and pages counts and a list of
 * records. Each record has a store's name, contact, region codes with names, state and state name,
 * audit id and audit state, active and due dates, and logo.
 */
package com.milelix.junbanshanghu.module.trade.bean;

import java.util.List;

public class ShopListBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;

        public static class RecordBean {

            /**
             * storeState and state are two separate fields; one does not mirror the other.
             */
            public String storeState;
            public String provinceCode;
            public String address;
            public String stateName;
            public String name;
            public String districtCode;
            public String contactPhone;
            public String serial;
            public String auditId;
            public String auditState;
            public String cityCode;
            public String id;
            public String cityCodeName;
            public String contactName;
            public String activeDate;
            public String state;
            public String dueDate;
            public String districtCodeName;
            public String provinceCodeName;
            public String logoImage;
        }
    }
}
