/*
 * A named ingredient with its weight, both kept as text.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class LocalMaterialBean {

    public String name;

    public String weight;

}
