/*
 * Holds a single evaluation response: msg and code around one DataBean whose fields match a record
 * of CommonEvaluationBean's page, all as strings.
 */
package com.milelix.junbanshanghu.module.repair.bean;

public class CommonEvaluationDetailBean {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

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
