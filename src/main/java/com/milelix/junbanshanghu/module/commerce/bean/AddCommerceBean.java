/*
 * Holds a named group of items, each carrying name, price and number as strings.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import java.util.List;

public class AddCommerceBean {

    public String name;
    public List<AddFoodItemBean> data;

    public static class AddFoodItemBean {
        public String name;
        public String price;
        public String number;
    }
}
