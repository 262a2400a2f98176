/*
 * Envelope whose data is a list of member DataBean entries with profile fields. Members stay in
 * list order, and nothing here sorts them, removes duplicates or checks for null entries.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Members of an IM group as the backend knows them.
 */
public class GroupInforBean {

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id is a string, so compare ids with equals rather than ==.
         */
        private String id;
        private String nickname;
        private String avatarUrl;
        private String junbanNumber;
        /**
         * Kept as text, so leading zeros and a leading plus sign survive as set.
         */
        private String phone;
        /**
         * A primitive int, so an unset value reads 0. Code that maps these numbers to labels must
         * decide what 0 shows.
         */
        private int sex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getJunbanNumber() {
            return junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

    }

}
