/*
 * Holds a response that lists rooms, where each room has an id, a name and a list of owner
 * records. The outer and room-level getters return fields as stored, while each owner getter turns
 * a null field into an empty string, so code reading owner details always gets text. Setters at
 * every level store whatever they are given, null included, so the null-to-empty rule lives only
 * in the owner getters.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

public class HouseListBean {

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
     * Returned as stored and null when never set; unlike the owner strings it gets no empty
     * default.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String roomId;
        private String roomName;
        private List<OwnerListBean> ownerList;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        /**
         * May be null when never set, so callers that loop over owners need their own check.
         */
        public List<OwnerListBean> getOwnerList() {
            return ownerList;
        }

        public void setOwnerList(List<OwnerListBean> ownerList) {
            this.ownerList = ownerList;
        }

        /**
         * Twelve string fields, and each getter maps a null field to an empty string.
         */
        public static class OwnerListBean {

            private String avatarUrl;
            private String customIdentity;
            private String identity;
            private String imUserId;
            private String junbanNumber;
            private String nickname;
            private String ownerId;
            private String ownerName;
            private String ownerPhone;
            /**
             * roomId and roomName repeat the room-level fields on each owner; nothing here keeps
             * them in step with the enclosing DataBean.
             */
            private String roomId;
            private String roomName;
            private String userId;

            /**
             * Example: after setAvatarUrl(null), the field still holds null but getAvatarUrl()
             * returns "".
             */
            public String getAvatarUrl() {
                if (null == avatarUrl){
                    return "";
                }else {
                    return avatarUrl;
                }
            }

            /**
             * Setters keep null as given; only the getters convert it, so the field and its getter
             * can differ.
             */
            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getCustomIdentity() {
                if (null == customIdentity){
                    return "";
                }else {
                    return customIdentity;
                }
            }

            public void setCustomIdentity(String customIdentity) {
                this.customIdentity = customIdentity;
            }

            public String getIdentity() {
                if (null == identity){
                    return "";
                }else {
                    return identity;
                }
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getImUserId() {
                if (null == imUserId){
                    return "";
                }else {
                    return imUserId;
                }
            }

            public void setImUserId(String imUserId) {
                this.imUserId = imUserId;
            }

            public String getJunbanNumber() {
                if (null == junbanNumber){
                    return "";
                }else {
                    return junbanNumber;
                }
            }

            public void setJunbanNumber(String junbanNumber) {
                this.junbanNumber = junbanNumber;
            }

            public String getNickname() {
                if (null == nickname){
                    return "";
                }else {
                    return nickname;
                }
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOwnerId() {
                if (null == ownerId){
                    return "";
                }else {
                    return ownerId;
                }
            }

            public void setOwnerId(String ownerId) {
                this.ownerId = ownerId;
            }

            public String getOwnerName() {
                if (null == ownerName){
                    return "";
                }else {
                    return ownerName;
                }
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            /**
             * An empty result covers three cases (never set, set to null, set to ""), and the
             * getter cannot tell them apart.
             */
            public String getOwnerPhone() {
                if (null == ownerPhone){
                    return "";
                }else {
                    return ownerPhone;
                }
            }

            public void setOwnerPhone(String ownerPhone) {
                this.ownerPhone = ownerPhone;
            }

            public String getRoomId() {
                if (null == roomId){
                    return "";
                }else {
                    return roomId;
                }
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getRoomName() {
                if (null == roomName){
                    return "";
                }else {
                    return roomName;
                }
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            /**
             * Follows the same rule, so an owner with no user id gives "" rather than null, and a
             * check against "" covers both cases.
             */
            public String getUserId() {
                if (null == userId){
                    return "";
                }else {
                    return userId;
                }
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
