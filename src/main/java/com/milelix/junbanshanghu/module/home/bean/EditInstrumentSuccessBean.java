/*
 * Holds a code, a message and a boolean data value, which is false until set.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class EditInstrumentSuccessBean {
    public int code;
    public boolean data;
    public String msg;
}
