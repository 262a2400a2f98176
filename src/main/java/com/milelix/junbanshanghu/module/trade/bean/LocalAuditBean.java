/*
 * Groups two sets of certification form data. ParentBean holds company licence and legal person
 * fields, and ChildBean holds store fields such as duty person, contact, categories, images and
 * video. Both share licence, region and coordinate fields, and both add region names beside the
 * codes. Neither holder links to the other, so a shared value such as creditCode is held twice and
 * must be set in each.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class LocalAuditBean {

    /**
     * Company part; null until assigned.
     */
    public ParentBean parentBean;
    /**
     * Store part; null until assigned.
     */
    public ChildBean childBean;

    public static class ParentBean {

        public String licenseImgUrl;
        public String licenceStartDate;
        public String address;
        public String legalName;
        public String licenceFoundDate;
        public String licenceEndlessFlag;
        public String creditCode;
        public String districtCode;
        public String legalCardUpImgUrl;
        public String companyName;
        public String licenceEndDate;
        public String licenceScope;
        public String legalCardNo;
        public String provinceCode;
        public String legalCardDownImgUrl;
        public String cityCode;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String longitude;
        public String latitude;
    }

    public static class ChildBean {

        public String foodBusinessLicenseImage;
        public String dutyName;
        public String instoreImage;
        public String dutyCardDownImgUrl;
        public String dutyCardUpImgUrl;
        public String instoreVideo;
        public String address;//楼牌号
        public String companyName;
        public String dutyCardNo;
        public String cityName;
        public String provinceName;
        public String mainCodeName;
        public String licenseImgUrl;
        public String provinceCode;
        public String contactName;
        /**
         * The name order here, sidelineCodeNameTwo, differs from sidelineCodeTwoName in
         * AuthNewDataBean, so copying between the two needs explicit field mapping.
         */
        public String sidelineCodeNameTwo;
        public String sidelineCodeTwo;
        public String mainImage;
        public String contactPhone;
        public String mainCode;
        public String licenceEndlessFlag;
        public String cityCode;
        public String sidelineCodeNameOne;
        public String licenceScope;
        public String districtName;
        public String brandAuthorization;
        public String sidelineCodeOne;
        public String longitude;
        public String creditCode;
        public String logoImage;
        public String brandFlag;
        public String latitude;
        public String licenceStartDate;
        public String licenceFoundDate;
        public String districtCode;
        public String licenceEndDate;
    }
}
