/*
 * Maps a paged list of questionnaires, where current, pages, size and total describe the page.
 * Each record summarises one questionnaire: title, explanation, cover picture, color, state,
 * flags, answer count, owning company and timing.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class QuestionnaireListBean {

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

            public int answerFlag;
            public int answerNumber;
            public String color;
            public String companyId;
            public String companyName;
            public int comDeleteFlag;
            public String createDate;
            public String id;
            public String jsonContext;
            public String picture;
            /**
             * publicityFlag is an int here, while LocalCreateQuestionBean holds it as a String
             * that is compared against "1".
             */
            public int publicityFlag;
            public String pushTime;
            public int state;
            public String titleExplain;
            public String titleName;
            public String titleType;
            public int timingFlag;
            public String timingTime;
        }
    }
}
