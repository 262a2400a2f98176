/*
 * Holds one page of income and refund records under a status code; data wraps the list. Each
 * RecordsDTO holds twelve strings: the business order number, order status, type, prices, platform
 * discount, refund, server and company amounts, and two times. Unlike the other beans here, these
 * record fields have setters, so code can change a record after it has been parsed.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged income / refund records of the settlement centre.
 */
public class ShouzhiBeanNew {
    private int code;
    private DataDTO data;

    public static class DataDTO {
        /**
         * Only records is modelled, so no total or page count comes with it.
         */
        private List<RecordsDTO> records;

        /**
         * Not Serializable, so unlike ShouzhiBean's records a RecordsDTO cannot be put into a
         * Bundle or Intent as a Serializable.
         */
        public static class RecordsDTO {
            private String businessOrderNo;
            /**
             * orderStatus and type are free text, and the bean defines no allowed values for them.
             */
            private String orderStatus;
            private String type;
            private String totalPrice;
            private String price;
            /**
             * discountPrice and platformDiscountPrice are separate strings. The bean neither adds
             * them nor subtracts them from totalPrice or price.
             */
            private String discountPrice;
            private String platformDiscountPrice;
            /**
             * refundAmount, serverAmount and companyAmount are unparsed text, so a caller must
             * handle null and parse them before any sum.
             */
            private String refundAmount;
            private String serverAmount;
            private String companyAmount;
            /**
             * paymentReceivingTime and payTime are two distinct times, both kept as text.
             */
            private String paymentReceivingTime;
            private String payTime;

            public String getBusinessOrderNo() {
                return businessOrderNo;
            }

            /**
             * Each setter replaces the value outright with no checks, so null or any text is
             * accepted.
             */
            public void setBusinessOrderNo(String businessOrderNo) {
                this.businessOrderNo = businessOrderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getPlatformDiscountPrice() {
                return platformDiscountPrice;
            }

            public void setPlatformDiscountPrice(String platformDiscountPrice) {
                this.platformDiscountPrice = platformDiscountPrice;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getServerAmount() {
                return serverAmount;
            }

            public void setServerAmount(String serverAmount) {
                this.serverAmount = serverAmount;
            }

            public String getCompanyAmount() {
                return companyAmount;
            }

            public void setCompanyAmount(String companyAmount) {
                this.companyAmount = companyAmount;
            }

            public String getPaymentReceivingTime() {
                return paymentReceivingTime;
            }

            public void setPaymentReceivingTime(String paymentReceivingTime) {
                this.paymentReceivingTime = paymentReceivingTime;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }
    }

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }
}
