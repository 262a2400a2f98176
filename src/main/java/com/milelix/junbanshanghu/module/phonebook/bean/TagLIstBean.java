/*
 * Carries the user's contact tags: a status code, a message and DataBean rows. Each row holds the
 * tag id, its name in value, a contact count and a selection flag. getName exists so code that
 * sorts by a name accessor can take tags directly. It returns value, so both names read the same
 * text.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * Result of imContactTag/list: the user's contact tags with the number of contacts in each.
 */
public class TagLIstBean {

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
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * value is the tag's name. check is the edit screens' selection state, not server data.
     */
    public static class DataBean {

        private String id;
        private String value;
        /**
         * Plain int that stays 0 when the server omits it, so an empty tag and a missing count
         * look the same.
         */
        private int count;
        /**
         * Starts false on every row and is not part of the reply; edit screens set it on the row
         * objects they hold.
         */
        private boolean check;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * The tag's name (its value), which the tag list is sorted by.
         */
        public String getName() {
            // Goes through getValue, so a tag without a name sorts as "" rather than causing a
            // null comparison.
            return getValue();
        }
    }
}
