/*
 * Paged counterpart of the kinds list: the same record fields sit under the current, pages, size
 * and total paging counters.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import java.util.List;

public class MarketKindsBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int current;
        public int pages;
        public int size;
        public int total;
        public List<RecordBean> records;

        public static class RecordBean {

            public boolean enableDel;
            public String id;
            public String name;
            public boolean isSelect;
        }
    }
}
