package com.milelix.junbanshanghu.module.home.bean;

/**
 * Row of the building pick list; the adapter shows a fixed label and reads nothing from it.
 */
public class BuildingListBean {
}
