/*
 * Maps the server reply for a single refund request: code and message around one DataBean that
 * joins the request with its order and buyer, a list of SkuListBean goods lines and a list of
 * RefundRecordListBean history steps. Every field is a read-only string, so prices, counts and
 * times arrive as text and are shown as given. The two lists are returned as stored, without a
 * copy or a default.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

/**
 * Detail of one paid-repair refund request, with its order, the refunded goods and the history
 * records of the request.
 */
public class PaybackManageBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String orderId;
        /**
         * INIT, REFUNDING, CLOSE, SUCCESS or FAIL.
         */
        private String status;
        private String buyerImUserId;
        private String payWayName;
        /**
         * Time left to answer the request, as text ready to show.
         */
        private String refundRemain;
        /**
         * Held as text like every amount here; each history step in refundRecordList also carries
         * its own refundPrice.
         */
        private String refundPrice;
        /**
         * Besides reason and info, each history step has its own refundReason and refundInfo
         * fields.
         */
        private String reason;
        private String info;
        private String crAt;
        private String createBy;
        private String phone;
        private String createOrderAt;
        private String payTime;
        /**
         * Read through getSkuList, which returns this list object itself, so changing that list
         * changes this bean.
         */
        private List<SkuListBean> skuList;
        /**
         * Kept in the order the reply lists the steps; nothing here sorts them.
         */
        private List<RefundRecordListBean> refundRecordList;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

        public String getBuyerImUserId() {
            return buyerImUserId;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public String getRefundRemain() {
            return refundRemain;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public String getReason() {
            return reason;
        }

        public String getInfo() {
            return info;
        }

        public String getCrAt() {
            return crAt;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateOrderAt() {
            return createOrderAt;
        }

        public String getPayTime() {
            return payTime;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public List<RefundRecordListBean> getRefundRecordList() {
            return refundRecordList;
        }

        /**
         * One goods line: name, unit price, quantity, line total and main image, all as strings.
         */
        public static class SkuListBean {

            private String skuName;
            private String skuPrice;
            /**
             * The quantity is a string too, so it must be parsed before any arithmetic with
             * skuPrice.
             */
            private String amount;
            /**
             * Taken as given; nothing here checks that it equals skuPrice times amount.
             */
            private String skuAmountPrice;
            private String skuMainImage;

            public String getSkuName() {
                return skuName;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public String getAmount() {
                return amount;
            }

            public String getSkuAmountPrice() {
                return skuAmountPrice;
            }

            public String getSkuMainImage() {
                return skuMainImage;
            }
        }

        /**
         * One step of the request's history. status is APPLY, APPROVE, DENY, CANCEL, OVER_TIME,
         * FAIL, BIZ_REFUND, BIZ_CANCEL or UNRESOLVED.
         */
        public static class RefundRecordListBean {

            /**
             * Uses its own set of status words, not the five request states of DataBean.status.
             */
            private String status;
            private String title;
            private String content;
            private String refundReason;
            private String refundInfo;
            private String refundPrice;
            /**
             * Time of this step as text; the request itself has its time in crAt.
             */
            private String createDate;

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public String getRefundInfo() {
                return refundInfo;
            }

            public String getRefundPrice() {
                return refundPrice;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
