/*
 * Maps the server's reply that lists collected translations: a code and message wrap one page,
 * which holds a total count and a list of records. Each record fills only the fields of its own
 * kind, so text, document and image records leave the other fields null. The records also serve as
 * list rows, with a selection flag that exists on screen only.
 */
package com.milelix.junbanshanghu.im.other.bean;

import java.util.List;

/**
 * Page of the user's collected translations.
 */
public class CollectListBean {

    /**
     * Status of the whole reply; msg carries the server's explanation.
     */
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
     * One page of collected items.
     */
    public static class DataBean {

        /**
         * Total across all pages, while records holds only the items of this page.
         */
        private int total;
        /**
         * Null until it is set, because the field has no initial list.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One collected item. type "1" is text (sourceWord/targetWord), "2" a document (sourceFile/targetFile, showType the document kind); images use sourceImage/targetImage/comparisonImage. allId is the key the local history knows it by. check is the selection on screen only.
         */
        public static class RecordsBean {

            /**
             * Server key of the collected record itself, separate from allId.
             */
            private String id;
            private String allId;
            /**
             * type and showType are strings, so they must be compared with equals and not with ==.
             */
            private String type;
            private String showType;
            private String sourceWord;
            private String targetWord;
            private String sourceImage;
            private String targetImage;
            private String comparisonImage;
            private String sourceFile;
            private String targetFile;
            /**
             * Title of the translated document; there is no matching title field for the source.
             */
            private String targetFileTitle;
            /**
             * transient keeps the flag out of serialization, so it is false on every newly parsed
             * record and selections do not carry over to a fresh page.
             */
            private transient boolean check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAllId() {
                return allId;
            }

            public void setAllId(String allId) {
                this.allId = allId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public String getSourceWord() {
                return sourceWord;
            }

            public void setSourceWord(String sourceWord) {
                this.sourceWord = sourceWord;
            }

            public String getTargetWord() {
                return targetWord;
            }

            public void setTargetWord(String targetWord) {
                this.targetWord = targetWord;
            }

            public String getSourceImage() {
                return sourceImage;
            }

            public void setSourceImage(String sourceImage) {
                this.sourceImage = sourceImage;
            }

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

            public String getSourceFile() {
                return sourceFile;
            }

            public void setSourceFile(String sourceFile) {
                this.sourceFile = sourceFile;
            }

            public String getTargetFile() {
                return targetFile;
            }

            public void setTargetFile(String targetFile) {
                this.targetFile = targetFile;
            }

            public String getTargetFileTitle() {
                return targetFileTitle;
            }

            public void setTargetFileTitle(String targetFileTitle) {
                this.targetFileTitle = targetFileTitle;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
