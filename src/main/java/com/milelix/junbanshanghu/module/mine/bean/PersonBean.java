/*
 * Holds a profile response made of an int code, a msg string and a Data payload of identity,
 * company, department and setting fields plus a list of roles. Data's String getters turn a null
 * field into an empty string, so callers can use the result directly. Its int getters yield 0
 * until a setter writes a value. The role list and RoleList's id come back exactly as stored, so
 * they may be null. No method here checks or converts a value; each setter stores its argument
 * unchanged.
 */
package com.milelix.junbanshanghu.module.mine.bean;

import java.util.List;

/**
 * getData returns null when no payload was set, so check it before relying on Data's null-safe
 * getters.
 */
public class PersonBean {

    private int code;
    private Data data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Unlike Data's String getters, getMsg returns a null msg as null, not as an empty string.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every String getter in Data applies the same null-to-empty rule: for example, getPhone
     * returns an empty string when phone was never set, so getPhone().length() gives 0 instead of
     * throwing.
     */
    public static class Data {

        private String accountId;
        private String avatar;
        /**
         * The int fields here (banFlag, codeSearchSettings, founderFlag, junbanSearchSettings,
         * soundSettings, vibrationSettings) are stored and returned as is; no allowed set of
         * values is enforced, and an unset one reads as 0.
         */
        private int banFlag;
        private int codeSearchSettings;
        private String companyId;
        private String deptId;
        private String deptName;
        /**
         * employDate is kept as a String; nothing here parses it or checks its format.
         */
        private String employDate;
        private String employeeName;
        private int founderFlag;
        private String gender;
        private String genderLabel;
        private String id;
        private String junbanNumber;
        private int junbanSearchSettings;
        private String phone;
        private int soundSettings;

        private int vibrationSettings;
        /**
         * getRoleList returns this same list reference, or null if it was never set, so callers
         * must null-check it; any change they make through it is seen by this object.
         */
        private List<RoleList> roleList;

        public String getAccountId() {
            return accountId == null ? "" : accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getBanFlag() {
            return banFlag;
        }

        public void setBanFlag(int banFlag) {
            this.banFlag = banFlag;
        }

        public int getCodeSearchSettings() {
            return codeSearchSettings;
        }

        public void setCodeSearchSettings(int codeSearchSettings) {
            this.codeSearchSettings = codeSearchSettings;
        }

        public String getCompanyId() {
            return companyId == null ? "" : companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getDeptId() {
            return deptId == null ? "" : deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName == null ? "" : deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getEmployDate() {
            return employDate == null ? "" : employDate;
        }

        public void setEmployDate(String employDate) {
            this.employDate = employDate;
        }

        public String getEmployeeName() {
            return employeeName == null ? "" : employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public int getFounderFlag() {
            return founderFlag;
        }

        public void setFounderFlag(int founderFlag) {
            this.founderFlag = founderFlag;
        }

        public String getGender() {
            return gender == null ? "" : gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGenderLabel() {
            return genderLabel == null ? "" : genderLabel;
        }

        public void setGenderLabel(String genderLabel) {
            this.genderLabel = genderLabel;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public int getJunbanSearchSettings() {
            return junbanSearchSettings;
        }

        public void setJunbanSearchSettings(int junbanSearchSettings) {
            this.junbanSearchSettings = junbanSearchSettings;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<RoleList> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<RoleList> roleList) {
            this.roleList = roleList;
        }

        public int getSoundSettings() {
            return soundSettings;
        }

        public void setSoundSettings(int soundSettings) {
            this.soundSettings = soundSettings;
        }

        public int getVibrationSettings() {
            return vibrationSettings;
        }

        public void setVibrationSettings(int vibrationSettings) {
            this.vibrationSettings = vibrationSettings;
        }

        /**
         * A single role entry: roleInfo and roleName use the null-to-empty rule on read, while
         * displayFlag is a plain int that defaults to 0.
         */
        public static class RoleList {

            private int displayFlag;
            private  String id;
            private String roleInfo;//  角色信息
            private String roleName;//角色名称

            public int getDisplayFlag() {
                return displayFlag;
            }

            public void setDisplayFlag(int displayFlag) {
                this.displayFlag = displayFlag;
            }

            /**
             * getId returns the stored id unchanged, so it can be null here, unlike Data.getId,
             * which returns an empty string.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoleInfo() {
                return roleInfo == null ? "" : roleInfo;
            }

            public void setRoleInfo(String roleInfo) {
                this.roleInfo = roleInfo;
            }

            public String getRoleName() {
                return roleName == null ? "" : roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
        }
    }
}
