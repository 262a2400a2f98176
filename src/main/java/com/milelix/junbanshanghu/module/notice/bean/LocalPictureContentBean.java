/*
 * One content part as a type string and its content string.
 */
package com.milelix.junbanshanghu.module.notice.bean;

public class LocalPictureContentBean {
    public String type;
    public String content;
}
