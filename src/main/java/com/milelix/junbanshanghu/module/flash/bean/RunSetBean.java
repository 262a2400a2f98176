/*
 * Holds a response of settings in which every field is a string, including the six time values,
 * the deduction amounts and the rates, so any comparison or arithmetic needs parsing first. Fields
 * are not declared in numeric order, and each deduction carries a User or Business part in its
 * name, or neither.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class RunSetBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String fifthTime;
        public String firstTime;
        public String fourthTime;
        public String id;
        public String allowUserCancelFlag;
        public String secondDeductionUserAmount;
        public String businessDeductionRate;
        public String userDeductionRate;
        public String thirdTime;
        public String secondTime;
        public String sixthDeductionBusinessAmount;
        public String thirdDeductionAmount;
        public String fifthDeductionBusinessAmount;
        public String firstDeductionUserAmount;
        public String sixthTime;
    }
}
