/*
 * Holds the reply listing dish categories for ordering, each with an id, a name and a client-side
 * flag for the category on screen.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response listing the dish categories for ordering.
 */
public class TableOrderNowFenleiBean {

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * choose marks the category shown on screen.
     */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * Starts false on every new object, so after a reload the screen must mark a category
         * again. Keeping exactly one flag true is up to the caller, since this class does not
         * enforce it.
         */
        private boolean choose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
