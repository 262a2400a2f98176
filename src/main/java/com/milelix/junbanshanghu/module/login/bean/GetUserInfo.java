/*
 * Holder for a user info response: code, msg and a Data object with the profile. The top-level
 * getters return fields as stored, while every Data getter maps a null field to an empty string,
 * so view code can show a missing value without a null check. Setters store values unchanged, null
 * included.
 */
package com.milelix.junbanshanghu.module.login.bean;

public class GetUserInfo {

    private int code;
    private Data data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null when no data was set; only the fields inside Data have empty-string fallbacks.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns msg as stored, possibly null, unlike the Data getters.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every field is a String, including the flag, status and time fields, and none is parsed
     * here.
     */
    public static class Data {

        private String avatarPath;
        private String blackFlag;
        private String familyElderlyCareNumber;
        private String id;
        private String initStatus;
        private String joinBlackTime;
        private String junBanNumber;
        private String motto;
        private String nickName;
        private String personalElderlyCareNumber;
        private String phoneNumber;
        private String regTime;
        private String sex;
        private String userStatus;

        public String getAvatarPath() {
            // A null avatarPath yields an empty string, so a caller checking for a missing avatar
            // has to test isEmpty rather than null.
            return avatarPath==null?"":avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getBlackFlag() {
            // blackFlag is returned as text; an unset flag reads as an empty string rather than
            // any default value.
            return blackFlag==null?"":blackFlag;
        }

        public void setBlackFlag(String blackFlag) {
            this.blackFlag = blackFlag;
        }

        public String getFamilyElderlyCareNumber() {
            return familyElderlyCareNumber==null?"":familyElderlyCareNumber;
        }

        public void setFamilyElderlyCareNumber(String familyElderlyCareNumber) {
            this.familyElderlyCareNumber = familyElderlyCareNumber;
        }

        public String getId() {
            // An empty id can mean unset or empty as received, and this getter cannot tell the two
            // apart.
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInitStatus() {
            return initStatus==null?"":initStatus;
        }

        public void setInitStatus(String initStatus) {
            this.initStatus = initStatus;
        }

        public String getJoinBlackTime() {
            return joinBlackTime==null?"":joinBlackTime;
        }

        public void setJoinBlackTime(String joinBlackTime) {
            this.joinBlackTime = joinBlackTime;
        }

        public String getJunBanNumber() {
            return junBanNumber==null?"":junBanNumber;
        }

        public void setJunBanNumber(String junBanNumber) {
            this.junBanNumber = junBanNumber;
        }

        public String getMotto() {
            return motto==null?"":motto;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public String getNickName() {
            return nickName==null?"":nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPersonalElderlyCareNumber() {
            return personalElderlyCareNumber==null?"":personalElderlyCareNumber;
        }

        public void setPersonalElderlyCareNumber(String personalElderlyCareNumber) {
            this.personalElderlyCareNumber = personalElderlyCareNumber;
        }

        public String getPhoneNumber() {
            // Same null-to-empty rule: setPhoneNumber(null) followed by getPhoneNumber() returns
            // an empty string.
            return phoneNumber==null?"":phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getRegTime() {
            return regTime==null?"":regTime;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public String getSex() {
            return sex==null?"":sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserStatus() {
            // userStatus follows the same rule, so an absent status compares unequal to any
            // non-empty status string.
            return userStatus==null?"":userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }
    }
}
