/*
 * Holds a code, a message and one evaluation with the same fields as EvaluationBean's record
 * class, but as a separate type, so values must be copied field by field between them.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class EvaluationDetailBean {


    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String cateOrderId;
        public String companyId;
        public String content;
        public String evaluateTime;
        public String grade;
        public String headPortrait;
        public String id;
        public String nickname;
        public String orderNo;
        public String orderTime;
        public String pictureUrl;
        public String recommend;
        public String userId;
        public String whetherAnonymous;
    }
}
