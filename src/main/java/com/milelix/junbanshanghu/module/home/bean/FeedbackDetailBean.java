/*
 * Holds a code, a message and a list of records whose twenty fields match
 * FeedAllBean.DataBean.RecordBean in name and type. Because this is a separate class, neither type
 * can stand in for the other, so a field added to one must also be added to the other to keep them
 * alike.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class FeedbackDetailBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String userId;
        public String estateId;
        public int ownerType;
        public String junbanNo;
        public String type;
        public String newFlag;
        public String content;
        public String picUrl;
        public String phone;
        public int sort;
        public String remark;
        public String status;
        public String acceptDate;
        public String acceptUserId;
        public String acceptUserName;
        public String handleResult;
        public String createDate;
        public String anonyFlag;
        public String estateName;
    }
}
