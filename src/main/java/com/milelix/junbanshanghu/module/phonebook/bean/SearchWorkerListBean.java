/*
 * Carries the colleague search reply: a status code, a message and a list of DataBean rows. The
 * rows are used both as server data and as picker state. The two booleans are never sent with the
 * reply, so they start false and are only changed through their setters. The String getters return
 * "" for null, but getData returns the list as stored, which can be null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * Result of searchEmpImUser: colleagues whose name or phone matches the query.
 */
public class SearchWorkerListBean {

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
        // The stored List itself, not a copy. Setting check or showcate on its rows changes the
        // objects that every holder of this list sees.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * check and showcate are the pickers' own state (picked / already a member), not server data.
     */
    public static class DataBean {

        private String imUserId;
        private String employeeName;
        private String avatarUrl;
        private String junbanNumber;
        /**
         * Both flags default to false on every new row. A fresh search result therefore shows
         * nothing picked and nothing marked until the picker sets them.
         */
        private boolean check;
        private boolean showcate;

        public String getImUserId() {
            return imUserId == null ? "" : imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getEmployeeName() {
            return employeeName == null ? "" : employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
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

    }
}
