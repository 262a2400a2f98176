/*
 * Holds one page of order records inside a code and message envelope: DataBean carries the page
 * counters and the records list, and RecordBean holds one order's fields, nearly all as text.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class OrderAllBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Page counters are plain ints with no checks here, so any left unset read as 0.
         */
        public int current;
        public int pages;
        public int total;
        public int size;
        public List<RecordBean> records;

        public static class RecordBean {

            public String address;
            public String companyId;
            public String contacts;
            public String contactsAvatar;
            public String contactsName;
            public String doorServiceId;
            /**
             * The only numeric field in a record; prices and counts such as price, num and
             * totalPrice are strings and must be parsed before arithmetic.
             */
            public int doorServiceOrderStatus;
            public String doorTime;
            public String homePic;
            public String id;
            public String imUserId;
            public String num;
            public String orderId;
            public String orderNo;
            public String orderTime;
            public String paidPrice;
            public String payType;
            public String price;
            public String receivedPrice;
            public String refundStatus;
            public String shopDis;
            public String title;
            public String totalPrice;
            public String unit;
            public String unitName;
        }
    }
}
