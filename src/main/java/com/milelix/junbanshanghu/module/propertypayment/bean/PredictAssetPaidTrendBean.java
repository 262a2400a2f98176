/*
 * Holds a forecast series in which each entry pairs a date label with a predicted amount.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Forecast collection trend of one asset (predictAssetPaidTrend).
 */
public class PredictAssetPaidTrendBean {

    private Integer code;
    private String msg;
    /**
     * Points in the order received. It is null when absent.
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

        private String date;
        /**
         * Predicted amount as text, so a chart must parse it. For example,
         * Float.parseFloat("1500.5") gives 1500.5, and an empty value throws
         * NumberFormatException.
         */
        private String predictAmountData;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPredictAmountData() {
            return predictAmountData;
        }

        public void setPredictAmountData(String predictAmountData) {
            this.predictAmountData = predictAmountData;
        }
    }
}
