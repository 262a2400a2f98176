/*
 * A list of categories with id, name, sort, goodCateId, goodCateName and delFlag; sort is text, so
 * ordering by it compares characters and puts "10" before "9".
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class GroupBuyTypeBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String id;
        public String name;
        public String sort;
        public String goodCateId;
        public String goodCateName;
        public String delFlag;
    }
}
