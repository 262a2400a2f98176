/*
 * Holds a list of upload results, each grouping five file records of one shared type, any of which
 * may be null.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class CompressImageBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public SourceImageBean compressImage;
        public SourceImageBean compressPreviewImage;
        public SourceImageBean previewImage;
        public SourceImageBean sourceVideo;
        public SourceImageBean sourceImage;


        public static class SourceImageBean {

            public String id;
            public String name;
            public String path;
            public String url;
            public String contentType;
            /**
             * Size and creation date are kept as text, not numbers, so they need parsing before
             * any comparison.
             */
            public String fileSize;
            public String createDate;
        }
    }
}
