/*
 * Holds a code, a msg and a tree of store categories. Each DataBean has its parent id, level, sort
 * order, count and its own children.
 */
package com.milelix.junbanshanghu.module.trade.bean;

import java.util.List;

public class StoreCategoryBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String parentId;
        public int cateSort;
        public int level;
        public String code;
        public int count;
        public String name;
        public String createDate;
        public String id;
        public List<DataBean> children;
    }
}
