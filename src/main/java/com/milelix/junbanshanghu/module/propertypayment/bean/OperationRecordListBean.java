/*
 * Holds one page of the operation log of bills. The code and msg envelope wraps a DataDTO whose
 * records list has one RecordsDTO per logged operation. Each record names the asset by type,
 * building, unit and number, the billed period by its start and end, the amount deducted, how it
 * was paid, who did it and when. Every record field is a string, so dates and amounts arrive
 * unparsed. Any formatting or arithmetic is left to the screen that shows them.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * One page of the operation log of bills (billOpereationList / livingBillOpereationList).
 */
public class OperationRecordListBean {

    private Integer code;
    private String msg;
    /**
     * Only records is mapped inside this wrapper, so the page object gives no total or page count.
     * A caller that tracks paging must count entries itself.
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
         * Entries of this page in the order received. It may be null, so check it before reading
         * its size.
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
             * Serial of the record as text. No other field here is derived from it.
             */
            private String serial;
            /**
             * Type, building, unit and number together locate the asset, and any of them may be
             * null. A caller joining them for display should guard each one.
             */
            private String assetType;
            private String assetBuildingName;
            private String assetUnit;
            private String assetNum;
            private String area;
            /**
             * Start and end of the billed period as text. Nothing here ensures that the start
             * comes before the end.
             */
            private String payIntervalStart;
            private String payIntervalEnd;
            /**
             * Deducted amount as text; it is not parsed here.
             */
            private String deductionAmount;
            /**
             * Payment mode kept as text, the same as every other field of the record.
             */
            private String paymentModeStr;
            /**
             * Together with employeeName and crTime, this records what was done, by whom and when.
             * All three are plain text.
             */
            private String operationType;
            private String employeeName;
            private String crTime;
            /**
             * Free-text note, which may be null.
             */
            private String remark;

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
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

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getPayIntervalStart() {
                return payIntervalStart;
            }

            public void setPayIntervalStart(String payIntervalStart) {
                this.payIntervalStart = payIntervalStart;
            }

            public String getPayIntervalEnd() {
                return payIntervalEnd;
            }

            public void setPayIntervalEnd(String payIntervalEnd) {
                this.payIntervalEnd = payIntervalEnd;
            }

            public String getDeductionAmount() {
                return deductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                this.deductionAmount = deductionAmount;
            }

            public String getPaymentModeStr() {
                return paymentModeStr;
            }

            public void setPaymentModeStr(String paymentModeStr) {
                this.paymentModeStr = paymentModeStr;
            }

            public String getOperationType() {
                return operationType;
            }

            public void setOperationType(String operationType) {
                this.operationType = operationType;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getCrTime() {
                return crTime;
            }

            public void setCrTime(String crTime) {
                this.crTime = crTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
