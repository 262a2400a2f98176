/*
 * Holds seven string settings and a list of asset groups, each group naming an asset type and the
 * asset ids under it. All state is private and every accessor moves one value in or out with no
 * checks or copying.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class ShoujuMorenBean  {

    private String bindType;
    private String estateId;
    private String receiptBindType;
    private String receiptCompany;
    private String receiptType;
    private String receiptUser;
    private String receiptUserType;
    private List<DataBean> assetLists;

    /**
     * Returns the live list, so edits through it change this bean; null until setAssetLists runs.
     */
    public List<DataBean> getAssetLists() {
        return assetLists;
    }

    /**
     * Stores the given reference; the caller's later edits to that list show through.
     */
    public void setAssetLists(List<DataBean> assetLists) {
        this.assetLists = assetLists;
    }

    /**
     * The seven String settings take any value, null included; nothing here ties receiptBindType
     * to bindType or checks them.
     */
    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getReceiptBindType() {
        return receiptBindType;
    }

    public void setReceiptBindType(String receiptBindType) {
        this.receiptBindType = receiptBindType;
    }

    public String getReceiptCompany() {
        return receiptCompany;
    }

    public void setReceiptCompany(String receiptCompany) {
        this.receiptCompany = receiptCompany;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getReceiptUser() {
        return receiptUser;
    }

    public void setReceiptUser(String receiptUser) {
        this.receiptUser = receiptUser;
    }

    public String getReceiptUserType() {
        return receiptUserType;
    }

    public void setReceiptUserType(String receiptUserType) {
        this.receiptUserType = receiptUserType;
    }

    public static class DataBean {

        private String assetType;
        /**
         * Null until setAssetIds; an empty list and a null list are stored as given and stay
         * distinct.
         */
        private List<String> assetIds;

        public List<String> getAssetIds() {
            return assetIds;
        }

        public void setAssetIds(List<String> assetIds) {
            this.assetIds = assetIds;
        }

        public String getAssetType() {
            return assetType;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }
    }
}
