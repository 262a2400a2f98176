/*
 * Wraps a result code, a message and a list of Data records, where each record carries account,
 * company, employee, intent and update fields as strings. The outer getters return their fields
 * unchanged, so getData returns null when no list was set. Every getter in Data instead returns an
 * empty string in place of null, which lets display code use the values without null checks.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

//意向查看实体类
public class InvitationBean {

    /**
     * code defaults to 0, and msg and data default to null until set.
     */
    private int code;
    private List<Data> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself. setData keeps the caller's reference, so later changes to
     * that list show up here.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so Data instances can be created without an InvitationBean instance.
     */
    public static class Data {

        private String accountId;
        private String comCompanyName;
        private String companyId;
        private String employeeName;
        private String id;
        private String intentDate;
        private String intentResult;
        private String intentType;
        private String phone;
        private String resultDate;
        private String updateBy;
        private String updateByName;

        /**
         * Maps a null field to an empty string; for example, after setAccountId(null),
         * getAccountId() returns an empty string while the field itself still holds null.
         */
        public String getAccountId() {
            return accountId == null ? "" : accountId;
        }

        /**
         * Setters store the argument as given, null included; the null-to-empty mapping happens
         * only on read.
         */
        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getComCompanyName() {
            return comCompanyName == null ? "" : comCompanyName;
        }

        public void setComCompanyName(String comCompanyName) {
            this.comCompanyName = comCompanyName;
        }

        public String getCompanyId() {
            return companyId == null ? "" : companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getEmployeeName() {
            return employeeName == null ? "" : employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntentDate() {
            return intentDate == null ? "" : intentDate;
        }

        public void setIntentDate(String intentDate) {
            this.intentDate = intentDate;
        }

        public String getIntentResult() {
            return intentResult == null ? "" : intentResult;
        }

        public void setIntentResult(String intentResult) {
            this.intentResult = intentResult;
        }

        /**
         * intentType and intentResult are free text here, and no set of allowed values is checked.
         */
        public String getIntentType() {
            return intentType == null ? "" : intentType;
        }

        public void setIntentType(String intentType) {
            this.intentType = intentType;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getResultDate() {
            return resultDate == null ? "" : resultDate;
        }

        public void setResultDate(String resultDate) {
            this.resultDate = resultDate;
        }

        public String getUpdateBy() {
            return updateBy == null ? "" : updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * updateBy and updateByName are separate fields that no code here keeps consistent with
         * each other.
         */
        public String getUpdateByName() {
            return updateByName == null ? "" : updateByName;
        }

        public void setUpdateByName(String updateByName) {
            this.updateByName = updateByName;
        }
    }
}
