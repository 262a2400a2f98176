/*
 * Maps a paged response of templates. Each record gives a name, a picture, a creation date, an int
 * enable flag and a jsonContext string that is kept unparsed here.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class QuestionExampleBean {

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
            public String templateName;
            public String picture;
            public String createDate;
            public int enableFlag;
            public String jsonContext;
        }
    }
}
