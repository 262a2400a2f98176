package com.milelix.junbanshanghu.module.home.bean;

/**
 * Row of the order search results; the adapter binds nothing from it.
 */
public class OrderSearchBean {
}
