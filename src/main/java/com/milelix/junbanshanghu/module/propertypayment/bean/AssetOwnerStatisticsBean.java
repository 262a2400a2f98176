/*
 * Response for the owner of one asset: the server's code and message and a single data object with
 * avatar URL, name, phone, id number and junbanNumber. All fields are plain strings with no
 * validation or masking here, so any display formatting has to happen where they are shown.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Owner of an asset (assetOwnerStatistics).
 */
public class AssetOwnerStatisticsBean {

    private Integer code;
    private String msg;
    /**
     * Stays null when the response carries no data object, so callers check it before reading
     * owner fields.
     */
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

        private String avatarUrl;
        private String ownerName;
        /**
         * Phone and id number are held in full, as received.
         */
        private String phone;
        private String idNumber;
        private String junbanNumber;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getJunbanNumber() {
            return junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }
    }
}
