/*
 * Holds one fee statistics response: an Integer status code, a message and a list of per-charge
 * rows, each row carrying amounts, a proportion, and a charge id and name as strings. Callers read
 * the list through getData and then each row's getters. No row getter returns null: the basis,
 * comparative and proportion fields fall back to "0", and every other field falls back to an empty
 * string.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

public class FeeStaticsticsListBean {

    /**
     * code : 200
     * msg : 查询成功
     * data : [{"amountCountBasis":"100200","amountCountComparative":"100200","amountProportion":"20%","chargeId":"收费项ID","chargeName":"收费项名称","manualAmountCount":"100","payAmountCount":"100200","receiveAmountCount":"100200","unPayAmountCount":"100200"}]
     */

    private Integer code;
    private String msg;
    /**
     * Stored and returned as the same reference with no null fallback, so getData returns null
     * when no list was set and callers should check before iterating.
     */
    private List<DataDTO> data;

    /**
     * Returns the boxed code as set; unboxing it into an int throws NullPointerException when it
     * was never set.
     */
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

    /**
     * One row per charge item; every value is a string, so amounts arrive as text, and a
     * proportion carrying a percent sign as in the sample above makes Double.parseDouble throw
     * until the sign is stripped.
     */
    public static class DataDTO {
        /**
         * amountCountBasis : 100200
         * amountCountComparative : 100200
         * amountProportion : 20%
         * chargeId : 收费项ID
         * chargeName : 收费项名称
         * manualAmountCount : 100
         * payAmountCount : 100200
         * receiveAmountCount : 100200
         * unPayAmountCount : 100200
         */

        private String amountCountBasis;
        private String amountCountComparative;
        private String amountProportion;
        private String chargeId;
        private String chargeName;
        private String manualAmountCount;
        private String payAmountCount;
        private String receiveAmountCount;
        private String unPayAmountCount;
        private String deductionAmountCount;

        /**
         * Returns "" rather than null, so a missing deduction shows as blank text; blank, unlike
         * "0", does not parse as a number.
         */
        public String getDeductionAmountCount() {
            if (deductionAmountCount == null){
                return "";
            }
            return deductionAmountCount;
        }

        public void setDeductionAmountCount(String deductionAmountCount) {
            this.deductionAmountCount = deductionAmountCount;
        }

        /**
         * Falls back to "0" instead of "", so an unset basis amount still parses, e.g.
         * Double.parseDouble on the result gives 0.0 rather than throwing.
         */
        public String getAmountCountBasis() {
            if (amountCountBasis == null){
                return "0";
            }
            return amountCountBasis;
        }

        /**
         * Setters store the value as given; passing null brings back the matching getter's
         * fallback.
         */
        public void setAmountCountBasis(String amountCountBasis) {
            this.amountCountBasis = amountCountBasis;
        }

        public String getAmountCountComparative() {
            if (amountCountComparative == null){
                return "0";
            }
            return amountCountComparative;
        }

        public void setAmountCountComparative(String amountCountComparative) {
            this.amountCountComparative = amountCountComparative;
        }

        /**
         * Returns "0" when unset, which has no percent sign, so code that strips a trailing "%"
         * must also accept the bare form.
         */
        public String getAmountProportion() {
            if (amountProportion == null){
                return "0";
            }
            return amountProportion;
        }

        public void setAmountProportion(String amountProportion) {
            this.amountProportion = amountProportion;
        }

        /**
         * Empty string when unset, so it can be compared with equals or used as a key without a
         * null check; an unset id and a blank one look the same.
         */
        public String getChargeId() {
            if (chargeId == null){
                return "";
            }
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getChargeName() {
            if (chargeName == null){
                return "";
            }
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        /**
         * From here on the amount getters fall back to "" rather than "0", so parsing the manual,
         * paid, received or unpaid counts needs an empty-string guard.
         */
        public String getManualAmountCount() {
            if (manualAmountCount == null){
                return "";
            }
            return manualAmountCount;
        }

        public void setManualAmountCount(String manualAmountCount) {
            this.manualAmountCount = manualAmountCount;
        }

        public String getPayAmountCount() {
            if (payAmountCount == null){
                return "";
            }
            return payAmountCount;
        }

        public void setPayAmountCount(String payAmountCount) {
            this.payAmountCount = payAmountCount;
        }

        public String getReceiveAmountCount() {
            if (receiveAmountCount == null){
                return "";
            }
            return receiveAmountCount;
        }

        public void setReceiveAmountCount(String receiveAmountCount) {
            this.receiveAmountCount = receiveAmountCount;
        }

        public String getUnPayAmountCount() {
            if (unPayAmountCount == null){
                return "";
            }
            return unPayAmountCount;
        }

        public void setUnPayAmountCount(String unPayAmountCount) {
            this.unPayAmountCount = unPayAmountCount;
        }
    }
}
