/*
 * Holds a list of repair types, each with typeName, id, a string sort and an isSelect flag that
 * starts false.
 */
package com.milelix.junbanshanghu.module.repair.bean;

import java.util.List;

public class CommonRepairTypeBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String typeName;
        public String id;
        public boolean isSelect;
        public String sort;
    }
}
