/*
 * Response holder: status code, message and a plain list of strings.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * Unit names of one building, e.g. ["1", "2"].
 */
public class UnitsBean {
    public int code;
    public String msg;
    public List<String> data;
}
