package com.milelix.junbanshanghu.module.group.bean;

/**
 * One row of the pending group-buy list; the adapter binds nothing from it yet.
 */
public class GroupDaiBean {
}
