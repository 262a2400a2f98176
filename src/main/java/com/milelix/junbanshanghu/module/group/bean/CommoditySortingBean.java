package com.milelix.junbanshanghu.module.group.bean;

/**
 * One row of the goods sorting list; the adapter binds nothing from it yet.
 */
public class CommoditySortingBean {
}
