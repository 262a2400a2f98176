/*
 * Maps the server's reply to a photo translation: a code and message wrap four image URLs. These
 * are the full translated image, the full comparison image and a smaller thumbnail of each, so a
 * list can load the small version while a viewer loads the large one.
 */
package com.milelix.junbanshanghu.im.other.bean;

/**
 * Result of a photo translation: the translated image, the side-by-side comparison image and their thumbnails.
 */
public class PicTranslateBean {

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
     * Image URLs of the translation.
     */
    public static class DataBean {

        /**
         * Full-size translated picture; targetThumbImage is its smaller version.
         */
        private String targetImage;
        /**
         * Original and translation shown side by side; comparisonThumbImage is its smaller
         * version.
         */
        private String comparisonImage;
        private String targetThumbImage;
        private String comparisonThumbImage;

        public String getTargetImage() {
            return targetImage;
        }

        public void setTargetImage(String targetImage) {
            this.targetImage = targetImage;
        }

        public String getComparisonImage() {
            return comparisonImage;
        }

        public void setComparisonImage(String comparisonImage) {
            this.comparisonImage = comparisonImage;
        }

        public String getTargetThumbImage() {
            return targetThumbImage;
        }

        public void setTargetThumbImage(String targetThumbImage) {
            this.targetThumbImage = targetThumbImage;
        }

        public String getComparisonThumbImage() {
            return comparisonThumbImage;
        }

        public void setComparisonThumbImage(String comparisonThumbImage) {
            this.comparisonThumbImage = comparisonThumbImage;
        }
    }
}
