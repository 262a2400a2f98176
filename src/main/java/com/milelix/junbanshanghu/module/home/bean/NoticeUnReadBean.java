/*
 * Wraps a result code and message around a single integer count, num.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class NoticeUnReadBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int num;
    }
}
