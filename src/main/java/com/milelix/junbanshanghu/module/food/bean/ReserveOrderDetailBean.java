/*
 * Public fields hold a code, a message and one detailed record. The record's orderSkus list nests
 * SkuBean entries, and each of those nests SpecBean entries. SpecBean refers to itself through
 * children, so specs form a tree of any depth. There is no logic: strings and lists stay null and
 * ints stay zero until set.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class ReserveOrderDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String operator; //创建人id
        public int confirmArrive; //是否到店
        public int openFlag; //是否是创建预定单 0否 1是
        public String reserveName;
        public String reserveAt;  //预定时间
        public String lastArriveDate; //最晚到店时间
        public int predeterminedMode;
        public String reserveTableType;
        public String reserveTableName;
        public int skuNum;  //菜品数量
        public int reservePeopleNum;
        public String reservePhone;
        public int bookNum;  //预订人数
        public String totalAmount;  //总价
        public String orderId; //订单id
        public String bookSource;
        public String bookStatus; //状态 1创建未支付 2已预定 3预定取消 4预定完成
        public String completeDate; //完成时间
        public String reserveTableId;
        public String cancelBy; //操作人
        public String cancelDate; //取消时间
        public String depositAmount; //损失费  退款金额
        public String cancelInfo; //取消理由
        public String orderPayId;  //订单支付id
        public String cancelReason;  //取消原因
        /**
         * Unlike the int cancelType in the list record, this one is a String, so it is compared as
         * text.
         */
        public String cancelType;  //取消类型
        public String verificationCode;  //核销码
        public String reserveInfo; //备注
        public String reserveImUserId; //消息id
        public int timeRemaining; //剩余时间
        public int bookOverNum;

        public List<SkuBean> orderSkus; //菜品
        public String skuSumAmount;  //菜品总金额
        public int verificationStatus; //核销状态  2核销状态未过期


        /**
         * One line item. Prices and amount are strings, and the many int flags read zero until
         * set.
         */
        public static class SkuBean {

            public int version;
            public String id;
            public String orderId;
            public String orderInitType;
            public String orderPayId;
            public String orderRefundId;
            public String orderType;
            public String type;
            public int sort;
            public String skuId;
            public String skuName;
            public String skuMainImage;
            public int skuVersion;
            public String skuPrice;
            public String skuAmountPrice;
            public String amount;
            public String dueChargePrice;
            public String dueRefundPrice;
            public int discountPercent;
            public int unwantedFlag;
            public int upFlag;
            public int giftedFlag;
            public int discountFlag;
            public int refundFlag;
            public int onlineFlag;
            public List<SpecBean> specList;

            public static class SpecBean {

                public String id;
                public String parentId;
                public String name;
                public String price;
                /**
                 * Children have the same type as their parent entry, so a walk over specs must
                 * recurse and stop when children is null or empty.
                 */
                public List<SpecBean> children;
            }
        }
    }
}
