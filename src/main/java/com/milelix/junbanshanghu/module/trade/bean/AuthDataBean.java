/*
 * Holds a code, a msg and one DataBean with a company's certification record: licence, legal
 * person card images, region codes with names, and audit fields. Every field is public and starts
 * null, or 0 for the int, until it is filled.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class AuthDataBean {

    public DataBean data;
    public String msg;
    public int code;

    public static class DataBean {

        public String companyType;
        public String legalCardNo;
        public String id;
        public String legalCardUpImgUrl;
        public String crDate;
        public String provinceCodeName;
        public String licenceEndDate;
        public String districtCode;
        public String licenseImgUrl;
        public String provinceCode;
        public String address;
        public String legalName;
        public String state;
        public String licenceFoundDate;
        public String licenceEndlessFlag;
        public String cityCode;
        public String serial;
        public String dueDate;
        public String auditId;
        public String cityCodeName;
        public String licenceStartDate;
        public String adminFlag;
        public String licenceScope;
        public String name;
        /**
         * The only int field here. ShopAuthFragment reads it after a code 1 reply: a value of 0
         * sends the user to EnterpriseInfoActivity instead of ApplyInActivity.
         */
        public int auditFlag;
        public String districtCodeName;
        public String auditState;
        public String shortName;
        public String creditCode;
        public String activeDate;
        public String legalCardDownImgUrl;
    }
}
