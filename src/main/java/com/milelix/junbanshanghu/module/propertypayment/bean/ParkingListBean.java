/*
 * Lists the parking lots, each as id, name and area text. The list is the whole data.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Parking lots of the estate (getListParking); area holds the lot's areas, comma-separated.
 */
public class ParkingListBean {

    private Integer code;
    private String msg;
    /**
     * Null when absent, so check it before walking the lots.
     */
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String name;
        /**
         * Split on commas to get the areas. For example, "A,B".split(",") gives ["A","B"], while
         * "" gives a single empty string and a null value throws. Check the value before
         * splitting.
         */
        private String area;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
