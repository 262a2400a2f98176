/*
 * Fee items for an estate, returned as two separate lists in one DataBean. The two entry types
 * share an id, charge name, calculation method name, unit price and unit. Only the property-fee
 * type also carries the method code, a lower month and an asset type, so code that handles both
 * lists must branch on which type it holds. Everything is read through getters only.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Fee items of an estate, split into living fees and property fees.
 */
public class FeeSettingBean1 {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<BillLivingTypeListBean> billLivingTypeList;
        private List<BillTypeListBean> billTypeList;

        /**
         * Living-fee entry. It has no method code field, so only the display name of the
         * calculation method is available for these items.
         */
        public static class BillLivingTypeListBean {
            private String id;
            private String chargeName;
            private String calculateMethodName;
            /**
             * Unit price is a string, so parse it before any calculation and expect null when
             * absent.
             */
            private String unitPrice;
            private String unit;

            public String getId() {
                return id;
            }

            public String getChargeName() {
                return chargeName;
            }

            public String getCalculateMethodName() {
                return calculateMethodName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getUnit() {
                return unit;
            }
        }

        public static class BillTypeListBean {
            private String id;
            private String chargeName;
            private String calculateMethod;
            private String calculateMethodName;
            private String lowerMonth;
            private String unitPrice;
            private String unit;
            /**
             * String read as received; this class does not fix its set of values.
             */
            private String assetType;

            public String getId() {
                return id;
            }

            public String getChargeName() {
                return chargeName;
            }

            public String getCalculateMethod() {
                return calculateMethod;
            }

            public String getCalculateMethodName() {
                return calculateMethodName;
            }

            public String getLowerMonth() {
                return lowerMonth;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getUnit() {
                return unit;
            }

            public String getAssetType() {
                return assetType;
            }
        }

        /**
         * Either list stays null when the response omits it, so check each one separately before
         * iterating.
         */
        public List<BillLivingTypeListBean> getBillLivingTypeList() {
            return billLivingTypeList;
        }

        public List<BillTypeListBean> getBillTypeList() {
            return billTypeList;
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
