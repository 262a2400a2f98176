/*
 * Models the reply for one house audit's details. It has a code, a data object and a message. The
 * data getters replace null with "", but getData and getMsg return their fields as they are, so
 * both can be null when the reply omits them.
 */
package com.milelix.junbanshanghu.module.household.bean;

/**
 * Detail of one house (room) audit. String getters return "" in place of null.
 */
public class HouseDetailBean {

    private int code;
    private DataDTO data;
    /**
     * Server message, returned unchanged, so it may be null, unlike the strings inside data.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Every field is a String, so a reader compares usageType, identity and similar fields as
     * text.
     */
    public static class DataDTO {
        private String id;
        private String amapName;
        private String usageType;
        private String houseName;
        private String unitName;
        private String roomName;
        private String identity;
        private String ownerName;
        private String ownerNameRemarks;
        private String phone;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getAmapName() {
            return amapName == null ? "" : amapName;
        }

        public String getUsageType() {
            return usageType == null ? "" : usageType;
        }

        public String getHouseName() {
            return houseName == null ? "" : houseName;
        }

        public String getUnitName() {
            return unitName == null ? "" : unitName;
        }

        public String getRoomName() {
            return roomName == null ? "" : roomName;
        }

        public String getIdentity() {
            return identity == null ? "" : identity;
        }

        public String getOwnerName() {
            return ownerName == null ? "" : ownerName;
        }

        public String getOwnerNameRemarks() {
            return ownerNameRemarks == null ? "" : ownerNameRemarks;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }
    }
}
