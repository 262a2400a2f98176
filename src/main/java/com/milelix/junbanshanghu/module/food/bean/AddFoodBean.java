/*
 * Holds a named group of food items, each with a name, price and number stored as strings. The
 * string getters turn null into an empty string, while getBeanList returns the list exactly as
 * set, which may be null.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class AddFoodBean {

    private String name;
    private List<AddFoodItemBean> data;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * getBeanList and setBeanList read and write the field data, so the accessor names differ from
     * the name of the field they use.
     */
    public List<AddFoodItemBean> getBeanList() {
        return data;
    }

    public void setBeanList(List<AddFoodItemBean> list) {
        this.data = list;
    }


    public static class AddFoodItemBean {

        private String name;
        private String price;
        private String number;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number == null ? "" : number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

    }
}
