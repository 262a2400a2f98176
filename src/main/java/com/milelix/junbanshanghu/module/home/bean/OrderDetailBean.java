/*
 * Holds the detail of one order inside a code and message envelope. DataBean groups four parts: an
 * address with consignee fields, the business-side order record, the general order record, and a
 * list of DisInfosBean entries. The parts are separate objects that share id strings such as
 * orderNo or orderId, and nothing here checks that those match. Almost every value, money amounts
 * and times included, is a String, so callers parse before they compute or compare.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class OrderDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Each part is null until assigned, so read nested fields behind a null check.
         */
        public AddressDetailBean addressDetail;
        public BizOrderDetailBean bizOrderDetail;
        public OrderDetailDataBean orderDetail;
        public List<DisInfosBean> disInfos;

        public static class AddressDetailBean {

            /**
             * Stored as an int, unlike the String fields around it; nothing here limits it to
             * particular values.
             */
            public int defaultAddress;
            public String address;
            public String province;
            public String city;
            public String district;
            public String consigneeName;
            public String consigneePhone;
            public String id;
        }

        public static class BizOrderDetailBean {

            public String remark;
            public String agedPensionReturnAmount;
            public String price;
            public String payType;
            public String num;
            public String shopDis;
            public String receivedPrice;
            public String orderTime;
            public String refundStatus;
            public String servicePersonRemarks;
            public String id;
            public String unitName;
            public String doorTime;
            public String addressId;
            public String phone;
            public String orderId;
            public String agedPensionFamilyDeductionAmount;
            public String cancelType;
            public String goodName;
            public String paidPrice;
            public String receiverUserName;
            public String agedPensionPersonalDeductionAmount;
            public String evaluateStatus;
            public String servicePersonUserName;
            public String totalPrice;
            public String orderNo;
            public String receiverUserId;
            public String servicePersonUserId;
            public String goodId;
            public String unit;
            public String companyName;
            public String address;
            public String contacts;
            public String doorServiceId;
            /**
             * The one int field here; the same-named field in RefundDetailBean's nested
             * BizOrderDetailBean is a String, so values do not carry over between the two without
             * conversion.
             */
            public int doorServiceOrderStatus;

        }

        public static class OrderDetailDataBean {

            /**
             * Shares many field names with BizOrderDetailBean, such as price, orderNo and unit,
             * but they are separate fields, so nothing here keeps their values in step.
             */
            public String orderNo;
            public String body;
            public String bizType;
            public String version;
            public String discountPrice;
            public String transactionId;
            public String agedPensionReturnAmount;
            public String price;
            public String payType;
            public String payTime;
            public String orderTime;
            public String status;
            public String agedPensionPersonalDeductionAmount;
            public String address;
            public String id;
            public String userNickName;
            public String pendingReceiveDeadLine;
            public String unitName;
            public String agedPensionFamilyDeductionAmount;
            public String pendingPayDeadLine;
            public String userAvatar;
            public String totalPrice;
            public String userId;
            public String imUserId;
            public String companyId;
            public String subject;
            public String type;
            public String businessId;
            public String goodId;
            public String unit;

        }

        public static class DisInfosBean {

            public String doorServiceOrderId;
            public String reason;
            public String remarks;
            public String title;
            public String operationTime;
            /**
             * Held as a String: sorting entries by it needs a numeric parse, since as text "10"
             * orders before "2".
             */
            public String displayOrder;
            public String desInfo;


        }
    }
}
