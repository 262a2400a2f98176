/*
 * One page of parking places without a bound account number, following the same pattern as
 * PayedListBean. Each record has the parking name, area, number, measure and serial, plus checked
 * and checkedAll flags written by the list screen.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged parking places without a bound account number.
 */
public class PayedListBean1 {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            /**
             * Per-row selection flag, false unless set, so each freshly built record starts
             * unselected.
             */
            private boolean checked;
            /**
             * Not tied to checked by anything in this class, so a select-all action has to update
             * both flags on every record.
             */
            private boolean checkedAll;
            private String parkingName;
            private String area;
            private String number;
            /**
             * Measure and area are strings, so convert them before any arithmetic.
             */
            private String measure;
            private String serial;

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

            public String getParkingName() {
                return parkingName;
            }

            public String getArea() {
                return area;
            }

            public String getNumber() {
                return number;
            }

            public String getMeasure() {
                return measure;
            }

            public String getSerial() {
                return serial;
            }
        }

        /**
         * Null when the page has no records array, so check it before iterating.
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
