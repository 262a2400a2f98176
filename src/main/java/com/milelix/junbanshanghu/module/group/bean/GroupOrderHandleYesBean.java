package com.milelix.junbanshanghu.module.group.bean;

/**
 * One handled refund row of the group-buy orders; the adapter binds nothing from it yet.
 */
public class GroupOrderHandleYesBean {
}
