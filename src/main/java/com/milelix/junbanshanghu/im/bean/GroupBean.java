/*
 * Envelope around one DataBean of announcement fields. Data stays null until set, so check it
 * before reading the notice.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * A group's announcement: text, publish time and publisher.
 */
public class GroupBean {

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

        private String noticeContent;
        /**
         * Held as text in whatever format it was set with. Parse it before comparing times,
         * because string order matches time order only for fixed-width formats.
         */
        private String publishTime;
        /**
         * A user id, not a name, so look the user up to show the publisher.
         */
        private String publishUserId;

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getPublishUserId() {
            return publishUserId;
        }

        public void setPublishUserId(String publishUserId) {
            this.publishUserId = publishUserId;
        }

    }

}
