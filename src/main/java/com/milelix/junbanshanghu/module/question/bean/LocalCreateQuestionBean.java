package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

/**
 * Questionnaire as sent to and returned from the server; the numeric flags use 1 for on and 0 for
 * off as the field comments state.
 */
public class LocalCreateQuestionBean {
    public String titleName;//问卷标题
    public String titleExplain;//标题描述
    public String color;//颜色
    public String picture;//封皮
    public String pushTime;//推送时间
    public String scopeType;//推送范围   1为按小区范围 2为按楼盘范围
    /**
     * ResultLeftFragment shows the publicity button only while state is 4.
     */
    public int state; //// 1草稿 2未发布/编辑中 3已发布未开始 4进行中 5已结束 6已公示
    public int answerFlag; //// 是否需要答题插入/修改问卷 1是 0否
    public int voteFlag; //是否需要投票插入/修改问卷 1是 0否
    public String titleType;//主题名称
    public int operateEvent;//0创建 1发布 2修改 3结束
    public int timingFlag;//是否定时开始 1为开启
    /**
     * Kept as a String, so callers compare it with "1" rather than with an int.
     */
    public String publicityFlag;//是否公示问卷结果 1为公示
    public String timingTime;//定时开始时间
    public String companyId;//公司id
    public String  id;//问卷id
    public String content;//操作内容
    /**
     * Each issue carries its own option list through questionnaireIssueItemVoList.
     */
    public List<QuestionnaireIssueBean> questionnaireIssueList;//题目列表


    public String placeIds;//楼栋id
    public String roomIds;//房间id
    public String estateIds;//小区id

    public static class QuestionnaireIssueBean{
        public String id;//题目id
        public String name;//题目名字
        public String type;//题目类型
        public int mustFlag;//答题必填 1为开启
        public int number;//题号
        public int showVoteFlag;//是否需要投票 1开启展示投票数
        public String questionnaireId;//问卷id
        public List<QuestionnaireIssueItemVoBean> questionnaireIssueItemVoList;
        public static class QuestionnaireIssueItemVoBean {
            public String id;//项目id
            public String itemName;//项目题目
            public String itemDesc;//备注
            public String itemPic;//图片
            public int itemSort;//排序
            public String issueId;//题目id
            public String questionnaireId;//问卷id
            public String scoreNumber;//分数
            public String itemHint;
            public int voteNumber;//票数
        }
    }

}
