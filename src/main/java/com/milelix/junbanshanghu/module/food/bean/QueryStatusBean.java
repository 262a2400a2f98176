/*
 * Public fields hold a code, a message and one record that mixes string fields with int fields,
 * which read zero until set.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class QueryStatusBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public int status;
        public String weeks;
        public String startTime;
        public String endTime;
        public int endTimeType;
        public int autoSettingStatus;
    }
}
