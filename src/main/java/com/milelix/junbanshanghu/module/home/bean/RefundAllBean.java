/*
 * Holds one page of refund records inside a code and message envelope: DataBean carries the page
 * counters and records list, and each RecordBean holds one refund's fields as strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class RefundAllBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * Page counters are unchecked ints that read as 0 when never set.
         */
        public int current;
        public int pages;
        public int total;
        public int size;

        public List<RecordBean> records;

        /**
         * Every field is a String, amounts such as money, price and totalPrice included, so
         * convert before summing or comparing them.
         */
        public static class RecordBean {

            public String address;
            public String applyTime;
            public String companyId;
            public String companyName;
            public String doorOrderId;
            public String doorServiceId;
            public String doorServiceName;
            public String doorTime;
            public String homePic;
            public String id;
            public String imUserId;
            public String money;
            public String num;
            public String number;
            public String orderId;
            public String orderNo;
            public String orderTime;
            public String price;
            public String refundReason;
            public String servicePrice;
            public String shopDis;
            public String status;
            public String totalPrice;
            public String unit;
            public String unitName;
            public String userAvatar;
            public String userId;
            public String userNickName;
        }
    }
}
