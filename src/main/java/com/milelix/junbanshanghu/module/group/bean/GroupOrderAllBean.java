/*
 * Holds one page of orders in two levels: each record is an order with payment, delivery and
 * receiver details plus countDown, and its buyingOrders list holds the individual goods lines.
 * Reaching a goods line means walking data, records, then buyingOrders, each of which may be null.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class GroupOrderAllBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        /**
         * Paging ints read 0 when never set.
         */
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;


        public static class RecordBean {

            public String id;
            public String userId;
            public String payType;
            public String orderNo;
            public String orderTime;
            /**
             * The record carries payAmount while each goods line carries its own actualPay, duePay
             * and price; nothing here ties these values together.
             */
            public String payAmount;
            public String payTime;
            public String orderStatus;
            /**
             * orderRunningStatus exists only at record level; orderStatus appears both here and on
             * each line, as separate fields that can differ.
             */
            public String orderRunningStatus;
            public String receiveWay;
            public String deliveryTime;
            public String remark;
            public String addressId;
            public String addressName;
            public String receiverName;
            public String receiverPhone;
            public String orderRemark;
            public String companyId;
            public String countDown;
            public List<OrderBean> buyingOrders;


            /**
             * Each line repeats receiver, address and delivery fields of its parent record and
             * adds goods, audit, verification and refund state; all values are strings that read
             * null when absent.
             */
            public static class OrderBean {
                public String id;
                public String orderNo;
                public String payType;
                public String orderTime;
                public String orderStatus;
                public String receiveWay;
                public String deliveryTime;
                public String remark;
                public String addressId;
                public String addressName;
                public String receiverName;
                public String receiverPhone;
                public String companyId;
                public String actualPay;
                public String buyAmount;
                public String checkStatus;
                public String duePay;
                public String pendingPayDeadLine;
                public String groupBuyingGoodId;
                public String groupBuyingGoodName;
                public String indexImage;
                public String price;
                public String auditStatus;
                public String serviceGuarantees;
                public String userId;
                public String verificationStatus;
                public String verificationTime;
                public String cancelReason;
                public String whetherApplyRefund;
                public String whetherApplyAfterSale;
                public String groupBuyingRefundId;
                public String payTime;
                public String agedPensionReturnAmount;
                public String afterSaleAuditStatus;
            }
        }
    }
}
