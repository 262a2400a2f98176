/*
 * Plain mutable holder for one target row. Every String getter turns an unset or null value into
 * "", so lists can display and compare the value without null checks. conversation and contact, by
 * contrast, come back exactly as stored and may be null. check is the row's tick state and starts
 * false.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.im.bean.AllUserListBean;

/**
 * A forward target row: a single or group conversation with what the pick lists show of it.
 */
public class SelectContactBean {
    /**
     * The conversation a forward to this row would use; null until set.
     */
    private Conversation conversation;
    private String userId;
    private String imag;
    private String junbanNumber;
    private String phone;
    private String name;
    private String relationType;
    private AllUserListBean.DataBean.ContactBean contact;
    /**
     * Tick state drawn by the row; false until setCheck(true).
     */
    private boolean check;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getUserId() {
        // Example: a bean built without setUserId returns "" here, never null.
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImag() {
        return imag == null ? "" : imag;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public String getJunbanNumber() {
        return junbanNumber == null ? "" : junbanNumber;
    }

    public void setJunbanNumber(String junbanNumber) {
        this.junbanNumber = junbanNumber;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationType() {
        return relationType == null ? "" : relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * Unlike the String getters, this returns null when unset.
     */
    public AllUserListBean.DataBean.ContactBean getContact() {
        return contact;
    }

    public void setContact(AllUserListBean.DataBean.ContactBean contact) {
        this.contact = contact;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
