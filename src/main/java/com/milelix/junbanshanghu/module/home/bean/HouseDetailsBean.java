/*
 * Pairs a type string with one HouseStausListBean1.DataBean.RecordsBean. The record field is
 * public and also has a getter and a setter, so it can be read or replaced either way, while type
 * is private and reachable only through its accessors.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class HouseDetailsBean {

    public HouseStausListBean1.DataBean.RecordsBean recordsBean;
    private String type;

    public HouseDetailsBean(String type, HouseStausListBean1.DataBean.RecordsBean recordsBean) {
        this.type = type;
        this.recordsBean = recordsBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HouseStausListBean1.DataBean.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(HouseStausListBean1.DataBean.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }
}
