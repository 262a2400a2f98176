/*
 * Holds one order record under data beside code and msg; its fields largely match
 * GroupOrderDetailBean's order fields, without the nested after-sales and refund entries, and add
 * verificationTime, bizRefundNo, indexImage and serviceGuarantees.
 */
package com.milelix.junbanshanghu.module.group.bean;

public class HexiaoDataBean {

    public int code;
    public String msg;
    public DataBean data;


    /**
     * Every field is a String, so amounts such as actualPay, duePay and price need parsing, and
     * any missing value reads null.
     */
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
        public String verificationTime;
        public String cancelReason;
        public String whetherApplyRefund;
        public String whetherApplyAfterSale;
        public String agedPensionReturnAmount;
        public String payTime;
        public String afterSaleAuditStatus;
        public String auditStatus;
        public String bizRefundNo;
        public String indexImage;
        public String orderTime;
        public String serviceGuarantees;
    }
}
