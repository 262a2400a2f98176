/*
 * Store settings as public fields; the int fields default to 0 when unset, so an absent value and
 * an explicit zero look alike. Prices, times and weeks are plain text.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class LocalStoreSetBean {

    public int autoSettingStatus;
    public String deliveryPrice;
    public int distributionScope;
    public String startingPrice;
    public int deposit;
    public int seatSetting;
    public int automaticOrder;
    public int reserveSetting;
    /**
     * Kept as one string; nothing here splits it into days.
     */
    public String weeks;
    public String startTime;
    public String id;
    public String endTime;
    public String predeterminedMode;
    public int orderMode;
    public int businessStatus;
    public int takeOutSetting;
    public String companyId;
    public int scale;
    public int endTimeType;
    public String roundingMethod;
    public String companyParentId;

    public String serviceSetting;

    public String paySetting;
    public String wipeSetting;

}
