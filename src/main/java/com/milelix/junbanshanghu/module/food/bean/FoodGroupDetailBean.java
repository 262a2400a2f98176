/*
 * Holds a response made of a status code, a message and one data record whose fields are all kept
 * as strings behind getters that turn a missing value into an empty string. The outer getters
 * return their fields unchanged, so only reads through DataDTO are free of null, and a caller
 * checks getData() for null before reaching into it.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class FoodGroupDetailBean {

    /**
     * Boxed Integer, so it can be null; assigning it to an int or comparing it with == to an int
     * literal unboxes it and throws NullPointerException when no code was set.
     */
    private Integer code;
    /**
     * May be null, since neither the setter nor the getter substitutes a default.
     */
    private DataDTO data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every field here is a String, including numeric-looking ones such as price, discountPrice,
     * limitNum and stockNum. Callers parse them themselves and must allow for the empty string
     * that the getters return in place of null.
     */
    public static class DataDTO {

        /**
         * The setters store their argument as given, null included, and each getter then maps null
         * to "". For example, setActivityEndTime(null) followed by getActivityEndTime() yields ""
         * rather than null.
         */
        private String activityEndTime;
        private String activityStartTime;
        private String canNotUseDate;
        private String canUseDate;
        private String createTime;
        /**
         * discount, discountPrice and price are separate strings, and nothing in this class
         * relates them to each other or checks that they agree.
         */
        private String discount;
        private String discountPrice;
        private String id;
        private String lifespan;
        private String limitNum;
        private String mealName;
        private String mealNo;
        private String picture;
        private String price;
        private String remark;
        /**
         * skuJson is held as a raw string that nothing in this class parses, so its contents go
         * unchecked until a caller decodes them.
         */
        private String skuJson;
        private String sort;
        private String state;
        private String stockNum;
        private String suspendFlag;

        /**
         * Returns "" for null but passes any other value through unchanged, whitespace included,
         * so an isEmpty check on the result catches only the null and empty cases.
         */
        public String getActivityEndTime() {
            return activityEndTime== null ? "" : activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getActivityStartTime() {
            return activityStartTime == null ? "" : activityStartTime ;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getCanNotUseDate() {
            return canNotUseDate == null ? "" : canNotUseDate;
        }

        public void setCanNotUseDate(String canNotUseDate) {
            this.canNotUseDate = canNotUseDate;
        }

        public String getCanUseDate() {
            return canUseDate == null ? "" : canUseDate;
        }

        public void setCanUseDate(String canUseDate) {
            this.canUseDate = canUseDate;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiscount() {
            return discount == null ? "" : discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscountPrice() {
            return discountPrice == null ? "" : discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLifespan() {
            return lifespan == null ? "" : lifespan;
        }

        public void setLifespan(String lifespan) {
            this.lifespan = lifespan;
        }

        public String getLimitNum() {
            return limitNum == null ? "" : limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getMealName() {
            return mealName == null ? "" : mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public String getMealNo() {
            return mealNo == null ? "" : mealNo;
        }

        public void setMealNo(String mealNo) {
            this.mealNo = mealNo;
        }

        public String getPicture() {
            return picture == null ? "" : picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSkuJson() {
            return skuJson == null ? "" : skuJson;
        }

        public void setSkuJson(String skuJson) {
            this.skuJson = skuJson;
        }

        public String getSort() {
            return sort == null ? "" : sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getState() {
            return state == null ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns a string like every other field here; a caller that compares stock numerically
         * must parse it, and Integer.parseInt throws NumberFormatException on the "" returned for
         * a missing value.
         */
        public String getStockNum() {
            return stockNum == null ? "" : stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        /**
         * suspendFlag and state are plain strings with no mapping to constants, and this class
         * checks none of their values.
         */
        public String getSuspendFlag() {
            return suspendFlag == null ? "" : suspendFlag;
        }

        public void setSuspendFlag(String suspendFlag) {
            this.suspendFlag = suspendFlag;
        }
    }
}
