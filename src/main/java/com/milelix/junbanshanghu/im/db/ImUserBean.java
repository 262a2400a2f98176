package com.milelix.junbanshanghu.im.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local copy of an IM user's Junban profile (name, nickname, phone, avatar, Junban number, sex), kept by IM user id.
 */
@Entity
public class ImUserBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String name;
    private String nickName;
    private String phone;
    private String avatarPath;
    private String junbanNum;
    private String sex;
    private String userType;
    private String relationType;

    @Generated
    public ImUserBean(Long id, String userId, String name, String nickName, String phone, String avatarPath, String junbanNum, String sex, String userType, String relationType) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.nickName = nickName;
        this.phone = phone;
        this.avatarPath = avatarPath;
        this.junbanNum = junbanNum;
        this.sex = sex;
        this.userType = userType;
        this.relationType = relationType;
    }

    @Generated
    public ImUserBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarPath() {
        return this.avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getJunbanNum() {
        return this.junbanNum;
    }

    public void setJunbanNum(String junbanNum) {
        this.junbanNum = junbanNum;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRelationType() {
        return this.relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

}
