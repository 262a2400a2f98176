/*
 * Holds a response for a weight-based price, where weightFee and additionalWeightFee come as
 * strings and the two weights come as ints.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class DeliveryAddPriceBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String weightFee;
        public int additionalStuffWeight;
        public int stuffWeight;
        public String additionalWeightFee;

    }
}
