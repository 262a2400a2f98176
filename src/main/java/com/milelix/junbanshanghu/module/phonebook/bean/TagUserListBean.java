/*
 * Holds a response made of an int code, a message and a list of DataBean user records, each with
 * plain getters and setters. Unlike AddUserBean, data is a list here, and name and pinyin are
 * typed String, so they can be read as text directly, though they can still be null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

public class TagUserListBean {

    /**
     * Reads 0 when never set; msg and data stay null until set.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returned as stored and null when never set, so callers must check it before looping.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Record of 17 fields with the same names as AddUserBean.DataBean.
     */
    public static class DataBean {

        private String addType;
        private String appNameCode;
        private String avatarUrl;
        /**
         * dummyName, dummyPinyin and foeCrAt stay typed Object, so values read from them need a
         * check or cast before use as text.
         */
        private Object dummyName;
        private String dummyPhone;
        private Object dummyPinyin;
        private Object foeCrAt;
        /**
         * Both flags read 0 when never set, which looks the same as an explicit 0.
         */
        private int foeFlag;
        private String friendCrAt;
        private int friendFlag;
        private String id;
        private String imUserId;
        private String junbanNumber;
        private String name;
        private String ownAppNameCode;
        private String ownImUserId;
        private String pinyin;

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

        public Object getFoeCrAt() {
            return foeCrAt;
        }

        public void setFoeCrAt(Object foeCrAt) {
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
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

        /**
         * Returns the raw value, null when never set, with no empty-string default like the owner
         * getters of HouseListBean.
         */
        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
