/*
 * Holds the code and the uploaded file's path from the upload answer; data is read through
 * getData, then getPath.
 */
package com.milelix.junbanshanghu.module.mine.bean;

/**
 * Answer of the file upload (Constant.FILEUPLOAD): the stored file's path.
 */
public class FlieUploadBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
