/*
 * Lists the parking spaces found for one lot and area, each as an id and a number.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Parking spaces of one lot and area (getPlaceByParkingNumber).
 */
public class ParkingNumberBean {

    private Integer code;
    private String msg;
    /**
     * Null when absent, and it may be empty when no space matches.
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

        /**
         * Both id and number are text. The number is never parsed, so a value such as "010" keeps
         * its leading zero.
         */
        private String id;
        private String number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
