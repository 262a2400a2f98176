/*
 * Holds a response with a code, a message and one relation record. The record pairs a numeric
 * relation type with two contact records, the own side and the target side. Both contact classes
 * carry the same fourteen fields with plain getters and setters that store and return values
 * unchanged, including null. No method here interprets any value.
 */
package com.milelix.junbanshanghu.im.bean;

public class RelationBean {

    /**
     * Getters in this file return fields as stored, so any value never set is null for objects and
     * 0 for ints.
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
     * Pairs the own and target contact records with a relation type; either record is null if it
     * was never set.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set; no value is interpreted in this class.
         */
        private int relationType;
        private OwnContactBean ownContact;
        private TargetContactBean targetContact;

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public OwnContactBean getOwnContact() {
            return ownContact;
        }

        public void setOwnContact(OwnContactBean ownContact) {
            this.ownContact = ownContact;
        }

        public TargetContactBean getTargetContact() {
            return targetContact;
        }

        public void setTargetContact(TargetContactBean targetContact) {
            this.targetContact = targetContact;
        }

        /**
         * Plain record of the own side; unlike the contact entries in PickContactBean, its getters
         * do not map null to an empty string.
         */
        public static class OwnContactBean {

            private String id;
            private String ownImUserId;
            private String ownAppNameCode;
            private String imUserId;
            private String appNameCode;
            private String junbanNumber;
            private String dummyName;
            /**
             * Typed as Object, so whatever value is stored comes back unchanged with no declared
             * type; code that casts it should check the runtime type first.
             */
            private Object dummyPhone;
            /**
             * The two flag fields are ints that default to 0 when never set.
             */
            private int foeFlag;
            private Object foeCrAt;
            private int friendFlag;
            /**
             * Timestamp-like fields are kept as plain strings and are not parsed here.
             */
            private String friendCrAt;
            private String friendOpAt;
            private String addType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOwnImUserId() {
                return ownImUserId;
            }

            public void setOwnImUserId(String ownImUserId) {
                this.ownImUserId = ownImUserId;
            }

            public String getOwnAppNameCode() {
                return ownAppNameCode;
            }

            public void setOwnAppNameCode(String ownAppNameCode) {
                this.ownAppNameCode = ownAppNameCode;
            }

            public String getImUserId() {
                return imUserId;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public String getAppNameCode() {
                return appNameCode;
            }

            public void setAppNameCode(String appNameCode) {
                this.appNameCode = appNameCode;
            }

            public String getJunbanNumber() {
                return junbanNumber;
            }

            public void setJunbanNumber(String junbanNumber) {
                this.junbanNumber = junbanNumber;
            }

            public String getDummyName() {
                return dummyName;
            }

            public void setDummyName(String dummyName) {
                this.dummyName = dummyName;
            }

            public Object getDummyPhone() {
                return dummyPhone;
            }

            public void setDummyPhone(Object dummyPhone) {
                this.dummyPhone = dummyPhone;
            }

            public int getFoeFlag() {
                return foeFlag;
            }

            public void setFoeFlag(int foeFlag) {
                this.foeFlag = foeFlag;
            }

            public Object getFoeCrAt() {
                return foeCrAt;
            }

            public void setFoeCrAt(Object foeCrAt) {
                this.foeCrAt = foeCrAt;
            }

            public int getFriendFlag() {
                return friendFlag;
            }

            public void setFriendFlag(int friendFlag) {
                this.friendFlag = friendFlag;
            }

            public String getFriendCrAt() {
                return friendCrAt;
            }

            public void setFriendCrAt(String friendCrAt) {
                this.friendCrAt = friendCrAt;
            }

            public String getFriendOpAt() {
                return friendOpAt;
            }

            public void setFriendOpAt(String friendOpAt) {
                this.friendOpAt = friendOpAt;
            }

            public String getAddType() {
                return addType;
            }

            public void setAddType(String addType) {
                this.addType = addType;
            }
        }

        /**
         * Declares the same fields and accessors as OwnContactBean but is a separate type with no
         * shared supertype besides Object, so one cannot be passed where the other is expected and
         * a field added to one does not appear in the other.
         */
        public static class TargetContactBean {

            private String id;
            private String ownImUserId;
            private String ownAppNameCode;
            private String imUserId;
            private String appNameCode;
            private String junbanNumber;
            private String dummyName;
            /**
             * Also typed as Object, so the stored value comes back with no declared type, as in
             * the own-side record.
             */
            private Object dummyPhone;
            private int foeFlag;
            private Object foeCrAt;
            private int friendFlag;
            private String friendCrAt;
            private String friendOpAt;
            private String addType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOwnImUserId() {
                return ownImUserId;
            }

            public void setOwnImUserId(String ownImUserId) {
                this.ownImUserId = ownImUserId;
            }

            public String getOwnAppNameCode() {
                return ownAppNameCode;
            }

            public void setOwnAppNameCode(String ownAppNameCode) {
                this.ownAppNameCode = ownAppNameCode;
            }

            public String getImUserId() {
                return imUserId;
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public String getAppNameCode() {
                return appNameCode;
            }

            public void setAppNameCode(String appNameCode) {
                this.appNameCode = appNameCode;
            }

            public String getJunbanNumber() {
                return junbanNumber;
            }

            public void setJunbanNumber(String junbanNumber) {
                this.junbanNumber = junbanNumber;
            }

            public String getDummyName() {
                return dummyName;
            }

            public void setDummyName(String dummyName) {
                this.dummyName = dummyName;
            }

            public Object getDummyPhone() {
                return dummyPhone;
            }

            public void setDummyPhone(Object dummyPhone) {
                this.dummyPhone = dummyPhone;
            }

            public int getFoeFlag() {
                return foeFlag;
            }

            public void setFoeFlag(int foeFlag) {
                this.foeFlag = foeFlag;
            }

            public Object getFoeCrAt() {
                return foeCrAt;
            }

            public void setFoeCrAt(Object foeCrAt) {
                this.foeCrAt = foeCrAt;
            }

            public int getFriendFlag() {
                return friendFlag;
            }

            public void setFriendFlag(int friendFlag) {
                this.friendFlag = friendFlag;
            }

            public String getFriendCrAt() {
                return friendCrAt;
            }

            public void setFriendCrAt(String friendCrAt) {
                this.friendCrAt = friendCrAt;
            }

            public String getFriendOpAt() {
                return friendOpAt;
            }

            public void setFriendOpAt(String friendOpAt) {
                this.friendOpAt = friendOpAt;
            }

            public String getAddType() {
                return addType;
            }

            public void setAddType(String addType) {
                this.addType = addType;
            }
        }
    }
}
