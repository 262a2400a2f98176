/*
 * Maps a response whose data is a plain list rather than a page. Each entry carries amap-prefixed
 * location fields, a phone, an id, flags and dates.
 */
package com.milelix.junbanshanghu.module.question.bean;

import java.util.List;

public class EstateListBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int activeFlag;
        public String amapAddress;
        public String amapCity;
        public String amapDistrict;
        public String amapId;
        public String amapLocation;
        public String amapName;
        public String amapProvince;
        public String auditDate;
        public String bindFlag;
        public String id;
        public boolean isSelect;
        public String phone;
        public String targetDate;
    }
}
