/*
 * Holds one page of goods rows inside the usual code, data and message envelope. The paging ints
 * are read directly, and records may be null.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class GoodListBean {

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

            public String id;
            /**
             * isSelect starts false and is the only field in a row that is not a string.
             */
            public boolean isSelect;
            public String skuCateId;
            public String skuCateName;
            public String skuMainImage;
            public String skuName;
            public String skuPrice;
            public String skuSort;
            public String status;
        }
    }
}
