/*
 * Models the favourites page in four levels: the code/msg/data envelope, a DataBean holding
 * records, each RecordsBean with a favourite id and its ImDataBean, and for merged records a
 * childData list of ChildDataBean messages. A list screen walks records in order and picks a
 * layout from ImDataBean.contentType. For a merged record it iterates childData and uses each
 * child's own contentType. Every object and list stays null until set, so guard each level before
 * descending, and an unset primitive int reads 0, which matches none of the listed content types.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * One page of the user's IM favourites. imData is the saved message (contentType: 1 text, 2 voice,
 * 3 image, 4 location, 5 file, 6 video, 7 merged chat record, 11 image inside a record);
 * collectType 1 marks a merged record, whose messages are in childData.
 */
public class ImCollectList {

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
         * Holds only this page's records. Nothing here tracks page number or total count, so
         * callers decide when to request more.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Id of the favourite entry itself, separate from any messageId inside childData.
             */
            private String id;
            private ImDataBean imData;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public ImDataBean getImData() {
                return imData;
            }

            public void setImData(ImDataBean imData) {
                this.imData = imData;
            }

            public static class ImDataBean {

                /**
                 * Check this before contentType: for a merged record, read the contained messages
                 * from childData rather than this bean's own content fields.
                 */
                private int collectType;
                /**
                 * Chooses the layout. An unset value reads 0, which matches none of the listed
                 * types, so give it a fallback view.
                 */
                private int contentType;
                private int conversationType;
                private String textContent;
                /**
                 * Text that must be decoded before use; null when unset.
                 */
                private String dataBase64;
                /**
                 * Address of the stored media or file, as text; null when unset.
                 */
                private String fileUrl;
                /**
                 * Duration is text, so parse it before formatting: "15" gives 15. Handle null or
                 * empty values before parsing.
                 */
                private String duration;
                /**
                 * Kept as a raw string; any structure inside it is left for the reader to parse.
                 */
                private String extra;
                /**
                 * Latitude and longitude are strings, so parse both with Double.parseDouble
                 * ("30.2" gives 30.2). Skip the map view when either is null.
                 */
                private String latitude;
                private String longitude;
                private String groupName;
                /**
                 * Text; parse it before comparing or sorting, since string order matches time
                 * order only for fixed-width formats.
                 */
                private String sendTime;
                private String sendUserId;
                /**
                 * Name for display; sendUserId is the key for any user lookup.
                 */
                private String sendUserName;
                /**
                 * Null until set, so guard it before iterating, even when collectType marks a
                 * merged record.
                 */
                private List<ChildDataBean> childData;

                public int getCollectType() {
                    return collectType;
                }

                public void setCollectType(int collectType) {
                    this.collectType = collectType;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getConversationType() {
                    return conversationType;
                }

                public void setConversationType(int conversationType) {
                    this.conversationType = conversationType;
                }

                public String getTextContent() {
                    return textContent;
                }

                public void setTextContent(String textContent) {
                    this.textContent = textContent;
                }

                public String getDataBase64() {
                    return dataBase64;
                }

                public void setDataBase64(String dataBase64) {
                    this.dataBase64 = dataBase64;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getExtra() {
                    return extra;
                }

                public void setExtra(String extra) {
                    this.extra = extra;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public String getSendTime() {
                    return sendTime;
                }

                public void setSendTime(String sendTime) {
                    this.sendTime = sendTime;
                }

                public String getSendUserId() {
                    return sendUserId;
                }

                public void setSendUserId(String sendUserId) {
                    this.sendUserId = sendUserId;
                }

                public String getSendUserName() {
                    return sendUserName;
                }

                public void setSendUserName(String sendUserName) {
                    this.sendUserName = sendUserName;
                }

                public List<ChildDataBean> getChildData() {
                    return childData;
                }

                public void setChildData(List<ChildDataBean> childData) {
                    this.childData = childData;
                }

                /**
                 * One message inside a merged record. It repeats the outer content fields but
                 * carries its own messageId, contentType and sender, so each row can be drawn on
                 * its own.
                 */
                public static class ChildDataBean {

                    /**
                     * A string, unlike the long imMessageId in CollectVoiceBean, so convert with
                     * Long.parseLong before matching ("42" gives 42L).
                     */
                    private String messageId;
                    private int contentType;
                    /**
                     * content and textContent are separate fields. Read the one the child's
                     * content type fills, and treat the other as possibly null.
                     */
                    private String content;
                    private String textContent;
                    private String dataBase64;
                    private String fileUrl;
                    private String duration;
                    /**
                     * An int byte count capped at 2,147,483,647. Widen to long before adding
                     * children's sizes, because two 1,500,000,000-byte files sum past that limit.
                     */
                    private int fileSize;
                    private String sendTime;
                    private String sendUserId;
                    private String sendUserName;

                    public String getMessageId() {
                        return messageId;
                    }

                    public void setMessageId(String messageId) {
                        this.messageId = messageId;
                    }

                    public int getContentType() {
                        return contentType;
                    }

                    public void setContentType(int contentType) {
                        this.contentType = contentType;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getTextContent() {
                        return textContent;
                    }

                    public void setTextContent(String textContent) {
                        this.textContent = textContent;
                    }

                    public String getDataBase64() {
                        return dataBase64;
                    }

                    public void setDataBase64(String dataBase64) {
                        this.dataBase64 = dataBase64;
                    }

                    public String getFileUrl() {
                        return fileUrl;
                    }

                    public void setFileUrl(String fileUrl) {
                        this.fileUrl = fileUrl;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public void setDuration(String duration) {
                        this.duration = duration;
                    }

                    public int getFileSize() {
                        return fileSize;
                    }

                    public void setFileSize(int fileSize) {
                        this.fileSize = fileSize;
                    }

                    public String getSendTime() {
                        return sendTime;
                    }

                    public void setSendTime(String sendTime) {
                        this.sendTime = sendTime;
                    }

                    public String getSendUserId() {
                        return sendUserId;
                    }

                    public void setSendUserId(String sendUserId) {
                        this.sendUserId = sendUserId;
                    }

                    public String getSendUserName() {
                        return sendUserName;
                    }

                    public void setSendUserName(String sendUserName) {
                        this.sendUserName = sendUserName;
                    }

                }

            }

        }

    }

}
