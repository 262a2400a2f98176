/*
 * Holds a response of an Integer status code, a message and a list of per-charge rows, each giving
 * a charge name, an amount, a rate, an asset count and an Integer style code. String getters on a
 * row never return null and fall back to an empty string; the style getter returns the boxed value
 * as set.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

public class PaidAmountPieBean {

    /**
     * code : 200
     * msg : 查询成功
     * data : [{"amountData":"实际金额","amountRate":"比率","chargeName":"收费项名称","assetData":"122","style":"样式（0：收入，1：欠缴，2：预计，3：超期，4：优惠）"}]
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
     * Returns the stored list itself, so changes made by a caller affect this bean; returns null
     * when no list was set.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * amountData : 实际金额
         * amountRate : 比率
         * chargeName : 收费项名称
         * assetData : 122
         * style : 样式（0：收入，1：欠缴，2：预计，3：超期，4：优惠）
         */

        private String amountData;
        private String amountRate;
        private String chargeName;
        private String assetData;
        private Integer style;

        /**
         * Returns "" when unset, so an unset amount shows as blank text and must be guarded before
         * numeric parsing; the forecast bean uses "0" for its amount instead.
         */
        public String getAmountData() {
            if (amountData == null){
                return "";
            }
            return amountData;
        }

        public void setAmountData(String amountData) {
            this.amountData = amountData;
        }

        public String getAmountRate() {
            if (amountRate == null){
                return "";
            }
            return amountRate;
        }

        public void setAmountRate(String amountRate) {
            this.amountRate = amountRate;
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

        public String getAssetData() {
            if (assetData == null){
                return "";
            }
            return assetData;
        }

        public void setAssetData(String assetData) {
            this.assetData = assetData;
        }

        /**
         * Returns null when unset; a switch on it, or a comparison with an int literal, unboxes it
         * and throws NullPointerException in that case.
         */
        public Integer getStyle() {
            return style;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }
    }
}
