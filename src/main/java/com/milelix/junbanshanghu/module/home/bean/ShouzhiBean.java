/*
 * Holds one page of income and expense records under a status code; data wraps the list. Each
 * record gives the order number and time, total, discounted and paid prices, refund amount, pay
 * type, type, status and pay time, all as strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged income / expense records (legacy settlement screens).
 */
public class ShouzhiBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * Serializable, so a record can be passed whole in a Bundle or Intent extra. Unlike
         * ShouzhiBeanNew.RecordsDTO, it has no setters.
         */
        public static class RecordsBean implements Serializable {
            private String orderNo;
            /**
             * orderTime and payTime are two separate texts, and neither is parsed or checked
             * against the other.
             */
            private String orderTime;
            private String totalPrice;
            private String status;
            private String discountPrice;
            private String price;
            private String allRefundAmount;
            private String payType;
            /**
             * type and status are text codes, so callers compare them as strings.
             */
            private String type;
            private String payTime;

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getStatus() {
                return status;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getAllRefundAmount() {
                return allRefundAmount;
            }

            public String getPayType() {
                return payType;
            }

            public String getType() {
                return type;
            }

            public String getPayTime() {
                return payTime;
            }
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
