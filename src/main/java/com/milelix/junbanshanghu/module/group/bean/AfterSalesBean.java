/*
 * Holds an after-sales list page as plain public fields: a code and msg, then a page of records,
 * each carrying order details and one nested after-sales entry. Nothing here validates or converts
 * values, and amounts, times and statuses are all kept as text.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class AfterSalesBean {

    public int code;
    public String msg;
    public DataBean data;


    /**
     * Paging counters are ints and read 0 when never set, while records stays null until assigned,
     * so callers check it before iterating.
     */
    public static class DataBean {

        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;


        public static class RecordBean {
            public String id;
            public String userId;
            public String userAvatar;
            public String userNickName;
            public String groupBuyingGoodName;
            public String groupBuyingGoodId;
            public String buyAmount;
            public String orderNo;
            public String groupBuyingRefundId;
            public String companyId;
            public String addressName;
            public String receiverPhone;
            /**
             * Money fields such as duePay, price and actualPay are strings, so they must be parsed
             * before arithmetic.
             */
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
            public String checkStatus;
            public String cancelReason;
            public String agedPensionReturnAmount;
            public String actualPay;
            /**
             * Unlike the neighbouring fields this is a primitive boolean, so it reads false rather
             * than null when never set.
             */
            public boolean isSelect;
            public GroupBuyingAfterSalesListOutputDTOBean groupBuyingAfterSalesListOutputDTO;


            /**
             * Shares its simple name with nested classes in GroupOrderDetailBean and RefundBean
             * whose fields differ, so references need the full enclosing path; of the three, only
             * this one carries serviceTypeName.
             */
            public static class GroupBuyingAfterSalesListOutputDTOBean {

                public String id;
                public String orderNo;
                public String groupBuyingOrderId;
                public String picturesUrl;
                public String partNumber;
                public String refundMoney;
                public String refundReason;
                public String cargoStatus;
                public String refundRemark;
                public String rejectReason;
                public String rejectRemark;
                public String serviceType;
                public String serviceTypeName;
                public String auditStatus;
                public String applyTime;
            }
        }
    }
}
