/*
 * Carries a code, a message and a list of payee rows. Each row has a receipt type, a bind type, a
 * company and a user, plus a nested list of asset entries that each hold an asset type and asset
 * ids. Only reflection fills the private fields.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Payees of receipts, default and bound to assets.
 */
public class ShoujuGetDataBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String receiptType;
        private String bindType;
        private String receiptCompany;
        private String receiptUser;
        /**
         * This nested list may be null as well as empty, so a reader checks for both before
         * iterating.
         */
        private List<AssetListOutputDTOSBean> assetListOutputDTOS;

        public static class AssetListOutputDTOSBean {
            private String assetType;
            /**
             * assetIds is one String, not a list, and the bean does not split it.
             */
            private String assetIds;

            public String getAssetType() {
                return assetType;
            }

            public String getAssetIds() {
                return assetIds;
            }
        }

        public String getReceiptType() {
            return receiptType;
        }

        public String getBindType() {
            return bindType;
        }

        public String getReceiptCompany() {
            return receiptCompany;
        }

        public String getReceiptUser() {
            return receiptUser;
        }

        public List<AssetListOutputDTOSBean> getAssetListOutputDTOS() {
            return assetListOutputDTOS;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
