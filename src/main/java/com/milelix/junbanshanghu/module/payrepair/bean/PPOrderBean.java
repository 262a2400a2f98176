/*
 * Carries one order in public mutable fields: seller and item, buyer and address, status values,
 * reservation data, timestamps and money totals. It also holds four nested lists: price changes,
 * payments, refunds and history records. Refund entries reuse the item type nested in the payment
 * type, so both lists share one item shape. Only the price-change type is static; the payment,
 * refund and record types, and the types nested in them, are inner classes, so each instance needs
 * an enclosing instance. Money totals are doubles, while skuPrice, times and statuses are strings
 * and flags are ints.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

public class PPOrderBean {
    public String sellerCompanyId;
    public String sellerCompanyImg;
    public String sellerCompanyName;
    public String searchSkuName;
    public String skuMainImage;
    public String skuUnit;
    /**
     * An int quantity, so it reads 0 on a new instance before anything is assigned.
     */
    public int    skuAmount;
    public String skuName;
    /**
     * The unit price is text here, unlike the double totals below, so it must be parsed before
     * doing arithmetic.
     */
    public String skuPrice;
    public String id;
    public String serial;
    public String startInfo;
    public String extraInfo;
    public String finishInfo;
    public String cancelInfo;
    public String skuCategoryIds;
    public String skuCategoryNames;
    public List<PriceModBean> priceModList;
    public String oriState;
    public String oriSellerStatus;
    public String oriBuyerStatus;
    /**
     * Money is held in doubles, so sums can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double actualPayPrice;
    public String reserveDate;
    public String reserveTimeSlot;
    /**
     * Flag fields are ints that default to 0, so an unset flag reads the same as an explicit 0.
     */
    public int    afterSaleFlag;
    public String afterSaleAt;
    public int    commentFlag;
    public String commentAt;
    public String commentText;
    public int    commentStar;
    public String afterSaleImgUrls;
    public String afterSaleText;
    public String buyerAccountId;
    public String buyerName;
    public String buyerPhone;
    public String buyerEstateAddress;
    public String buyerJbNumber;
    public String buyerImUserId;
    public String addressId;
    public String addressType;
    public String estateId;
    public String estateName;
    public String buyerOwnerId;
    public String buyerNameAndEstateName;
    public String sellerStatus;
    public String buyerStatus;
    /**
     * Remaining counts are plain ints that start at 0. Nothing here keeps them non-negative.
     */
    public int    resolveRemain;
    public int    payRemain;
    public int    refundRemain;
    public int    refundCount;
    // 再次预约时间
    public String lastOpenResolveAt;
    public String lastOpenPayAt;
    public String createAt;
    public String fileUrls;
    public String cancelReason;
    public int refundableFlag;
    public String handlerEmployeeId;
    public String handlerEmployeeName;
    public String dispatchEmployeeName;
    public int version;
    public String info;
    public String state;
    public String cancelAt;
    public int userDelFlag;
    public int userHideFlag;
    public double duePayPrice;
    public double discountPrice;
    public double dueChargePrice;
    public String resolveAt;
    /**
     * The three lists stay null until they are assigned, because a new PPOrderBean creates none of
     * them.
     */
    public List<RecordBean> recordList;
    public List<OrderPayBean> orderPayList;
    public List<OrderRefundBean> orderRefundList;


    /**
     * A static nested type, so it can be created without a PPOrderBean, unlike the inner types
     * below it.
     */
    public static class PriceModBean {
        public String       evalType;
        public double       value;
        public double       beforePrice;
        public double       afterPrice;
        public double       changePrice;
        public String       name;
        public String       info;
    }

    /**
     * An inner class, so creating one needs an enclosing order, as in order.new OrderPayBean().
     */
    public class OrderPayBean {
        public String       id;
        public String       orderId;
        public String       payId;
        public String       name;
        public String       payName;
        public String       payWay;
        public String       payWayName;
        // 0 none, 1 wait, 2 ok
        public String       status;
        public double       skuPrice;
        public double       discountPrice;
        public double       duePayPrice;
        public double       dueChargePrice;
        public double       refundPrice;
        public String       crAt;
        public String       payTime;
        public String       closeAt;
        // 0 not, 1 agree
        public int          closeFlag;
        public int          version;
        public int          sort;
        public int          payRemain;
        // type，定金 pay，尾款pyt，补款pad，退款 ref，附加收费 dcg，折扣 gdc
        public String       type;
        public int          accountedFlag;

        /**
         * Nested inside the payment type, so an instance needs an enclosing OrderPayBean. The
         * refund type's item list reuses this same type.
         */
        public class SkuBean {
            public String id;
            public String orderId;
            public String orderPayId;
            public String orderRefundId;
            public String skuId;
            public String payType;
            public String skuName;
            public String skuMainImage;
            public String skuUnit;
            public double skuPrice;
            public double skuAmountPrice;
            public double dueChargePrice;
            public double dueRefundPrice;
            public String remark;
            public int skuVersion;
            public int amount;
            public int sort;
            // 0 no refund, 1 refund
            public int refundFlag;
            // 0 未结清，1 已结清
            public int mathFlag;
            public int version;
        }

        /**
         * The items billed under this payment. The field is null until it is assigned.
         */
        public List<SkuBean> skuList;
    }

    /**
     * An inner class like the payment type. Its items use OrderPayBean.SkuBean rather than a type
     * of their own.
     */
    public class OrderRefundBean {
        public String       id;
        public String       companyId;
        public String       orderId;
        public String       payId;
        public String       reason;
        public String       phone;
        public String       createBy;
        public String       status;
        // type，定金 pay，尾款pyt，补款pad
        public String       startType;
        public String       crAt;
        public String       refundAt;
        public String       closeAt;
        public String       denyReason;
        public String       info;
        public String       denyInfo;
        public double       refundPrice;
        // 0 not, 1 agree
        public int          closeFlag;
        public int          version;
        public int          sort;

        /**
         * Null until assigned. Each element needs an enclosing OrderPayBean to be created.
         */
        public List<OrderPayBean.SkuBean> skuList;
    }


    /**
     * One history entry, with an order state, version and app name, plus a list of typed text
     * parts.
     */
    public class RecordBean {
        public String id;
        public String orderId;
        public String title;
        public String orderState;
        public String orderStateText;
        public int orderVersion;
        public String appName;
        public String createDate;
        public List<ContentJsonBean> contentJson;

        /**
         * Pairs a type string with its content string. It is nested in the record type, so it
         * needs an enclosing RecordBean.
         */
        public class ContentJsonBean {
            public String type;
            public String content;
        }
    }
}
