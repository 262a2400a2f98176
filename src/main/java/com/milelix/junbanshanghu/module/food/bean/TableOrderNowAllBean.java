/*
 * Holds the reply with every cart line of one order. Each line names a dish by id, name, price,
 * version and image, gives its count and line price, and lists its chosen spec options both as
 * objects and as a joined id string. The skuId, upFlag and specsIdList getters return "" for null;
 * the rest return values as set.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response with every cart line of an order.
 */
public class TableOrderNowAllBean {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One cart line. specsIdList joins the chosen spec ids with commas ("0" for none); upFlag "0" means the dish is not held back.
     */
    public static class DataBean {

        /**
         * id and skuId are separate fields, and only skuId is null-guarded.
         */
        private String id;
        private String skuId;
        private String skuName;
        private String skuPrice;
        private String skuVersion;
        /**
         * The line price is text stored next to the unit price. No code here checks that it
         * matches skuPrice × amount, such as "8.00" × 3 = 24.00.
         */
        private String skuAmountPrice;
        private String skuMainImage;
        private String upFlag;
        /**
         * With specs 12 and 15 chosen this holds "12,15". With none it holds "0", so splitting a
         * spec-less line on commas still gives one element, "0", which must not be read as a spec
         * id.
         */
        private String specsIdList;
        /**
         * The count is an int, so a missing value reads as 0.
         */
        private int amount;
        /**
         * Returned as stored, so it can be null as well as empty; unlike specsIdList, there is no
         * guard.
         */
        private List<SpecListBean> specList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuId() {
            // Null becomes "", so comparing dish ids with equals never throws.
            if (null == skuId) {
                return "";
            }
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public String getSkuVersion() {
            return skuVersion;
        }

        public void setSkuVersion(String skuVersion) {
            this.skuVersion = skuVersion;
        }

        public String getSkuAmountPrice() {
            return skuAmountPrice;
        }

        public void setSkuAmountPrice(String skuAmountPrice) {
            this.skuAmountPrice = skuAmountPrice;
        }

        public String getSkuMainImage() {
            return skuMainImage;
        }

        public void setSkuMainImage(String skuMainImage) {
            this.skuMainImage = skuMainImage;
        }

        public String getUpFlag() {
            // A missing flag reads "", which is not "0", so a test for "not held back" fails for
            // such a line.
            if (null == upFlag) {
                return "";
            }
            return upFlag;
        }

        public void setUpFlag(String upFlag) {
            this.upFlag = upFlag;
        }

        public String getSpecsIdList() {
            // Null becomes "", which is not the "0" used for no specs; code that compares lines by
            // this string must treat both as having no specs.
            if (null == specsIdList) {
                return "";
            }
            return specsIdList;
        }

        public void setSpecsIdList(String specsIdList) {
            this.specsIdList = specsIdList;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public List<SpecListBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<SpecListBean> specList) {
            this.specList = specList;
        }

        /**
         * One chosen spec option.
         */
        public static class SpecListBean {

            private String id;
            private String name;
            /**
             * The option price is text, like every other money field here.
             */
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
