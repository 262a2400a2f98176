package com.milelix.junbanshanghu.im.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A commonly used translation language: display name and language code; isCheck marks the one selected on screen.
 */
@Entity
public class LanNormalBean {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String code;
    private boolean isCheck;

    @Generated
    public LanNormalBean(Long id, String name, String code, boolean isCheck) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.isCheck = isCheck;
    }

    @Generated
    public LanNormalBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getIsCheck() {
        return this.isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
