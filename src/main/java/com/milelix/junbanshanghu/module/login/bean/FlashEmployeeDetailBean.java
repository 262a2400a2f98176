/*
 * Holder for an employee detail response with code, msg and a DataBean of public fields. Unlike
 * GetUserInfo, nothing here guards against nulls. String fields stay null when absent, and int
 * fields such as age, sex, auditStatus and enableFlag default to 0, so reads need their own
 * checks.
 */
package com.milelix.junbanshanghu.module.login.bean;

public class FlashEmployeeDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String id;
        public String name;
        public String idCardNo;
        public String employeeId;
        public String handCardAddress;
        public String frontCardAddress ;
        public String backCardAddress;
        public String companyId ;
        public String companyName ;
        public String operatorId;
        public String operatorName;
        public String vehicle;
        public String phone;
        public int age;
        public int sex;
        public String contact;
        public String contactPhone;
        public String detailAddress;
        public String applyDate;
        public String approveDate;
        public int auditStatus;
        public String auditRemark;
        public int enableFlag;
        public String  disableTime;
        public String  disableReason;
        public int receiveStatus;//接单状态

    }
}
