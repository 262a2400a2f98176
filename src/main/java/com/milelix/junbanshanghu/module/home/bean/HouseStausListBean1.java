/*
 * One page of house records with arrears. Each record gives the building, unit and room, the
 * estate and owner, the area, charge name and calculation method, the pay deadline and usage type,
 * and the arrears month, interval and amount. Only checked can be written, so a list screen can
 * mark records for selection while every other field stays as received.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged house-status records of an estate.
 */
public class HouseStausListBean1 {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            /**
             * Local selection flag with a getter and setter. It is false unless something sets it,
             * so a freshly built record starts unselected.
             */
            private boolean checked;
            private String building;
            private String buildingUnit;
            private String room;
            private String calculateMethod;
            private String payDeadline;
            private String usageType;
            private String estateName;
            private String ownerName;
            private String area;
            private String chargeName;
            private String arrearsMonth;
            private String arrearsInterval;
            /**
             * Arrears figures are strings, so any sum across records needs them parsed first, with
             * null handled.
             */
            private String arrearsAmount;
            /**
             * Int that defaults to 0 when absent; this class does not define its codes.
             */
            private int billStates;

            public String getId() {
                return id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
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

            public String getCalculateMethod() {
                return calculateMethod;
            }

            public String getPayDeadline() {
                return payDeadline;
            }

            public String getUsageType() {
                return usageType;
            }

            public String getEstateName() {
                return estateName;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getArea() {
                return area;
            }

            public String getChargeName() {
                return chargeName;
            }

            public String getArrearsMonth() {
                return arrearsMonth;
            }

            public String getArrearsInterval() {
                return arrearsInterval;
            }

            public String getArrearsAmount() {
                return arrearsAmount;
            }

            public int getBillStates() {
                return billStates;
            }
        }

        /**
         * Null when the page has no records array. The getter returns the field itself, so flags
         * set on its records are seen by every holder of this bean.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
