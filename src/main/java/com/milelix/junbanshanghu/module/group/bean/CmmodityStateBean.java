package com.milelix.junbanshanghu.module.group.bean;

/**
 * One goods state row of the expandable goods lists; the lists are filled from fixed arrays, so no field is read yet.
 */
public class CmmodityStateBean {
}
