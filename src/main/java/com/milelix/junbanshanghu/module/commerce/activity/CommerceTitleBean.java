/*
 * Plain mutable holder for a title entry: a checked flag, a count, a name and a status string,
 * with no behavior.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

public class CommerceTitleBean {
    public boolean isCheck;
    public int number;
    public String name;
    public String status;
}
