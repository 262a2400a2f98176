/*
 * Describes a three-level result: data is a list of groups with orderTime and checkStatus, each
 * group lists goods with their supplierName, and each goods entry lists its orders. Reaching one
 * order means walking data, then orderCheckNameListOutputDTOS, then orderList, any of which may be
 * null.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class CheckOrderBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {
        public String orderTime;
        /**
         * An int here, while each OrderBean's checkStatus is a String, so comparing a group with
         * its orders needs a conversion; an absent value reads 0.
         */
        public int checkStatus;
        public List<OrderCheckNameListOutputDTOSBean> orderCheckNameListOutputDTOS;


        public static class OrderCheckNameListOutputDTOSBean {

            public String groupBuyingGoodId;
            public String groupBuyingGoodName;
            public String supplierName;
            public List<OrderBean> orderList;


            /**
             * Each order repeats the groupBuyingGoodId and groupBuyingGoodName already on its
             * parent goods entry; the copies are separate fields and nothing keeps them in step.
             */
            public static class OrderBean {

                public String id;
                public String orderNo;
                public String orderTime;
                public String verificationTime;
                public String verificationStatus;
                public String checkStatus;
                public String auditStatus;
                public String orderStatus;
                public String receiverName;
                public String receiverPhone;
                public String price;
                public String actualPay;
                public String duePay;
                public String buyAmount;
                public String remark;
                public String deliveryTime;
                public String addressId;
                public String addressName;
                public String groupBuyingRefundId;
                public String groupBuyingGoodId;
                public String payType;
                public String receiveWay;
                public String payTime;
                public String companyId;
                public String userId;
                public String afterSaleAuditStatus;
                public String cancelReason;
                public String whetherApplyRefund;
                public String whetherApplyAfterSale;
                public String agedPensionReturnAmount;
                public String groupBuyingGoodName;
                public String indexImage;
                public String serviceGuarantees;
                public String bizRefundNo;
            }
        }
    }
}
