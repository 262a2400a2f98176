/*
 * Holds a code, a msg and a tree of dictionary entries; each DataBean may hold child DataBean
 * entries of its own.
 */
package com.milelix.junbanshanghu.module.trade.bean;

import java.util.List;

public class NewBusinessBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String cssClass;
        public String dictLabel;
        public String dictValue;
        public String listClass;
        public List<DataBean> children;
    }
}
