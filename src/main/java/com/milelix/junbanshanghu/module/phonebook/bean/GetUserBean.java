/*
 * Holds one server reply for a user lookup: a status code, a message and one DataBean with that
 * user's profile. Every String getter turns a null field into the empty string, so callers can
 * display or compare values without null checks. getData does not do this and returns whatever was
 * set, so it can be null and must be checked before the profile is read.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

/**
 * Result of imUser/oneBySomeNumber: the app user that owns a phone or JunBan number.
 */
public class GetUserBean {

    /**
     * Status as the server sent it; nothing here checks or interprets it, and it stays at the int
     * default 0 until setCode is called.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        // Returned as stored. Nothing in this class fills it in, so it can be null.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every profile field is a String, sex included. The getters map null to "", so a missing
         * value reads the same as an empty one.
         */
        private String id;
        private String nickname;
        private String avatarUrl;
        private String phone;
        private String junbanNumber;
        private String sex;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

    }
}
