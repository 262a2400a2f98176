/*
 * Holds a response of an Integer status code, a message and a list of rows along a date axis, each
 * carrying actual, unpaid and predicted amounts and counts, a completion flag and an Integer style
 * code. The three amount getters fall back to "0", and the date, count and flag getters fall back
 * to an empty string, so no String getter on a row returns null. The style getter has no fallback
 * and returns null when unset.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

public class PaidAnountForecastBean {

    /**
     * code : 200
     * msg : 查询成功
     * data : [{"date":"时间轴","amountData":"实际金额","amountDataNotPaid":"实际金额中未缴纳金额","amountPredictData":"预计金额","assetData":"实际数","assetDataNotPaid":"未缴纳数","assetPredictData":"预计数","targetAmountComplete":"完成目标金额(0达成，1来说)"}]
     */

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

    /**
     * Rows are returned in the order they were stored; nothing here sorts them by date.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * date : 时间轴
         * amountData : 实际金额
         * amountDataNotPaid : 实际金额中未缴纳金额
         * amountPredictData : 预计金额
         * assetData : 实际数
         * assetDataNotPaid : 未缴纳数
         * assetPredictData : 预计数
         * targetAmountComplete : 完成目标金额(0达成，1来说)
         */

        private String date;
        private String amountData;
        private String amountDataNotPaid;
        private String amountPredictData;
        private String assetData;
        private String assetDataNotPaid;
        private String assetPredictData;
        private String targetAmountComplete;
        private Integer style;//图例样式（0：收入，1：欠缴，2：预计，3：超期，4：优惠）

        /**
         * Returns "0" when unset, so the actual amount always yields numeric text, e.g.
         * Double.parseDouble gives 0.0 instead of failing on null.
         */
        public String getAmountData() {
            if (amountData == null){
                return "0";
            }
            return amountData;
        }

        public void setAmountData(String amountData) {
            this.amountData = amountData;
        }

        /**
         * Same "0" fallback, but only null is replaced: a value that was set to an empty string is
         * returned as is and still fails to parse.
         */
        public String getAmountDataNotPaid() {
            if (amountDataNotPaid == null){
                return "0";
            }
            return amountDataNotPaid;
        }

        public void setAmountDataNotPaid(String amountDataNotPaid) {
            this.amountDataNotPaid = amountDataNotPaid;
        }

        public String getAmountPredictData() {
            if (amountPredictData == null){
                return "0";
            }
            return amountPredictData;
        }

        public void setAmountPredictData(String amountPredictData) {
            this.amountPredictData = amountPredictData;
        }

        /**
         * Unlike the amount getters, the three count getters fall back to "", so they need a blank
         * check before parsing.
         */
        public String getAssetData() {
            if (assetData == null){
                return "";
            }
            return assetData;
        }

        public void setAssetData(String assetData) {
            this.assetData = assetData;
        }

        public String getAssetDataNotPaid() {
            if (assetDataNotPaid == null){
                return "";
            }
            return assetDataNotPaid;
        }

        public void setAssetDataNotPaid(String assetDataNotPaid) {
            this.assetDataNotPaid = assetDataNotPaid;
        }

        public String getAssetPredictData() {
            if (assetPredictData == null){
                return "";
            }
            return assetPredictData;
        }

        public void setAssetPredictData(String assetPredictData) {
            this.assetPredictData = assetPredictData;
        }

        /**
         * Empty string when unset, so a point with no date still produces a label without a null
         * check.
         */
        public String getDate() {
            if (date == null){
                return "";
            }
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }


        /**
         * Returns the boxed style as set, or null when absent; it is the only row getter that can
         * return null.
         */
        public Integer getStyle() {
            return style;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        /**
         * Returns "" when unset, which matches neither flag value given in the field's sample, so
         * callers that branch on this text need a case for blank.
         */
        public String getTargetAmountComplete() {
            if (targetAmountComplete == null){
                return "";
            }
            return targetAmountComplete;
        }

        public void setTargetAmountComplete(String targetAmountComplete) {
            this.targetAmountComplete = targetAmountComplete;
        }
    }
}
