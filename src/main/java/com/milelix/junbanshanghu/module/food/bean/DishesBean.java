/*
 * Holds a result code, a message and a list of dish records; nutrient values such as fat, protein
 * and heat are strings, so numeric use needs parsing.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class DishesBean {


    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String carbohydrate;
        public String fat;
        public String fibrin;
        public String heat;
        public String id;
        public String imgUrl;
        public String ingredients;
        public String mainIngredient;
        public String name;
        public String protein;
    }
}
