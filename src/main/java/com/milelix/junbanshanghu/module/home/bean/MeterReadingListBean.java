package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class MeterReadingListBean {

    /**
     * Holds a code, a message and a list of entries with id, name, date and type strings plus an
     * isSelect flag that starts false.
     */
    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * DataBean is not declared static, so creating one in code needs an enclosing
     * MeterReadingListBean, as in outer.new DataBean().
     */
    public class DataBean {

        public boolean isSelect;
        public String companyId;
        public String companyParentId;
        public String date;
        public String estateId;
        public String id;
        public String name;
        public String type;
        public String usageType;
    }
}
