/*
 * Holds a list of goods kinds, each with an id, name and no, plus an isSelect flag that starts
 * false.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class GoodsKindsBean {

    public int code;
    public List<DataBean> data;
    public String msg;

    public static class DataBean {

        public String id;
        public boolean isSelect;
        public String name;
        public String no;
    }
}
