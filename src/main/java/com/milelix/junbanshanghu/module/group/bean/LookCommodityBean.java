package com.milelix.junbanshanghu.module.group.bean;

/**
 * One row of the goods look-up list; the adapter binds nothing from it yet.
 */
public class LookCommodityBean {
}
