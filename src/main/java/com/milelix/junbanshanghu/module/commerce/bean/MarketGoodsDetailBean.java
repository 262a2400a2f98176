/*
 * Maps a response describing one goods entry: category ids and names at three levels, images,
 * weight, storage and text details, plus a list of specs. Most values are strings; businessSign,
 * singleDelivery, status and willChoose are integers.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import java.util.List;

public class MarketGoodsDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String brand;
        public int businessSign;
        public String goodCateIdOne;
        public String goodCateIdThree;
        public String goodCateIdTwo;
        public String goodCateLevel;
        public String goodCateNameOne;
        public String goodCateNameThree;
        public String goodCateNameTwo;
        public String id;
        public String importFlag;
        public String limitQuantity;
        public String packingMethod;
        public int singleDelivery;
        public String skuCateId;
        public String skuCateName;
        public String skuDetail;
        public String skuImage;
        public String skuMainImage;
        public String skuName;
        public String skuSort;
        public String skuTaste;
        public String skuUnit;
        public String skuWeight;
        public String skuWeightUnit;
        public int status;
        public String storageCondition;
        public String sugar;
        public String version;
        public int willChoose;
        /**
         * Each spec holds its own price and stock as strings, so price and stock belong to a spec
         * rather than to the entry as a whole.
         */
        public List<SkuSpecBean> skuSpecList;

        public static class SkuSpecBean {

            public String id;
            public String name;
            public String no;
            public String price;
            public String skuId;
            public String stock;
        }
    }


}
