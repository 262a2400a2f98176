/*
 * Holds the reply listing the buildings of the estate the current user keeps. The data is nested
 * one level deeper than in the other replies: code and msg, then a DataBean object, then its
 * houseList. A reader must null-check both data and houseList, because neither getter replaces
 * null. The String fields of each building read "" when absent.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * Result of property-house-keeper/oneByCurrentUser: the buildings of the estate the user keeps.
 */
public class SectionList1Bean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        // Can be null; getHouseList can only be reached through it, so check this first.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A list inside an object rather than a list at the top, so an empty estate can show up as
         * null or as an empty list.
         */
        private List<HouseListBean> houseList;

        public List<HouseListBean> getHouseList() {
            return houseList;
        }

        public void setHouseList(List<HouseListBean> houseList) {
            this.houseList = houseList;
        }

        /**
         * One building: its id, its name (number) and its usage type code.
         */
        public static class HouseListBean {

            private String id;
            private String name;
            /**
             * Kept as a String code, not a number. Comparisons must use string equality, and an
             * absent value reads as "".
             */
            private String usageType;

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUsageType() {
                return usageType == null ? "" : usageType;
            }

            public void setUsageType(String usageType) {
                this.usageType = usageType;
            }

        }
    }
}
