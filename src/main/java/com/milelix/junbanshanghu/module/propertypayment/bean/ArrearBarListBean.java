/*
 * Wraps the arrears-trend response: the server's code and message plus a list of points, each
 * pairing a pay time with the unpaid amount at that time, both kept as strings. The list keeps the
 * order it was received in, and a chart built from it follows that order.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Arrears trend (unPayStatisticsDayChargeList).
 */
public class ArrearBarListBean {

    private Integer code;
    private String msg;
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
         * Label of one point; its format is set by the server.
         */
        private String payTime;
        private String unPaidAmount;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getUnPaidAmount() {
            return unPaidAmount;
        }

        public void setUnPaidAmount(String unPaidAmount) {
            this.unPaidAmount = unPaidAmount;
        }
    }
}
