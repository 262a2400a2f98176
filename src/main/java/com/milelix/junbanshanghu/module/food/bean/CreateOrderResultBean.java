/*
 * Holds the full order returned after an order is placed: header fields, nested takeout,
 * reservation and group-buy objects, and lists of payments, refunds, price changes, records, codes
 * and coupons. Amounts are doubles, and several flags and counters are ints that read 0 when
 * unset. hasPay scans orderPayList for accountedFlag values, and hasFood checks allSkuList. Most
 * nested classes are non-static inner classes, but OrderPayList and its SkuList are static, and
 * OrderRefund reuses SkuList.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * 下单后可以拿到的bean
 */
public class CreateOrderResultBean {
    public String id;
    public String serial;
    public String tableSerial;
    public String type;
    public String oriState;
    public String state;
    public String sellerStatus;
    public String buyerStatus;
    public String afterSaleState;
    public String initType;
    public String verificationCode;
    public String sellerCompanyId;
    public String sellerCompanyName;
    public String sellerCompanyImg;
    public String buyerName;
    public String buyerPhone;
    public String buyerAccountId;
    public String buyerImUserId;
    public String payWays;
    public String settleWay;
    /**
     * Ints such as accountedFlag stay 0 when a value is absent, so a real 0 cannot be told apart
     * from a missing value.
     */
    public int accountedFlag;
    public String cancelReason;
    public String cancelAt;
    public String overdueReason;
    public String overdueAt;
    public int overDueSecond;
    public String rejectReason;
    public String rejectAt;
    public String resolveDate;
    public String createDate;
    public CommerceOrderGroupBuyInfo commerceOrderGroupBuyInfo;
    /**
     * These order amounts are doubles, whereas EatInOrderBean keeps the same-named amounts as
     * strings, so moving values between the two needs conversion.
     */
    public double actualPayPrice;
    public double discountPrice;
    /**
     * discountPercent is a double here but an int inside OrderPayList and SkuList.
     */
    public double discountPercent;
    public double dueChargePrice;
    public double duePayPrice;
    public int smallChangeFlag;
    public int reverseFlag;
    public int ooBuyFlag;
    public int refundableFlag;
    public int refundCount;
    /**
     * Each list field starts null; the only null checks in this class are in hasPay and hasFood,
     * on orderPayList and allSkuList.
     */
    public List<GroupBuyCodeList> groupBuyCodeList;
    public List<CouponModList> couponModList;
    public List<CodeRecorders> codeRecorders;
    public List<OrderRefund> orderRefundList;
    public List<OrderPayList> orderPayList;
    public List<Record> recordList;
    public List<PriceMode> priceModList;
    /**
     * takeoutInfo and reserveInfo are single nested objects that stay null when not set, so
     * callers must test them before reading their fields.
     */
    public TakeoutInfo takeoutInfo;
    /**
     * allSkuList holds only a name and a main image per item, and hasFood tests it.
     */
    public List<SkuImageBean> allSkuList;
    public ReserveInfo reserveInfo;
    public int version;


    /**
     * 外卖
     */
    public class TakeoutInfo {
        /**
         * TakeoutInfo is a non-static inner class, so building one in Java code needs an enclosing
         * CreateOrderResultBean; all its fields are strings except version.
         */
        public String id;
        public String orderId;
        public String sellerCompanyId;
        public String buyerAccountId;
        public String buyerName;
        public String buyerPhone;
        public String buyerImUserId;
        public String serial;
        public String deliveryAddress;
        public String deliveryName;
        public String deliveryPhone;
        public String deliveryTableType;
        public String deliveryTimeType;
        public String deliveryInfo;
        public int version;
    }

    /**
     * 预订
     */
    public class ReserveInfo {
        public String id;
        public String orderId;
        public String sellerCompanyId;
        public String buyerAccountId;
        public String buyerName;
        public String buyerPhone;
        public String buyerImUserId;
        public String serial;
        public String reservePhone;
        public String reserveName;
        public String reserveAt;
        public String openTime;
        public String reserveTableId;
        public String reserveTableName;
        public String reserveTableType;
        public String tableEmployeeId;
        public String waiter;
        /**
         * openFlag, bookFlag and mergeFlag are ints and deposit is a double, unlike the string
         * deposit in EatInOrderBean's ReserveInfoBean.
         */
        public int openFlag;
        public int bookFlag;
        public double deposit;
        public int mergeFlag;
        public int eatNum;
        public String remark;
        public String tableSerial;
        public String mergeOrderId;
        public String reserveInfo;
        public int version;
    }

    /**
     * PriceMode records one price change: value and the before, after and change amounts are
     * doubles, while evalType and info stay strings.
     */
    public class PriceMode {
        public String name;
        public double value;
        public double beforePrice;
        public double afterPrice;
        public double changePrice;
        public String evalType;
        public String info;
    }

    /**
     * 操作记录
     */
    public class Record {
        public String id;
        public String orderId;
        public String title;
        public String contentJson;
        public String createDate;
        public String orderState;
        public String orderStateText;
        public int orderVersion;
        public String appName;


    }

    /**
     * 退款集合
     */
    public class OrderRefund {
        public String id;
        public String orderId;
        public String sellerCompanyId;
        public String buyerAccountId;
        public String buyerName;
        public String buyerPhone;
        public String refundId;
        public String refundSerial;
        public String outRefundNo;
        /**
         * Refund lines reuse OrderPayList's SkuList type, so a change to SkuList affects both
         * payment lines and refund lines.
         */
        public List<OrderPayList.SkuList> skuList;
        public double refundPrice;
        public int refundCount;
        public String refundReason;
        public String refundOtherReason;
        public String type;
        public String picture;
        public String status;
        public String refundState;
        public String refundType;
        public String refundWay;
        public String refundCompleteTime;
        public String refuseReason;
        public String refuseOtherReason;
        public String createDate;
        public String handleDate;
        public String serial;
        public int version;
    }

    /**
     * 支付信息
     */
    public static class OrderPayList {
        /**
         * OrderPayList is static, so it can be created without an enclosing order; each entry is
         * one payment record.
         */
        public String id;
        /**
         * 订单id
         */
        public String orderId;
        public String orderNo;
        public List<SkuList> skuList;
        public String orderType;
        public String orderInitType;
        public double skuPrice;
        public double discountPrice;
        public int discountPercent;
        public double dueChargePrice;
        public double duePayPrice;
        public String payId;
        public String type;
        public String payName;
        public String payWay;
        public String payWayName;
        public String payTime;
        /**
         * hasPay treats 0 in this field as not accounted and counts any other value as accounted.
         */
        public int accountedFlag;
        public int sort;
        public double refundPrice;
        public String status;
        public int closeFlag;
        public String closeAt;
        public int version;
        public String crAt;

        public static class SkuList {
            public String id;
            public String skuId;
            public String skuName;
            private int mathFlag;
            public String orderInitType;
            public String skuMainImage;
            public String orderId;
            public String orderPayId;
            public String orderRefundId;
            public String orderType;
            public String payType;
            public double skuAmountPrice;
            public int amount;
            public double skuPrice;
            public double packagePrice;
            public double packageAmountPrice;
            public double discountPrice;
            public int discountPercent;
            public double dueRefundPrice;
            public double dueChargePrice;
            public String placeType;
            public int discountFlag;
            public int unwantedFlag;
            public int refundFlag;
            public int giftedFlag;
            public int upFlag;
            public int skuVersion;
            public int userAddFlag;
            public String remark;
            public int version;
            public int sort;
        }
    }

    /**
     * 团购
     */
    public class CommerceOrderGroupBuyInfo {
        /**
         * Every field here is a string, including num, limitNum and lifespan, which
         * EatInOrderBean's group-buy class holds as ints.
         */
        public String id;
        public String orderId;
        public String groupBuyId;
        public String orderNo;
        public String price;
        public String orderPrice;
        public String mealName;
        public String discount;
        public String discountPrice;
        public String activityStartTime;
        public String activityEndTime;
        public String picture;
        public String num;
        public String limitNum;
        public String canUseDate;
        public String canNotUseDate;
        public String skuJson;
        public String lifespan;
        public String expirationDate;
        public String remark;
    }

    /**
     * 团购券码
     */
    public class GroupBuyCodeList {
        /**
         * Code entries keep state as a string, while EatInOrderBean's GroupBuyCodeBean holds state
         * as an int.
         */
        public String id;
        public String orderId;
        public String orderNo;
        public String codeNo;
        public String price;
        public String expirationDate;
        public String state;

        public boolean isCheck;
    }

    /**
     * 优惠券
     */
    public class CouponModList {
        /**
         * Coupon type is a string here but an int in EatInOrderBean's CouponModBean.
         */
        public String name;
        public String price;
        public String type;
    }

    /**
     * CodeRecorders keeps num and userTime as strings; EatInOrderBean's CodeRecorderBean holds num
     * as an int.
     */
    public class CodeRecorders {
        public String id;
        public String orderId;
        public String codeNo;
        public String num;
        public String userTime;
    }

    /**
     * 所有支付记录都已入账时返回 true
     */
    public boolean hasPay() {
        // The result starts false for a null or empty list, so an order with no payment records
        // reports not paid.
        boolean b = orderPayList != null && orderPayList.size() != 0;
        if (b) {
            b = true;
            // The loop keeps scanning after it finds a 0, and the result depends only on whether
            // any entry has accountedFlag 0: flags 1, 0, 2 give false, and flags 1, 1 give true.
            for (OrderPayList bean : orderPayList) {
                if (bean.accountedFlag == 0) {
                    b = false;
                }
            }
        }
        return b;
    }

    /**
     * Returns true only when allSkuList is non-null and has at least one item; a null list gives
     * false rather than an exception.
     */
    public boolean hasFood() {
        return allSkuList != null && allSkuList.size() > 0;
    }

    /**
     * SkuImageBean is the element type of allSkuList and carries just a name and a main image.
     */
    public class SkuImageBean {
        public String skuMainImage;
        public String skuName;
    }
}
