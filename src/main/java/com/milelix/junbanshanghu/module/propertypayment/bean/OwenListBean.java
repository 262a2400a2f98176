/*
 * Lists the owners of one asset, each as id, userId, ownerName and a check flag. The list itself
 * is the whole data, with no wrapper around it.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Owners of a room or parking space (listRoomOwner / listPlaceOwner); check marks the chosen one.
 */
public class OwenListBean {

    private Integer code;
    private String msg;
    /**
     * Null when absent, so check it before walking the owners.
     */
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * id and userId are separate strings. Code that picks an owner must pass on whichever one
         * the next request expects.
         */
        private String id;
        private String userId;
        private String ownerName;
        /**
         * A primitive boolean, so every parsed entry that has no check value starts as false.
         * Nothing here keeps only one entry checked at a time, so a single choice must be enforced
         * by the caller.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
