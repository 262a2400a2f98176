/*
 * Holds a response made of an int code, a message string and one DataBean record about a contact
 * relation. It has plain getters and setters and no checks.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

public class AddBlackBean {

    /**
     * Reads 0 when never set, because int fields default to 0; msg and data stay null until set.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Record of 18 fields; compared with AddUserBean.DataBean it adds a sex field and keeps
     * foeCrAt as a String instead of an Object.
     */
    public static class DataBean {

        private String addType;
        private String appNameCode;
        private String avatarUrl;
        /**
         * dummyName, dummyPinyin, name, pinyin and sex are typed Object, so callers get no static
         * type and must check or cast before using them as text.
         */
        private Object dummyName;
        private String dummyPhone;
        private Object dummyPinyin;
        private String foeCrAt;
        /**
         * foeFlag and friendFlag read 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int foeFlag;
        private String friendCrAt;
        private int friendFlag;
        private String id;
        private String imUserId;
        private String junbanNumber;
        private Object name;
        private String ownAppNameCode;
        private String ownImUserId;
        private Object pinyin;
        private Object sex;

        /**
         * Every getter in this record returns its field as stored, null included, and every setter
         * stores its argument without checks.
         */
        public String getAddType() {
            return addType;
        }

        public void setAddType(String addType) {
            this.addType = addType;
        }

        public String getAppNameCode() {
            return appNameCode;
        }

        public void setAppNameCode(String appNameCode) {
            this.appNameCode = appNameCode;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public Object getDummyName() {
            return dummyName;
        }

        public void setDummyName(Object dummyName) {
            this.dummyName = dummyName;
        }

        public String getDummyPhone() {
            return dummyPhone;
        }

        public void setDummyPhone(String dummyPhone) {
            this.dummyPhone = dummyPhone;
        }

        public Object getDummyPinyin() {
            return dummyPinyin;
        }

        public void setDummyPinyin(Object dummyPinyin) {
            this.dummyPinyin = dummyPinyin;
        }

        public String getFoeCrAt() {
            return foeCrAt;
        }

        public void setFoeCrAt(String foeCrAt) {
            this.foeCrAt = foeCrAt;
        }

        public int getFoeFlag() {
            return foeFlag;
        }

        public void setFoeFlag(int foeFlag) {
            this.foeFlag = foeFlag;
        }

        public String getFriendCrAt() {
            return friendCrAt;
        }

        public void setFriendCrAt(String friendCrAt) {
            this.friendCrAt = friendCrAt;
        }

        public int getFriendFlag() {
            return friendFlag;
        }

        public void setFriendFlag(int friendFlag) {
            this.friendFlag = friendFlag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImUserId() {
            return imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getJunbanNumber() {
            return junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        /**
         * A missing name comes back as null here, not as an empty string as in the owner getters
         * of HouseListBean.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getOwnAppNameCode() {
            return ownAppNameCode;
        }

        public void setOwnAppNameCode(String ownAppNameCode) {
            this.ownAppNameCode = ownAppNameCode;
        }

        public String getOwnImUserId() {
            return ownImUserId;
        }

        public void setOwnImUserId(String ownImUserId) {
            this.ownImUserId = ownImUserId;
        }

        public Object getPinyin() {
            return pinyin;
        }

        public void setPinyin(Object pinyin) {
            this.pinyin = pinyin;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }
    }
}
