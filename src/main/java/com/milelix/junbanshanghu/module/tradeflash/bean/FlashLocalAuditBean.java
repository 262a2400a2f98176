/*
 * Holds the enterprise data of a local audit as public String fields in a nested ChildBean. It
 * covers the company name, the province, city and district codes with their names, the address and
 * coordinates, business licence details and the ID card images and number of the person on duty.
 * Every value, including the coordinates, dates and flag, is kept as text.
 */
package com.milelix.junbanshanghu.module.tradeflash.bean;

public class FlashLocalAuditBean {

    /**
     * Stays null until it is assigned, because the outer bean creates no ChildBean of its own.
     */
    public ChildBean childBean;

    public static class ChildBean {
        public String companyName;
        public String provinceCode;
        public String provinceName;
        public String cityCode;
        public String cityName;
        public String districtCode;
        public String districtName;
        public String address;
        /**
         * Longitude and latitude are strings, so callers must parse them before any numeric use.
         */
        public String longitude;
        public String latitude;
        public String licenseImgUrl;
        public String contactName;
        public String contactPhone;
        public String creditCode;
        public String licenceScope;
        public String licenceFoundDate;
        public String licenceStartDate;
        public String licenceEndDate;
        /**
         * The flag is stored as text rather than a boolean, so checks must compare the string
         * value.
         */
        public String licenceEndlessFlag;
        public String dutyCardUpImgUrl;
        public String dutyCardDownImgUrl;
        public String dutyName;
        public String dutyCardNo;

    }
}
