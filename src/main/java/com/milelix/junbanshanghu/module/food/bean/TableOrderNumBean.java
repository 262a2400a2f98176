/*
 * Holds the reply with the table counts of one category per use status, as a list of status and
 * count pairs.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response with the table counts of one category per use status.
 */
public class TableOrderNumBean {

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
     * status "0" is all tables, "1" occupied and "2" free.
     */
    public static class DataBean {

        private String status;
        /**
         * Reads 0 when absent; no rule here ties the count for status "0" to the sum of the other
         * two.
         */
        private int count;

        public String getStatus() {
            // Null becomes "", so equals checks against "0", "1" or "2" never throw, and an entry
            // with no status matches none of them.
            if (null == status) {
                return "";
            }
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
