/*
 * Holds a code, a message and a data record whose num is a string.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class ScoreBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String num;
    }
}
