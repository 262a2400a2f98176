/*
 * Maps a response carrying one detail record under a code and message. Every detail field,
 * including prices, discount, dates, stock counts and flags, arrives as a string, so callers must
 * parse any value they compute with.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

public class CommerceGroupDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String activityEndTime;
        public String activityStartTime;
        public String auditReason;
        public String canNotUseDate;
        public String canUseDate;
        public String createTime;
        public String discount;
        public String discountPrice;
        public String id;
        public String lifespan;
        public String limitNum;
        public String mealName;
        public String mealNo;
        public String picture;
        public String pictureText;
        public String price;
        public String remark;
        public String salesVolume;
        /**
         * skuJson is kept as raw text, so any structure inside it has to be parsed separately.
         */
        public String skuJson;
        public String sort;
        public String state;
        public String stock;
        public String stockNum;
        public String suspendFlag;
    }
}
