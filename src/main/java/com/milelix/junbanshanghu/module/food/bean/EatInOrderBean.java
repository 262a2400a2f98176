/*
 * Holds one page of orders: the payload carries total, size, current and pages counters plus a
 * records list. Each RecordBean is a full order with nested reservation, takeout and group-buy
 * objects and lists of payments, refunds, closes, codes, coupons, price changes and records.
 * Unlike in CreateOrderResultBean, the amounts here are strings, so arithmetic needs parsing.
 * Every nested class is static, so each can be built on its own, and EatInOrderDetailBean reuses
 * RecordBean as its payload.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class EatInOrderBean {


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * total, size, current and pages are ints that read 0 when absent, so an unset payload
         * reports zero for each, and records stays null until it is set.
         */
        public int total;
        public int size;
        public int current;
        public int pages;
        /**
         * records can be null, so check it before iterating.
         */
        public List<RecordBean> records;

        public static class RecordBean {

            public String id;
            public String serial;
            public String tableSerial;
            public String type;
            public String oriState;
            public String state;
            public String afterSaleState;
            public String initType;
            public String verificationCode;
            public String sellerCompanyId;
            public String sellerCompanyImg;
            public String sellerStatus;
            public String sellerCompanyName;
            public String buyerStatus;
            public String buyerName;
            public String buyerPhone;
            public String buyerAccountId;
            public String buyerImUserId;
            public String payWays;
            public String settleWay;
            /**
             * accountedFlag is an int on the order itself, separate from the per-payment flag in
             * OrderPayBean.
             */
            public int accountedFlag;
            public String overdueReason;
            public String overdueAt;
            public String rejectReason;
            public String rejectAt;
            public String resolveDate;
            public String createDate;
            public String refundSerial;
            public int refundCount;
            public ReserveInfoBean reserveInfo;
            /**
             * actualPayPrice, discountPrice and the other order amounts are strings here, so a
             * missing value is null, not 0.
             */
            public String actualPayPrice;
            public String discountPrice;
            /**
             * These int flags read 0 when absent.
             */
            public int smallChangeFlag;
            public int reverseFlag;
            public int ooBuyFlag;
            public int refundableFlag;
            public List<GroupBuyCodeBean> groupBuyCodeList;
            public List<CouponModBean> couponModList;
            public List<CodeRecorderBean> codeRecorders;
            /**
             * closeList has no counterpart in CreateOrderResultBean; each CloseBean keeps an old
             * order id, an orderJson string and a cancelCloseAmount string.
             */
            public List<CloseBean> closeList;
            public List<OrderRefundBean> orderRefundList;
            public List<OrderPayBean> orderPayList;
            /**
             * allSkuList carries only names and main images, not full order lines.
             */
            public List<AllSkuBean> allSkuList;
            public List<RecordListBean> recordList;
            public List<PriceModBean> priceModList;
            public TakeoutInfoBean takeoutInfo;
            /**
             * version is a string on the order but an int in OrderPayBean and SkuBean.
             */
            public String version;
            public int cancelFlag;
            public String dueChargePrice;
            public String duePayPrice;
            public String cancelReason;
            public String cancelAt;
            /**
             * couponPrice, lastOpenArriveAt, lastOpenPayAt and lastOpenResolveAt are strings with
             * no counterpart in CreateOrderResultBean.
             */
            public String couponPrice;
            public String lastOpenArriveAt;
            public String lastOpenPayAt;
            public String lastOpenResolveAt;
            /**
             * payRemain, refundRemain, resolveRemain and arriveRemain are ints that read 0 when
             * absent, so 0 cannot be told apart from a missing value.
             */
            public int payRemain;
            public int refundRemain;
            public int resolveRemain;
            public int arriveRemain;
            public String cashier;
            /**
             * commerceOrderGroupBuyInfo, reserveInfo and takeoutInfo stay null when not set.
             */
            public CommerceOrderGroupBuyInfoBean commerceOrderGroupBuyInfo;

            public static class CommerceOrderGroupBuyInfoBean {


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
                /**
                 * num, limitNum and lifespan are ints here, while the same fields are strings in
                 * CreateOrderResultBean's group-buy class.
                 */
                public int num;
                public int limitNum;
                public String canUseDate;
                public String canNotUseDate;
                public String skuJson;
                public int lifespan;
                public String expirationDate;
                public String remark;
            }

            public static class TakeoutInfoBean {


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
                /**
                 * deliveryTableNum is an int and deliveryTime a single string, where
                 * CreateOrderResultBean's takeout class has deliveryTableType and deliveryTimeType
                 * strings instead.
                 */
                public int deliveryTableNum;
                public String deliveryPhone;
                public String deliveryTime;
                public String deliveryInfo;
                public String version;
            }

            public static class PriceModBean {


                public String name;
                /**
                 * value and every price in a price change are strings here but doubles in
                 * CreateOrderResultBean's PriceMode.
                 */
                public String value;
                public String beforePrice;
                public String afterPrice;
                public String changePrice;
                public String evalType;
                public String info;
            }

            public static class RecordListBean {


                public String id;
                public String orderId;
                public String title;
                public String contentJson;
                public String createDate;
                public String orderState;
                public String orderStateText;
                /**
                 * orderVersion is a string here but an int in CreateOrderResultBean's Record.
                 */
                public String orderVersion;
                public String appName;
            }

            public static class ReserveInfoBean {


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
                public int openFlag;
                public int bookFlag;
                /**
                 * deposit is a string, while openFlag, bookFlag, eatNum and mergeFlag are ints
                 * defaulting to 0.
                 */
                public String deposit;
                public int eatNum;
                public String remark;
                public int mergeFlag;
                public String mergeOrderId;
                public String tableSerial;
                public String reserveInfo;
                public String version;
            }

            public static class OrderRefundBean {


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
                 * Refund lines share SkuBean with payment lines, so a change to SkuBean alters
                 * both lists.
                 */
                public List<SkuBean> skuList;
                public String refundPrice;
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
                public String version;
            }

            public static class OrderPayBean {


                public String id;
                public String orderId;
                public String orderNo;
                public List<SkuBean> skuList;
                public String orderType;
                public String orderInitType;
                public String skuPrice;
                public String discountPrice;
                public int discountPercent;
                public String dueChargePrice;
                public String duePayPrice;
                public String payId;
                public String type;
                /**
                 * OrderPayBean has a name field besides payName, which CreateOrderResultBean's
                 * OrderPayList lacks.
                 */
                public String name;
                public String payName;
                public String payWay;
                public String payWayName;
                public String payTime;
                /**
                 * CreateOrderResultBean's hasPay treats 0 in this flag as not accounted; this
                 * class has no such method, so callers test the flag themselves.
                 */
                public int accountedFlag;
                public int sort;
                public String refundPrice;
                public String status;
                public int closeFlag;
                public String closeAt;
                public int version;
                public String crAt;
            }

            public static class CloseBean {


                public String id;
                public String oldOrderId;
                public String orderJson;
                public String cancelCloseAmount;
                public String createDate;
            }

            public static class CodeRecorderBean {


                public String id;
                public String orderId;
                public String codeNo;
                public String orderNo;
                /**
                 * num is an int here and userTime a string.
                 */
                public int num;
                public String userTime;
            }

            public static class CouponModBean {


                public String name;
                public String price;
                /**
                 * type is an int here but a string in CreateOrderResultBean's CouponModList.
                 */
                public int type;
            }

            public static class GroupBuyCodeBean {


                public String id;
                public String orderId;
                public String orderNo;
                /**
                 * state is an int defaulting to 0, whereas CreateOrderResultBean's code class and
                 * CodeBean keep state as a string; this class has no isCheck field.
                 */
                public int state;
                public String codeNo;
                public String price;
                public String expirationDate;
            }

            public static class AllSkuBean {


                public String skuName;

                public String skuMainImage;
            }

            public static class SkuBean {


                public String id;
                public String skuId;
                public String skuName;
                /**
                 * mathFlag is public here, unlike the private field of the same name in
                 * CreateOrderResultBean's SkuList.
                 */
                public int mathFlag;
                public String orderInitType;
                public String skuMainImage;
                public String orderId;
                public String orderPayId;
                public String orderRefundId;
                public String orderType;
                public String payType;
                /**
                 * skuAmountPrice, skuPrice, packagePrice, packageAmountPrice, discountPrice,
                 * dueRefundPrice, dueChargePrice and couponPrice are strings, and amount is an
                 * int.
                 */
                public String skuAmountPrice;
                public int amount;
                public String skuPrice;
                public String packagePrice;
                public String packageAmountPrice;
                public String discountPrice;
                public int discountPercent;
                public String dueRefundPrice;
                public String dueChargePrice;
                public String placeType;
                public int discountFlag;
                public int unwantedFlag;
                public int refundFlag;
                public int giftedFlag;
                public int upFlag;
                /**
                 * skuVersion is a string here, while version below is an int.
                 */
                public String skuVersion;
                public int userAddFlag;
                public String remark;
                public int version;
                public int sort;
                public String couponPrice;
                public String createTime;
                /**
                 * specList holds SpecBean trees and has no counterpart in CreateOrderResultBean's
                 * SkuList.
                 */
                public List<SpecBean> specList;


                public static class SpecBean {


                    public String id;
                    public String name;
                    public String price;
                    public String parentId;
                    /**
                     * SpecBean nests itself through children, so a spec forms a tree of any depth;
                     * code that walks it must recurse or use a stack and handle null children at
                     * each level.
                     */
                    public List<SpecBean> children;
                }
            }
        }
    }
}
