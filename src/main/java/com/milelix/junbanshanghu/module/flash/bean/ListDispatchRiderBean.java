/*
 * Holds a response whose data is a list of riders, each with ids, name, phone, vehicle, a distance
 * string and an integer order count.
 */
package com.milelix.junbanshanghu.module.flash.bean;

import java.util.List;

public class ListDispatchRiderBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String employeeId;
        public String name;
        public String phone;
        public String vehicle;
        public String distance;
        public int orderNum;

    }
}
