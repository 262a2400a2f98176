/*
 * Carries code, a Boolean data and msg. isData returns the wrapper as it is, so a caller that
 * unboxes it must handle null.
 */
package com.milelix.junbanshanghu.module.household.bean;

/**
 * Answer to a house or parking audit; data is true when the review was applied.
 */
public class ReviewBean {

    private int code;
    private Boolean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public Boolean isData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
