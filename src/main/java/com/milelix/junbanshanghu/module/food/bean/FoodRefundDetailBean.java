/*
 * Models the detail response for a single refund as nested holders with public fields. The
 * envelope carries a code and message around one DataBean, which joins the refund's own fields
 * with the original order, its group-buy info, attached pictures, two record lists and two sku
 * lists. No class here has methods or defaults, so reference fields stay null and int fields stay
 * 0 until assigned, and callers check each list and nested object before use. Money amounts are
 * strings throughout, while flags and counts are mostly ints.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class FoodRefundDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Buyer name and phone appear both here and inside commerceOrder; nothing ties the two
         * copies together, so they can differ.
         */
        public String buyerName;
        public String buyerPhone;
        public CommerceOrderBean commerceOrder;
        /**
         * Null unless group-buy information is assigned. Its lifespan and limitNum are ints here,
         * unlike the string versions in FoodGroupDetailBean's data.
         */
        public CommerceOrderGroupBuyInfoOutputDTOBean commerceOrderGroupBuyInfoOutputDTO;
        public String createDate;
        public String duePayPrice;
        public String id;
        public String refundCompleteTime;
        /**
         * Int flags such as refundFlag read as 0 when unset, which cannot be told apart from an
         * explicit 0.
         */
        public int refundFlag;
        public String refundId;
        public String refundOtherReason;
        public String refundPrice;
        public String refundReason;
        public String refundSerial;
        public String refundSerials;
        public String refundState;
        public String refundType;
        public String refundWay;
        public String refuseOtherReason;
        public String refuseReason;
        public String sku;
        public String status;
        public int timeRemaining;
        /**
         * Each list stays null rather than empty when it is not assigned, so iterating without a
         * null check throws NullPointerException.
         */
        public List<CommercePicOutputDTOBean> commercePicOutputDTOList;
        /**
         * commerceRefundRecordList and recordListOutputDTOList use element classes with the same
         * ten fields, but these are distinct types, so an entry from one list cannot be added to
         * the other without copying its fields.
         */
        public List<CommerceRefundRecordBean> commerceRefundRecordList;
        public List<RecordListOutputDTOBean> recordListOutputDTOList;
        /**
         * skuList and skusList share SkuBean as their element type but are separate fields, and
         * nothing here says which one a given response fills.
         */
        public List<SkuBean> skuList;
        public List<SkuBean> skusList;

        /**
         * Holds the originating order: its prices are strings, while flags and counts such as
         * refundCount and refundableFlag are ints defaulting to 0.
         */
        public static class CommerceOrderBean {

            public int accountedFlag;
            public String actualPayPrice;
            public String afterSaleState;
            public String buyerAccountId;
            public String buyerImUserId;
            public String buyerJbNumber;
            public String buyerName;
            public String buyerPhone;
            public String buyerStatus;
            public String cancelAt;
            public String cancelReason;
            public String couponPrice;
            public String createDate;
            public int discountFlag;
            public String discountPrice;
            public String dueChargePrice;
            public String duePayPrice;
            public String id;
            public String initType;
            public String lastOpenPayAt;
            public String lastOpenResolveAt;
            public int ooBuyFlag;
            public String oriBuyerStatus;
            public String oriSellerStatus;
            public String oriState;
            public String overdueAt;
            public String overdueReason;
            public int payTypeFlag;
            public String payTypeOrderIds;
            public String payWays;
            /**
             * Each PriceModBean keeps beforePrice, changePrice and afterPrice as strings, and
             * nothing here relates the three or checks them against each other.
             */
            public List<PriceModBean> priceModList;
            public int refundCount;
            public int refundableFlag;
            public String rejectAt;
            public String rejectReason;
            public String resolveDate;
            public int reverseFlag;
            public String sellerCompanyId;
            public String sellerStatus;
            public String serial;
            public String settleWay;
            public int smallChangeFlag;
            public String state;
            public String tableSerial;
            public String type;
            public String userHideFlag;
            public String version;
            /**
             * Coupon entries carry an int type and a string price; this list and priceModList are
             * both null when absent.
             */
            public List<CouponModBean> couponModList;

            public static class PriceModBean {
                public String afterPrice;
                public String beforePrice;
                public String changePrice;
                public String evalType;
                public String info;
                public String name;
                public String value;
            }

            public static class CouponModBean {
                public String name;
                public String price;
                public int type;
            }
        }

        public static class CommerceOrderGroupBuyInfoOutputDTOBean {

            public String activityEndTime;
            public String activityStartTime;
            public String canNotUseDate;
            public String canUseDate;
            public String discount;
            public String discountPrice;
            public String expirationDate;
            public String groupBuyId;
            public String id;
            public int lifespan;
            public int limitNum;
            public String mealName;
            public int num;
            public String orderId;
            public String orderNo;
            public String orderPrice;
            public String picture;
            public String price;
            public String remark;
            public String skuJson;
            public String stockNum;
        }

        public static class CommercePicOutputDTOBean {

            public String name;
            public String preimage;
            public String type;
            public String url;
        }

        public static class RecordListOutputDTOBean {

            public String bizCommerceOrderId;
            public String createBy;
            public String createContent;
            public String createDate;
            public int flag;
            public String id;
            public String refundOtherReason;
            public String refundReason;
            public String title;
            public String type;
        }

        public static class SkuBean {

            public String amount;
            public String couponPrice;
            public int discountFlag;
            public int discountPercent;
            public String discountPrice;
            public String dueChargePrice;
            public String dueRefundPrice;
            public int giftedFlag;
            public String id;
            /**
             * isSelect is a plain boolean, false until set, and callers can toggle it without
             * touching any other field.
             */
            public boolean isSelect;
            public int mathFlag;
            public String orderId;
            public String orderInitType;
            public String orderPayId;
            public String orderRefundId;
            public String orderType;
            public String packageAmountPrice;
            public String packagePrice;
            public String payType;
            public String placeType;
            public int refundFlag;
            public String refundPackagePrice;
            public String refundSkuPrice;
            public String remark;
            public String skuAmountPrice;
            public String skuId;
            public String skuMainImage;
            public String skuName;
            public String skuPrice;
            public int skuVersion;
            public int sort;
            public int unwantedFlag;
            public int upFlag;
            public int userAddFlag;
            public int version;
            /**
             * specList nests SpecBean entries whose children are again SpecBean lists, forming a
             * tree of any depth, so a walk over it recurses and has to stop at null children.
             */
            public List<SpecBean> specList;

            public static class SpecBean {

                public String id;
                public String name;
                public String parentId;
                public String price;
                public List<SpecBean> children;
            }
        }

        /**
         * Has the same fields as RecordListOutputDTOBean; flag is an int that reads 0 when unset.
         */
        public static class CommerceRefundRecordBean {
            public String bizCommerceOrderId;
            public String createBy;
            public String createContent;
            public String createDate;
            public int flag;
            public String id;
            public String refundOtherReason;
            public String refundReason;
            public String title;
            public String type;
        }
    }
}
