/*
 * Holds four totals for one asset, all as text: receiveAmountCount, unPaidAmount,
 * manualAmountCount and paidAmount.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Bill totals of an asset (roomPropertyBillStatistics).
 */
public class RoomPropertyBillStatisticsBean {

    private Integer code;
    private String msg;
    /**
     * A single object, null when absent.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * None of the four totals is computed here from the others. If a screen shows a
         * difference, it must parse both values; for example, "500" against a paidAmount of "300"
         * gives 200.
         */
        private String receiveAmountCount;
        private String unPaidAmount;
        private String manualAmountCount;
        private String paidAmount;

        public String getReceiveAmountCount() {
            return receiveAmountCount;
        }

        public void setReceiveAmountCount(String receiveAmountCount) {
            this.receiveAmountCount = receiveAmountCount;
        }

        public String getUnPaidAmount() {
            return unPaidAmount;
        }

        public void setUnPaidAmount(String unPaidAmount) {
            this.unPaidAmount = unPaidAmount;
        }

        public String getManualAmountCount() {
            return manualAmountCount;
        }

        public void setManualAmountCount(String manualAmountCount) {
            this.manualAmountCount = manualAmountCount;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }
    }
}
