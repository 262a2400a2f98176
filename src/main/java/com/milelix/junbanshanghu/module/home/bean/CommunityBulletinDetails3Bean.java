/*
 * Response for a policy detail. Code and msg wrap a DataBean with a title, a publish time, an int
 * policy type and a list of typed body blocks, which a screen walks in list order.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Detail of a community policy (community/policy/detail).
 */
public class CommunityBulletinDetails3Bean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private String title;
        private String publishTime;
        /**
         * Kept as a raw int that defaults to 0 when unset; this class gives its values no meaning.
         */
        private int policyType;
        /**
         * Null if the response omitted it. Each entry is read through its type and content, and
         * blocks appear in the order they sit in the list.
         */
        private List<PictureContentsBean> pictureContents;

        /**
         * One block of the body: type "text" carries text in content, other types an image address.
         */
        public static class PictureContentsBean {
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getPolicyType() {
            return policyType;
        }

        public List<PictureContentsBean> getPictureContents() {
            return pictureContents;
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
