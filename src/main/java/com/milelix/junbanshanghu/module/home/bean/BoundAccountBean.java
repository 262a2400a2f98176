/*
 * Wraps a list of asset records under code, msg and data. Each record names a building, unit,
 * number and serial, and also carries two selection flags that a screen can toggle.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged assets with a bound account number.
 */
public class BoundAccountBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            /**
             * checked and checkedAll are the only writable fields; they hold selection state on
             * the record itself and default to false.
             */
            private boolean checked;
            private boolean checkedAll;
            private String assetBuildingName;
            private String assetUnit;
            private String assetNum;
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

            public String getAssetBuildingName() {
                return assetBuildingName;
            }

            public String getAssetUnit() {
                return assetUnit;
            }

            public String getAssetNum() {
                return assetNum;
            }

            public String getSerial() {
                return serial;
            }
        }

        /**
         * Returns the stored list itself, not a copy, so toggling a flag on an element changes the
         * record held here.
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
