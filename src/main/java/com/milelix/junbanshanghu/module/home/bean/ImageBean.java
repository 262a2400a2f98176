package com.milelix.junbanshanghu.module.home.bean;

/**
 * Image metadata. height and width default to 0 when not set.
 */
public class ImageBean {
    public String url;
    public String type;
    public String preimage;
    public String name;
    public int height;
    public int width;
}
