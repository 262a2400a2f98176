/*
 * Flat holder for the company licence and legal person fields, the same as
 * LocalAuditBean.ParentBean without its region names and coordinates. All values are strings.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class LocalParentAuditBean {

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
}
