/*
 * Holds one good's full detail in the code, data and message envelope, including three levels of
 * category id and name pairs plus label and spec lists. Unlike GoodsBean, skuScope and willChoose
 * are ints here and SkuSpecBean nests children, so the two classes' members cannot be assigned to
 * each other.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class GoodsDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int businessSign;
        public String commodityId;
        public String companyId;
        /**
         * goodCateLevel is a string and does not itself limit which of the One, Two and Three id
         * and name fields are filled; any left unset stay null.
         */
        public String goodCateIdOne;
        public String goodCateIdThree;
        public String goodCateIdTwo;
        public String goodCateLevel;
        public String goodCateNameOne;
        public String goodCateNameThree;
        public String goodCateNameTwo;
        public String id;
        public String ingredient;
        public String mainIngredient;
        public String nutriElement;
        public String packagePrice;
        public String skuCateId;
        public String skuCateName;
        public String skuImage;
        public String skuMainImage;
        public String skuName;
        public String skuPrice;
        public int skuScope;
        public String skuSort;
        public String skuTaste;
        public String skuWeight;
        public String version;
        public int willChoose;
        public List<LabelBean> labelList;
        public List<SkuSpecBean> skuSpecList;

        public static class LabelBean {
            public String colorType;
            public String name;
            public String skuId;
            public String sortNum;
        }

        public static class SkuSpecBean {

            public String id;
            public String level;
            public String name;
            public String no;
            public String parentId;
            public String price;
            public String skuId;
            public List<SkuSpecBean> children;
        }
    }
}
