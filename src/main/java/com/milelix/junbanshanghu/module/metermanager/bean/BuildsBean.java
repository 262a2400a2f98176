/*
 * Response holder with public fields: a status code, a message and a list of buildings, each with
 * an id, a name and a usage type.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * Buildings of an estate for the meter pickers.
 */
public class BuildsBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        /**
         * Usage-type dictionary value, shown through CommonUtil.getHouseMapValue.
         */
        public String usageType;
    }
}
