/*
 * Holds one parameter taken from a message's params JSON: name is the key and val is its value as
 * text.
 */
package com.milelix.junbanshanghu.im.conversationlist.bean;

/**
 * One name/value pair of a message's jump parameters.
 */
public class PushJumpParamsBean {

    private String name;
    private String val;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
