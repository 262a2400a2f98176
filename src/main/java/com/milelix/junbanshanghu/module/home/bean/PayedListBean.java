/*
 * One page of houses without a bound account number. Each record gives the house, unit and account
 * names, usage type, serial and area. It also has two local flags, checked and checkedAll, which a
 * list screen writes to track selection.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged houses without a bound account number.
 */
public class PayedListBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            /**
             * Per-row selection flag. It is false unless set, so a freshly built record starts
             * unselected.
             */
            private boolean checked;
            /**
             * Kept separate from checked, and the class does not link the two, so code that
             * toggles select-all must set both flags itself on every record.
             */
            private boolean checkedAll;
            private String usageType;
            private String houseName;
            private String unitName;
            private String name;
            private String serial;
            /**
             * Area arrives as a string, so totals across rows need parsing and must handle null.
             */
            private String area;

            public String getId() {
                return id;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isCheckedAll() {
                return checkedAll;
            }

            public void setCheckedAll(boolean checkedAll) {
                this.checkedAll = checkedAll;
            }

            public String getUsageType() {
                return usageType;
            }

            public String getHouseName() {
                return houseName;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getName() {
                return name;
            }

            public String getSerial() {
                return serial;
            }

            public String getArea() {
                return area;
            }
        }

        /**
         * Null when the page has no records array. The list itself is returned, so flag changes
         * made through it stay on these records.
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
