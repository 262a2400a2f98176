/*
 * Holds a three-level tree returned as code, msg and data: units, each with a room list, and each
 * room with an owner list. Each level carries its own check and showCate flags that only their own
 * setters change. Checking a unit therefore does not mark its rooms or owners; any cascading is up
 * to the caller walking the lists. String getters hide null, but list getters return the stored
 * list, or null, unchanged.
 */
package com.milelix.junbanshanghu.im.conversation.forward;

import java.util.List;

/**
 * Owners with an IM account by unit and room (listOwnerImUserByUnit). The check and showCate
 * (already a group member) flags are the pick screens' own state. String getters return "" for null.
 */
public class PickUnitBean {
    /**
     * Status code stored as received; nothing here checks it.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The empty string stands for both a missing and an empty message, so the two cannot be told
     * apart.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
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
     * One unit: its id, name and rooms, plus the screen flags at unit level.
     */
    public static class DataBean {
        private String unitId;
        private String unitName;
        /**
         * May be null, like every list in this tree.
         */
        private List<RoomListBean> roomList;
        private boolean check;
        private boolean showCate;

        public String getUnitId() {
            return unitId == null ? "" : unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName == null ? "" : unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<RoomListBean> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomListBean> roomList) {
            this.roomList = roomList;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShowCate() {
            return showCate;
        }

        public void setShowCate(boolean showCate) {
            this.showCate = showCate;
        }

        /**
         * One room inside a unit, with its owners and its own pair of flags.
         */
        public static class RoomListBean {
            private String roomId;
            private String roomName;
            private List<OwnerListBean> ownerList;
            private boolean check;
            private boolean showCate;

            public String getRoomId() {
                return roomId == null ? "" : roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getRoomName() {
                return roomName == null ? "" : roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public List<OwnerListBean> getOwnerList() {
                return ownerList;
            }

            public void setOwnerList(List<OwnerListBean> ownerList) {
                this.ownerList = ownerList;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isShowCate() {
                return showCate;
            }

            public void setShowCate(boolean showCate) {
                this.showCate = showCate;
            }

            /**
             * One owner: IM id, avatar, nickname, name and phone, plus owner-level flags.
             */
            public static class OwnerListBean {
                private String imUserId;
                private String avatarUrl;
                private String nickname;
                private String ownerName;
                private String ownerPhone;
                private boolean check;
                private boolean showCate;

                /**
                 * Returns "" for a missing id, so a test for an absent user must use isEmpty()
                 * rather than a null check.
                 */
                public String getImUserId() {
                    return imUserId == null ? "" : imUserId;
                }

                public void setImUserId(String imUserId) {
                    this.imUserId = imUserId;
                }

                public String getAvatarUrl() {
                    return avatarUrl == null ? "" : avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public String getNickname() {
                    return nickname == null ? "" : nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getOwnerName() {
                    return ownerName == null ? "" : ownerName;
                }

                public void setOwnerName(String ownerName) {
                    this.ownerName = ownerName;
                }

                public String getOwnerPhone() {
                    return ownerPhone == null ? "" : ownerPhone;
                }

                public void setOwnerPhone(String ownerPhone) {
                    this.ownerPhone = ownerPhone;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isShowCate() {
                    return showCate;
                }

                public void setShowCate(boolean showCate) {
                    this.showCate = showCate;
                }
            }
        }
    }
}
