/*
 * Immutable event whose single constructor fixes all three fields. The list reference is stored as
 * passed, so later changes by the sender show in the event, and contect is carried along without
 * being used here.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Sticky event handing a list of image URLs to ShowImageActivity (type "showImage").
 */
public class ImageEvent {

    private String type;
    private String contect;
    private List<String> imageList;

    public ImageEvent(String type, String contect, List<String> imageList) {
        this.type = type;
        this.contect = contect;
        this.imageList = imageList;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
