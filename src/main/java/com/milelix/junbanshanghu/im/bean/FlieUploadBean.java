/*
 * Envelope whose data is a single DataBean describing the uploaded file. Read data only after
 * checking code, because data stays null until set.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * Result of a single-file upload: the stored file id, original name, relative path, full url and
 * size in bytes.
 */
public class FlieUploadBean {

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

        private String id;
        private String name;
        private String path;
        /**
         * The url and path are kept separately, and nothing in this class joins them.
         */
        private String url;
        /**
         * Held as an int, so the largest size it can carry is 2,147,483,647 bytes (about 2 GiB),
         * and a 3,000,000,000-byte file would not fit. Widen to long before multiplying or summing
         * sizes.
         */
        private int fileSize;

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

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

    }

}
