/*
 * Public fields hold a code, a message and one data record that pairs four int counters with a
 * list of nested order records. Nothing here keeps the counters consistent with the list's size,
 * and the list stays null if it is never set.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class ReserveOrderBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public int pages;
        public int size;
        public int current;
        public List<RecordBean> records;

        public static class RecordBean {

            public String id;
            public String createDate;
            public String operator;
            /**
             * confirmArrive, openFlag and the other int fields read 0 until they are set.
             */
            public int confirmArrive;
            public int openFlag;
            public String reserveName;
            public String reserveAt;
            public String lastArriveDate;
            public int predeterminedMode;
            public String reserveTableName;
            public int skuNum;
            public int reservePeopleNum;
            public String reservePhone;
            public int bookNum;
            /**
             * Amounts such as totalAmount and depositAmount are strings, so any arithmetic has to
             * parse them first.
             */
            public String totalAmount;
            public String orderId;
            public String bookSource;
            public String bookStatus;
            public String completeDate;
            public String reserveTableId;
            public String cancelBy;
            public String cancelDate;
            public String depositAmount;
            public String cancelInfo;
            public String orderPayId;
            public String cancelReason;
            /**
             * cancelType is an int here, while the detail holder types the field of the same name
             * as a String.
             */
            public int cancelType; //取消类型 0并扣除 1 不扣除
            public String verificationCode;
            public String reserveInfo; //备注
            public String reserveImUserId; //消息Id
            public int timeRemaining;
            public int bookOverNum;
        }
    }
}
