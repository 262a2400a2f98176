/*
 * Holds one year's collection target for an estate as plain text fields. Unlike the response
 * beans, it has no code and msg envelope, because the caller fills it in.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * One year of the collection target sent to targetAmountFromRecomment.
 */
public class SettingBean {

    /**
     * Estate and year identify which target this entry sets, both as text.
     */
    private String estateId;
    private String year;
    /**
     * "1": by amount, "0": by rate
     */
    private String type;
    /**
     * The two target figures as text; nothing here checks them against each other.
     */
    private String receiveAmount;
    private String receiveAmountCount;
    /**
     * Weight as text. Nothing here checks its range.
     */
    private String weight;

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public String getReceiveAmountCount() {
        return receiveAmountCount;
    }

    public void setReceiveAmountCount(String receiveAmountCount) {
        this.receiveAmountCount = receiveAmountCount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
