/*
 * Holds a code, a message and an untyped Object payload that callers must cast.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class EatInOrderCountBean {

    public int code;
    public String msg;
    public Object data;

}
