/*
 * Holds the response for one order's full detail: a code, a message and a data object with order
 * fields, two addresses, an error-handling record and two lists. Amounts and times are strings, so
 * callers format or parse them themselves. Int fields read 0 and object or list fields read null
 * whenever nothing sets them. The nested types are separate from the same-named ones in
 * MasterPageBean.
 */
package com.milelix.junbanshanghu.module.flash.bean;

import java.util.List;

public class MasterDetailBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * Holds the order itself; amounts such as actualPayment, totalAmount and sumAmount are text,
     * so any arithmetic on them needs parsing first.
     */
    public static class DataBean {

        public String id;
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
        /**
         * An int, unlike the string time fields around it, so an unset value reads as 0 rather
         * than null.
         */
        public int remainingTime;
        public String completeTime;
        public String payTime;
        public String estimatedDeliveryTime;
        public String doorTime;
        public String expectedDoorTime;
        public String distance;
        public String pickupType;
        public String specialTime;
        public String deliveryDistance;
        public String pickUpDistance;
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
        public String additionalWeightStatus;
        /**
         * Stays null when no error-handling object is set, so readers must check it before reading
         * its fields.
         */
        public DeliveryOrderErrorHandleBean deliveryOrderErrorHandle;
        /**
         * The only boolean in the class; it reads false when never set.
         */
        public boolean refundflag;
        public int resolveRemain;
        public String sumAmount;
        /**
         * The delivery address and pickUpAddress share the DeliveryAddressBean type declared
         * below.
         */
        public DeliveryAddressBean deliveryAddress;
        public DeliveryAddressBean pickUpAddress;
        /**
         * Its elements are the records both pay-info adapters bind, one row per element; the list
         * stays null when never set.
         */
        public List<DeliverOrderPayDetailBean> deliverOrderPayDetailOutputDTOS;
        public List<DeliveryOrderRecordBean> deliveryOrderRecordOutputDTOS;

        /**
         * Holds one address, with latitude and longitude as strings and sex and type as ints.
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
         * Bound by both pay-info adapters, which read only orderNo, crAt, payTypeDes,
         * actualPayment and payTime; the other fields are carried but not shown there.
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
         * Holds one entry for the order's record list: title, content, type, mark and creation
         * time, all as strings.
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
        /**
         * Holds the error-handling details; type is its only int field, and every other field is a
         * string.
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
    }
}
