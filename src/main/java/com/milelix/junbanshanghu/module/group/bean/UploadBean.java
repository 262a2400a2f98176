/*
 * Three plain fields: url, preImage, and an int fileType that reads 0 when never set.
 */
package com.milelix.junbanshanghu.module.group.bean;

public class UploadBean {

    public String url;
    public String preImage;
    public int fileType;
}
