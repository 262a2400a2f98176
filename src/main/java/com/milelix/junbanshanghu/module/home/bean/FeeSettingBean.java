/*
 * One page of fee items for an estate. Each record holds the charge name, unit price and unit, a
 * lower month value, the calculation method as both a code and a display name, and an int related
 * value.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged fee items of an estate.
 */
public class FeeSettingBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        public static class RecordsBean {
            private String id;
            private String chargeName;
            /**
             * Prices and months arrive as strings, so any arithmetic needs parsing first. A value
             * the response leaves out stays null.
             */
            private String unitPrice;
            private String lowerMonth;
            private String unit;
            private String calculateMethodName;
            /**
             * calculateMethod holds the code and calculateMethodName the text to show. Both are
             * strings, and nothing here keeps the two consistent.
             */
            private String calculateMethod;
            /**
             * Plain int that defaults to 0 when the response leaves it out. This class defines no
             * meaning for its values.
             */
            private int related;

            public String getId() {
                return id;
            }

            public String getChargeName() {
                return chargeName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getLowerMonth() {
                return lowerMonth;
            }

            public String getUnit() {
                return unit;
            }

            public String getCalculateMethodName() {
                return calculateMethodName;
            }

            public String getCalculateMethod() {
                return calculateMethod;
            }

            public int getRelated() {
                return related;
            }
        }

        /**
         * Null when the page has no records array.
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
