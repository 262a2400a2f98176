/*
 * Read-only pair of image links; both getters return the stored strings unchanged and there are no
 * setters.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

/**
 * One after-sale image of a paid-repair order: the full image url and its preview.
 */
public class PPOrderSaledTailImgBean {

    private String url;
    private String preimage;

    public String getUrl() {
        return url;
    }

    public String getPreimage() {
        return preimage;
    }
}
