/*
 * Holds one file entry's url, name, type, size and preimage text.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

public class FileUrlsBean {
    private String url;
    private String name;
    private String type;
    private String fileSize;
    private String preimage;
}
