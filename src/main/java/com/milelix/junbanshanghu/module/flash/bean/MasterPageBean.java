/*
 * Holds one page of order records: total, size, current and pages describe the paging, and records
 * holds the rows of that page. Each record mirrors the fields of MasterDetailBean's order data. It
 * adds companyId, pickupTime and timeoutFlag and has no sumAmount. Its address, pay-detail, record
 * and error-handling types are declared again inside RecordBean. These are distinct Java classes
 * from MasterDetailBean's. A pay detail taken from this page therefore cannot be handed to the
 * pay-info adapters, whose item type is MasterDetailBean.DataBean.DeliverOrderPayDetailBean,
 * without copying its fields across.
 */
package com.milelix.junbanshanghu.module.flash.bean;

import java.util.List;

public class MasterPageBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        /**
         * The four paging counters are ints, so each reads 0 when nothing sets it.
         */
        public int total;
        public int size;
        public int current;
        public int pages;
        /**
         * Stays null when never set, so an empty page and a missing list look different to
         * callers.
         */
        public List<RecordBean> records;

        /**
         * Holds one order row of the page; it is the list counterpart of
         * MasterDetailBean.DataBean.
         */
        public static class RecordBean {

            public String id;
            /**
             * companyId appears in this record but not in the detail bean's order data.
             */
            public String companyId;
            public String orderTime;
            public String orderNo;
            public String userId;
            public String status;
            public int sendFlag;
            public String masterOrderStatus;
            public String masterErrorOrderStatus;
            public String userOrderStatus;
            public String userName;
            public String userPhone;
            public String userPicture;
            public String deliveryDuration;
            public int remainingTime;
            public String completeTime;
            public String payTime;
            public String estimatedDeliveryTime;
            public String doorTime;
            public String expectedDoorTime;
            public String distance;
            public String pickupType;
            /**
             * pickupTime is present here but not in the detail bean, which has only pickupType and
             * specialTime.
             */
            public String pickupTime;
            public String specialTime;
            public String riderName;
            public String riderPhone;
            public String riderEmployeeId;
            public String riderVehicle;
            public String riderAvatar;
            public String receiveCode;
            public String weightFee;
            public String baseFee;
            public String additionalWeightFee;
            public String couponFee;
            public String distanceFee;
            public String dispatcherFee;
            public String timeFee;
            public String stuffRemark;
            public String stuffType;
            public String areaCode;
            public String cityCode;
            public String provinceCode;
            public String cancelReason;
            public String cancelReasonRemark;
            public String cancelTime;
            public String actualPayment;
            public String totalAmount;
            public int receive;
            public int deliveryTime;
            public int stuffWeight;
            public int additionalStuffWeight;
            public String payType;
            public String payTypeDes;
            public String imUserId;
            public String riderImUserId;
            public String deliveryDistance;
            public String pickUpDistance;
            public String additionalWeightStatus;
            /**
             * An int flag that reads 0 when never set; the detail bean has no such field.
             */
            public int timeoutFlag;
            /**
             * Typed by the nested class below, not by the detail bean's class of the same name.
             */
            public DeliveryOrderErrorHandleBean deliveryOrderErrorHandle;
            public boolean refundflag;
            public int resolveRemain;
            public DeliveryAddressBean deliveryAddress;
            public DeliveryAddressBean pickUpAddress;
            public List<DeliverOrderPayDetailBean> deliverOrderPayDetailOutputDTOS;
            public List<DeliveryOrderRecordBean> deliveryOrderRecordOutputDTOS;


            /**
             * Same fields as MasterDetailBean's error-handling type, but a separate class, so
             * values cannot be assigned across the two.
             */
            public static class DeliveryOrderErrorHandleBean {

                public String id;
                public String orderId;
                public String cancelErrorPeople;
                public String cancelErrorTime;
                public String cancelErrorReason;
                public String cancelReason;
                public String errorPic;
                public String errorCreateUser;
                public String errorCreateTime;
                public String errorReason;
                public String errorReasonRemark;
                public String handleTime;
                public String result;
                public int type;
                public String user;
                public String rider;
            }
            /**
             * Same fields as the detail bean's address type, but a separate class used for both
             * the delivery and pick-up address of this record.
             */
            public static class DeliveryAddressBean {

                public String id;
                public String orderId;
                public int sex;
                public String address;
                public String province;
                public String city;
                public String district;
                public String houseNo;
                public String remark;
                public int type;
                public String consigneeName;
                public String consigneePhone;
                public String provinceCode;
                public String cityCode;
                public String districtCode;
                public String latitude;
                public String longitude;
                public String addressName;

            }

            /**
             * Same fields as the type the pay-info adapters bind, but a distinct class, so these
             * items cannot go into those adapters directly.
             */
            public static class DeliverOrderPayDetailBean {

                public String id;
                public String orderId;
                public String orderNo;
                public String type;
                public String payId;
                public String payName;
                public String payWay;
                public String payTypeDes;
                public String actualPayment;
                public String refundPrice;
                public String state;
                public String crAt;
                public String payTime;
                public String closeAt;
                public int closeFlag;
                public String couponFee;
                public int version;
                public int sort;

            }

            /**
             * Same fields as the detail bean's record type, declared again for this page record.
             */
            public static class DeliveryOrderRecordBean {

                public String id;
                public String orderId;
                public String title;
                public String content;
                public String type;
                public String mark;
                public String createTime;

            }
        }
    }
}
