/*
 * Holds a code, a message and a list whose data is plain strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class MeterReadingListBean2 {

    public int code;
    /**
     * Holds a code, a message and one page of meter reading records, with the page number, page
     * count, page size and total. Each record carries account, house, room, unit and instrument
     * identifiers and names, current and last readings and consumptions, read times, and int
     * flags.
     */
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int current;
        public int pages;
        public int size;
        public int total;
        public List<RecordsBean> records;

        public static class RecordsBean {

            public String accountNumber;
            public String companyId;
            public String companyParentId;
            /**
             * Readings and consumptions are strings, so any arithmetic on them needs parsing
             * first.
             */
            public String currentConsumption;
            public String currentReading;
            public String estateId;
            public String houseId;
            public String houseName;
            public String id;
            /**
             * These int flags default to 0 when unset and accept any int; nothing here limits them
             * to 0 or 1.
             */
            public int initialReadingFlag;
            public String instrumentId;
            public String instrumentName;
            public String lastConsumption;
            public String lastReading;
            public String lastReadTime;
            public String readTime;
            public int relatedExpFlag;
            public int isGenerated;
            public int relatedPayType;
            public String roomId;
            public String roomName;
            public String unitName;
        }
    }
}
