/*
 * Holds a code, a msg and one DataBean with a company's details: licence dates and scope, legal
 * person name, card number and card images, region codes, address, and longitude and latitude kept
 * as strings. Unlike AuthDataBean it carries no audit fields.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class CompanyDetailBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String provinceCode;
        public String address;
        public String legalName;
        public String licenceFoundDate;
        public String licenceEndlessFlag;
        public String cityCode;
        public String creditCode;
        public String districtCode;
        public String legalCardUpImgUrl;
        public String licenseImgUrl;
        public String legalCardNo;
        public String companyName;
        public String licenceStartDate;
        public String licenceEndDate;
        public String licenceScope;
        public String legalCardDownImgUrl;
        public String longitude;
        public String latitude;
        public String companyId;
    }
}
