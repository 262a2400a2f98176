/*
 * Envelope holding a list of language DataBean entries. sortLetters lets a list group or index the
 * languages by letter.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Translation languages: the language code, its display name (lan) and the A-Z letter it is listed
 * under.
 */
public class LanguageListBean {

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

    public static class DataBean {

        /**
         * A String, while the outer envelope's code is an int with the same name. DataBean.getCode
         * returns the language code; getCode on LanguageListBean returns the response status.
         */
        private String code;
        private String lan;
        /**
         * Compared as text, so sorting by it puts languages with the same letter together: two
         * entries under "E" end up next to each other.
         */
        private String sortLetters;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLan() {
            return lan;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

    }

}
