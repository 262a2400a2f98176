/*
 * Holds one page of orders in which every record is a single flat goods line, unlike
 * GroupOrderAllBean whose records nest buyingOrders. Each record mixes order, receiver, audit,
 * verification and refund fields with supplierId and supplierName, all as strings.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class GroupSmallOrderAllBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        /**
         * Null until assigned; the paging ints beside it read 0 when never set.
         */
        public List<RecordBean> records;


        public static class RecordBean {

            public String id;
            public String userId;
            public String payType;
            public String orderNo;
            public String orderTime;
            public String payTime;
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
            /**
             * mesImage sits next to indexImage and exists only in this record type among these
             * beans.
             */
            public String mesImage;
            public String price;
            public String auditStatus;
            public String serviceGuarantees;
            public String verificationStatus;
            public String verificationTime;
            public String cancelReason;
            public String whetherApplyRefund;
            public String whetherApplyAfterSale;
            public String groupBuyingRefundId;
            public String agedPensionReturnAmount;
            public String afterSaleAuditStatus;
            public String supplierId;
            /**
             * bizRefundNo and the supplier fields appear here but not on GroupOrderAllBean's
             * lines.
             */
            public String supplierName;
            public String bizRefundNo;
        }
    }
}
