/*
 * Uses the code/msg/data envelope shared by the other beans here, with data as a list of DataBean
 * label/value pairs. The class name does not limit which dictionary type it carries.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Dictionary entries of one dictionary type: the label shown and the value sent.
 */
public class ComplaintBean {

    private int code;
    private String msg;
    /**
     * Null until set, so guard it before iterating. List order is the only order the entries
     * carry.
     */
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
     * Both fields are strings, so a caller needing a number from dictValue must parse it.
     */
    public static class DataBean {

        private String dictLabel;
        private String dictValue;

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

    }

}
