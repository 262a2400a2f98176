/*
 * Holds a result code, a message and a string data value in public fields.
 */
package com.milelix.junbanshanghu.module.home.bean;

public class AddFeedbackSuccessBean {

    public String data;
    public int code;
    public String msg;
}
