/*
 * A mutable bean: every field has a getter and a setter and starts at its default, so code, msg
 * and data stay 0 and null until they are set. The outer object wraps a result code and message
 * around the user list, and each DataBean carries one found user plus two flags.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Users found by a phone-book search: id, nickname, avatar, Junban number and the contact entry
 * (remark name and phone) the searcher keeps for them; check and showcate are list state.
 */
public class AllUserListBean {

    private int code;
    private String msg;
    /**
     * The getter returns this list itself, not a copy, so changes a caller makes to it show up
     * here.
     */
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

    /**
     * Static nested, so rows can be created on their own without an outer AllUserListBean.
     */
    public static class DataBean {

        private String id;
        private String nickname;
        private String avatarUrl;
        private String junbanNumber;
        /**
         * Held apart from the contact's dummyPhone, and the two can differ.
         */
        private String phone;
        /**
         * May be null when no contact entry is set, so callers reading getContact().getDummyName()
         * must check first.
         */
        private ContactBean contact;
        /**
         * Both flags start false on a new bean.
         */
        private boolean check;
        private boolean showcate;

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

        public ContactBean getContact() {
            return contact;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShowcate() {
            return showcate;
        }

        public void setShowcate(boolean showcate) {
            this.showcate = showcate;
        }

        /**
         * Static nested, so a ContactBean can be created without a DataBean.
         */
        public static class ContactBean {

            private String dummyName;
            private String dummyPhone;

            public String getDummyName() {
                return dummyName;
            }

            public void setDummyName(String dummyName) {
                this.dummyName = dummyName;
            }

            public String getDummyPhone() {
                return dummyPhone;
            }

            public void setDummyPhone(String dummyPhone) {
                this.dummyPhone = dummyPhone;
            }

        }

    }

}
