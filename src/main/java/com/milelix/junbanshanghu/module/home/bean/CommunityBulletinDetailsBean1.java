/*
 * Response for an activity detail. Unlike the notice and policy details, the body is one content
 * string, with the name, start and end times, and address alongside it.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Detail of a community activity (community/activity/detail).
 */
public class CommunityBulletinDetailsBean1 {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private String name;
        /**
         * Times are plain strings as received. Nothing here parses them or checks that the start
         * comes before the end.
         */
        private String startTime;
        private String endTime;
        private String address;
        private String content;

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
