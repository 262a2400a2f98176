/*
 * Holds a code, a message and a page of evaluation records with total, size, current and pages
 * counters; every record field is a string, including grade, recommend and whetherAnonymous.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class EvaluationBean {


    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int current;
        public int pages;
        public int size;
        public int total;
        /**
         * records stays null until it is set, so check it before iterating.
         */
        public List<RecordBean> records;

        public static class RecordBean {

            public String cateOrderId;
            public String companyId;
            public String content;
            public String evaluateTime;
            public String grade;
            public String headPortrait;
            public String id;
            public String nickname;
            public String orderNo;
            public String orderTime;
            public String pictureUrl;
            public String recommend;
            public String userId;
            public String whetherAnonymous;
        }
    }
}
