/*
 * Holds a response of code, msg and one Data object describing the signed-in account: admin flag,
 * avatar, role code, login phone, scopes and four nested records for the employee, its company, an
 * estate and the parent company. Most String getters return "" in place of null, so callers can
 * compare them without null checks. A few return "1" for null instead: soundSettings,
 * vibrationSettings and gender. The serial getters of BCompany and BParentCompany, scopes and the
 * nested records return their stored values unchanged, null included.
 */
package com.milelix.junbanshanghu.module.mine.bean;

import java.util.List;

public class MainItemBean {

    /**
     * An int, so it reads 0 when never set.
     */
    private int code;
    private Data data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when no data was set. Unlike the String getters, there is no default here.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Account record. Its String getters default to "", while the nested records and scopes can
     * come back null.
     */
    public static class Data {

        /**
         * Reads false until set.
         */
        private boolean adminFlag;
        private String avatar;
        private String roleCode;
        private BComEmployee bComEmployee;
        private BCompany bCompany;
        private BEstate bEstate;
        private BParentCompany bParentCompany;

        private String id;

        private List<String> scopes;

        /**
         * Returned as stored, so callers must handle null or an empty list themselves.
         */
        public List<String> getScopes() {
            return scopes;
        }

        public void setScopes(List<String> scopes) {
            this.scopes = scopes;
        }

        public boolean isAdminFlag() {
            return adminFlag;
        }

        public void setAdminFlag(boolean adminFlag) {
            this.adminFlag = adminFlag;
        }

        /**
         * A null avatar becomes "", so an empty string means no avatar is stored.
         */
        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * This getter and the other nested-record getters return null when the record was never
         * set.
         */
        public BComEmployee getBComEmployee() {
            return bComEmployee;
        }

        public void setBComEmployee(BComEmployee bComEmployee) {
            this.bComEmployee = bComEmployee;
        }

        public BCompany getBCompany() {
            return bCompany;
        }

        public void setBCompany(BCompany bCompany) {
            this.bCompany = bCompany;
        }

        public BEstate getBEstate() {
            return bEstate;
        }

        public void setBEstate(BEstate bEstate) {
            this.bEstate = bEstate;
        }

        public BParentCompany getBParentCompany() {
            return bParentCompany;
        }

        public void setBParentCompany(BParentCompany bParentCompany) {
            this.bParentCompany = bParentCompany;
        }


        /**
         * Returns "" when unset, so an empty result cannot be told apart from an id that was set
         * to "".
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Declared after the methods above; position has no effect on the class.
         */
        private String loginPhone;

        public String getLoginPhone() {
            return loginPhone == null ? "" : loginPhone;
        }

        public void setLoginPhone(String loginPhone) {
            this.loginPhone = loginPhone;
        }

        /**
         * Same null-to-"" rule as the other Data strings.
         */
        public String getRoleCode() {
            return roleCode == null ? "" : roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        /**
         * Employee record. Apart from soundSettings, vibrationSettings and gender, which default
         * to "1", its String getters give "" for null.
         */
        public static class BComEmployee {

            private String accountId;
            private String avatar;
            /**
             * banFlag and founderFlag are ints and read 0 when never set.
             */
            private int banFlag;
            private String companyId;
            private String deptId;
            private String employeeName;
            private int founderFlag;
            private String gender;
            private String id;
            private String imUserId;
            private String phone;

            private String junBanNumber;
            /**
             * These search, sound and vibration settings are Strings, not booleans, and are
             * compared as text.
             */
            private String junbanSearchSettings;
            private String codeSearchSettings;
            private String soundSettings;
            private String vibrationSettings;

            /**
             * Gives "" when no imUserId was stored.
             */
            public String getImUserId() {
                return imUserId == null ? "" : imUserId;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public String getCodeSearchSettings() {
                return codeSearchSettings == null ? "" : codeSearchSettings;
            }

            public void setCodeSearchSettings(String codeSearchSettings) {
                this.codeSearchSettings = codeSearchSettings;
            }

            public String getJunbanSearchSettings() {
                return junbanSearchSettings == null ? "" : junbanSearchSettings;
            }

            public void setJunbanSearchSettings(String junbanSearchSettings) {
                this.junbanSearchSettings = junbanSearchSettings;
            }


            /**
             * An unset soundSettings reads "1", unlike most strings here, which read "".
             */
            public String getSoundSettings() {
                return soundSettings == null ? "1" : soundSettings;
            }

            public void setSoundSettings(String soundSettings) {
                this.soundSettings = soundSettings;
            }

            /**
             * Follows the same "1" default as soundSettings.
             */
            public String getVibrationSettings() {
                return vibrationSettings == null ? "1" : vibrationSettings;
            }

            public void setVibrationSettings(String vibrationSettings) {
                this.vibrationSettings = vibrationSettings;
            }



            /**
             * An unset junBanNumber reads as "".
             */
            public String getJunBanNumber() {
                return junBanNumber == null ? "" : junBanNumber;
            }

            public void setJunBanNumber(String junBanNumber) {
                this.junBanNumber = junBanNumber;
            }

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

            /**
             * Returned as the raw int, 0 when never set.
             */
            public int getBanFlag() {
                return banFlag;
            }

            public void setBanFlag(int banFlag) {
                this.banFlag = banFlag;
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

            /**
             * An unset name reads as "", so appending it to text never produces "null".
             */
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

            /**
             * An unset gender reads "1", not "".
             */
            public String getGender() {
                return gender == null ? "1" : gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }


            /**
             * Same null-to-"" rule as the other employee strings.
             */
            public String getPhone() {
                return phone == null ? "" : phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * Company record with the same fields as BParentCompany plus marginFlag.
         */
        public static class BCompany {

            private String bizType;
            private String cityCode;
            private String createAccount;
            private String id;
            private String name;
            private String parentId;
            private String provinceCode;
            private String serial;
            private String districtCode;
            private String marginFlag;

            /**
             * marginFlag is a String and reads "" when unset.
             */
            public String getMarginFlag() {
                return marginFlag == null ? "" : marginFlag;
            }

            public void setMarginFlag(String marginFlag) {
                this.marginFlag = marginFlag;
            }

            /**
             * Returned as stored, so it can be null, unlike the other BCompany strings.
             */
            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            /**
             * Returns "" for null, so equals comparisons on the result cannot throw.
             */
            public String getBizType() {
                return bizType == null ? "" : bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getCityCode() {
                return cityCode == null ? "" : cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCreateAccount() {
                return createAccount == null ? "" : createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            public String getDistrictCode() {
                return districtCode == null ? "" : districtCode;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            /**
             * Same "" default as the other BCompany strings.
             */
            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * A company with no parent gives "" here, not null.
             */
            public String getParentId() {
                return parentId == null ? "" : parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getProvinceCode() {
                return provinceCode == null ? "" : provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

        }

        /**
         * Estate record. Every String getter in it returns "" when the field is null.
         */
        public static class BEstate {

            private String amapAdCode;
            private String activeFlag;
            private String amapAddress;
            private String amapCityCode;
            private String amapId;
            private String amapLocation;
            private String amapName;
            private String amapPCode;
            private String bindFlag;
            private String id;


            /**
             * activeFlag and bindFlag are Strings, so their values are compared as text.
             */
            public String getActiveFlag() {
                return activeFlag == null ? "" : activeFlag;
            }

            public void setActiveFlag(String activeFlag) {
                this.activeFlag = activeFlag;
            }

            public String getAmapAdCode() {
                return amapAdCode == null ? "" : amapAdCode;
            }

            public void setAmapAdCode(String amapAdCode) {
                this.amapAdCode = amapAdCode;
            }

            public String getAmapAddress() {
                return amapAddress == null ? "" : amapAddress;
            }

            public void setAmapAddress(String amapAddress) {
                this.amapAddress = amapAddress;
            }

            public String getAmapCityCode() {
                return amapCityCode == null ? "" : amapCityCode;
            }

            public void setAmapCityCode(String amapCityCode) {
                this.amapCityCode = amapCityCode;
            }

            /**
             * Same "" default as the other estate fields.
             */
            public String getAmapId() {
                return amapId == null ? "" : amapId;
            }

            public void setAmapId(String amapId) {
                this.amapId = amapId;
            }

            /**
             * The location is held as one String and is not split into parts here.
             */
            public String getAmapLocation() {
                return amapLocation == null ? "" : amapLocation;
            }

            public void setAmapLocation(String amapLocation) {
                this.amapLocation = amapLocation;
            }

            public String getAmapName() {
                return amapName == null ? "" : amapName;
            }

            public void setAmapName(String amapName) {
                this.amapName = amapName;
            }

            public String getAmapPCode() {
                return amapPCode == null ? "" : amapPCode;
            }

            public void setAmapPCode(String amapPCode) {
                this.amapPCode = amapPCode;
            }

            public String getBindFlag() {
                return bindFlag == null ? "" : bindFlag;
            }

            public void setBindFlag(String bindFlag) {
                this.bindFlag = bindFlag;
            }

            /**
             * An unset estate id reads as "".
             */
            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }

        /**
         * Parent-company record, shaped like BCompany without marginFlag.
         */
        public static class BParentCompany {

            private String bizType;
            private String cityCode;
            private String createAccount;
            private String districtCode;
            private String id;
            private String name;
            private String parentId;
            private String provinceCode;
            private String serial;

            /**
             * Like BCompany's serial, returned as stored and possibly null.
             */
            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            /**
             * bizType defaults to "" when unset.
             */
            public String getBizType() {
                return bizType == null ? "" : bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getCityCode() {
                return cityCode == null ? "" : cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCreateAccount() {
                return createAccount == null ? "" : createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            public String getDistrictCode() {
                return districtCode == null ? "" : districtCode;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            /**
             * An unset parent id reads "", the same as in BCompany.
             */
            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * parentId of the parent record also gives "" when it is unset.
             */
            public String getParentId() {
                return parentId == null ? "" : parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * Last field of the record; like the others it gives "" for null.
             */
            public String getProvinceCode() {
                return provinceCode == null ? "" : provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

        }
    }
}
