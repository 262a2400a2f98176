/*
 * Maps a paged list of operation records, each naming who acted, when, and on which order and
 * company.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import java.util.List;

public class OperateListBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int current;
        public int pages;
        public int size;
        public int total;
        public List<RecordBean> records;

        public static class RecordBean {

            /**
             * This record-level code is a string and separate from the integer code on the
             * response itself.
             */
            public String code;
            public String companyId;
            public String junbanNo;
            public String operateTime;
            public String operateUserId;
            public String operateUserName;
            public String orderId;
            public String orderType;
            public String id;
        }
    }
}
