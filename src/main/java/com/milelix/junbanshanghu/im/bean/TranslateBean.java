package com.milelix.junbanshanghu.im.bean;


/**
 * Text translation result: the detected source language and the translated text.
 */
public class TranslateBean {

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

        private String fromLang;
        private String transRes;

        public String getFromLang() {
            return fromLang;
        }

        public void setFromLang(String fromLang) {
            this.fromLang = fromLang;
        }

        public String getTransRes() {
            return transRes;
        }

        public void setTransRes(String transRes) {
            this.transRes = transRes;
        }

    }

}
