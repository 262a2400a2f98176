/*
 * Five nutrient values per item, each kept as text, so arithmetic needs parsing first.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class LocalNutriElementBean {

    /**
     * 热量
     */
    public String heat;
    /**
     * 蛋白质
     */
    public String protein;

    /**
     * 脂肪
     */
    public String fat;

    /**
     * 碳水化合物
     */
    public String carbohydrate;

    /**
     * 膳食纤维
     */
    public String fibrin;

}
