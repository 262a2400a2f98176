/*
 * Public fields hold a code, a message and a list of records, each with string ids and two int
 * counters that default to zero.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class ReserveAreaBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String companyId;
        public String id;
        public int number;
        public String name;
        public String whetherAppointment;
        public int intervalTime;
    }
}
