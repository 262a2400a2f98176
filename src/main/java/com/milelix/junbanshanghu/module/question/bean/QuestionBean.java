/*
 * Models one question with booleans for the must-answer and vote-display flags and with
 * string-typed option numbers; isEdit starts false.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class QuestionBean {

    public boolean mustFlag;
    public String name;
    public String number;
    public int type;
    public boolean isEdit = false;
    public boolean showVoteFlag;
    public List<OptionBean> questionnaireIssueItemVoList;

    public static class OptionBean {

        public String itemDesc;
        public String itemName;
        public String itemPic;
        public String itemSort;
        public String scoreNumber;
        public String voteNumber;
    }
}
