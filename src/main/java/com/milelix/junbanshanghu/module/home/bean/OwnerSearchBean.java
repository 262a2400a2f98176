package com.milelix.junbanshanghu.module.home.bean;

/**
 * Row of the owner search results; the adapter binds nothing from it.
 */
public class OwnerSearchBean {
}
