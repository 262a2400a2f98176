/*
 * Holds a code, a msg and one DataBean that joins company licence data with store data. The store
 * data covers duty person card images, contact details, a main and two sideline category codes
 * each with a name, coordinates kept as strings, and store images and video. All values are
 * strings, so numbers and flags stay in whatever text form they arrive in.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class AuthNewDataBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String brandFlag;
        public String serial;
        public String cityCode;
        /**
         * The sideline codes come as a pair, One and Two, each with a matching Name field further
         * down.
         */
        public String sidelineCodeOne;
        public String creditCode;
        public String licenceEndlessFlag;
        public String dutyName;
        public String instoreImage;
        public String dutyCardDownImgUrl;
        public String dutyCardUpImgUrl;
        public String instoreVideo;
        public String licenceStartDate;
        public String address;
        public String mainImage;
        public String companyId;
        public String companyName;
        public String districtCode;
        public String dutyCardNo;
        public String latitude;
        public String applyDate;
        public String licenseImgUrl;
        public String logoImage;
        public String contactName;
        public String sidelineCodeTwoName;
        public String licenceFoundDate;
        public String sidelineCodeTwo;
        public String contactPhone;
        public String mainCode;
        public String sidelineCodeOneName;
        public String provinceCode;
        public String foodBusinessLicenseImage;
        public String licenceScope;
        public String brandAuthorization;
        public String mainCodeName;
        public String longitude;
        public String auditId;
        public String storeId;
        public String licenceEndDate;
    }
}
