/*
 * Response holder: status code, message and a list of rooms as id and name pairs.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * Rooms of one unit of a building.
 */
public class RoomsBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
    }
}
