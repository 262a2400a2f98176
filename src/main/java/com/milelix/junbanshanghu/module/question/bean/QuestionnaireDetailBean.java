/*
 * Wraps a single LocalCreateQuestionBean as data; ResultLeftFragment reads its state and
 * publicityFlag.
 */
package com.milelix.junbanshanghu.module.question.bean;

public class QuestionnaireDetailBean {

    public int code;
    public String msg;
    public LocalCreateQuestionBean data;
}
