/*
 * A type string plus a data wrapper whose code is a String, not an int.
 */
package com.milelix.junbanshanghu.module.group.bean;

/**
 * 核销
 */
public class HexiaoBean {

    public DataBean data;
    public String type;


    public static class DataBean {

        public String code;
    }
}
