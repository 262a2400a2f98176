/*
 * Holds per-question statistics for a questionnaire. Each data entry names an issue with its
 * participant count and average, and lists per-option vote counts, scores and rates;
 * ResultLeftFragment parses it from a JSON argument and shows the list.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class StatisticsBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String average;
        public String issueId;
        public String issueName;
        public int number;
        public int participants;
        public String questionnaireId;
        public int showVoteFlag;
        public String type;
        public int typeStaticFlag;
        public String typeString;
        public List<IssueItemStaticBean> issueItemStaticOutputDTOS;

        public static class IssueItemStaticBean {

            public String issueId;
            public String itemName;
            public String rate;
            public int scoreNumber;
            public int voteNumber;
        }
    }
}
