/*
 * One page of notices or activities: data wraps a records list. Each record carries an id, a title
 * and a name, creation and publish times, and an image string. Both endpoints share this class, so
 * a record has fields for either kind, read through getters only.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged community notices / activities (community/notice/page, community/activity/page).
 */
public class CommunityNoBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            private String title;
            private String name;
            private String createTime;
            private String publishTime;
            private String image;
            /**
             * Has a setter but no getter, so the shown code only ever writes it. It is false on a
             * newly built record unless something sets it.
             */
            private boolean aBoolean;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getImage() {
                return image;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }
        }

        /**
         * Null when the page carries no records array. The getter returns the field itself, so a
         * change to the list is seen by every holder of this bean.
         */
        public List<RecordsBean> getRecords() {
            return records;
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
