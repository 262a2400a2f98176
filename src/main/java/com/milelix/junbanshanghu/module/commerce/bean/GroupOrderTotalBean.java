/*
 * Maps a response whose data holds six integer counters, one per status bucket, under a code and
 * message.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

public class GroupOrderTotalBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int completeNum;
        public int inUseNum;
        public int notStartNum;
        public int pendingNum;
        public int rejectNum;
        public int suspendNum;
    }
}
