/*
 * Response read by the search screen's getList: code 1 counts as success, msg is shown otherwise,
 * and data.records supplies the rows that are replaced or appended.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * One page of current-period meter readings.
 */
public class WaterMeterBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * Count across all pages, as opposed to the rows of this one in records.
         */
        public int total;
        public List<RecordBean> records;

        public static class RecordBean {
            public String id;
            public String usageType;
            public String houseName;
            public String unitName;
            public String roomName;
            public String payAccountNumber;
            public String curPointer;
            public String curMeter;
            /**
             * "yyyy-MM-dd ..." the first ten characters are shown.
             */
            public String curDate;
            /**
             * "1" once a bill has been created from this reading.
             */
            public String relatedPaymentFlag;
            /**
             * Client-side selection for batch delete / bill creation.
             */
            public boolean isSelect;
        }
    }
}
