/*
 * Holds a search result as a bare list of records, with no status code, message or page wrapper.
 * Each DataDTO has the same twelve String fields as ShouzhiBeanNew.RecordsDTO but only getters, so
 * its values cannot be changed through this class after parsing.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Income / refund records found by order number.
 */
public class ShouzhiBeanSearch {
    /**
     * There is no code field, so a caller cannot check success from this bean, only whether data
     * is null or empty.
     */
    private List<DataDTO> data;

    /**
     * Not Serializable, and it shares no type with ShouzhiBeanNew.RecordsDTO, so code handling
     * both must read each type separately.
     */
    public static class DataDTO {
        private String businessOrderNo;
        private String orderStatus;
        private String type;
        private String totalPrice;
        private String price;
        private String discountPrice;
        private String platformDiscountPrice;
        private String refundAmount;
        private String serverAmount;
        private String companyAmount;
        private String paymentReceivingTime;
        private String payTime;

        public String getBusinessOrderNo() {
            return businessOrderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getType() {
            return type;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getPlatformDiscountPrice() {
            return platformDiscountPrice;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getServerAmount() {
            return serverAmount;
        }

        public String getCompanyAmount() {
            return companyAmount;
        }

        public String getPaymentReceivingTime() {
            return paymentReceivingTime;
        }

        public String getPayTime() {
            return payTime;
        }
    }

    public List<DataDTO> getData() {
        return data;
    }
}
