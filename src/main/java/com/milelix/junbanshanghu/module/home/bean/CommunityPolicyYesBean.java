/*
 * One page of community policies. Data wraps records with an id, a title, and creation and publish
 * times, the same shape as CommunityNoBean's records but without name or image.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged community policies (community/policy/page).
 */
public class CommunityPolicyYesBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            private String title;
            private String createTime;
            private String publishTime;
            /**
             * Has a setter and no getter, so the shown code only writes it. It starts false on
             * each newly built record unless set.
             */
            private boolean aBoolean;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }
        }

        /**
         * Null when the page has no records array, so check it before iterating.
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
