/*
 * Holds one page of paid bills. The envelope wraps a DataDTO whose records list has one RecordsDTO
 * per payment. Each record carries identifiers for the bill, its order and its asset, plus the
 * asset's location parts, its usage type, and the paid amount and time. All fields are text, so
 * totals and dates must be parsed by the caller.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * One page of paid bills.
 */
public class PaidListBean {

    private Integer code;
    private String msg;
    /**
     * Only records is mapped inside this wrapper, so no page count or total is available from it.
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
         * Payments in the order received. It may be null, so check before iterating.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public static class RecordsDTO {

            /**
             * id, orderNo, serial and assetId are four separate text identifiers. None is checked
             * for presence, so any of them may be null.
             */
            private String id;
            private String orderNo;
            private String serial;
            private String assetId;
            /**
             * Asset type as text. With the building, unit and number below it, this describes
             * where the paid asset is.
             */
            private String assetType;
            private String assetBuildingName;
            private String assetUnit;
            private String assetNum;
            /**
             * Usage type as text, carried as received.
             */
            private String usageType;
            /**
             * Paid amount as text, so summing a page means parsing each entry. For example,
             * "120.50" and "79.50" add up to 200.00.
             */
            private String paidAmount;
            /**
             * Payment time as text; it is not parsed here.
             */
            private String payTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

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

            public String getAssetBuildingName() {
                return assetBuildingName;
            }

            public void setAssetBuildingName(String assetBuildingName) {
                this.assetBuildingName = assetBuildingName;
            }

            public String getAssetUnit() {
                return assetUnit;
            }

            public void setAssetUnit(String assetUnit) {
                this.assetUnit = assetUnit;
            }

            public String getAssetNum() {
                return assetNum;
            }

            public void setAssetNum(String assetNum) {
                this.assetNum = assetNum;
            }

            public String getUsageType() {
                return usageType;
            }

            public void setUsageType(String usageType) {
                this.usageType = usageType;
            }

            public String getPaidAmount() {
                return paidAmount;
            }

            public void setPaidAmount(String paidAmount) {
                this.paidAmount = paidAmount;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }
        }
    }
}
