/*
 * Models one page of house audit records, with the same shape as the parking list: a code, and a
 * data object holding records. Here auditStatus is a String rather than an int. Status checks must
 * therefore compare against "0", "1" or "2", and a record without a status yields "" instead of a
 * value that looks pending. getData and getRecords return their fields unchanged and may be null.
 */
package com.milelix.junbanshanghu.module.household.bean;

import java.util.List;

/**
 * One page of house (room) audit records of an estate.
 */
public class HouseListBean {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Returned without substitution, so this is null when the reply has no records field.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * String getters return "" in place of null. auditStatus: "0" pending, "1" passed, "2" refused.
         */
        public static class RecordsDTO {
            private String id;
            private String ownerName;
            private String avatar;
            private String amapName;
            private String usageType;
            private String houseName;
            private String unitName;
            private String roomName;
            private String identity;
            /**
             * Unlike CarListBean's int, a missing value here reads as "" through the getter, which
             * matches none of "0", "1" or "2".
             */
            private String auditStatus;
            private String auditReason;
            private String auditBy;
            private String auditTime;

            public String getId() {
                return id == null ? "" : id;
            }

            public String getOwnerName() {
                return ownerName == null ? "" : ownerName;
            }

            public String getAvatar() {
                return avatar == null ? "" : avatar;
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

            /**
             * Example: a record sent without a status returns "", so "0".equals(getAuditStatus())
             * is false for it.
             */
            public String getAuditStatus() {
                return auditStatus == null ? "" : auditStatus;
            }

            public String getAuditReason() {
                return auditReason == null ? "" : auditReason;
            }

            public String getAuditBy() {
                return auditBy == null ? "" : auditBy;
            }

            public String getAuditTime() {
                return auditTime == null ? "" : auditTime;
            }
        }
    }
}
