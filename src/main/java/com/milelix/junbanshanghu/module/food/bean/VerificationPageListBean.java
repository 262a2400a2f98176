/*
 * Holds one page of verification records: the total count, the page size, the current page, the
 * page count, and the records themselves, each with an id, a verification code, a number, the
 * verifier and a date string, all in public fields.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class VerificationPageListBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;

        public static class RecordBean {

            public String id;
            public String verificationCode;
            public String junBanNumber;
            public String verificationMan;
            public String verificationDate;
        }
    }
}
