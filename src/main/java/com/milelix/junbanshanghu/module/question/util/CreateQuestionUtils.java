/*
 * Builds preset QuestionnaireIssueBean objects for a questionnaire editor, each with mustFlag 1
 * and an option list that is never null. The type code is either passed in by the caller
 * (createSelectQuestion) or chosen by matching the given text against fixed strings. The other
 * three factories also store that text as the question name. Each option gets an itemSort value
 * counting up from 1 in the order it is added, and a voteNumber of 0. The methods keep no shared
 * state, so they can be called in any order.
 */
package com.milelix.junbanshanghu.module.question.util;

import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class CreateQuestionUtils {

    //============================================ 创建选择类问题 ==================================================================

    /**
     * 创建选择类问题
     * @param name 问题类型
     * @return
     */
    public static LocalCreateQuestionBean.QuestionnaireIssueBean createSelectQuestion(String name){
        // The argument is stored as the type code, not as a title, and the title starts empty.
        // showVoteFlag is 0 here, while every other factory sets it to 1. A null argument throws
        // NullPointerException at the first equals check below.
        LocalCreateQuestionBean.QuestionnaireIssueBean issueBean = new LocalCreateQuestionBean.QuestionnaireIssueBean();
        issueBean.type = name;
        issueBean.name = "";
        issueBean.mustFlag = 1;
        issueBean.showVoteFlag = 0;

        List<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean> questionnaireIssueItemVoList = new ArrayList<>();
        // Codes 7 to 11 leave the option list empty. Any other code, including one not listed
        // anywhere in this class, gets the two placeholder options.
        if(name.equals("7") || name.equals("8") || name.equals("9") || name.equals("10") || name.equals("11")){
            //系统自带的选择表单不做创建选择项

        }else {
            /**
             * 创建两个预设选项
             */
            for (int i = 1; i < 3; i++) {
                // The loop runs for i = 1 and i = 2, which yields exactly two options with
                // itemSort 1 and 2.
                LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean issueItemVoBean = new LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean();
                // The placeholder text goes into itemHint, giving "选项1" and "选项2". itemName stays
                // empty, so the option's real text starts blank.
                issueItemVoBean.itemHint = "选项" + i;
                issueItemVoBean.itemName = "";
                issueItemVoBean.itemPic = "";
                issueItemVoBean.itemDesc = "";
                issueItemVoBean.itemSort = i;
                issueItemVoBean.voteNumber = 0;
                // Codes 3 and 6 score each option by its position, written as a string: the first
                // option scores "1" and the second "2". Every other code scores "0".
                if (name.equals("3") || name.equals("6")) {
                    issueItemVoBean.scoreNumber = i + "";
                } else {
                    issueItemVoBean.scoreNumber = "0";
                }
                questionnaireIssueItemVoList.add(issueItemVoBean);
            }
        }
        // The list is assigned even when it is empty, so callers can iterate it without a null
        // check.
        issueBean.questionnaireIssueItemVoList = questionnaireIssueItemVoList;
        return issueBean;
    }

    //============================================ 创建输入类问题 ==================================================================

    /**
     * 创建输入类问题
     * @param name “您的姓名” = 10    “您的手机号码” = 11
     * @return
     */
    public static LocalCreateQuestionBean.QuestionnaireIssueBean createInputQuestion(String name){
        LocalCreateQuestionBean.QuestionnaireIssueBean issueBean = new LocalCreateQuestionBean.QuestionnaireIssueBean();
        // Only these two exact strings set a type. Any other text leaves type unassigned by this
        // method but still becomes the name. A null argument throws NullPointerException.
        if(name.equals("您的姓名")){
            issueBean.type = "10";
        }else if(name.equals("您的手机号码")) {
            issueBean.type = "11";
        }
        issueBean.name = name;
        issueBean.mustFlag = 1;
        issueBean.showVoteFlag = 1;
        // Input questions get an empty option list.
        issueBean.questionnaireIssueItemVoList = new ArrayList<>();
        return issueBean;
    }

    //============================================ 创建地区选择类问题 ==================================================================

    /**
     * 创建地区选择类问题
     * @param name
     * @return
     */
    public static LocalCreateQuestionBean.QuestionnaireIssueBean createDropDownSelectQuestion(String name){
        LocalCreateQuestionBean.QuestionnaireIssueBean issueBean = new LocalCreateQuestionBean.QuestionnaireIssueBean();
        // This uses the same exact-match rule as createInputQuestion. The codes it sets, 8 and 9,
        // fall in the range that createSelectQuestion creates without options, which matches the
        // empty list built below.
        if(name.equals("请选择省市区")){
            issueBean.type = "8";
        }else if(name.equals("请选择城市")) {
            issueBean.type = "9";
        }
        issueBean.name = name;
        issueBean.mustFlag = 1;
        issueBean.showVoteFlag = 1;
        issueBean.questionnaireIssueItemVoList = new ArrayList<>();
        return issueBean;
    }

    //===================================== 创建默认类选择问题 ================================================================

    /**
     * 创建默认类选择问题
     * @param name
     * @return
     */
    public static LocalCreateQuestionBean.QuestionnaireIssueBean createDefaultSelectQuestion(String name){
        // The method matches one of four fixed titles. Each match sets type "1" and adds that
        // title's fixed option list. For any other title, no type is set and the option list is
        // returned empty.
        LocalCreateQuestionBean.QuestionnaireIssueBean issueBean = new LocalCreateQuestionBean.QuestionnaireIssueBean();
        issueBean.name = name;
        issueBean.mustFlag = 1;
        issueBean.showVoteFlag = 1;

        List<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean> questionnaireIssueItemVoList = new ArrayList<>();

        if(name.equals("您的性别")){
            issueBean.type = "1";

            for(int i=1; i<3; i++){
                // Unlike createSelectQuestion, these options set no itemHint or scoreNumber, and
                // the option text goes directly into itemName.
                LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean issueItemVoBean = new LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean();
                if(i == 1){
                    issueItemVoBean.itemName = "男";
                }
                else {
                    issueItemVoBean.itemName = "女";
                }
                issueItemVoBean.itemPic = "";
                issueItemVoBean.itemDesc = "";
                issueItemVoBean.itemSort = i;
                issueItemVoBean.voteNumber = 0;
                questionnaireIssueItemVoList.add(issueItemVoBean);
            }


        }else if(name.equals("您的年龄段")){
            issueBean.type = "1";

            // The loop runs i = 1 to 6, giving six age-range options. The final else catches i =
            // 6.
            for(int i=1; i<7; i++){
                LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean issueItemVoBean = new LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean();
                if(i == 1){
                    issueItemVoBean.itemName = "18岁以下";
                }
                else if(i == 2){
                    issueItemVoBean.itemName = "18-30";
                }
                else if(i == 3){
                    issueItemVoBean.itemName = "31-40";
                }
                else if(i == 4){
                    issueItemVoBean.itemName = "41-50";
                }
                else if(i == 5){
                    issueItemVoBean.itemName = "51-60";
                }
                else {
                    issueItemVoBean.itemName = "60以上";
                }
                issueItemVoBean.itemPic = "";
                issueItemVoBean.itemDesc = "";
                issueItemVoBean.itemSort = i;
                issueItemVoBean.voteNumber = 0;
                questionnaireIssueItemVoList.add(issueItemVoBean);
            }


        }else if(name.equals("您的户口性质")){
            issueBean.type = "1";

            for(int i=1; i<3; i++){
                LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean issueItemVoBean = new LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean();
                if(i == 1){
                    issueItemVoBean.itemName = "农村户口";
                }
                else {
                    issueItemVoBean.itemName = "城镇户口";
                }
                issueItemVoBean.itemPic = "";
                issueItemVoBean.itemDesc = "";
                issueItemVoBean.itemSort = i;
                issueItemVoBean.voteNumber = 0;
                questionnaireIssueItemVoList.add(issueItemVoBean);
            }


        }else if(name.equals("情况说明")){
            issueBean.type = "1";

            // The loop runs i = 1 to 4, giving four options. The final else catches i = 4.
            for(int i=1; i<5; i++){
                LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean issueItemVoBean = new LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean();
                if(i == 1){
                    issueItemVoBean.itemName = "低保";
                }
                else if(i == 2){
                    issueItemVoBean.itemName = "救助";
                }
                else if(i == 3){
                    issueItemVoBean.itemName = "特困";
                }
                else {
                    issueItemVoBean.itemName = "其他";
                }
                issueItemVoBean.itemPic = "";
                issueItemVoBean.itemDesc = "";
                issueItemVoBean.itemSort = i;
                issueItemVoBean.voteNumber = 0;
                questionnaireIssueItemVoList.add(issueItemVoBean);
            }
        }

        // The list is assigned even when no title matched, so the result always carries a non-null
        // list.
        issueBean.questionnaireIssueItemVoList = questionnaireIssueItemVoList;
        return issueBean;
    }


    /**
     * This instance method has an empty body, so calling it has no effect.
     */
    public void test(){
    }
}
