/*
 * Envelope around one DataBean holding the group's status number and mute end time. Data stays
 * null until set.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * A group's speaking state: groupStatus 0 may speak, 1 muted until silenceEndTime, 2 muted with no
 * end time.
 */
public class GroupStatusBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when unset, which reads the same as the may-speak state. Check code before
         * relying on it.
         */
        private int groupStatus;
        /**
         * Text in whatever format it was set with; null when unset. Read it only when groupStatus
         * is 1.
         */
        private String silenceEndTime;

        public int getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(int groupStatus) {
            this.groupStatus = groupStatus;
        }

        public String getSilenceEndTime() {
            return silenceEndTime;
        }

        public void setSilenceEndTime(String silenceEndTime) {
            this.silenceEndTime = silenceEndTime;
        }

    }

}
