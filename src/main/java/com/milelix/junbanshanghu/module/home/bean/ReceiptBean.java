/*
 * Holds one page of bill records under a status code. data wraps a records list, and each record
 * is a flat set of String fields for location, payment period, amounts, states and times. There
 * are no setters or constructors, so only reflection fills the fields, and any field missing from
 * the source stays null. Amounts and times are not parsed here, so a caller must convert them and
 * handle null before doing arithmetic or date work.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged bill / receipt records.
 */
public class ReceiptBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        /**
         * The wrapper models nothing but records, so this bean gives no total or page count. A
         * caller can only infer the end from a short or empty list.
         */
        private List<RecordsBean> records;

        /**
         * Serializable lets a whole record be written into a Bundle or Intent extra. All of its
         * fields are Strings, so the record serializes without extra handling.
         */
        public static class RecordsBean implements Serializable {
            private String junBanNumber;
            private String building;
            private String buildingUnit;
            private String room;
            private String paymentCycle;
            private String employeeName;
            private String remark;
            private String payTime;
            private String billStates;
            /**
             * deductionAmount, area and paidAmount are text like every other field, so a sum or
             * comparison needs parsing first, and a missing value is null rather than zero.
             */
            private String deductionAmount;
            private String area;
            private String serial;
            private String payIntervalEnd;
            private String payIntervalStart;
            private String crTime;
            /**
             * These asset fields are separate from building, buildingUnit and room above; the bean
             * neither links nor merges the two sets.
             */
            private String assetBuildingName;
            private String assetUnit;
            private String assetNum;
            private String orderNo;
            private String paidAmount;
            private String usageType;

            public String getJunBanNumber() {
                return junBanNumber;
            }

            public String getBuilding() {
                return building;
            }

            public String getBuildingUnit() {
                return buildingUnit;
            }

            public String getRoom() {
                return room;
            }

            public String getPaymentCycle() {
                return paymentCycle;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public String getRemark() {
                return remark;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getBillStates() {
                return billStates;
            }

            public String getDeductionAmount() {
                return deductionAmount;
            }

            public String getArea() {
                return area;
            }

            public String getSerial() {
                return serial;
            }

            public String getPayIntervalEnd() {
                return payIntervalEnd;
            }

            public String getPayIntervalStart() {
                return payIntervalStart;
            }

            public String getCrTime() {
                return crTime;
            }

            public String getAssetBuildingName() {
                return assetBuildingName;
            }

            public String getAssetUnit() {
                return assetUnit;
            }

            public String getAssetNum() {
                return assetNum;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPaidAmount() {
                return paidAmount;
            }

            public String getUsageType() {
                return usageType;
            }
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
