/*
 * Carries the owner search reply: a status code, a message and a list of matching owners as
 * DataBean rows. String getters return "" in place of null. The list itself is handed back as
 * stored, so it can be null or empty and callers must handle both before iterating. Each row names
 * an IM user and carries an identity code that tells the registered owner apart.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * Result of searchOwnerImUser: owners whose name or phone matches the query.
 */
public class SearchHouseListBean {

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
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        // The same List instance that was set, not a copy, so changes made by a caller show up
        // here; it can be null.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * identity "0" marks the registered owner of the room.
     */
    public static class DataBean {

        private String imUserId;
        private String nickname;
        private String avatarUrl;
        private String junbanNumber;
        /**
         * getIdentity returns "" for null, so comparing it with "0" never throws and a missing
         * identity counts as not the owner.
         */
        private String identity;

        public String getImUserId() {
            return imUserId == null ? "" : imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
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

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getIdentity() {
            return identity == null ? "" : identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

    }
}
