/*
 * Holds one contact's id, phone number and user type. Every getter returns "" instead of null, so
 * callers can compare or display the values without null checks.
 */
package com.milelix.junbanshanghu.module.netphone.bean;

/**
 * One entry of the phone's address book as the user-card picker lists it.
 * userType "1" marks a number that belongs to an app user.
 */
public class ContactBean {

    private String id;
    private String phone;
    private String userType;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserType() {
        return userType == null ? "" : userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
