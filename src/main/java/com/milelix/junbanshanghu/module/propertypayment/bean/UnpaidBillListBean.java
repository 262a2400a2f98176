/*
 * Wraps one page of unpaid bill rows in the same code, msg and data shape, with data holding a
 * list of RecordsDTO rows. Each row mixes values read from the response, such as identifiers,
 * asset location, charge, amounts, interval and reminder status, with two booleans that only the
 * screen sets. The list and its rows pass through unchanged: records can be null or empty, and
 * getRecords hands back the stored list itself, so setting check or sort on a returned row changes
 * what every other holder of that list sees.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * One page of unpaid bills (unPaidBillList / unPaidBillLifeList).
 */
public class UnpaidBillListBean {

    private Integer code;
    private String msg;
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
         * No default value: guard against both null and an empty list before iterating or reading
         * records.get(0).
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * Stores the given list itself rather than a copy, so later adds or removals on the
         * caller's list show up here too.
         */
        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * check and sort are screen state only (row ticked, batch mode shown).
         */
        public static class RecordsDTO {

            /**
             * id, orderNo and serial are three separate identifiers kept side by side; use the one
             * the target request expects, as they are not interchangeable.
             */
            private String id;
            private String orderNo;
            private String serial;
            private String assetId;
            private String assetType;
            private String assetBuildingName;
            private String assetUnit;
            private String assetNum;
            private String usageType;
            /**
             * area is text like the amounts; parse it before computing with it and expect null or
             * blank values.
             */
            private String area;
            private String chargeName;
            /**
             * 1: unpaid
             */
            private Integer billStates;
            /**
             * Amounts are strings with no check between them; parse each one and handle null
             * before summing, for example when totalling the rows ticked with check.
             */
            private String receiveAmount;
            private String deductionAmount;
            private String payAmount;
            private String paymentTime;
            private String payIntervalStart;
            /**
             * Only the interval end uses the Show name here; payIntervalStart keeps the plain
             * name, so keep both names exactly as they are when reading or setting them.
             */
            private String payIntervalEndShow;
            /**
             * May be unset on any row; treat null as absent rather than as zero.
             */
            private String curMeter;
            private String remark;
            /**
             * "0": nobody under the asset to remind
             */
            private String pushStatus;
            /**
             * manual reminders left this month
             */
            private String pushCount;
            /**
             * A primitive boolean, so every new row starts as false (unticked); since the value
             * lives on the shared row object, it stays set until something clears it.
             */
            private boolean check;
            /**
             * Also false by default and stored per row, so showing or hiding batch mode means
             * setting it on every row in the list.
             */
            private boolean sort;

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

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getChargeName() {
                return chargeName;
            }

            public void setChargeName(String chargeName) {
                this.chargeName = chargeName;
            }

            public Integer getBillStates() {
                return billStates;
            }

            public void setBillStates(Integer billStates) {
                this.billStates = billStates;
            }

            public String getReceiveAmount() {
                return receiveAmount;
            }

            public void setReceiveAmount(String receiveAmount) {
                this.receiveAmount = receiveAmount;
            }

            public String getDeductionAmount() {
                return deductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                this.deductionAmount = deductionAmount;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getPaymentTime() {
                return paymentTime;
            }

            public void setPaymentTime(String paymentTime) {
                this.paymentTime = paymentTime;
            }

            public String getPayIntervalStart() {
                return payIntervalStart;
            }

            public void setPayIntervalStart(String payIntervalStart) {
                this.payIntervalStart = payIntervalStart;
            }

            public String getPayIntervalEndShow() {
                return payIntervalEndShow;
            }

            public void setPayIntervalEndShow(String payIntervalEndShow) {
                this.payIntervalEndShow = payIntervalEndShow;
            }

            public String getCurMeter() {
                return curMeter;
            }

            public void setCurMeter(String curMeter) {
                this.curMeter = curMeter;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPushStatus() {
                return pushStatus;
            }

            public void setPushStatus(String pushStatus) {
                this.pushStatus = pushStatus;
            }

            public String getPushCount() {
                return pushCount;
            }

            public void setPushCount(String pushCount) {
                this.pushCount = pushCount;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isSort() {
                return sort;
            }

            public void setSort(boolean sort) {
                this.sort = sort;
            }
        }
    }
}
