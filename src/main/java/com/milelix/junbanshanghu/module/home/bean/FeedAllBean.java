/*
 * Holds a code, a message and one page of feedback records, with the page number, page count, page
 * size and total kept alongside the record list. Each record stores mostly strings, with sort and
 * ownerType as ints that default to 0.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class FeedAllBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * current, pages, size and total are independent ints, and nothing here checks that
         * records holds at most size entries.
         */
        public int current;
        public int pages;
        public List<RecordBean> records;
        public int size;
        public int total;

        public static class RecordBean {
            public String acceptDate;
            public String acceptUserId;
            public String acceptUserName;
            public String anonyFlag;
            public String content;
            public String createDate;
            public String estateId;
            public String estateName;
            public String handleResult;
            public String id;
            public String newFlag;
            public String phone;
            public String remark;
            public int sort;
            public String status;
            public String junbanNo;
            public String type;
            public int ownerType;
            public String userId;
            public String picUrl;
        }
    }
}
