/*
 * Carries one amount series. Each DataDTO pairs a payTime label with a paidAmount and two float
 * ratios. The same shape serves every tab, so the caller decides which figure the amount stands
 * for.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Amount trend of one tab of the statistics (collected, unpaid, waived).
 */
public class PaidStatisticsBean {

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

        private String payTime;
        /**
         * Amount as text, while the two ratios next to it are floats.
         */
        private String paidAmount;
        /**
         * period-on-period
         */
        private float comparative;
        /**
         * year-on-year
         */
        private float basis;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        public float getComparative() {
            return comparative;
        }

        public void setComparative(float comparative) {
            this.comparative = comparative;
        }

        public float getBasis() {
            return basis;
        }

        public void setBasis(float basis) {
            this.basis = basis;
        }
    }
}
