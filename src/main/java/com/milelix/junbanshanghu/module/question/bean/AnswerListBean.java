/*
 * Maps a paged response whose records are single answers, each with its content, creation date and
 * the issueId of the question it answers.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class AnswerListBean {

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

            public String answerContent;
            public String crDate;
            public String id;
            public String issueId;
        }
    }
}
