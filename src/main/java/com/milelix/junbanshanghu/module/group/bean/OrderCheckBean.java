/*
 * A list of rows, each with a goods name, an address name and a buyAmount kept as text.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class OrderCheckBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String groupBuyingGoodName;
        public String addressName;
        public String buyAmount;
    }
}
