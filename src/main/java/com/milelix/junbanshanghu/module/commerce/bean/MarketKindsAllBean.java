/*
 * Maps an unpaged list of kinds, each with id, name, a deletable flag and a selection flag.
 */
package com.milelix.junbanshanghu.module.commerce.bean;

import java.util.List;

public class MarketKindsAllBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public boolean enableDel;
        public String id;
        public String name;
        public boolean isSelect;
    }
}
