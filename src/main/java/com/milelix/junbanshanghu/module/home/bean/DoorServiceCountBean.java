/*
 * Holds a code, a message and a list of entries, each pairing an int count with a status tab
 * string.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class DoorServiceCountBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int count;
        public String statusTab;
    }
}
