package com.milelix.junbanshanghu.module.home.bean;

/**
 * Row of the repair search results; the adapter binds nothing from it.
 */
public class RepairSearchBean {
}
