/*
 * Reply model carrying a single count, num, inside data.
 */
package com.milelix.junbanshanghu.module.notice.bean;

public class TimeNoticeNumBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public int num;
    }
}
