/*
 * Holds a paged response of evaluations: msg and code around a DataBean with paging counters and a
 * records list, where each record keeps its score, times and type as strings.
 */
package com.milelix.junbanshanghu.module.repair.bean;

import java.util.List;

public class CommonEvaluationBean {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        /**
         * The four paging counters are ints, so any that are never assigned read as 0.
         */
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;

        public static class RecordBean {

            public String companyId;
            public String repairSheetId;
            public String score;
            public String content;
            public String evaluateTime;
            public String id;
            public String type;
            public String repairSheetTime;
        }
    }
}
