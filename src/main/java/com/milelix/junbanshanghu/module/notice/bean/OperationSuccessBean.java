/*
 * Plain reply of code, a string data value and msg; the notice screen treats code 1 as success.
 */
package com.milelix.junbanshanghu.module.notice.bean;

public class OperationSuccessBean {

    public int code;
    public String data;
    public String msg;
}
