/*
 * A reply holding a bare list of buildings, each with only an id and a name. The String getters
 * return "" for null, while getData returns the list as stored, which can be null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * A plain list of buildings (id and name).
 */
public class SectionListBean {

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
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        // Not replaced when null, unlike the String getters, so check it before iterating.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
