/*
 * Plain holder for a response code, a typed payload and a message.
 */
package com.milelix.junbanshanghu.base;

public class BaseRequestResult<Data> {
    public int code;
    public Data data;
    public String msg;
}
