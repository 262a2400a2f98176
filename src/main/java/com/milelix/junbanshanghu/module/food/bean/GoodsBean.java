/*
 * Holds a list of goods in an envelope whose data is a List of DataBean rather than a single
 * object, so callers iterate it and check it for null. Each good carries label and spec lists of
 * flat holders. SkuSpecBean here has no children field, unlike its counterpart in GoodsDetailBean,
 * so specs arrive as one flat list linked only through parentId strings.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class GoodsBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int businessSign;
        public int buyNum;
        public String companyId;
        public String id;
        public String ingredient;
        public boolean isSelect;
        public String mainIngredient;
        public String packagePrice;
        public String skuCateId;
        public String skuImage;
        public String skuMainImage;
        public String skuName;
        public String skuPrice;
        public String skuScope;
        public String skuSort;
        public String skuTaste;
        public String skuWeight;
        public String version;
        public String willChoose;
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
        }
    }
}
