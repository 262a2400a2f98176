/*
 * Groups a title, a detail text and a list of images.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.List;

public class SkuDetailBean {
    public String title;
    public String detail;
    public List<ImageBean> img;
}
