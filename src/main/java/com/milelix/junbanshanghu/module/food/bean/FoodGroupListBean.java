/*
 * Holds one page of group-buy deals. The outer object wraps the code and message around a page
 * object, and the page object holds the paging counters and a list of deal records. Every value is
 * returned as set with no null guard, and all deal fields except the counters are text.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response with one page of the company's group-buy deals.
 */
public class FoodGroupListBean {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One page: paging numbers and the deals on it.
     */
    public static class DataDTO {

        /**
         * If the server follows the usual paging rule, pages = ceil(total / size); for example,
         * total 45 and size 20 give 3 pages, and current == pages marks the last one. Nothing here
         * checks this.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * Null when the reply has no records; callers must treat null and an empty list alike.
         */
        private List<RecordsDTO> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * One deal. state: "0" running, "1" under review, "2" not started, "3" ended, "4" review failed; suspendFlag "1" means paused.
         */
        public static class RecordsDTO {

            private String id;
            private String mealNo;
            private String mealName;
            /**
             * Compare with the constant first, as in "0".equals(getState()), because the getter
             * can return null.
             */
            private String state;
            /**
             * suspendFlag is kept apart from state, and nothing here combines the two, so a paused
             * deal still carries its own state value.
             */
            private String suspendFlag;
            /**
             * Returned as stored and may be null.
             */
            private String auditReason;
            /**
             * stock and stockNum are both text, and nothing here relates one to the other.
             */
            private String stock;
            private String stockNum;
            /**
             * Prices are kept as text, so any arithmetic or comparison needs parsing first (for
             * example with BigDecimal), and null or non-numeric values are the caller's to handle.
             */
            private String price;
            private String discountPrice;
            /**
             * The start time, end time and usable date stay as the server's raw text; there is no
             * parsing or format check here.
             */
            private String activityStartTime;
            private String activityEndTime;
            private String canUseDate;
            /**
             * JSON array text of images.
             */
            private String picture;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMealNo() {
                return mealNo;
            }

            public void setMealNo(String mealNo) {
                this.mealNo = mealNo;
            }

            public String getMealName() {
                return mealName;
            }

            public void setMealName(String mealName) {
                this.mealName = mealName;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getSuspendFlag() {
                return suspendFlag;
            }

            public void setSuspendFlag(String suspendFlag) {
                this.suspendFlag = suspendFlag;
            }

            public String getAuditReason() {
                return auditReason;
            }

            public void setAuditReason(String auditReason) {
                this.auditReason = auditReason;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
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

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public String getCanUseDate() {
                return canUseDate;
            }

            public void setCanUseDate(String canUseDate) {
                this.canUseDate = canUseDate;
            }

            /**
             * Returns the raw JSON text. Callers must parse it into a list of images and handle
             * null or an empty string, since neither is a valid array.
             */
            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
