/*
 * Holds one order's detail under data, not a list: the order fields, a single after-sales entry,
 * and a list of refund entries. The after-sales entry and the refund list may each be null
 * independently.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class GroupOrderDetailBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public String id;
        public String userId;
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
        public String payTime;
        /**
         * Single object whose class shares a simple name with classes nested in AfterSalesBean and
         * RefundBean, so code must name it through GroupOrderDetailBean.DataBean.
         */
        public GroupBuyingAfterSalesListOutputDTOBean groupBuyingAfterSalesListOutputDTO;
        /**
         * A list whose element class, despite AfterSales in its name, has the same refund fields
         * as RefundBean's nested entry, such as refundId, outRefundNo, money and refundTime.
         */
        public List<GroupBuyingAfterSalesListOutputDTOSBean> groupBuyingRefundinfoForRefundPageOutputDTOS;
        /**
         * auditStatus and afterSaleAuditStatus are separate fields, as are the auditStatus values
         * inside each nested entry.
         */
        public String auditStatus;
        public String afterSaleAuditStatus;

        public String orderTime;


        /**
         * Matches AfterSalesBean's nested entry except that it has no serviceTypeName field.
         */
        public static class GroupBuyingAfterSalesListOutputDTOBean {

            public String id;
            public String orderNo;
            public String groupBuyingOrderId;
            public String picturesUrl;
            public String partNumber;
            public String refundMoney;
            public String refundReason;
            public String cargoStatus;
            public String refundRemark;
            public String rejectReason;

            public String rejectRemark;
            public String serviceType;
            public String auditStatus;
            public String applyTime;
        }

        /**
         * The amounts money and price and the quantity number are strings; parse them before
         * arithmetic.
         */
        public static class GroupBuyingAfterSalesListOutputDTOSBean {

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
