/*
 * One payment line of the checkout dialog, holding the amount entered together with the chosen
 * payment type and its label.
 */
package com.milelix.junbanshanghu.module.food.bean;

/**
 * One payment row of the checkout dialog: the amount, the payment type and its shown name.
 */
public class JiesuanBean {

    private String name;
    private String payType;
    private String payContent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayContent() {
        // An unset amount reads as "", so the dialog can show or trim it without a null check,
        // even though the field itself can still be null.
        if (null == payContent) {
            return "";
        }
        return payContent;
    }

    public void setPayContent(String payContent) {
        this.payContent = payContent;
    }
}
