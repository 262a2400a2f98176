/*
 * The outer class has no fields; only the nested DataBean carries a chargeName string.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Water fee items.
 */
public class ShuiFeiBean {

    public static class DataBean {
        private String chargeName;

        public String getChargeName() {
            return chargeName;
        }
    }
}
