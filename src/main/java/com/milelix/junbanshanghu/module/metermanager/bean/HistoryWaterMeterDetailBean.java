/*
 * Response holder with public fields: a status code, a message and a page of readings, each with
 * date, pointer, meter, the person who recorded it and the operator's name and phone.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * One page of archived readings of one room.
 */
public class HistoryWaterMeterDetailBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<RecordBean> records;

        public static class RecordBean {
            public String curDate;
            public String curPointer;
            public String curMeter;
            public String recordPersonName;
            public String operatorName;
            public String operatorPhone;
        }
    }
}
