/*
 * Carries one page of bills for a fee item: the server's code and message and a data object whose
 * records list holds the rows. Each record mixes server data, such as asset location, owing state
 * and amount, deadline, reminder status and count, with two flags the screen sets itself. The
 * server fields come from the response, while check and sort start false and change only through
 * their setters.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * One page of bills of a fee item (billPage).
 */
public class FeeCallListBean {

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
         * Stays null when the page has no records field; callers must handle a missing list as
         * well as an empty one.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * check and sort are screen state only (row ticked, batch mode shown).
         */
        public static class RecordsDTO {

            private String id;
            private String serial;
            private String chargeId;
            private String assetId;
            private String assetType;
            /**
             * Building, unit and number of the asset are kept as separate strings for the screen
             * to join.
             */
            private String assetBuildingName;
            private String assetUnit;
            private String assetNum;
            /**
             * A code rather than display text; the detail adapters pass such codes to
             * CommonUtil.getHouseMapValue before showing them.
             */
            private String usageType;
            /**
             * 0: not owing, 1: owing
             */
            private Integer billStates;
            /**
             * Boxed Integer that is null when the response omits it; unboxing it then throws.
             */
            private Integer arrearsMonth;
            private String cycle;
            private String unit;
            /**
             * Amount and deadline stay strings; a deadline carrying a time part needs splitting,
             * as the detail adapters do at the first space.
             */
            private String arrearsAmount;
            private String payDeadline;
            /**
             * "0": nobody under the asset to remind
             */
            private String pushStatus;
            /**
             * manual reminders left this month
             */
            private String pushCount;
            /**
             * Both are false on a new record, so rows from a fresh response start unticked and
             * outside batch mode unless the screen sets them again.
             */
            private boolean check;
            private boolean sort;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getChargeId() {
                return chargeId;
            }

            public void setChargeId(String chargeId) {
                this.chargeId = chargeId;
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

            /**
             * Returns the boxed value; a record without billStates gives null, and comparing that
             * with an int literal unboxes and throws.
             */
            public Integer getBillStates() {
                return billStates;
            }

            public void setBillStates(Integer billStates) {
                this.billStates = billStates;
            }

            public Integer getArrearsMonth() {
                return arrearsMonth;
            }

            public void setArrearsMonth(Integer arrearsMonth) {
                this.arrearsMonth = arrearsMonth;
            }

            public String getCycle() {
                return cycle;
            }

            public void setCycle(String cycle) {
                this.cycle = cycle;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getArrearsAmount() {
                return arrearsAmount;
            }

            public void setArrearsAmount(String arrearsAmount) {
                this.arrearsAmount = arrearsAmount;
            }

            public String getPayDeadline() {
                return payDeadline;
            }

            public void setPayDeadline(String payDeadline) {
                this.payDeadline = payDeadline;
            }

            public String getPushStatus() {
                return pushStatus;
            }

            public void setPushStatus(String pushStatus) {
                this.pushStatus = pushStatus;
            }

            /**
             * Being a string, the count must be parsed to tell whether reminders remain; a
             * pushStatus of "0" leaves no one to remind whatever the count says.
             */
            public String getPushCount() {
                return pushCount;
            }

            public void setPushCount(String pushCount) {
                this.pushCount = pushCount;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Ticks one record only; any select-all state has to be kept up to date by the caller.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isSort() {
                return sort;
            }

            /**
             * Per-record flag, so showing batch mode on every row means setting it on each record.
             */
            public void setSort(boolean sort) {
                this.sort = sort;
            }
        }
    }
}
