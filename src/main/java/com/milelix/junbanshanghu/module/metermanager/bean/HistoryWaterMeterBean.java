/*
 * Response holder with public fields: a status code, a message and a page of rooms, each with room
 * id, usage type, building, unit and room names, payment account and its reading count as text.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * One page of rooms with archived meter readings.
 */
public class HistoryWaterMeterBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<RecordBean> records;

        public static class RecordBean {
            public String roomId;
            public String usageType;
            public String houseName;
            public String unitName;
            public String roomName;
            public String payAccountNumber;
            /**
             * How many readings the room has.
             */
            public String number;
        }
    }
}
