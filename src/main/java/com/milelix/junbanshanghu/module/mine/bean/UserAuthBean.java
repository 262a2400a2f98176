/*
 * Holds a paged list response as public fields with no accessors: code, msg, and a DataBean
 * carrying total, size, current and pages counters plus a list of RecordBean entries.
 */
package com.milelix.junbanshanghu.module.mine.bean;

import java.util.List;

public class UserAuthBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        /**
         * Nothing here handles null; records stays null until it is assigned, so check it before
         * iterating.
         */
        public List<RecordBean> records;

        public static class RecordBean {

            public String id;
            public String companyId;
            public String phone;//手机号码
            public String employeeName;//姓名
            public String intentType;//意向类型
            public String intentDate;//意向时间
            public String resultDate;//结果时间
            public String intentResult;//意向结果
            public String accountId;
            public String updateBy;
            public String comCompanyName;
            public String header;
            public String updateByName;

        }
    }
}
