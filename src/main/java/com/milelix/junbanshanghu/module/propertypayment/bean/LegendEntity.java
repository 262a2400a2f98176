/*
 * Declares a public class with no declared fields or methods of its own.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

public class LegendEntity {
}
