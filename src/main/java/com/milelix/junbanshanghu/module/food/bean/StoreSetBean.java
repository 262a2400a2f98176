/*
 * Holds a code, a message and one settings record. Price fields are strings, and most switches and
 * modes are ints that default to zero. predeterminedMode is a String here, though the reservation
 * records type it as an int.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class StoreSetBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String companyId;
        public String companyParentId;
        public String serviceSetting;
        public int businessStatus;
        public int orderMode;
        public String deposit;
        public int reserveSetting;
        public int seatSetting;
        public int automaticOrder;
        public int takeOutSetting;
        public String deliveryPrice;
        public String startingPrice;
        public String packagePrice;
        public int tableSetting;
        public int distributionScope;
        public int scale;
        public String roundingMethod;
        public String predeterminedMode;
        public String paySetting;
        public String brandCharacteristics;
        /**
         * The fields from weeks through autoSettingStatus have the same names and types as the
         * record in the status-query holder.
         */
        public String weeks;
        public String startTime;
        public String endTime;
        public int endTimeType;
        public int autoSettingStatus;
        public String wipeSetting;
    }
}
