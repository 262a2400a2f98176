/*
 * Holds one page of rider-side order records, with the same four paging counters as
 * MasterPageBean. Each record is flatter than the master one. It has no pay-detail or record lists
 * and no error-handling object. Instead it carries errorReason, errorPic, errorReasonRemark and
 * errorCreateTime directly, plus transfer-rider fields and its own latitude and longitude. Its
 * address type is declared again here with the same fields, so it is a separate class from the
 * address types in the other beans.
 */
package com.milelix.junbanshanghu.module.flash.bean;

import java.util.List;

public class RiderPageBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        /**
         * Stays null when never set; it holds the rows of the current page only.
         */
        public List<RecordBean> records;

        /**
         * Holds one order as the rider list sees it, including sumAmount, which MasterPageBean's
         * record does not have.
         */
        public static class RecordBean {

            public String id;
            public String orderTime;
            public String orderNo;
            public String userName;
            public String userPhone;
            public String deliveryDuration;
            public String completeTime;
            public String payTime;
            public String estimatedDeliveryTime;
            public String doorTime;
            public String expectedDoorTime;
            public String  distance;
            public String pickupType;
            public String riderName;
            public String riderPhone;
            public String riderEmployeeId;
            public String weightFee;
            public String baseFee;
            public String receiveCode;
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
            public String  totalAmount;
            public String sumAmount;
            public int receive;
            public int deliveryTime;
            public int stuffWeight;
            public int additionalStuffWeight;
            public String payType;
            public String payTypeDes;
            public String deliveryDistance;
            public String additionalWeightStatus;
            public int timeoutFlag;
            public String status;
            public int sendFlag;
            public String masterOrderStatus;
            public String userOrderStatus;
            public int remainingTime;
            public String pickUpDistance;
            public String specialTime;
            public String userPicture;
            public String riderImUserId;
            public String imUserId;

            /**
             * These transfer fields hold a second rider's name, phone, employee id and chat id
             * alongside the main rider fields above; transferJson is a plain string, not a parsed
             * object.
             */
            public String transferRiderName;
            public String transferRiderPhone;
            public String transferRiderEmployeeId;
            public String transferRiderImUserId;
            public String transferJson;
            public String userId;

            /**
             * The error details sit directly on the record here, whereas the master beans nest
             * them in a separate error-handling object.
             */
            public String errorReason;
            public String errorPic;
            public String errorReasonRemark;
            public String errorCreateTime;
            public String masterErrorOrderStatus;
            /**
             * Coordinates are strings on the record itself, separate from the ones inside each
             * address.
             */
            public String latitude;
            public String longitude;


            public DeliveryAddressBean deliveryAddress;
            public DeliveryAddressBean pickUpAddress;

            /**
             * Has the same fields as the other address types, including the int sex, but is
             * declared as its own class.
             */
            public static class DeliveryAddressBean {

                public String id;
                public String orderId;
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
                public int sex;

            }
        }
    }
}
