/*
 * Maps a paged goods-list response: a result code and message around a page holder whose records
 * each describe one goods entry, with the price as text.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import java.util.List;

public class CommerceGoodListBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int current;
        public int pages;
        public int size;
        public int total;
        public List<RecordBean> records;

        public static class RecordBean {

            public String commodityId;
            public String companyId;
            public String id;
            public String skuCateId;
            public String skuCateName;
            public String skuImage;
            public String skuMainImage;
            public String skuName;
            public String skuPrice;
            public String skuSort;
            public String status;

            /**
             * Client-side selection state; the goods manager fragment sets it for every record on
             * select-all and clears it on clear-all.
             */
            public boolean isSelect;
        }
    }
}
