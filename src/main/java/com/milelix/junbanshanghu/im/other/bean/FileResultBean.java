/*
 * Maps the reply for one document translation job: a code and message wrap the job's state and its
 * outputs. targetWord carries translated text, and targetFile carries the translated document.
 */
package com.milelix.junbanshanghu.im.other.bean;

/**
 * Result of one document translation job.
 */
public class FileResultBean {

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

    /**
     * status is "conduct", "success" or "fail"; targetFile is the translated document's URL.
     */
    public static class DataBean {

        /**
         * A plain string, so it must be compared with equals; a value outside the three listed
         * ones matches none of them.
         */
        private String status;
        private String targetFile;
        /**
         * Translated text, returned alongside the document URL.
         */
        private String targetWord;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTargetFile() {
            return targetFile;
        }

        public void setTargetFile(String targetFile) {
            this.targetFile = targetFile;
        }

        public String getTargetWord() {
            return targetWord;
        }

        public void setTargetWord(String targetWord) {
            this.targetWord = targetWord;
        }
    }
}
