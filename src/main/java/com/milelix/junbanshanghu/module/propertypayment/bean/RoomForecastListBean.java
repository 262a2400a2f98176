/*
 * Lists collection figures per asset. Each row has an asset id, type and name, the amount paid,
 * and two cy amounts, owed and collectable. Every field is text, and the list is the whole data
 * with no paging wrapper.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Collection forecast per asset (assetCollectionLt); assetId "-1" marks the empty-list placeholder row.
 */
public class RoomForecastListBean {

    private Integer code;
    private String msg;
    /**
     * Null when absent. Totals over this list must skip any row that is not a real asset.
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
         * Compared as text, so the placeholder test is "-1".equals(assetId). Parsing it as a
         * number instead would throw on null.
         */
        private String assetId;
        private String assetType;
        private String assetName;
        private String paidAmount;
        /**
         * cyOwedAmount and cyCollectableAmount are text like paidAmount. Nothing here computes one
         * of the three from the others.
         */
        private String cyOwedAmount;
        private String cyCollectableAmount;

        public String getAssetId() {
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getAssetType() {
            return assetType;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getAssetName() {
            return assetName;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        public String getCyOwedAmount() {
            return cyOwedAmount;
        }

        public void setCyOwedAmount(String cyOwedAmount) {
            this.cyOwedAmount = cyOwedAmount;
        }

        public String getCyCollectableAmount() {
            return cyCollectableAmount;
        }

        public void setCyCollectableAmount(String cyCollectableAmount) {
            this.cyCollectableAmount = cyCollectableAmount;
        }
    }
}
