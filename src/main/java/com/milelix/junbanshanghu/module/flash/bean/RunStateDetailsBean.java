/*
 * Wraps a server reply as a status code, a message and one DataBean record. Every field is private
 * and has only a getter, so nothing here sets these values. Each one stays null, or zero for code,
 * until something outside this class fills it.
 */
package com.milelix.junbanshanghu.module.flash.bean;

/**
 * A rider's saved sign-up record: ID number, emergency contact, home address, vehicle and the
 * three ID card photo addresses (front, back, held in hand).
 */
public class RunStateDetailsBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The record itself. All nine values are plain strings, the ID number and the three photo
     * addresses included, so no format or range is checked here.
     */
    public static class DataBean {

        private String id;
        private String idCardNo;
        private String contact;
        private String contactPhone;
        private String detailAddress;
        private String vehicle;
        private String frontCardAddress;
        private String backCardAddress;
        private String handCardAddress;

        public String getId() {
            return id;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getContact() {
            return contact;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getVehicle() {
            return vehicle;
        }

        public String getFrontCardAddress() {
            return frontCardAddress;
        }

        public String getBackCardAddress() {
            return backCardAddress;
        }

        public String getHandCardAddress() {
            return handCardAddress;
        }
    }
}
