package com.milelix.junbanshanghu.im.bean;

/**
 * Sticky event handing a shared place to the place detail ("shop") or its photo viewer ("image").
 */
public class ShopEvent {

    private String type;
    private String contect;
    private ArroundPlaceBean.DataBean photosBeans;

    public ShopEvent(String type, String contect, ArroundPlaceBean.DataBean photosBeans) {
        this.type = type;
        this.contect = contect;
        this.photosBeans = photosBeans;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public ArroundPlaceBean.DataBean getPhotosBeans() {
        return photosBeans;
    }
}
