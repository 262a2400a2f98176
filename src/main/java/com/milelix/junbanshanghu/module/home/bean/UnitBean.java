/*
 * Holds a status code and a plain list of strings with no row type; the list is null if it was
 * never set.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Unit names of a building.
 */
public class UnitBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
