/*
 * Holds one picture entry; of its five fields only the preview can be read, through getPreimage,
 * and none can be set.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

/**
 * One picture of the JSON image lists (an image object with url, name, type, size and preview).
 */
public class FilePicBean {

    private String url;
    private String name;
    private String type;
    private String fileSize;
    private String preimage;

    public String getPreimage() {
        return preimage;
    }
}
