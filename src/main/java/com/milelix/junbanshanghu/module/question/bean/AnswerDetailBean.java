/*
 * Holds a paged response of questionnaire answer records. ResultRightFragment reads total and
 * appends records when code is 1, and shows msg for any other code.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class AnswerDetailBean {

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

            public String crDate;
            public String id;
            public String questionnaireId;
            public String userId;
            public String userName;
        }
    }
}
