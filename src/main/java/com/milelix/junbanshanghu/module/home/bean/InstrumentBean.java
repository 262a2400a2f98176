/*
 * Holds a code, a message and a list of instrument entries with id, name, remark and two int
 * fields.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class InstrumentBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Not declared static, so each DataBean needs an enclosing InstrumentBean instance to be
     * created.
     */
    public class DataBean {

        public String companyId;
        public String companyParentId;
        public String estateId;
        public String id;
        public String instrumentName;
        public int relatedPayType;
        public int relatedRoomNums;
        public String remark;
    }
}
