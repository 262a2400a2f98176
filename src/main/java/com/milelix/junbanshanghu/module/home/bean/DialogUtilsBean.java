package com.milelix.junbanshanghu.module.home.bean;

/**
 * Row of a dialog list; the adapter binds nothing from it.
 */
public class DialogUtilsBean {
}
