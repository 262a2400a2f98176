/*
 * Holds a chosen file's url, name and size, all as strings.
 */
package com.milelix.junbanshanghu.module.trade.bean;

public class LocalSelectPDFBean {

    public String fileUrl;
    public String fileName;
    public String fileSize;
}
