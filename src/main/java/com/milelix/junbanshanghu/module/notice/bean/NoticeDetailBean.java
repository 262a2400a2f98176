/*
 * Reply model for one notice's detail. It has every field of a list record, plus temporary place
 * and room id lists and a send list that groups employee names by company and then department.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

/**
 * The edit action turns a whole reply of this type, code and msg included, into JSON with Gson and
 * passes it as the detail extra, so renaming a field changes the key in that extra.
 */
public class NoticeDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public String companyId;
        public String content;
        public String createDate;
        public String createUser;
        public String deptIds;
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
        public String state;
        public String subtitle;
        public int timingFlag;
        public String timingTime;
        public String title;
        public String topFlag;
        public String roomIds;
        public String roomNames;
        public String type;
        public List<PictureContentBean> pictureContents;
        public List<String> placeTemIds;
        public List<String> roomTemIds;
        /**
         * Nested three deep: company name, then departments, then employee names.
         */
        public List<SendListBean> sendList;

        public static class PictureContentBean {
            public String content;
            public String type;
        }

        public static class SendListBean {
            public String companyName;
            public List<DeptsBean> depts;

            public static class DeptsBean {
                public String deptName;
                public List<EmployeesBean> employees;

                public static class EmployeesBean {
                    public String employeeName;
                }
            }
        }
    }
}
