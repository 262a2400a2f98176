/*
 * Holds one page of refund records: each record repeats order fields and nests one refund entry.
 * Reaching a refund amount means walking data, records, then that entry, any of which may be null.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class RefundBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        /**
         * Null until assigned; total, size, current and pages are ints that read 0 when never set.
         */
        public List<RecordBean> records;


        public static class RecordBean {

            public String id;
            public String userId;
            public String userAvatar;
            public String userNickName;
            public String groupBuyingGoodName;
            public String groupBuyingGoodId;
            public String buyAmount;
            public String orderNo;
            public String actualPay;
            public String checkStatus;
            public String groupBuyingRefundId;
            public String companyId;
            public String addressName;
            public String receiverPhone;
            public String duePay;
            public String remark;
            public String deliveryTime;
            public String payType;
            public String price;
            public String addressId;
            public String receiveWay;
            public String receiverName;
            public String orderStatus;
            public String verificationStatus;
            public String cancelReason;
            public String whetherApplyRefund;
            public String whetherApplyAfterSale;
            public String agedPensionReturnAmount;
            /**
             * Named like a refund page entry but typed as a nested class called
             * GroupBuyingAfterSalesListOutputDTOBean; that class is RefundBean's own and differs
             * from AfterSalesBean's class of the same simple name.
             */
            public GroupBuyingAfterSalesListOutputDTOBean groupBuyingRefundinfoForRefundPageOutputDTO;
            /**
             * Primitive, so false when never set, while every String here reads null.
             */
            public boolean isSelect;
            public String afterSaleAuditStatus;
            public String auditStatus;
            public String orderTime;


            /**
             * Same fields as GroupOrderDetailBean's refund list entries; money, price and number
             * are strings to parse before arithmetic, and status, auditStatus and cargoStatus are
             * separate states.
             */
            public static class GroupBuyingAfterSalesListOutputDTOBean {

                public String id;
                public String refundId;
                public String groupBuyingOrderId;
                public String applyTime;
                public String refundReasonCode;
                public String auditStatus;
                public String rejectReason;
                public String rejectRemark;
                public String outRefundNo;
                public String refundReason;
                public String refundRemark;
                public String money;
                public String price;
                public String number;
                public String picturesUrl;
                public String status;
                public String refundTime;
                public String orderNo;
                public String orderTime;
                public String cargoStatus;
                public String serviceType;
            }
        }
    }
}
