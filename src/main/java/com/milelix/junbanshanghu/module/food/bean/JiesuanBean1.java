/*
 * Payment line in the shape sent to the server, without the dialog row's display name; unlike the
 * dialog row, its amount getter can return null.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * One payment row as sent to the server: amount and payment type only.
 */
public class JiesuanBean1 {

    private String payContent;
    private String payType;

    public String getPayContent() {
        return payContent;
    }

    public void setPayContent(String payContent) {
        this.payContent = payContent;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
