/*
 * Maps the server's reply after images are uploaded and compressed: a code and message wrap a list
 * that pairs each uploaded image with its compressed copy. Both sides of a pair use the same
 * ImageBean shape of name, URL and size, so code that reads either side handles one type.
 */
package com.milelix.junbanshanghu.im.other.bean;

import java.util.List;

/**
 * Answer to compressing uploaded images: per image the original and the compressed copy.
 */
public class FileComplareBean {

    private int code;
    private String msg;
    /**
     * One entry per uploaded image; null until it is set.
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
     * One uploaded image and its compressed copy.
     */
    public static class DataBean {

        /**
         * The image as it was uploaded.
         */
        private ImageBean sourceImage;
        /**
         * The compressed copy, described in the same shape as the original.
         */
        private ImageBean compressImage;

        public ImageBean getSourceImage() {
            return sourceImage;
        }

        public void setSourceImage(ImageBean sourceImage) {
            this.sourceImage = sourceImage;
        }

        public ImageBean getCompressImage() {
            return compressImage;
        }

        public void setCompressImage(ImageBean compressImage) {
            this.compressImage = compressImage;
        }
    }

    /**
     * An uploaded image: file name, URL and size.
     */
    public static class ImageBean {

        private String name;
        private String path;
        /**
         * The size arrives as a string, not a number, so it has to be parsed before it can be
         * compared or summed.
         */
        private String fileSize;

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

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }
}
