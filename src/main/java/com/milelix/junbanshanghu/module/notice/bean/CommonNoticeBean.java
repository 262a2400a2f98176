/*
 * Holds one page of notices as the list reply gives it: code and msg wrap a data block of paging
 * numbers and records. Each record carries a notice's text, its targets as id and name strings,
 * read counts and content parts.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class CommonNoticeBean {
    /**
     * The list screen treats 1 as success and ignores data otherwise.
     */
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public int current;
        public int pages;
        public int size;
        public int total;
        /**
         * Appended in order to the screen's list; on page 1 an empty list shows the no-result
         * text.
         */
        public List<RecordBean> records;

        public static class RecordBean {
            public String companyId;
            public String content;
            public String createDate;
            public String createUser;
            public String deptIds;
            /**
             * Kept as one string; a publish check treats the literal "[]" the same as empty.
             */
            public String employeeIds;
            public String employeeNames;
            public String estateCompanyId;
            public String estateCompanyName;
            public String estateId;
            public String id;
            public String levelType;
            public String picture;
            public String placeIds;
            public String placeNames;
            public int readFlagNo;
            public int readFlagYes;
            public String readType;
            public String releaseDate;
            public String releaseUserId;
            public String releaseUserName;
            public String roomIds;
            public String roomNames;
            public String state;
            public String subtitle;
            public int timingFlag;
            public String timingTime;
            public String title;
            public String topFlag;
            public String type;
            public List<PictureContentBean> pictureContents;

            public static class PictureContentBean {
                public String content;
                public String type;
            }
        }
    }
}
