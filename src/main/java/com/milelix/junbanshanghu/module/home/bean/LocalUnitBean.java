/*
 * Pairs a string id with an isSelect flag that is false until set.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class LocalUnitBean {
    public String id;
    public boolean isSelect;
}
