/*
 * Holds the full profile of one app user, together with the ways that user is linked to the
 * current user. The flat String fields read "" when absent. The three nested beans (contact,
 * employee, houseOwner) stand for separate links that may each be missing, so their getters return
 * null as stored. A screen should test each one before reading from it. tags and houseOwner's
 * roomList are lists returned as stored, so they too can be null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * Result of imUser/oneByImUserId: an app user, and what they are to the current user (contact,
 * colleague, owner of a room the user keeps) with the contact's tags.
 */
public class UserDetailBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        // Returned as stored and can be null; every nested getter below is reached through it.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * contact, employee and houseOwner are null when the user is not one.
     */
    public static class DataBean {

        private String id;
        private String nickname;
        private String avatarUrl;
        private String phone;
        private String junbanNumber;
        private String sex;
        /**
         * Unlike the String fields, these three have no "" or empty default. A null here is the
         * signal that the link does not exist, so keep the null checks when changing screens that
         * read them.
         */
        private ContactBean contact;
        private EmployeeBean employee;
        private HouseOwnerBean houseOwner;
        /**
         * The contact's tags, returned as stored; can be null as well as empty, and nothing here
         * keeps it in step with TagLIstBean counts.
         */
        private List<TagBean> tags;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public ContactBean getContact() {
            // Returns null when the user is not a contact; getDummyName and getDummyPhone are only
            // safe to reach after that check.
            return contact;
        }

        public void setContact(ContactBean contact) {
            this.contact = contact;
        }

        public EmployeeBean getEmployee() {
            return employee;
        }

        public void setEmployee(EmployeeBean employee) {
            this.employee = employee;
        }

        public HouseOwnerBean getHouseOwner() {
            return houseOwner;
        }

        public void setHouseOwner(HouseOwnerBean houseOwner) {
            this.houseOwner = houseOwner;
        }

        public List<TagBean> getTags() {
            return tags;
        }

        public void setTags(List<TagBean> tags) {
            this.tags = tags;
        }

        /**
         * The current user's contact entry for this user: the name and phone given to it, and the
         * friend / blacklist flags (1 set).
         */
        public static class ContactBean {

            /**
             * The contact entry's own id, separate from the user id in DataBean.id; both read ""
             * when absent.
             */
            private String id;
            private String dummyName;
            private String dummyPhone;
            /**
             * Both flags are ints that default to 0 when not sent. Only the value 1 has a meaning
             * shown here, so callers should test for equality with 1 rather than for non-zero.
             */
            private int friendFlag;
            private int foeFlag;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDummyName() {
                return dummyName == null ? "" : dummyName;
            }

            public void setDummyName(String dummyName) {
                this.dummyName = dummyName;
            }

            public String getDummyPhone() {
                return dummyPhone == null ? "" : dummyPhone;
            }

            public void setDummyPhone(String dummyPhone) {
                this.dummyPhone = dummyPhone;
            }

            public int getFriendFlag() {
                return friendFlag;
            }

            public void setFriendFlag(int friendFlag) {
                this.friendFlag = friendFlag;
            }

            public int getFoeFlag() {
                return foeFlag;
            }

            public void setFoeFlag(int foeFlag) {
                this.foeFlag = foeFlag;
            }

        }

        /**
         * The user as a colleague in the current company.
         */
        public static class EmployeeBean {

            /**
             * The only colleague field here; an employee link with no name reads "" rather than
             * null.
             */
            private String employeeName;

            public String getEmployeeName() {
                return employeeName == null ? "" : employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

        }

        /**
         * The user as an owner: the owner's registered name and the rooms owned.
         */
        public static class HouseOwnerBean {

            private String propertyOwnerName;
            /**
             * Room labels as plain Strings; the list can be null even when houseOwner itself is
             * present.
             */
            private List<String> roomList;

            public String getPropertyOwnerName() {
                return propertyOwnerName == null ? "" : propertyOwnerName;
            }

            public void setPropertyOwnerName(String propertyOwnerName) {
                this.propertyOwnerName = propertyOwnerName;
            }

            public List<String> getRoomList() {
                // The stored List, not a copy; can be null.
                return roomList;
            }

            public void setRoomList(List<String> roomList) {
                this.roomList = roomList;
            }

        }

        /**
         * A contact tag of this user.
         */
        public static class TagBean {

            private String id;
            /**
             * Holds the tag's name, as in TagLIstBean; read it with getValue.
             */
            private String value;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }
    }
}
