/*
 * A SKU spec node that can hold child specs of its own type.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class LocalSkuSpecBean {
    /**
     * sku no
     */
    public String no;

    public String name;

    public String price;

    public List<LocalSkuSpecBean> list;
}
