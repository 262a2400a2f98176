/*
 * Public fields hold a code, a message and a list of string records; isSelect on each record stays
 * false until it is set.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class PayTypeBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String cssClass;
        public String dictLabel;
        public String dictValue;
        public String listClass;
        public boolean isSelect;
    }
}
