/*
 * Holds a list of entries pairing a status tab label with its integer count, plus a code and
 * message.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class PublicRepairCountBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String statusTab;
        public int count;

    }
}
