/*
 * Dictionary response: a flat list of entries, each pairing a dictValue with a dictLabel.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Dictionary entries (label/value).
 */
public class HangyeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        /**
         * Only getters exist, so entries cannot be changed after they are built. Either string
         * stays null when absent.
         */
        private String dictValue;
        private String dictLabel;

        public String getDictValue() {
            return dictValue;
        }

        public String getDictLabel() {
            return dictLabel;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
