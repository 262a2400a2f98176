/*
 * Response holder: a status code, a message and the saveFlag answer.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

/**
 * Answer to billing readings; saveFlag true when the bills were created.
 */
public class CreateOrderBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public boolean saveFlag;
    }
}
