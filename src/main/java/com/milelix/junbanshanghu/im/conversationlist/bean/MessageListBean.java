/*
 * Holds one page of business message records together with the count across all pages; the nested
 * Records type is also the payload of the detail reply.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

import java.util.List;

/**
 * One page of business messages.
 */
public class MessageListBean {

    /**
     * Count of all matching messages, which can exceed records.size() for one page; fewer rows
     * loaded than total means more pages remain.
     */
    private int total;
    /**
     * Null if the reply omits the list; MessageListAdapter.setNewData turns null into an empty
     * list.
     */
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * One message. msgFormat "1" links to skipUrl, "2" opens the native screen coded by msgUrl with
     * params (a JSON name/value list or object), anything else is plain text shown in detail.
     * readFlag "1" means read.
     */
    public static class Records {

        private String id;
        private String parentMsgTypeId;
        private String title;
        private String content;
        private String publishTime;
        /**
         * Compared as the exact string "1", so any other value, null included, shows the adapter's
         * red dot.
         */
        private String readFlag;
        /**
         * Stored as text, so the formats "1" and "2" are compared as strings, not numbers.
         */
        private String msgFormat;
        private String skipUrl;
        private String msgUrl;
        /**
         * Raw JSON text that is not parsed here; for format "2" it holds either an array of
         * name/value pairs shaped like PushJumpParamsBean or a single object.
         */
        private String params;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentMsgTypeId() {
            return parentMsgTypeId;
        }

        public void setParentMsgTypeId(String parentMsgTypeId) {
            this.parentMsgTypeId = parentMsgTypeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getMsgFormat() {
            return msgFormat;
        }

        public void setMsgFormat(String msgFormat) {
            this.msgFormat = msgFormat;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public String getMsgUrl() {
            return msgUrl;
        }

        public void setMsgUrl(String msgUrl) {
            this.msgUrl = msgUrl;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
