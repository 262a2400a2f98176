/*
 * Holds the detail of one refund inside a code and message envelope. DataBean gathers five parts:
 * the business-side order, the refund record, the general order, a small door-service record and a
 * list of BizRefundInfoBean entries. The parts are separate objects that share id strings such as
 * orderNo and doorServiceId, but nothing here keeps those in step. Every leaf value is a String,
 * money and times included.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class RefundDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Each part is null until assigned, so read nested fields behind a null check.
         */
        public BizOrderDetailBean bizOrderDetail;
        public BizRefundBean bizRefund;
        /**
         * This type name resolves to the nested RefundDetailBean.DataBean.OrderDetailBean, which
         * hides the top-level OrderDetailBean of the same package inside this class; code here
         * needs the fully qualified name to reach the other one.
         */
        public OrderDetailBean orderDetail;
        public PropertyDoorServiceBean propertyDoorService;
        public List<BizRefundInfoBean> bizRefundInfo;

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
            /**
             * A String here, while the same-named field in
             * OrderDetailBean.DataBean.BizOrderDetailBean is an int, so values do not move between
             * the two types without conversion.
             */
            public String doorServiceOrderStatus;
            public String unit;
            public String companyName;
            public String address;
            public String contacts;
            public String doorServiceId;
        }

        public static class BizRefundBean {

            public String applyTime;
            public String bizRefundNo;
            /**
             * Amount fields are text; any refund arithmetic, for example comparing money with
             * price, needs both parsed to numbers first.
             */
            public String deductMoney;
            public String doorServiceId;
            public String money;
            public String orderNo;
            public String orderTime;
            public String price;
            public String refundId;
            public String refundReason;
            public String refundType;
            public String status;
        }

        public static class OrderDetailBean {

            public String address;
            public String agedPensionReturnAmount;
            public String price;
            public String payType;
            public String orderTime;
            public String status;
            public String agedPensionPersonalDeductionAmount;
            public String id;
            public String unitName;
            public String agedPensionFamilyDeductionAmount;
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

            public String pendingPayDeadLine;
            public String body;
            public String bizType;
            public String version;
            public String discountPrice;
            public String transactionId;
            public String payTime;
            public String userNickName;
            public String pendingReceiveDeadLine;
            public String orderNo;

        }

        public static class PropertyDoorServiceBean {

            public String id;
            public String refundDed;
        }

        public static class BizRefundInfoBean {

            public String desInfo;
            /**
             * Held as a String: as text "10" orders before "2", so sort entries by a parsed
             * number.
             */
            public String displayOrder;
            public String doorServiceId;
            public String doorServiceRefundId;
            public String operationTime;
            public String remarks;
            public String title;
        }
    }
}
