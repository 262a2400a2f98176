/*
 * Plain holder for the reply to the check made before a table category is deleted. It has a code
 * and a msg at the top and a nested DataBean that carries the whetherDesk flag. Its fields are
 * read and written only through getters and setters.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * Answer to the check made before a table category is deleted.
 */
public class TableSettingBeforBean {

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
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * "1" while the category still has tables, which blocks the delete.
         */
        private String whetherDesk;

        public String getWhetherDesk() {
            // A missing flag reads as empty, so callers can call string methods on the result
            // without a null check.
            if (null == whetherDesk) {
                return "";
            }
            return whetherDesk;
        }

        public void setWhetherDesk(String whetherDesk) {
            this.whetherDesk = whetherDesk;
        }
    }
}
