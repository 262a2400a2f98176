/*
 * Holds a code, a message and a list of records, each pairing a string with an int.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class StatisticsByMonthBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String reserveAt;
        public int number;
    }
}
