/*
 * Describes one question as edited locally: its type, title and topic, its choice and display
 * flags, and an ordered list of options, each with title, image, info and score.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class LocalQuestionBean {
    public String type;
    public String title;
    public String topic;
    public boolean isMoreSelect;  //是否多选
    public boolean voteNumber;    //是否显示票数
    public boolean isMustAnswer;
    public List<LocalQuestionOptionBean> optionBeanList;

    public static class LocalQuestionOptionBean {
        public String title;
        public String image;
        public String info;
        public String score;    //投票数
    }
}
