/*
 * Response holder with public fields: a status code, a message and one reading with its room,
 * payment account, previous and current pointer, meter and date, and the operator's name and
 * phone.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

/**
 * One meter reading (by record id, the room's last one, or this period's for a room/account);
 * data is null when there is none.
 */
public class CommonWaterMeterBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String roomId;
        public String payAccountNumber;
        public String houseName;
        public String unitName;
        public String roomName;
        public String prePointer;
        public String preMeter;
        public String preDate;
        public String curPointer;
        public String curMeter;
        public String curDate;
        public String operatorName;
        public String operatorPhone;
    }
}
