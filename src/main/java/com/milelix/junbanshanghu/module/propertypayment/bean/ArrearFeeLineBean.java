/*
 * Carries the per-fee arrears comparison: the server's code and message and a list of time points,
 * each holding one entry per charge with its name and amount. Nothing is computed here; every
 * value is a string as received, and the getters hand out the stored lists themselves, so edits
 * through them change this object.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Per-fee arrears comparison; handed on as it is to the chart page (analyseReport).
 */
public class ArrearFeeLineBean {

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

        private String payTime;
        /**
         * One entry per charge at this payTime; with no id carried, matching a charge across
         * points depends on chargeName.
         */
        private List<ChargeListOutputDTOSDTO> chargeListOutputDTOS;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public List<ChargeListOutputDTOSDTO> getChargeListOutputDTOS() {
            return chargeListOutputDTOS;
        }

        public void setChargeListOutputDTOS(List<ChargeListOutputDTOSDTO> chargeListOutputDTOS) {
            this.chargeListOutputDTOS = chargeListOutputDTOS;
        }

        public static class ChargeListOutputDTOSDTO {

            private String chargeName;
            /**
             * Amount as text, to be parsed before plotting.
             */
            private String amountData;

            public String getChargeName() {
                return chargeName;
            }

            public void setChargeName(String chargeName) {
                this.chargeName = chargeName;
            }

            public String getAmountData() {
                return amountData;
            }

            public void setAmountData(String amountData) {
                this.amountData = amountData;
            }
        }
    }
}
