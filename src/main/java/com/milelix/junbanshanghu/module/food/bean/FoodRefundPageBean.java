/*
 * Holds one page of refund list results: an envelope around a DataBean with paging counters and a
 * list of flat RecordBean rows. The counters current, pages, size and total are ints defaulting to
 * 0, so a missing value reads the same as zero.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class FoodRefundPageBean  {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int current;
        public int pages;
        public int size;
        public int total;
        /**
         * records is null when absent rather than empty, and in each RecordBean the count and
         * refundCount fields are independent ints that nothing here keeps in step.
         */
        public List<RecordBean> records;

        public static class RecordBean {

            public String buyerAccountId;
            public String buyerImUserId;
            public String buyerName;
            public String buyerPhone;
            public int count;
            public String createDate;
            public String handleDate;
            public String id;
            public String orderId;
            public String outRefundNo;
            public String refundCompleteTime;
            public int refundCount;
            public String refundId;
            public String refundOtherReason;
            public String refundPrice;
            public String refundReason;
            public String refundSerial;
            public String refundState;
            public String refundType;
            public String refundWay;
            public String refuseOtherReason;
            public String refuseReason;
            public String sellerId;
            public String serial;
            public String status;
            public int timeRemaining;
            public String type;
            public int version;
        }
    }
}
